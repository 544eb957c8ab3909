/*
 * Adds a single token-refresh retry on top of the delegate callback. On HTTP 498 it asks the
 * remote API client to refresh the token. If the refresh succeeds, it re-sends a clone of the same
 * call with this same callback and sets retried. A second 498 then fails the call and clears the
 * flag. checkResponse also rejects bodies that are not an ApiResponse or have no status.
 */
package app.network.client;

import app.network.model.ApiResponse;
import bjdh.mhVk.ugnI.oRJf.network.impl.DelegateCallback;
import bjdh.mhVk.ugnI.oRJf.network.impl.NetworkException;
import com.strings.codec.StringDecoder;
import retrofit2.Call;
import retrofit2.Response;

public class RetryCallback<ParamT, DataT> extends DelegateCallback<ParamT, DataT> {
    /**
     * Shared by the original call and its clone, because the clone is enqueued with this same
     * instance; true means the one allowed retry has already been sent.
     */
    private boolean retried = false;

    private void refreshTokenAndRetry(final Call<DataT> call) {
        if (this.retried) {
            //refreshToken后再次请求仍未认证成功
            this.retried = false;
            onFailure(call, new Throwable(StringDecoder.decode("")));
        } else {
            remote.api.ApiClient.getInstance().refreshToken(
                    new ResponseDispatcher.ResponseListener<Object>() {
                        @Override
                        public void onResponse(ResponseDispatcher.ApiError error, Object o) {
                            if (error != null) {
                                // A refresh rejected by the server ends the original request, with
                                // the ApiError's JSON text as the failure message.
                                callbackFailed(call, new Throwable(error.toString()));
                            }else {
                                retried = true;
                                // A Retrofit Call can be executed only once, so a clone carrying
                                // the same request is enqueued instead of the original.
                                call.clone().enqueue(RetryCallback.this);
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            callbackFailed(call, t);
                        }
                    }
            );
        }
    }

    @Override
    protected  <E> void checkResponse(Response<E> response) throws Exception {
        super.checkResponse(response);
        E body = response.body();
        // Runs after the parent's checks. A null body also fails instanceof, so it throws
        // NetworkException with the HTTP code just like a wrong body type.
        if (!(body instanceof ApiResponse)) {
            throw new NetworkException(response.code(), StringDecoder.decode(""));
        }
        ApiResponse<E> bean = (ApiResponse<E>) body;
        if (bean.status == null) {
            throw new NetworkException(response.code(), StringDecoder.decode(""));
        }
    }

    @Override
    public void onResponse(Call<DataT> call, Response<DataT> response) {
        // 498: refresh the token, then repeat the request once
        if (response.code() == 498) {
            refreshTokenAndRetry(call);
        } else {
            super.onResponse(call, response);
        }
    }
}

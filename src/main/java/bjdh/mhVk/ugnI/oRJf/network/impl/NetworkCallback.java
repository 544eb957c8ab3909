package bjdh.mhVk.ugnI.oRJf.network.impl;

import retrofit2.Call;
import retrofit2.Response;

/** What a caller of a {@link NewCaller} gets: the checked response, or the failure once retries are used up. */
public interface NetworkCallback<P, R> {
    void onFailed(Call<R> call, Throwable t);

    void onSuccess(CallbackCall<P, R> call, Response<R> response);
}

/*
 * Routes API outcomes to a ResponseListener. A decoded ApiResponse becomes either data or an
 * ApiError, and transport failures go to onError. A null listener makes either method return
 * without doing anything.
 */
package app.network.client;

import app.network.model.ApiResponse;

import app.device.info.JsonUtils;

public class ResponseDispatcher {
    public interface ResponseListener<DataT> {

        void onResponse(ApiError error, DataT data);

        void onError(Throwable t);
    }

    /**
     * Status code 0 delivers the data with a null error. Any other code delivers an ApiError built
     * from the status code and message, with null data.
     */
    public static <T> void dispatchSuccess(ResponseListener<T> listener, ApiResponse<T> result) {
        if (listener == null) {
            return;
        }
        if (result.isSuccess()) {
            listener.onResponse(null, result.data);
        } else {
            listener.onResponse(new ApiError(result.status.code, result.status.message), null);
        }

    }

    public static void dispatchError(ResponseListener listener, Throwable error) {
        if (listener == null) {
            return;
        }
        listener.onError(error);
    }

    public static class ApiError {
        int code;
        String message;

        public ApiError(int code, String message) {
            this.code = code;
            this.message = message;
        }

        /**
         * Renders the error as JSON, which is the message RetryCallback puts in a Throwable when a
         * token refresh is rejected.
         */
        @Override
        public String toString() {
            return JsonUtils.toJson(this);
        }
    }
}

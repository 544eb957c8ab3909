package com.solritor.sdk;

/**
 * The answer of a bridge call: a {@link Result} code and, where there is one, a payload.
 */
public interface BridgeCallback<T> {
    void onResult(Result result, T payload);

    /** A callback that passes answers on to {@code callback}, or drops them when it is null. */
    static <T> BridgeCallback<T> wrap(BridgeCallback<T> callback) {
        return (result, payload) -> {
            if (callback != null) {
                callback.onResult(result, payload);
            }
        };
    }

    class Result {
        public final int code;
        public final String message;

        public Result(int code) {
            this(code, null);
        }

        public Result(int code, String message) {
            this.code = code;
            this.message = message;
        }
    }
}

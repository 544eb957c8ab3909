package bjdh.mhVk.ugnI.oRJf.network.impl;

import java.lang.reflect.Method;

import retrofit2.Call;

/**
 * One request of a service method: the Retrofit call, the arguments it was made from, and the
 * means to make it again (with new parameters) for a retry.
 */
public class CallbackCall<P, R> {
    Object service;
    Method method;
    Object[] args;
    Call<R> realCall;
    DelegateCallback<P, R> delegate;

    CallbackCall(Call<R> realCall) {
        this.realCall = realCall;
    }

    public Call<R> getRealCall() {
        return realCall;
    }

    @SuppressWarnings("unchecked")
    public P getParams() {
        return args == null || args.length == 0 ? null : (P) args[0];
    }

    public CallbackCall<P, R> setParams(P params) {
        if (args != null && args.length > 0) {
            args[0] = params;
        }
        return this;
    }

    /** Makes the request again, if the retries on success allow it; else the caller's onFailed. */
    public void retry() {
        delegate.retryOnSuccess();
    }

    @SuppressWarnings("unchecked")
    void send() {
        try {
            realCall = ((CallbackCall<P, R>) method.invoke(service, args)).realCall;
        } catch (Exception e) {
            delegate.callbackFailed(realCall, e);
            return;
        }
        realCall.enqueue(delegate);
    }
}

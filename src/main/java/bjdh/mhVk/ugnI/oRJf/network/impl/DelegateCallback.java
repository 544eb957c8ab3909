package bjdh.mhVk.ugnI.oRJf.network.impl;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The Retrofit callback behind a {@link NewCaller}: checks each response, retries failures as
 * retryOnFailed allows, retries on the caller's request as retryOnSuccess allows, and hands the
 * outcome to the {@link NetworkCallback}.
 */
public class DelegateCallback<P, R> implements Callback<R> {
    public interface RetryInterval {
        long retryInterval(int attempt);
    }

    private static final ScheduledExecutorService retries = Executors.newSingleThreadScheduledExecutor();

    private CallbackCall<P, R> call;
    private NetworkCallback<P, R> callback;
    private int successRetries;
    private RetryInterval successInterval;
    private int failedRetries;
    private RetryInterval failedInterval;
    private int successAttempts;
    private int failedAttempts;

    void init(CallbackCall<P, R> call, NetworkCallback<P, R> callback, int successRetries,
              RetryInterval successInterval, int failedRetries, RetryInterval failedInterval) {
        this.call = call;
        this.callback = callback;
        this.successRetries = successRetries;
        this.successInterval = successInterval;
        this.failedRetries = failedRetries;
        this.failedInterval = failedInterval;
    }

    protected <E> void checkResponse(Response<E> response) throws Exception {
        if (!response.isSuccessful()) {
            throw new NetworkException(response.code(), response.message());
        }
    }

    @Override
    public void onResponse(Call<R> realCall, Response<R> response) {
        try {
            checkResponse(response);
        } catch (Exception e) {
            onFailure(realCall, e);
            return;
        }
        callback.onSuccess(call, response);
    }

    @Override
    public void onFailure(Call<R> realCall, Throwable t) {
        if (failedAttempts < failedRetries) {
            failedAttempts++;
            resend(failedInterval, failedAttempts);
        } else {
            callbackFailed(realCall, t);
        }
    }

    protected void callbackFailed(Call<R> realCall, Throwable t) {
        callback.onFailed(realCall, t);
    }

    void retryOnSuccess(CallbackCall<P, R> retried) {
        if (successAttempts < successRetries) {
            successAttempts++;
            resend(successInterval, successAttempts);
        } else {
            callbackFailed(retried.realCall, new NetworkException(0, "retries used up"));
        }
    }

    private void resend(RetryInterval interval, int attempt) {
        retries.schedule(new Runnable() {
            @Override
            public void run() {
                call.send();
            }
        }, interval == null ? 0 : interval.retryInterval(attempt), TimeUnit.MILLISECONDS);
    }
}

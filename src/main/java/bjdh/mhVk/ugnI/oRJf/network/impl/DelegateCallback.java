/*
 * Drives one enqueued request to its end. Retrofit's answers land in onResponse or onFailure, and
 * a failed check counts as a failure. Each resend goes through the caller's send, which builds a
 * fresh Retrofit call and enqueues it with this same delegate, so both attempt counters carry over
 * across resends.
 */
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

    /**
     * One scheduler thread is shared by every delegate; it only runs the scheduled resends, and
     * each of those just enqueues a new call.
     */
    private static final ScheduledExecutorService retries = Executors.newSingleThreadScheduledExecutor();

    private NewCaller<P, R> call;
    private NetworkCallback<P, R> callback;
    private int successAttempts;
    private int failedAttempts;

    void init(NewCaller<P, R> call, NetworkCallback<P, R> callback) {
        this.call = call;
        this.callback = callback;
    }

    /**
     * Subclasses passed to NewCaller.create can override this to add checks; anything thrown goes
     * to onFailure and so to the failure retries. A 404 becomes a NetworkException reading "404 "
     * plus the status message.
     */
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
        // With failedRetries 2, the first two failures resend as attempts 1 and 2 and the third
        // reaches onFailed, so at most three requests go out.
        if (failedAttempts < call.failedRetries) {
            failedAttempts++;
            resend(call.failedInterval, failedAttempts);
        } else {
            callbackFailed(realCall, t);
        }
    }

    protected void callbackFailed(Call<R> realCall, Throwable t) {
        callback.onFailed(realCall, t);
    }

    void retryOnSuccess() {
        if (successAttempts < call.successRetries) {
            successAttempts++;
            resend(call.successInterval, successAttempts);
        } else {
            callbackFailed(call.realCall, new NetworkException(0, "retries used up"));
        }
    }

    private void resend(RetryInterval interval, int attempt) {
        // A null interval resends at once; otherwise the delay in milliseconds is the interval's
        // answer for the attempt number, which starts at 1.
        retries.schedule(new Runnable() {
            @Override
            public void run() {
                call.send();
            }
        }, interval == null ? 0 : interval.retryInterval(attempt), TimeUnit.MILLISECONDS);
    }
}

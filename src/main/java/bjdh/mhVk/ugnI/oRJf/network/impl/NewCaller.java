/*
 * Wraps a Retrofit service in a dynamic proxy, so each NewCaller it returns carries what it needs
 * to be sent again: the raw service, the method, the argument array and the delegate class. Retry
 * limits are set on the caller before enqueue, and enqueue builds a fresh delegate, so both
 * counters start at zero for each enqueue.
 */
package bjdh.mhVk.ugnI.oRJf.network.impl;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import retrofit2.Call;
import retrofit2.Retrofit;

/**
 * What a service method returns: set how often to retry, then enqueue. {@link #create} makes the
 * service, each call answered through a new instance of the given {@link DelegateCallback} class.
 */
public class NewCaller<P, R> extends CallbackCall<P, R> {
    private Class<?> callbackClass;
    /**
     * The retry counts default to 0, so without retryOnSuccess or retryOnFailed a failure, or a
     * call to retry, goes straight to onFailed.
     */
    int successRetries;
    DelegateCallback.RetryInterval successInterval;
    int failedRetries;
    DelegateCallback.RetryInterval failedInterval;

    NewCaller(Call<R> realCall) {
        super(realCall);
    }

    @SuppressWarnings("unchecked")
    public static <T> T create(Class<T> serviceClass, Retrofit retrofit, final Class<?> callbackClass) {
        final T service = retrofit.create(serviceClass);
        return (T) Proxy.newProxyInstance(serviceClass.getClassLoader(), new Class<?>[]{serviceClass},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        // Calls the real service, so the result comes from AdapterFactory; resends
                        // made by send also call this raw service, not the proxy.
                        Object result = method.invoke(service, args);
                        if (result instanceof NewCaller) {
                            NewCaller<?, ?> caller = (NewCaller<?, ?>) result;
                            caller.service = service;
                            caller.method = method;
                            // The array is kept as passed, so setParams changes what later resends
                            // carry; it is null for methods with no arguments.
                            caller.args = args;
                            caller.callbackClass = callbackClass;
                        }
                        return result;
                    }
                });
    }

    public NewCaller<P, R> retryOnSuccess(int times, DelegateCallback.RetryInterval interval) {
        successRetries = times;
        successInterval = interval;
        return this;
    }

    public NewCaller<P, R> retryOnFailed(int times, DelegateCallback.RetryInterval interval) {
        failedRetries = times;
        failedInterval = interval;
        return this;
    }

    @SuppressWarnings("unchecked")
    public void enqueue(NetworkCallback<P, R> callback) {
        try {
            // With no class, as when the caller did not come through create, the plain delegate is
            // used; a given class needs a no-argument constructor, or enqueue throws
            // IllegalStateException.
            delegate = callbackClass == null ? new DelegateCallback<P, R>()
                    : (DelegateCallback<P, R>) callbackClass.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        delegate.init(this, callback);
        realCall.enqueue(delegate);
    }
}

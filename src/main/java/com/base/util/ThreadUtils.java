/*
 * Moves work between the main thread and other threads. The static block captures, once at class
 * load, the main Looper's thread and a Handler on it. The main-thread helpers post through that
 * Handler or compare against that thread. createMainThreadProxy wraps an interface so that void
 * calls are sent to the main thread, while calls with a return value run on the caller's thread.
 */
package com.base.util;

import android.os.Handler;
import android.os.Looper;

import com.util.strings.HexXorCipher;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public final class ThreadUtils {

    private static Thread mainThread;
    private static Handler mainHandler;

    static {
        Looper looper = Looper.getMainLooper();
        mainThread = looper.getThread();
        mainHandler = new Handler(looper);
    }

    public static void runInBackground(Runnable r) {
        new Thread(r).start();
    }

    /**
     * On the main thread r runs at once, so the call is synchronous there; from any other thread r
     * is queued and this returns before it runs.
     */
    public static void runOnUiThread(Runnable r) {
        if (isMainThread()) {
            r.run();
        } else {
            mainHandler.post(r);
        }
    }

    public static void runOnUiThreadDelayed(Runnable r, long delay) {
        mainHandler.postDelayed(r, delay);
    }


    /**
     * 生成一个在主线程运行方法的代理类。如果方法有返回值，那么直接在当前线程调用并返回调用结果。
     *
     * @param <T>      代理的类
     * @param iface    接口类的class对象，e.g. T.class
     * @param instance 用于调用的类对象，e.g.new T()
     * @return 方法运行在主线程的代理类对象
     */
    public static <T> T createMainThreadProxy(final Class<T> iface, final T instance) {
        // With a null interface or instance no proxy is made, and instance is returned as is.
        if (iface == null || instance == null) {
            Logger.logDebug(HexXorCipher.decrypt(""));
            return instance;
        }
        InvocationHandler handler = new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, final Method method, final Object[] args) throws Throwable {
                // A posted call cannot hand back a result, so non-void methods are invoked
                // directly on the calling thread, and an error is logged naming the method.
                if (!method.getReturnType().equals(void.class)) {
                    Logger.logError(HexXorCipher.decrypt("") + method.getName() + HexXorCipher.decrypt(""));
                    return method.invoke(instance, args);
                }
                // Void methods go through runOnUiThread. Exceptions from the target are printed
                // there and never reach the caller, which gets null at once.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        method.setAccessible(true);
                        try {
                            method.invoke(instance, args);
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        } catch (InvocationTargetException e) {
                            e.printStackTrace();
                        }
                    }
                });
                return null;
            }
        };

        //noinspection unchecked
        return (T) Proxy.newProxyInstance(iface.getClassLoader(), new Class[]{iface}, handler);
    }


    public static void postRunnable(Handler handler, Runnable runnable) {
        handler.post(runnable);
    }

    public static void postDelayedRunnable(Handler handler, Runnable runnable, long delay) {
        handler.postDelayed(runnable, delay);
    }

    /**
     * 在当前线程的looper执行
     */
    public static void runOnCurrentLooper(Runnable r) {
        // On a thread without a Looper, myLooper returns null and the Handler constructor throws,
        // so call this only from a looper thread.
        new Handler(Looper.myLooper()).post(r);
    }

    /**
     * 在当前线程的looper执行
     */
    public static void runOnCurrentLooperDelayed(Runnable r, long delay) {
        new Handler(Looper.myLooper()).postDelayed(r, delay);
    }

    /**
     * 可以在任何线程调用，会开启一个工作线程执行task任务，然后在callOnMain为true时在主线程执行callback回调，否则在工作线程执行callback回调
     */
    public static void runAsyncThen(final Runnable task, final Runnable callback, final boolean callOnMain) {
        // task and callback run one after the other on a new thread, so callback starts only after
        // task returns; if task throws, callback never runs.
        Thread work = new Thread(new Runnable() {
            @Override
            public void run() {
                task.run();
                if (callOnMain) {
                    ThreadUtils.runOnUiThread(callback);
                } else {
                    callback.run();
                }
            }
        });
        work.start();
    }

    public static boolean isMainThread() {
        // Compares against the thread captured from the main Looper in the static block.
        return mainThread == Thread.currentThread();
    }

    public static void removeUiCallbacks(Runnable r) {
        // Removes only pending posts of r on the main Handler, such as those from
        // runOnUiThreadDelayed; a run already in progress is not stopped.
        mainHandler.removeCallbacks(r);
    }
}

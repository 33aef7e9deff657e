/*
 * Lazily created singleton that holds one cached thread pool for background work and one Handler
 * on the main Looper for posting back to the main thread.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 说明:单例线程池
 */

public class ThreadPoolManager {
    private static volatile ThreadPoolManager instance;
    private ExecutorService executor = null;
    private Handler mainHandler = null;

    public ThreadPoolManager() {
        // A cached pool starts new threads on demand and reuses idle ones, so the thread count has
        // no fixed bound.
        executor = Executors.newCachedThreadPool();
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static ThreadPoolManager getInstance() {
        if (instance == null) {
            synchronized (ThreadPoolManager.class) {
                if (instance == null) {
                    instance = new ThreadPoolManager();
                }
            }
        }
        return instance;
    }

    public ExecutorService getExecutor() {
        return executor;
    }

    public Handler getMainHandler() {
        return mainHandler;
    }
}

/*
 * Wraps one Handler bound to the main Looper so that any thread can post, delay or cancel
 * Runnables on the main thread. getInstance creates the instance once with double-checked locking.
 * destroy drops all pending work and the handler. After that every posting method does nothing,
 * because getInstance keeps returning the same instance.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

public class MainHandler {

    private static volatile MainHandler instance = null;
    /**
     * Static, so each constructor call replaces the handler shared by every instance.
     */
    private static Handler mainHandler = null;

    public MainHandler() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static MainHandler getInstance() {
        if (instance == null) {
            synchronized (MainHandler.class) {
                if (instance == null) {
                    instance = new MainHandler();
                }
            }
        }
        return instance;
    }

    public void destroy() {
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler = null;
        }
    }

    public void post(Runnable r) {
        if (mainHandler != null) {
            mainHandler.post(r);
        }
    }

    public void postDelayed(Runnable r, long delayMillis) {
        if (mainHandler != null) {
            mainHandler.postDelayed(r, delayMillis);
        }
    }


    public void removeCallbacks(Runnable r) {
        if (mainHandler != null) {
            mainHandler.removeCallbacks(r);
        }
    }

    public void removeAllCallbacks() {
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);// 移除null所有消息
        }
    }

}

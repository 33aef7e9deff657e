package app.update;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the application and the list of live activities, in creation order, kept by activity
 * lifecycle callbacks registered in init. ActivityStack reads the same list.
 */
public class ContextProvider {

    public static List<Activity> activities;

    private static Application application;

    public static void init(Application app) {
        application = app;
        activities = new ArrayList<>();
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }
        });
    }

    /**
     * The current (most recently created, not yet destroyed) activity, so dialogs and activity
     * starts made with it work; null before the first activity.
     */
    public static Activity getContext() {
        return getCurrentActivity();
    }

    public static Activity getCurrentActivity() {
        if (activities == null || activities.isEmpty()) {
            return null;
        }
        return activities.get(activities.size() - 1);
    }

    public static Activity getTopActivity() {
        return getCurrentActivity();
    }
}

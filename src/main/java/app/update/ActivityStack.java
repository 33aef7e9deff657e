package app.update;

import android.app.Activity;

import app.update.ui.WindowUtils;

import java.util.ArrayList;

/**
 * Queries and finishes the activities that ContextProvider tracks.
 */
public class ActivityStack {

    private static final ActivityStack instance = new ActivityStack();

    public static ActivityStack getInstance() {
        return instance;
    }

    public Activity getCurrentActivity() {
        return ContextProvider.getCurrentActivity();
    }

    public Activity currentActivity() {
        return getCurrentActivity();
    }

    public Activity getContext() {
        return getCurrentActivity();
    }

    public boolean hasActivity(Class<? extends Activity> cls) {
        for (Activity activity : ContextProvider.activities) {
            if (activity.getClass().equals(cls)) {
                return true;
            }
        }
        return false;
    }

    public boolean containsActivity(Class<? extends Activity> cls) {
        return hasActivity(cls);
    }

    /**
     * Finishes every tracked activity that is not of the given class.
     */
    public void finishAllExcept(Class<? extends Activity> cls) {
        for (Activity activity : new ArrayList<>(ContextProvider.activities)) {
            if (!activity.getClass().equals(cls)) {
                activity.finish();
            }
        }
    }

    /**
     * Shows the no-network banner on the current activity.
     */
    public void onNetworkUnavailable() {
        Activity current = getCurrentActivity();
        if (current != null) {
            WindowUtils.showNoNetworkView(current);
        }
    }

    /**
     * Removes the no-network banner from every tracked activity.
     */
    public void onNetworkAvailable() {
        for (Activity activity : new ArrayList<>(ContextProvider.activities)) {
            WindowUtils.removeNoNetworkView(activity);
        }
    }
}

/*
 * Forwards a prototype name and an argument bundle to SinglePaneActivity's launcher, so callers
 * have one static entry point.
 */
package app.update.ui;

import android.content.Context;
import android.os.Bundle;

import com.app.huataolife.base.activity.SinglePaneActivity;

public class SinglePaneLauncher {
    public static void launch(final Context ctx, final String prototype, final Bundle args) {
        SinglePaneActivity.launchSinglePane(ctx, prototype, args);
    }
}

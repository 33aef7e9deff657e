package com.app.huataolife.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.app.huataolife.home.HomeActivity;

/**
 * Receives the "UmengPushReceiver" broadcast of a tapped notification and brings the home screen
 * forward with the push extras.
 */
public class NotificationClickReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent home = new Intent(context, HomeActivity.class);
        if (intent.getExtras() != null) {
            home.putExtras(intent.getExtras());
        }
        home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(home);
    }
}

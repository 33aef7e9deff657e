package com.app.huataolife.base.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import common.base.app.util.ClickGuard;

/**
 * Root of the app's activities.
 */
public abstract class SwipeBaseActivity extends AppCompatActivity {
    public String TAG = getClass().getSimpleName();
    /**
     * Double-click guards the screens call under these three names.
     */
    public ClickGuard clickFilter = new ClickGuard();
    public ClickGuard clickGuard = new ClickGuard();
    public ClickGuard fastClickChecker = new ClickGuard();

    /**
     * The intent's extras as a new Bundle, for handing to a hosted fragment.
     */
    public Bundle toFragmentArguments(Intent intent) {
        Bundle arguments = new Bundle();
        if (intent != null && intent.getExtras() != null) {
            arguments.putAll(intent.getExtras());
        }
        return arguments;
    }
}

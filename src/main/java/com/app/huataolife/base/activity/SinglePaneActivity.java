/*
 * launchSinglePane and createFragment work as a pair: the first puts a fragment class name and
 * optional arguments into the intent that starts this activity, and the second, called later on
 * the new instance, reads that name back and instantiates it.
 */
package com.app.huataolife.base.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Hosts the fragment class named in the intent; the other extras become its arguments.
 */
public class SinglePaneActivity extends SimpleSinglePaneActivity {
    private static final String EXTRA_FRAGMENT = "single_pane_fragment";

    public static void launchSinglePane(Context context, String fragmentClassName, Bundle args) {
        Intent intent = new Intent(context, SinglePaneActivity.class);
        intent.putExtra(EXTRA_FRAGMENT, fragmentClassName);
        if (args != null) {
            // The arguments are merged as plain extras beside EXTRA_FRAGMENT, so an argument whose
            // key equals that constant would replace the class name.
            intent.putExtras(args);
        }
        context.startActivity(intent);
    }

    @Override
    public Fragment createFragment() {
        // Going through the manager's FragmentFactory lets an installed custom factory build the
        // fragment; the name must resolve to a Fragment subclass through this activity's class
        // loader.
        return getSupportFragmentManager().getFragmentFactory()
                .instantiate(getClassLoader(), getIntent().getStringExtra(EXTRA_FRAGMENT));
    }
}

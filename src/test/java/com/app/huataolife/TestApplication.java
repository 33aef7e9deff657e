package com.app.huataolife;

import com.bumptech.glide.request.target.ViewTarget;

/**
 * The real application, started for each test. Glide lets its view tag id be set only before the
 * first image request of the process; Robolectric keeps one class loader for all tests, so each
 * test's start clears that record before HuaTaoApplication sets the id again.
 */
public class TestApplication extends HuaTaoApplication {

    @Override
    public void onCreate() {
        TestSupport.setStatic(ViewTarget.class, "isTagUsedAtLeastOnce", false);
        super.onCreate();
    }
}

package com.app.huataolife.mine;

import com.app.huataolife.TestSupport;

/**
 * Library statics that Robolectric keeps from one test to the next (one class loader): Glide lets
 * the app set its view tag id (onCreate does, per test) only until the first image request, and
 * ButterKnife turns clicks back on only from the main looper after a click. Glide's loads still
 * running would post to the next test's main looper, so its threads are stopped.
 */
final class Leftovers {

    private Leftovers() {
    }

    static void clear() {
        com.bumptech.glide.Glide.tearDown();
        TestSupport.setStatic(com.bumptech.glide.request.target.ViewTarget.class, "isTagUsedAtLeastOnce", false);
        TestSupport.setStatic(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
    }
}

package com.app.huataolife;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bumptech.glide.request.target.ViewTarget;

import org.robolectric.TestLifecycleApplication;

import java.lang.reflect.Method;

import butterknife.internal.DebouncingOnClickListener;
import io.reactivex.schedulers.Schedulers;

/**
 * The real application, started for each test. Robolectric keeps one class loader for all tests,
 * so library state outlives a test: Glide remembers that a view tag was used (HuaTaoApplication
 * sets its tag id at each start, so that record is cleared first); after each test, network calls
 * still running are stopped and what they posted runs now, not in the next test's start, and
 * ButterKnife's click switch is on again (a test may end right after a click).
 */
public class TestApplication extends HuaTaoApplication implements TestLifecycleApplication {

    @Override
    public void onCreate() {
        TestSupport.setStatic(ViewTarget.class, "isTagUsedAtLeastOnce", false);
        super.onCreate();
    }

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        Schedulers.shutdown();
        shadowOf(Looper.getMainLooper()).idle();
        Schedulers.start();
        TestSupport.setStatic(DebouncingOnClickListener.class, "enabled", true);
    }
}

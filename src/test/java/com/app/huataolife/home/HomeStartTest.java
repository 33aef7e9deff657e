package com.app.huataolife.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.viewpager.widget.ViewPager;

import com.app.huataolife.R;
import com.app.huataolife.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J03 home and exit. */
@RunWith(RobolectricTestRunner.class)
public class HomeStartTest {

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    @Test
    public void loggedInUserReachesHomeTabs() {
        HomeActivity home = TestSupport.login(TestSupport.newPhone());
        ViewPager pager = home.findViewById(R.id.viewpager);
        TestSupport.waitUntil("tabs", () -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0);
        assertNotNull(pager.getAdapter());
    }
}

/*
 * Covers the start screen handing over to home for a stored login, the review flag swapping the
 * second tab, and the back key's double-press exit. The tabs helper waits for the home pager's
 * adapter, asserts four pages and returns the list from HomeActivity.getFragments2. secondTab
 * reads the label of the bar_find item. The review test restores the backend flag in a finally
 * block.
 */
package com.app.huataolife.home;

import static com.app.huataolife.TestSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;

import androidx.viewpager.widget.ViewPager;

import com.app.huataolife.R;
import com.app.huataolife.TestSupport;
import com.app.huataolife.home.fragment.FindFragment;
import com.app.huataolife.home.fragment.HomeFragment;
import com.app.huataolife.home.fragment.MineFragment;
import com.app.huataolife.launcher.activity.StartUpActivity;
import com.app.huataolife.mine.fragment.MyTeamFragment;
import com.app.huataolife.view.bottomview.BottomBarItem;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

import java.util.List;

import app.dialog.AgreementDialog;
import app.update.LocalStore;

/** Home and exit. */
@RunWith(RobolectricTestRunner.class)
public class HomeStartTest {

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    /**
     * Waits because the adapter is set asynchronously, and fails if the pager does not have
     * exactly four pages.
     */
    private static List<?> tabs(HomeActivity home) {
        ViewPager pager = home.findViewById(R.id.viewpager);
        TestSupport.waitUntil("tabs", () -> pager.getAdapter() != null);
        assertEquals(4, pager.getAdapter().getCount());
        return HomeActivity.getFragments2(home);
    }

    private static String secondTab(HomeActivity home) {
        return ((BottomBarItem) home.findViewById(R.id.bar_find)).getTextView().getText().toString();
    }

    @Test
    public void startWithAStoredUserOpensHomeWithItsTabs() {
        HomeActivity first = TestSupport.login(TestSupport.newPhone());
        // Storing the agreement and guide flags lets the next StartUpActivity skip its agreement
        // dialog and guide. The test relies on the login and these flags surviving
        // TestSupport.reset.
        LocalStore.getInstance(first).putBoolean(AgreementDialog.agreementPrefKey, true);
        LocalStore.getInstance(first).putBoolean("qutao_isShowGuide", true);
        TestSupport.reset();
        StartUpActivity start = Robolectric.buildActivity(StartUpActivity.class).setup().get();
        // The start screen fetches the review flag before it requests permissions, so a recorded
        // permission request means both steps have run.
        TestSupport.waitUntil("review flag, then permissions", () -> shadowOf(start).getLastRequestedPermission() != null);
        // Denying the permissions must still lead on to HomeActivity.
        TestSupport.answerPermissions(start, false);
        HomeActivity home = next(start, HomeActivity.class);
        List<?> tabs = tabs(home);
        assertTrue(tabs.get(0) instanceof HomeFragment);
        assertTrue(tabs.get(1) instanceof FindFragment);
        assertEquals("发现", secondTab(home));
        assertTrue(tabs.get(3) instanceof MineFragment);
    }

    @Test
    public void reviewFlagShowsTheTeamTabInPlaceOfFind() {
        // The backend flag is switched back in finally, so a failing assertion cannot leave later
        // tests seeing the team tab.
        TestSupport.backend().androidReview(true);
        try {
            HomeActivity home = TestSupport.login(TestSupport.newPhone());
            assertTrue(tabs(home).get(1) instanceof MyTeamFragment);
            assertEquals("团队", secondTab(home));
        } finally {
            TestSupport.backend().androidReview(false);
        }
    }

    @Test
    public void backShowsTheToastAndTwiceWithinTwoSecondsQuits() {
        HomeActivity home = TestSupport.login(TestSupport.newPhone());
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // Both presses come at once, well inside two seconds. The first must only toast, and the
        // second must exit and kill the process.
        assertFalse(TestSupport.exits(() -> home.onKeyDown(KeyEvent.KEYCODE_BACK, back)));
        assertEquals(home.getString(R.string.exit_app), TestSupport.toast());
        assertTrue(TestSupport.exits(() -> home.onKeyDown(KeyEvent.KEYCODE_BACK, back)));
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }
}

/*
 * Robolectric tests that log a fresh user in, create activity points and contribution records on
 * the backend through Remote and the stub backend, then open the mine tab's two record screens and
 * check their header totals and rows. Each test polls with TestSupport.waitUntil before it asserts
 * on anything loaded asynchronously, and reads list rows through rowText.
 */
package com.app.huataolife.mine;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.huataolife.R;
import com.app.huataolife.TestSupport;
import com.app.huataolife.home.HomeActivity;
import com.app.huataolife.home.fragment.MineFragment;
import com.app.huataolife.mine.activity.MyContributionValueActivity;
import com.app.huataolife.mine.activity.MyTodayActiveActivity;
import com.app.huataolife.mine.fragment.MyContributionFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.core.UserSession;

/** Today's activity points, contribution value records, from the mine tab. */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest {

    @Before
    public void setUp() {
        // Called before each test, and every test then registers its own new phone, so no test
        // reuses another test's user.
        TestSupport.reset();
    }


    /**
     * findViewHolderForAdapterPosition returns null for a row that is not yet laid out, so callers
     * first wait until the holder for that position exists.
     */
    private static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void todaysActivityListsOwnAndReferralTasks() {
        String phone = TestSupport.newPhone();
        HomeActivity home = TestSupport.login(phone);
        // Two daily tasks, one by this user and one by a new invitee of this user, give the two
        // records checked below; the referral row is expected at position 0 although it was done
        // second.
        Remote.dailyTask(UserSession.getToken());
        Remote.dailyTask(Remote.invitee(TestSupport.backend().inviteCode(phone)));
        // The expected total is read from the backend after both tasks, so the test never fixes a
        // point value of its own.
        String points = TestSupport.backend().user(phone).get("activity").getAsString();
        MineFragment mine = MineTest.mine(home, "0");
        TestSupport.waitUntil("activity", () -> points.contentEquals(mine.tvActive.getText()));
        mine.getView().findViewById(R.id.rl_active).performClick();
        MyTodayActiveActivity screen = TestSupport.next(home, MyTodayActiveActivity.class);
        assertEquals(points, ((TextView) screen.findViewById(R.id.tv_dou)).getText().toString());
        RecyclerView list = screen.mReUseListView.getListView();
        // Waits for both the item count and a bound row 1, since rowText reads rows 0 and 1 and
        // needs both holders.
        TestSupport.waitUntil("records", () -> list.getAdapter().getItemCount() == 2 && list.findViewHolderForAdapterPosition(1) != null);
        assertEquals("直推好友完成每日任务", rowText(list, 0, R.id.tv_content));
        assertEquals("完成每日任务", rowText(list, 1, R.id.tv_content));
        assertEquals(View.GONE, screen.rlEmpty.getVisibility());
    }

    @Test
    public void contributionTabsSplitGainsFromSpending() {
        String phone = TestSupport.newPhone();
        HomeActivity home = TestSupport.login(phone);
        // The credit followed by the card-package purchase is expected to leave a contribution
        // value of 10, which is checked on the mine tab and then on the screen header.
        TestSupport.backend().credit(phone, "0", "100", "0");
        Remote.call(UserSession.getToken(), "/userCardPackage/buy", "{\"cardPackageType\":1}");
        MineFragment mine = MineTest.mine(home, "0");
        TestSupport.waitUntil("contribution", () -> "10".contentEquals(mine.tvContribution.getText()));
        mine.getView().findViewById(R.id.rl_contribution).performClick();
        MyContributionValueActivity screen = TestSupport.next(home, MyContributionValueActivity.class);
        assertEquals("10", ((TextView) screen.findViewById(R.id.tv_dou)).getText().toString());
        // Expected row counts in tab order: tabs 0 and 1 each show the single +10 record, and tab
        // 2 shows none, only its empty view.
        int[] rows = {1, 1, 0};
        for (int tab = 0; tab < 3; tab++) {
            screen.tabLayout.getTabAt(tab).select();
            // Gets this tab's page fragment from the pager's adapter, so the assertions read the
            // page that was just selected.
            MyContributionFragment page = (MyContributionFragment) screen.viewPager.getAdapter()
                    .instantiateItem(screen.viewPager, tab);
            int expected = rows[tab];
            // rl_empty starts hidden: wait for the page's answer (the empty view, or rows)
            TestSupport.waitUntil("tab " + tab, () -> expected == 0 ? page.rlEmpty.getVisibility() == View.VISIBLE
                    : page.mReUseListView.getListView().getAdapter().getItemCount() > 0);
            // Once the wait passes, the empty view and the row count must agree: visible with zero
            // rows, gone otherwise.
            assertEquals(expected == 0 ? View.VISIBLE : View.GONE, page.rlEmpty.getVisibility());
            RecyclerView list = page.mReUseListView.getListView();
            assertEquals(expected, list.getAdapter().getItemCount());
            if (expected > 0) {
                TestSupport.waitUntil("row", () -> list.findViewHolderForAdapterPosition(0) != null);
                assertEquals("+10", rowText(list, 0, R.id.tv_money));
            }
        }
    }
}

/*
 * Robolectric tests of the team screens, with smallTeam building a two-level referral chain on the
 * backend beforehand. They check the counts and detail dialogs on the team screen, and the paged
 * direct-referral list with its member card. They also check the team page at home's second tab
 * when the stored review status is set.
 */
package com.app.huataolife.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.app.huataolife.R;
import com.app.huataolife.TestSupport;
import com.app.huataolife.home.HomeActivity;
import com.app.huataolife.mine.activity.MyDirectPushActivity;
import com.app.huataolife.mine.activity.MyTeamActivity;
import com.app.huataolife.mine.fragment.MyTeamFragment;
import com.app.huataolife.pojo.ht.ShenHeInfo;
import com.app.huataolife.view.ReUseListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.core.AppDataModel;

/** My team (screen and review-mode tab), direct referrals. */
@RunWith(RobolectricTestRunner.class)
public class TeamTest {

    @Before
    public void setUp() {
        TestSupport.reset();
    }


    /**
     * One helper reads views from both dialogs and activities; any other object fails the cast.
     */
    private static String text(Object screen, int id) {
        View root = screen instanceof Dialog ? ((Dialog) screen).findViewById(id) : ((android.app.Activity) screen).findViewById(id);
        return ((TextView) root).getText().toString();
    }

    /** One direct referral who has invited one more. */
    private static void smallTeam(String phone) {
        // The child binds the user's invite code, then a grandchild binds the child's invite code,
        // read from the child's own getUserInfo; this gives the user one direct and one indirect
        // member.
        String child = Remote.invitee(TestSupport.backend().inviteCode(phone));
        Remote.invitee(Remote.call(child, "/user/getUserInfo", "{}").getAsJsonObject("data").get("inviteCode").getAsString());
    }

    @Test
    public void teamScreenShowsCountsRulesAndReferrals() {
        String phone = TestSupport.newPhone();
        HomeActivity home = TestSupport.login(phone);
        smallTeam(phone);
        MineTest.mine(home, "0").getView().findViewById(R.id.ll_team).performClick();
        MyTeamActivity team = TestSupport.next(home, MyTeamActivity.class);
        // Waits for the total, the single direct row and the level name together, since the screen
        // fills them asynchronously.
        TestSupport.waitUntil("team", () -> "2".equals(text(team, R.id.tv_total)) && team.mListView.getAdapter().getItemCount() == 1
                && ((TextView) team.findViewById(R.id.tv_level_name)).length() > 0);
        // Today's and this month's counts are both 2, as both members joined during the test.
        assertEquals("2", text(team, R.id.tv_today));
        assertEquals("2", text(team, R.id.tv_month));
        assertEquals(TestSupport.backend().user(phone).get("memberLevelName").getAsString(), text(team, R.id.tv_level_name));
        assertEquals(View.GONE, team.rlEmpty.getVisibility());

        TestSupport.click(team, R.id.ll_today);
        // The today dialog splits the 2 members so that tv_zt_num and tv_jt_num each show 1.
        Dialog today = ShadowDialog.getLatestDialog();
        assertEquals("今日新增直推数", text(today, R.id.tv_add_zt));
        assertEquals("1", text(today, R.id.tv_zt_num));
        assertEquals("1", text(today, R.id.tv_jt_num));
        TestSupport.click(team, R.id.ll_total);
        assertEquals("1", text(ShadowDialog.getLatestDialog(), R.id.tv_jt_total));

        TestSupport.click(team, R.id.tv_more);
        TestSupport.next(team, MyDirectPushActivity.class);
    }

    @Test
    public void directReferralsArePagedAndOpenTheirCard() {
        String phone = TestSupport.newPhone();
        TestSupport.login(phone);
        // Twelve invitees make two pages: the first load shows 10 rows, and scrolling to row 9
        // must load the remaining 2.
        for (int i = 0; i < 12; i++) {
            Remote.invitee(TestSupport.backend().inviteCode(phone));
        }
        MyDirectPushActivity screen = TestSupport.start(MyDirectPushActivity.class);
        ReUseListView.LoadMoreList list = screen.mReUseListView.getListView();
        TestSupport.waitUntil("first page", () -> list.getAdapter().getItemCount() == 10);
        list.scrollToPosition(9);
        TestSupport.waitUntil("second page", () -> list.getAdapter().getItemCount() == 12);

        // Scrolls back so that row 0 is laid out again before its holder is read.
        list.scrollToPosition(0);
        TestSupport.waitUntil("rows", () -> list.findViewHolderForAdapterPosition(0) != null);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        String name = ((TextView) row.itemView.findViewById(R.id.tv_user_name)).getText().toString();
        // tv_add on a row opens a card dialog for that member; the invitee has no referrals of its
        // own, so the card's tv_total is 0.
        row.itemView.findViewById(R.id.tv_add).performClick();
        Dialog card = ShadowDialog.getLatestDialog();
        assertEquals(name, text(card, R.id.tv_name));
        assertEquals("0", text(card, R.id.tv_total));
    }

    @Test
    public void reviewModeShowsTeamAsSecondTab() {
        String phone = TestSupport.newPhone();
        HomeActivity first = TestSupport.login(phone);
        smallTeam(phone);
        // The review status is set directly on AppDataModel's static shenHeInfo before a new
        // HomeActivity starts, so that home builds its pages with MyTeamFragment at index 1.
        ShenHeInfo review = new ShenHeInfo();
        review.setAndroidVersionReviewStatus(true);
        TestSupport.setStatic(AppDataModel.class, "shenHeInfo", review);
        HomeActivity home = TestSupport.start(HomeActivity.class);
        ViewPager pager = home.findViewById(R.id.viewpager);
        TestSupport.waitUntil("tabs", () -> pager.getAdapter() != null);
        ((android.view.ViewGroup) home.findViewById(R.id.bottom_bar)).getChildAt(1).performClick();
        MyTeamFragment tab = (MyTeamFragment) HomeActivity.getFragments2(home).get(1);
        TestSupport.waitUntil("team", () -> "2".equals(((TextView) tab.getView().findViewById(R.id.tv_total)).getText().toString()));
        // ll_month opens the same dialog as ll_today does on the team screen, this time with the
        // month heading.
        tab.getView().findViewById(R.id.ll_month).performClick();
        assertEquals("本月新增直推数", text(ShadowDialog.getLatestDialog(), R.id.tv_add_zt));
    }
}

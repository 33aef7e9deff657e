/*
 * Exercises the home tab in four tests. The first checks the earnings dashboard, banner and newbie
 * dialog for a leader whose direct member paid for a gift bag. The second checks every header
 * link, and the third covers the leaderboards with paging and an unreachable server. The last
 * covers copying the invite code and opening the partner page. setUp resets state and replays
 * HomeJobs.launched, and HomeJobs.leaderWithPaidMember builds the leader and its paying member
 * through the app API, resetting again. board and rowOf read the leaderboard fragments and their
 * rows' texts.
 */
package com.app.huataolife.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.huataolife.R;
import com.app.huataolife.TestSupport;
import com.app.huataolife.activity.ShowWebActivity;
import com.app.huataolife.home.activity.DailyTaskActivity;
import com.app.huataolife.home.activity.InviteCodeCardActivity;
import com.app.huataolife.home.activity.MessageCenterActivity;
import com.app.huataolife.home.activity.MyCertificateActivity;
import com.app.huataolife.home.activity.MyEarningsActivity;
import com.app.huataolife.home.activity.NewTaskActivity;
import com.app.huataolife.home.activity.PartnerCenterActivity;
import com.app.huataolife.home.fragment.HomeDakaFragment;
import com.app.huataolife.home.fragment.HomeFragment;
import com.app.huataolife.mine.activity.MyTeamActivity;
import com.app.huataolife.mine.activity.UserInfoActivity;
import com.app.huataolife.trade.activity.MyTradingHallActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.core.AppDataModel;
import app.core.net.ApiClient;
import app.update.UpdateManager;

/** Home dashboard, leaderboards, partner page, copy invite code. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {


    @Before
    public void setUp() {
        TestSupport.reset();
        HomeJobs.launched();
    }


    @Test
    public void dashboardShowsUserEarningsAndNewbieDialog() {
        // The member's one paid gift bag shows as 39.90 for the leader's day, month and total. A
        // second bag later brings the day to 2 × 39.90 = 79.80.
        String leader = HomeJobs.leaderWithPaidMember();
        HomeActivity home = TestSupport.login(leader);
        HomeFragment tab = TestSupport.tab(home, HomeFragment.class);
        TestSupport.waitUntil("earnings", () -> "39.90".equals(tab.tvDayEarnings.getText().toString()));
        assertEquals("39.90", tab.tvMonthEarnings.getText().toString());
        assertEquals("39.90", tab.tvTotalEarnings.getText().toString());
        assertEquals(TestSupport.backend().user(leader).get("nickname").getAsString(), tab.tvUserName.getText().toString());
        assertEquals("邀请码: " + TestSupport.backend().inviteCode(leader), tab.invitationCode.getText().toString());
        // getCreatedFromResId checks which mipmap the type icon was built from.
        assertEquals(R.mipmap.icon_ht_home_new, shadowOf(tab.ivType.getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, tab.asBanner.getVisibility());
        // getRealCount counts the two plates without the looping banner's extra pages, which is
        // why position 1 below is the first plate.
        assertEquals(2, tab.banner.getAdapter().getRealCount());
        // a tap on a plate opens its page
        HomeJobs.tapBanner(tab.banner, 1);
        Intent plate = shadowOf(home).getNextStartedActivity();
        assertEquals(ShowWebActivity.class.getName(), plate.getComponent().getClassName());
        assertEquals("合伙人计划", plate.getStringExtra("title"));
        // the newbie task is open, so its dialog shows, once per login; "去完成" opens the task
        HomeJobs.newbieDialog(home);
        // Because launched marked this version's update prompt answered, the update check must add
        // no dialog, leaving only the newbie one.
        UpdateManager.getInstance().checkUpdate(home, false, false);
        TestSupport.later();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.later();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(NewTaskActivity.class.getName(), next.getComponent().getClassName());
        // The newbie task screen is opened with type 1.
        assertEquals(1, next.getIntExtra("type", 0));
        assertEquals(View.VISIBLE, tab.ivNewTask.getVisibility());

        // pull to refresh reloads the earnings after another paid gift bag
        HomeJobs.buyAndPayGiftBag(HomeJobs.memberToken);
        tab.swipeList.autoRefresh(0);
        TestSupport.later();
        TestSupport.waitUntil("earnings", () -> "79.80".equals(tab.tvDayEarnings.getText().toString()));
    }

    @Test
    public void headerLinksOpenTheirScreens() {
        HomeActivity home = TestSupport.login(TestSupport.newPhone());
        HomeFragment tab = TestSupport.tab(home, HomeFragment.class);
        // Pairs of header view id and expected activity. Several pairs share an activity and
        // differ only in the type extra, which the loop gathers.
        Object[][] links = {
                {R.id.iv_msg, MessageCenterActivity.class}, {R.id.iv_new_task, NewTaskActivity.class},
                {R.id.rl_total, MyEarningsActivity.class}, {R.id.rl_day, MyEarningsActivity.class},
                {R.id.rl_month, MyEarningsActivity.class}, {R.id.rl_team, MyTeamActivity.class},
                {R.id.rl_invitation, NewTaskActivity.class}, {R.id.rl_trading, MyTradingHallActivity.class},
                {R.id.iv_qrcode, InviteCodeCardActivity.class}, {R.id.rl_img, UserInfoActivity.class},
                {R.id.rl_partner, PartnerCenterActivity.class}, {R.id.rl_day_task, DailyTaskActivity.class},
                {R.id.tv_card, MyCertificateActivity.class}};
        List<String> opened = new ArrayList<>();
        List<Integer> types = new ArrayList<>();
        for (Object[] link : links) {
            tab.getView().findViewById((Integer) link[0]).performClick();
            // Idling the main looper runs anything the click posted before the started intent is
            // read.
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(home).getNextStartedActivity();
            assertNotNull("nothing opened for " + ((Class<?>) link[1]).getSimpleName(), intent);
            opened.add(intent.getComponent().getClassName());
            // Only intents carrying a type extra are recorded, in click order, which is what the
            // final list checks.
            if (intent.hasExtra("type")) {
                types.add(intent.getIntExtra("type", -1));
            }
            assertEquals(((Class<?>) link[1]).getName(), intent.getComponent().getClassName());
        }
        // newbie task 1; earnings total 0, day 1, month 2; invite poster 2
        assertEquals(List.of(1, 0, 1, 2, 2), types);
    }

    @Test
    public void leaderboardsListPaidGiftBagsOfDirectMembers() {
        String leader = HomeJobs.leaderWithPaidMember();
        String name = TestSupport.backend().user(leader).get("nickname").getAsString();
        HomeActivity home = TestSupport.login(leader);
        HomeFragment tab = TestSupport.tab(home, HomeFragment.class);
        // Both leaderboard pages, 0 and 1, must list the leader with one gift bag, one direct
        // invite, one member and 399.00 for today. The full row text is the failure message.
        for (int page = 0; page < 2; page++) {
            HomeDakaFragment board = board(tab, page);
            tab.mViewPager.setCurrentItem(page);
            TestSupport.waitUntil("leaderboard row", () -> rowOf(board, name) != null);
            List<String> row = rowOf(board, name);
            assertTrue(row.toString(), row.containsAll(List.of("成交礼包 1", "邀请直推 1", "总会员 1", "399.00", "今日+399.00")));
            assertEquals(View.GONE, board.rlEmpty.getVisibility());
        }

        // with more than ten leaders the board shows ten, and the next page brings the rest once
        for (int i = 0; i < 10; i++) {
            // Each new user binds to a freshly seeded leader's invite code and pays for a gift
            // bag, which adds ten leaders on top of the first.
            String token = TestSupport.signIn(TestSupport.newPhone());
            TestSupport.post(token, "/user/bindInviteCode", "{\"inviteCode\":\""
                    + TestSupport.backend().seedUser(TestSupport.newPhone()) + "\"}");
            HomeJobs.buyAndPayGiftBag(token);
        }
        HomeDakaFragment month = board(tab, 1);
        tab.swipeList.autoRefresh(0);
        TestSupport.later();
        // The first page stops at ten rows even though more leaders exist.
        TestSupport.waitUntil("first page", () -> month.mReUseListView.getAdapter().getItemCount() == 10);
        // the pull past the list's end, as the home screen's load-more listener gets it
        TestSupport.later();
        ((com.scwang.smart.refresh.layout.listener.OnLoadMoreListener) org.robolectric.util.ReflectionHelpers
                .getField(tab.swipeList, "mLoadMoreListener")).onLoadMore(tab.swipeList);
        TestSupport.waitUntil("second page", () -> month.mReUseListView.getAdapter().getItemCount() > 10);
        // The API's total for type 1, the month board, must equal the row count after the second
        // page, so every leader is listed and none twice.
        int leaders = TestSupport.post(app.core.UserSession.getToken(), "/giftPackStatistics/selectList", "{\"type\":1}")
                .getAsJsonObject("data").get("total").getAsInt();
        assertEquals(leaders, month.mReUseListView.getAdapter().getItemCount());

        // a refresh that cannot reach the server shows the empty view
        System.setProperty(ApiClient.BASE_URL_PROPERTY, "http://127.0.0.1:1");
        tab.mViewPager.setCurrentItem(0);
        tab.swipeList.autoRefresh(0);
        TestSupport.later();
        HomeDakaFragment week = board(tab, 0);
        TestSupport.waitUntil("empty view", () -> week.rlEmpty.getVisibility() == View.VISIBLE);
        TestSupport.backend();
    }

    @Test
    public void partnerPageAndInviteCodeCopy() {
        HomeActivity home = TestSupport.login(TestSupport.newPhone());
        HomeFragment tab = TestSupport.tab(home, HomeFragment.class);
        TestSupport.click(home, R.id.tv_copy);
        ClipboardManager clipboard = (ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE);
        // The invite code must be the clipboard's first item, with the copied toast.
        assertEquals(TestSupport.user(home).getInviteCode(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制到粘贴版", TestSupport.toast());

        // without cached app data the partner page waits for /user/getAppData
        TestSupport.setStatic(AppDataModel.class, "appData", null);
        tab.ivType.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TestSupport.waitUntil("partner page", () -> shadowOf(home).peekNextStartedActivity() != null);
        ShowWebActivity web = TestSupport.next(home, ShowWebActivity.class);
        assertEquals(AppDataModel.getAppData().partnerUrl, web.getIntent().getStringExtra("url"));
        assertEquals("合伙人介绍", web.getIntent().getStringExtra("title"));
    }

    /** The leaderboard page at this position of the home tab's pager. */
    private static HomeDakaFragment board(HomeFragment tab, int page) {
        // Casts the pager adapter and its page, and throws if either is not of the expected type.
        return (HomeDakaFragment) ((com.app.huataolife.adapter.BaseFragmentPagerAdapter) tab.mViewPager.getAdapter()).getItem(page);
    }

    /** The texts of the leaderboard row showing this nickname, or null. */
    private static List<String> rowOf(HomeDakaFragment board, String nickname) {
        // Searches only the list's attached children. The first row whose texts include the
        // nickname wins.
        ViewGroup list = board.mReUseListView;
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> texts = new ArrayList<>();
            collect(list.getChildAt(i), texts);
            if (texts.contains(nickname)) {
                return texts;
            }
        }
        return null;
    }

    /**
     * Walks the view tree depth-first and adds each TextView's text in child order. A TextView's
     * own children are never visited.
     */
    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}

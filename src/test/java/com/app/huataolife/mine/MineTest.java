/*
 * Covers the Mine tab, the fourth page of the home pager. One test credits a user on the test
 * backend and checks each figure, the exchange rate, the nickname, the invite code, the real-name
 * and card visibility, and the single banner plate whose tap opens a web page. Another test taps
 * each entry in a table and checks that the next started activity is the expected screen. The
 * static mine() helper opens the tab and waits for the account figures; ProfileTest calls it as
 * well.
 */
package com.app.huataolife.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.app.huataolife.R;
import com.app.huataolife.TestSupport;
import com.app.huataolife.activity.ShowWebActivity;
import com.app.huataolife.find.activity.PersonalActivity;
import com.app.huataolife.home.HomeActivity;
import com.app.huataolife.home.activity.InviteCodeCardActivity;
import com.app.huataolife.home.activity.MyMedalActivity;
import com.app.huataolife.home.activity.NewTaskActivity;
import com.app.huataolife.home.fragment.MineFragment;
import com.app.huataolife.mine.activity.DuiCardPackageActivity;
import com.app.huataolife.mine.activity.MyAccountBalanceActivity;
import com.app.huataolife.mine.activity.MyContributionValueActivity;
import com.app.huataolife.mine.activity.MyGoldBeanRecordActivity;
import com.app.huataolife.mine.activity.MySilverBeanRecordActivity;
import com.app.huataolife.mine.activity.MyTeamActivity;
import com.app.huataolife.mine.activity.MyTodayActiveActivity;
import com.app.huataolife.trade.activity.RealNameActivity;
import com.app.huataolife.mine.activity.SettingActivity;
import com.app.huataolife.mine.activity.UserInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The mine tab: the account figures, the banner, the header and where each entry leads. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    @Before
    public void setUp() {
        TestSupport.reset();
    }


    /** Taps the fourth bottom-bar item and returns the mine tab once its account figures came. */
    static MineFragment mine(HomeActivity home, String goldenBeans) {
        // The bottom-bar child index, the pager item and the getFragments2 index are all 3 and
        // must stay in step; a reordered bar would fail the pager assert first.
        ViewPager pager = home.findViewById(R.id.viewpager);
        TestSupport.waitUntil("tabs", () -> pager.getAdapter() != null);
        ((ViewGroup) home.findViewById(R.id.bottom_bar)).getChildAt(3).performClick();
        assertEquals(3, pager.getCurrentItem());
        MineFragment mine = (MineFragment) HomeActivity.getFragments2(home).get(3);
        // The account request returns asynchronously, so the gold-bean text matching the expected
        // value proves the figures were loaded. New users are passed "0".
        TestSupport.waitUntil("account", () -> goldenBeans.contentEquals(mine.tvJDou.getText()));
        return mine;
    }

    @Test
    public void dashboardShowsAccountBannerAndHeader() {
        String phone = TestSupport.newPhone();
        HomeActivity home = TestSupport.login(phone);
        // The credit is made before the tab opens, so the first load already carries it. From the
        // asserts, 12.5 lands in tvJDou, 30 in tvYDou and 7 in tvContribution.
        TestSupport.backend().credit(phone, "12.5", "30", "7");
        MineFragment mine = mine(home, "12.5");
        assertEquals("30", mine.tvYDou.getText().toString());
        assertEquals("7", mine.tvContribution.getText().toString());
        assertEquals("0", mine.tvBalance.getText().toString());
        assertEquals("0", mine.tvCardPackage.getText().toString());
        // The rate shown is the backend user's goldBeanExchangeRate with "%" appended.
        assertEquals(TestSupport.backend().user(phone).get("goldBeanExchangeRate").getAsString() + "%",
                mine.tvRate.getText().toString());
        assertEquals(TestSupport.backend().user(phone).get("nickname").getAsString(), mine.tvUserName.getText().toString());
        assertEquals("邀请码: " + TestSupport.backend().inviteCode(phone), mine.invitationCode.getText().toString());
        // For a freshly logged-in user, the real-name button is visible and the card icon hidden.
        assertEquals(View.VISIBLE, mine.tvRealName.getVisibility());
        assertEquals(View.GONE, mine.ivCard.getVisibility());
        assertEquals(View.VISIBLE, mine.asBanner.getVisibility());
        assertEquals(1, mine.banner.getAdapter().getRealCount());
        // a tap on the plate opens its page
        com.youth.banner.adapter.BannerAdapter adapter = mine.banner.getAdapter();
        // The page is created and bound by hand at adapter position 1, so the click does not
        // depend on the banner laying itself out.
        androidx.recyclerview.widget.RecyclerView.ViewHolder page = adapter.createViewHolder(mine.banner, adapter.getItemViewType(1));
        adapter.bindViewHolder(page, 1);
        page.itemView.performClick();
        // getNextStartedActivity takes the intent off the queue; its title extra names the plate's
        // rules page.
        Intent plate = shadowOf(home).getNextStartedActivity();
        assertEquals(ShowWebActivity.class.getName(), plate.getComponent().getClassName());
        assertEquals("卡包规则", plate.getStringExtra("title"));
    }

    @Test
    public void entriesOpenTheirScreens() {
        HomeActivity home = TestSupport.login(TestSupport.newPhone());
        MineFragment mine = mine(home, "0");
        // Each row pairs a view id with the activity its tap must start; both ll_setting and
        // rl_guide lead to SettingActivity.
        Object[][] entries = {
                {R.id.rl_balance, MyAccountBalanceActivity.class}, {R.id.rl_rate, ShowWebActivity.class},
                {R.id.rl_yDou, MySilverBeanRecordActivity.class}, {R.id.rl_jDou, MyGoldBeanRecordActivity.class},
                {R.id.rl_active, MyTodayActiveActivity.class}, {R.id.rl_card_package, DuiCardPackageActivity.class},
                {R.id.rl_contribution, MyContributionValueActivity.class}, {R.id.ll_medal, MyMedalActivity.class},
                {R.id.ll_invite, NewTaskActivity.class}, {R.id.ll_find, PersonalActivity.class},
                {R.id.iv_qrcode, InviteCodeCardActivity.class}, {R.id.ll_team, MyTeamActivity.class},
                {R.id.rl_img, UserInfoActivity.class}, {R.id.tv_real_name, RealNameActivity.class},
                {R.id.ll_setting, SettingActivity.class}, {R.id.rl_guide, SettingActivity.class}};
        for (Object[] entry : entries) {
            // The fragment stays on screen between taps, because only intents are recorded and no
            // activity is actually shown.
            mine.getView().findViewById((Integer) entry[0]).performClick();
            TestSupport.waitUntil(((Class<?>) entry[1]).getSimpleName(),
                    () -> shadowOf(home).peekNextStartedActivity() != null);
            Intent intent = shadowOf(home).getNextStartedActivity();
            assertEquals(((Class<?>) entry[1]).getName(), intent.getComponent().getClassName());
        }
    }
}

/*
 * Checks the trading hall: its price header and charts, the records button, and the checks that
 * run before buy, sell or exchange. Each test logs in a fresh user and opens the hall from the
 * home tab through Api.hall. The user is in a different state in each test: unverified,
 * face-checked without a trade password, or fully verified with trading hours closed and then
 * open. tradingHours changes the JVM's default time zone, so tearDown restores the zone captured
 * when the test instance was built.
 */
package com.app.huataolife.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.app.huataolife.R;
import com.app.huataolife.TestSupport;
import com.app.huataolife.home.HomeActivity;
import com.app.huataolife.home.fragment.HomeFragment;
import com.app.huataolife.mine.activity.MyGoldBeanRecordActivity;
import com.app.huataolife.mine.activity.SetPasswordActivity;
import com.app.huataolife.trade.activity.GoldBeanBuyActivity;
import com.app.huataolife.trade.activity.GoldBeanExchangeActivity;
import com.app.huataolife.trade.activity.GoldBeanSaleActivity;
import com.app.huataolife.trade.activity.MyTradingHallActivity;
import com.app.huataolife.trade.activity.RealNameActivity;
import com.app.huataolife.trade.fragment.MyTradingChartFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.TimeZone;

import app.core.AppDataModel;
import app.core.UserSession;

/** Trading hall and price charts; the TradeGuard checks and trading hours before buy/sell/exchange. */
@RunWith(RobolectricTestRunner.class)
public class TradeHallTest {

    /**
     * Saved before any test changes the default zone, so tearDown undoes Api.tradingHours.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    private static String text(MyTradingChartFragment page, int id) {
        // Reads a label from a chart page's own view.
        return ((TextView) page.getView().findViewById(id)).getText().toString();
    }

    private static int points(MyTradingChartFragment page) {
        // Counts the data points held in the line chart's private values field, read by
        // reflection.
        return ((List<?>) org.robolectric.util.ReflectionHelpers.getField(
                page.getView().findViewById(R.id.lineChart), "values")).size();
    }

    @Test
    public void hallShowsPricesAndCharts() {
        HomeActivity home = TestSupport.login(TestSupport.newPhone());
        MyTradingHallActivity hall = Api.hall(home);
        ViewPager pager = hall.findViewById(R.id.viewpager);
        // The hall's pager is filled only after loading, so this waits for the adapter to hold its
        // three chart tabs.
        TestSupport.waitUntil("tabs", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        MyTradingChartFragment day = (MyTradingChartFragment) pager.getAdapter().instantiateItem(pager, 0);
        assertEquals("昨日收盘价：1.89", text(day, R.id.tv_shou));
        assertEquals("开盘价：1.90", text(day, R.id.tv_kai));
        // Tab 0 plots 7 points and tab 2 plots 30, matching their 7-day and 30-day labels.
        TestSupport.waitUntil("7 days", () -> points(day) == 7);
        pager.setCurrentItem(2);
        MyTradingChartFragment month = (MyTradingChartFragment) pager.getAdapter().instantiateItem(pager, 2);
        TestSupport.waitUntil("30 days", () -> points(month) == 30);

        TestSupport.click(hall, R.id.tv_record);
        // The hall's records button opens gold bean records with type 2; a sale opens them with
        // type 1.
        assertEquals(2, TestSupport.next(hall, MyGoldBeanRecordActivity.class).getIntent().getIntExtra("type", 0));

        // a session the server no longer knows is told, not left on an empty hall
        UserSession.token = "expired";
        TestSupport.later();
        TestSupport.tab(home, HomeFragment.class).getView().findViewById(R.id.rl_trading).performClick();
        TestSupport.next(home, MyTradingHallActivity.class);
        TestSupport.waitUntil("refusal shown", () -> "请先登录".equals(TestSupport.toast()));
    }

    @Test
    public void unverifiedUserIsSentToRealName() {
        HomeActivity home = TestSupport.login(TestSupport.newPhone());
        MyTradingHallActivity hall = Api.hall(home);
        TestSupport.click(hall, R.id.tv_buy);
        Dialog auth = ShadowDialog.getLatestDialog();
        // A user with no real-name check is stopped at the first trade button by a dialog whose
        // confirm leads to the real-name screen.
        assertEquals("你还未认证", ((TextView) auth.findViewById(R.id.tv_title)).getText().toString());
        auth.findViewById(R.id.tv_confirm).performClick();
        TestSupport.next(hall, RealNameActivity.class);
    }

    @Test
    public void verifiedUserWithoutTradePasswordIsAskedToSetOne() {
        HomeActivity home = TestSupport.login(TestSupport.newPhone());
        // Face-checked but with no trade password set; the heartbeat refreshes the cached user so
        // the hall sees it as verified.
        Api.faceChecked(UserSession.getToken(), Api.idNumber());
        AppDataModel.fetchUserHeartbeat(null);
        TestSupport.waitUntil("verified", () -> TestSupport.user(home).getVerified() == 1);
        MyTradingHallActivity hall = Api.hall(home);
        TestSupport.click(hall, R.id.tv_sale);
        Dialog prompt = ShadowDialog.getLatestDialog();
        // Verification passes, so the remaining check asks for a trade password and leads to the
        // password screen.
        assertEquals("请设置交易密码", ((TextView) prompt.findViewById(R.id.tv_title)).getText().toString());
        prompt.findViewById(R.id.tv_confirm).performClick();
        TestSupport.next(hall, SetPasswordActivity.class);
    }

    @Test
    public void buyAndSellOnlyInTradingHoursExchangeAlways() {
        // Closes trading hours before login, so the hall opens with the clock outside them.
        Api.tradingHours(false);
        HomeActivity home = Api.trader(TestSupport.newPhone());
        MyTradingHallActivity hall = Api.hall(home);
        TestSupport.click(hall, R.id.tv_buy);
        Dialog closed = ShadowDialog.getLatestDialog();
        assertTrue(closed.isShowing());
        assertEquals("非交易时间", ((TextView) closed.findViewById(R.id.tv_title)).getText().toString());
        closed.dismiss();
        TestSupport.click(hall, R.id.tv_sale);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // With hours closed, both buy and sell only show the closed dialog and start nothing;
        // exchange below still opens.
        assertEquals(null, org.robolectric.Shadows.shadowOf(hall).getNextStartedActivity());
        TestSupport.click(hall, R.id.tv_exchange);
        TestSupport.next(hall, GoldBeanExchangeActivity.class);

        // Reopens trading hours; the same buy and sell taps now start their screens.
        Api.tradingHours(true);
        TestSupport.later();
        TestSupport.click(hall, R.id.tv_buy);
        TestSupport.next(hall, GoldBeanBuyActivity.class);
        TestSupport.click(hall, R.id.tv_sale);
        TestSupport.next(hall, GoldBeanSaleActivity.class);
    }
}

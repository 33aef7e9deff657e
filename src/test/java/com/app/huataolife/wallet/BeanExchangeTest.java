/*
 * Drives the silver-to-gold and gold-to-silver exchange screens through the UI against the stub
 * backend, then checks the balances on the backend and the record screens. The private helpers are
 * the steps each exchange repeats: pick an amount, tap confirm, then read the success dialog. The
 * one test runs in order and each step relies on the balances left by the step before it. A test
 * user with 20 gold credited starts at 70 gold after its first exchange and ends with 47.5 silver.
 */
package com.app.huataolife.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import com.app.huataolife.R;
import com.app.huataolife.TestSupport;
import com.app.huataolife.home.HomeActivity;
import com.app.huataolife.mine.activity.MyGoldBeanRecordActivity;
import com.app.huataolife.mine.activity.MySilverBeanRecordActivity;
import com.app.huataolife.trade.activity.GoldBeanExchangeActivity;
import com.app.huataolife.trade.activity.MyTradingHallActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubserver.BackendServer;

/** Exchange silver and gold beans, silver bean records (a tall screen, so the list shows both rows). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class BeanExchangeTest {

    private BackendServer backend;

    @Before
    public void setUp() {
        // Each test gets a freshly reset backend, so the phone numbers and balances below start
        // from nothing.
        backend = TestSupport.reset();
    }


    private static void confirm(View page) {
        // Taps confirm on the given exchange page and idles the main looper, so the toast or
        // dialog that the tap posts exists before the caller asserts on it.
        TestSupport.later();
        page.findViewById(R.id.tv_confirm).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    private static void custom(View page, String count) {
        // Selects the custom entry in the amount menu and then types the count into it; amounts
        // that are not in the menu can only be entered this way.
        GoldBeanTradeTest.clickText(page.findViewById(R.id.rv_bean), "自定义");
        ((TextView) page.findViewById(R.id.et_content)).setText(count);
        TestSupport.later();
    }

    private static Dialog done(String content) {
        // The success dialog shows up only after the exchange call returns, so this waits for a
        // showing dialog that has a content view, not just for any dialog.
        TestSupport.waitUntil("exchanged", () -> ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_content) != null);
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("兑换成功", ((TextView) d.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(content, ((TextView) d.findViewById(R.id.tv_content)).getText().toString());
        return d;
    }

    @Test
    public void silverToGoldAndBackThenSilverRecords() {
        String phone = TestSupport.newPhone();
        HomeActivity home = Api.trader(phone);
        // Credits the new user on the backend; the mine tab below confirms the app sees 20.00 gold
        // before the hall is opened.
        backend.credit(phone, "20", "100", "0");
        Api.mineTab(home, "20.00");
        MyTradingHallActivity hall = Api.hall(home);
        TestSupport.click(hall, R.id.tv_exchange);
        GoldBeanExchangeActivity exchange = TestSupport.next(hall, GoldBeanExchangeActivity.class);
        ViewPager pager = exchange.findViewById(R.id.viewpager);

        // Page 0 of the pager is silver-to-gold; its fragment view is fetched through the adapter
        // so its widgets can be driven directly.
        View toGold = ((androidx.fragment.app.Fragment) pager.getAdapter().instantiateItem(pager, 0)).getView();
        confirm(toGold);
        assertEquals("请选择兑换金豆的数量", TestSupport.toast());
        custom(toGold, "12");
        confirm(toGold);
        assertEquals("金豆数量须为5的倍数", TestSupport.toast());
        // 100 gold costs 125 silver at the shown rate (50 costs 62.5, i.e. 1.25 silver per gold),
        // which is more than the 100 silver held, so the exchange is refused.
        custom(toGold, "100");
        confirm(toGold);
        assertEquals("银豆不足", TestSupport.toast());
        GoldBeanTradeTest.clickText(toGold.findViewById(R.id.rv_bean), "50");
        // 50 gold × 1.25 = 62.5 silver, the cost shown for the 50 entry.
        assertEquals("62.5", ((TextView) toGold.findViewById(R.id.tv_left_num)).getText().toString());
        // back on the custom entry, still reading 100, its own cost is shown and checked
        GoldBeanTradeTest.clickText(toGold.findViewById(R.id.rv_bean), "自定义");
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals("125", ((TextView) toGold.findViewById(R.id.tv_left_num)).getText().toString());
        GoldBeanTradeTest.clickText(toGold.findViewById(R.id.rv_bean), "50");
        confirm(toGold);
        Api.password(Api.PASSWORD);
        done("此次兑换消耗了62.5个银豆，兑换费率为20%").findViewById(R.id.tv_confirm).performClick();
        ViewPager gold = TestSupport.next(exchange, MyGoldBeanRecordActivity.class).findViewById(R.id.viewpager);
        View details = ((androidx.fragment.app.Fragment) gold.getAdapter().instantiateItem(gold, 0)).getView();
        TestSupport.waitUntil("gold details", () -> WalletTest.texts(details).contains("银豆兑换金豆|"));
        // 20 held + 50 exchanged = 70.00 gold, and 100 − 62.5 = 37.50 silver left for exchange.
        assertEquals("70.00", backend.user(phone).get("goldenBean").getAsString());
        assertEquals("37.50", backend.user(phone).get("canExchangeSilverBean").getAsString());

        pager.setCurrentItem(1);
        View toSilver = ((androidx.fragment.app.Fragment) pager.getAdapter().instantiateItem(pager, 1)).getView();
        // The user holds 70 gold, so a custom 100 exceeds it and is refused.
        custom(toSilver, "100");
        confirm(toSilver);
        assertEquals("金豆不足", TestSupport.toast());
        GoldBeanTradeTest.clickText(toSilver.findViewById(R.id.rv_bean), "10");
        confirm(toSilver);
        Api.password(Api.PASSWORD);
        done("此次兑换消耗了10个金豆").findViewById(R.id.tv_confirm).performClick();
        MySilverBeanRecordActivity silver = TestSupport.next(exchange, MySilverBeanRecordActivity.class);
        // 37.5 silver left after the first exchange + 10 from this one = 47.5.
        assertEquals("47.5", ((TextView) silver.findViewById(R.id.tv_dou)).getText().toString());
        ViewPager tabs = silver.findViewById(R.id.viewpager);
        View all = ((androidx.fragment.app.Fragment) tabs.getAdapter().instantiateItem(tabs, 0)).getView();
        TestSupport.waitUntil("all records", () -> WalletTest.texts(all).contains("金豆兑换银豆|")
                && WalletTest.texts(all).contains("-62.5|"));
        tabs.setCurrentItem(1);
        View income = ((androidx.fragment.app.Fragment) tabs.getAdapter().instantiateItem(tabs, 1)).getView();
        TestSupport.waitUntil("income", () -> WalletTest.texts(income).contains("+10|"));
        // The income tab must list the +10 credit but not the −62.5 spend, which only the all tab
        // shows.
        assertEquals(false, WalletTest.texts(income).contains("-62.5|"));

        // re-created with the password dialog open (a rotation), the screen comes back without it
        GoldBeanTradeTest.clickText(toSilver.findViewById(R.id.rv_bean), "10");
        confirm(toSilver);
        Dialog open = ShadowDialog.getLatestDialog();
        assertTrue(open.isShowing() && open.findViewById(R.id.splitEditText) != null);
        Bundle state = new Bundle();
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(exchange, state);
        // Rebuilds the exchange screen from the saved state; if the latest dialog is still the one
        // opened before, the rebuilt screen showed no password dialog of its own.
        Robolectric.buildActivity(GoldBeanExchangeActivity.class, exchange.getIntent()).setup(state);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertSame(open, ShadowDialog.getLatestDialog());
    }
}

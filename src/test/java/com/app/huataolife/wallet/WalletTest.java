/*
 * Robolectric tests drive the wallet screens against the stub backend, which is reset before each
 * test. earner builds a logged-in user whose newly registered invitee buys gift pack 1 with a
 * WeChat payment. It then opens the Mine tab and waits until the session account holds 39.90.
 * texts flattens a view tree into one searchable string. balanceBillsAndWithdrawal goes from
 * balance to withdraw to the withdrawal record. giftPackEarningsByTab goes from the home tab's
 * month row to the earnings screen and then to withdraw.
 */
package com.app.huataolife.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.app.huataolife.R;
import com.app.huataolife.TestSupport;
import com.app.huataolife.home.HomeActivity;
import com.app.huataolife.home.activity.MyEarningsActivity;
import com.app.huataolife.home.fragment.HomeFragment;
import com.app.huataolife.home.fragment.MineFragment;
import com.app.huataolife.mine.activity.MyAccountBalanceActivity;
import com.app.huataolife.mine.activity.TiXianActivity;
import com.app.huataolife.mine.activity.TiXianRecordActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.core.UserSession;
import stubserver.BackendServer;

/** Balance and bills, gift-pack earnings, withdraw and the Alipay account it pays to. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    /**
     * Handle returned by TestSupport.reset(). It is kept so a test can read the server's stored
     * user record after the UI acts, as the totalAmount check after the withdrawal does.
     */
    private BackendServer backend;

    @Before
    public void setUp() {
        // Runs before every test, so no user, order or balance carries over between tests.
        backend = TestSupport.reset();
    }


    /**
     * A user whose referral bought the 399 gift bag (10% commission: 39.90 on the balance), on the
     * Mine tab, which reloads the account.
     */
    static HomeActivity earner(String phone) {
        HomeActivity home = TestSupport.login(phone);
        // Registers a second, new phone with the first user's invite code, which makes it the
        // first user's referral. The returned value identifies that child as the caller of the buy
        // request below.
        String child = Api.user(TestSupport.newPhone(), TestSupport.backend().inviteCode(phone));
        // The child buys gift pack id 1 with a name, phone and delivery address. The order number
        // is read from data.orderNo of the JSON reply.
        long orderNo = Api.ok(child, "/giftPackGoods/buy", "{\"id\":1,\"name\":\"李四\",\"phone\":\"13900000000\","
                + "\"detailAddress\":\"北京\"}").getAsJsonObject("data").get("orderNo").getAsLong();
        // Marks that order as paid through WeChat on the backend, which is what produces the 39.90
        // awaited below.
        TestSupport.backend().wechatPaid(orderNo);
        ((ViewGroup) home.findViewById(R.id.bottom_bar)).getChildAt(3).performClick();
        // Index 3 of bottom_bar, clicked above, is the Mine tab. The account loads asynchronously,
        // so this polls until the session holds an account whose totalAmount is the string 39.90.
        TestSupport.waitUntil("account", () -> UserSession.getUserAccount() != null
                && "39.90".equals(UserSession.getUserAccount().getTotalAmount()));
        return home;
    }

    /**
     * Depth-first walk. A TextView gives its text followed by a | separator, a ViewGroup gives its
     * children's results joined in child order, and any other view gives an empty string. For
     * example, a group holding TextViews A and B gives "A|B|". Tests search this string for labels
     * that sit next to each other.
     */
    static String texts(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText() + "|";
        }
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                b.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return b.toString();
    }

    @Test
    public void balanceBillsAndWithdrawal() {
        // Kept so the backend record for this user can be read at the end.
        String phone = TestSupport.newPhone();
        HomeActivity home = earner(phone);
        MineFragment mine = TestSupport.tab(home, MineFragment.class);
        mine.getView().findViewById(R.id.rl_balance).performClick();
        MyAccountBalanceActivity balance = TestSupport.next(home, MyAccountBalanceActivity.class);
        // Asserted without a wait, since earner has already waited until the account held 39.90.
        assertEquals("39.90", ((TextView) balance.findViewById(R.id.tv_dou)).getText().toString());
        View list = balance.findViewById(R.id.mListView);
        // Formats the current month in the yyyy年MM月 form. The wait expects that month header
        // directly followed by the 礼包奖励 label in the flattened list.
        String month = new SimpleDateFormat("yyyy年MM月").format(new Date());
        TestSupport.waitUntil("bills", () -> texts(list).contains(month + "|礼包奖励|"));
        // The flattened text is passed as the assert message, so a failure shows what the list
        // held.
        assertTrue(texts(list), texts(list).contains("+39.90"));

        TestSupport.click(balance, R.id.tv_go);
        TiXianActivity withdraw = TestSupport.next(balance, TiXianActivity.class);
        TextView shown = withdraw.findViewById(R.id.tv_balance);
        TestSupport.waitUntil("balance on open", () -> "39.90".equals(shown.getText().toString()));
        // The field rejects an amount with three decimals and stays empty.
        TestSupport.type(withdraw, R.id.et_money, "12.345");
        assertEquals("", ((TextView) withdraw.findViewById(R.id.et_money)).getText().toString());
        // Withdrawing with an empty field gives the toast asking for an amount.
        TestSupport.click(withdraw, R.id.tv_tixian);
        assertEquals("请输入要提现的金额", TestSupport.toast());
        // 100 is more than the 39.90 balance, so the refusal toast 可提现余额不足 is awaited.
        TestSupport.type(withdraw, R.id.et_money, "100");
        TestSupport.later();
        TestSupport.click(withdraw, R.id.tv_tixian);
        TestSupport.waitUntil("refusal shown", () -> "可提现余额不足".equals(TestSupport.toast()));
        // Withdrawing 10.5 from 39.90 leaves 29.40. That value must appear both on screen and in
        // the backend user's totalAmount.
        TestSupport.type(withdraw, R.id.et_money, "10.5");
        TestSupport.later();
        TestSupport.click(withdraw, R.id.tv_tixian);
        TestSupport.waitUntil("new balance", () -> "29.40".equals(shown.getText().toString()));
        assertEquals("29.40", backend.user(phone).get("totalAmount").getAsString());

        // The record button must open TiXianRecordActivity; what it lists is not checked.
        TestSupport.click(withdraw, R.id.tv_record);
        TestSupport.next(withdraw, TiXianRecordActivity.class);
    }

    @Test
    public void giftPackEarningsByTab() {
        HomeActivity home = earner(TestSupport.newPhone());
        HomeFragment first = TestSupport.tab(home, HomeFragment.class);
        // The month row on the home tab leads to the earnings screen.
        first.getView().findViewById(R.id.rl_month).performClick();
        MyEarningsActivity earnings = TestSupport.next(home, MyEarningsActivity.class);
        assertEquals("39.90", ((TextView) earnings.findViewById(R.id.tv_dou)).getText().toString());
        ViewPager pager = earnings.findViewById(R.id.viewpager);
        // The pager must open on page index 2.
        assertEquals(2, pager.getCurrentItem());
        // Both labels are searched in the text of the whole pager, so the match may come from any
        // page view it currently holds.
        TestSupport.waitUntil("this month's commission", () -> texts(pager).contains("直推礼包奖励|")
                && texts(pager).contains("+39.90|"));

        // The withdraw screen is also reachable from the earnings screen.
        TestSupport.click(earnings, R.id.tv_go);
        TestSupport.next(earnings, TiXianActivity.class);
    }
}

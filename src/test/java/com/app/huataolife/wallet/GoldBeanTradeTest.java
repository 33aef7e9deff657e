/*
 * Runs full gold bean trades between the app's user and a second user, who sends its app's calls
 * straight to the stub backend through Api. The sell test starts with the app's user selling: it
 * checks each refusal, uploads a QR code and posts two sales. The second user then buys the
 * 10-bean sale, and the app's user checks the payment voucher and confirms. The buy test reverses
 * the roles: the second user posts a sale, and the app's user buys it, saves the seller's QR,
 * uploads a voucher and views it. Both tests depend on setUp opening trading hours and on tearDown
 * restoring the time zone.
 */
package com.app.huataolife.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.app.huataolife.R;
import com.app.huataolife.TestSupport;
import com.app.huataolife.home.HomeActivity;
import com.app.huataolife.home.fragment.MineFragment;
import com.app.huataolife.mine.activity.MyGoldBeanRecordActivity;
import com.app.huataolife.trade.activity.GoldBeanBuyActivity;
import com.app.huataolife.trade.activity.GoldBeanSaleActivity;
import com.app.huataolife.trade.activity.MyTradeOrderActivity;
import com.app.huataolife.trade.activity.MyTradingHallActivity;
import com.app.huataolife.trade.activity.PayQrCodeActivity;
import com.app.huataolife.trade.activity.PayVoucherActivity;
import com.app.huataolife.trade.activity.UploadPayCodeActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.TimeZone;

import stubserver.BackendServer;

/**
 * buy, sell, my trades, payment QR, payment voucher, confirm receipt,
 * trade orders. The other side of each trade is a second user sending its app's calls.
 */
@RunWith(RobolectricTestRunner.class)
public class GoldBeanTradeTest {

    /**
     * Captured when the test instance is built, before setUp shifts the default zone, so tearDown
     * can put back the zone the run started with.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private BackendServer backend;

    @Before
    public void setUp() {
        backend = TestSupport.reset();
        // Opens trading hours, so the trade-time checks in the hall let buy and sell through in
        // every test here.
        Api.tradingHours(true);
        // Grants write-storage permission, which saving the seller's QR image in the buy test
        // needs.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    /** Clicks the (laid out) view under root showing this text. */
    static void clickText(View root, String text) {
        // Fails with every text under root, so a missing or hidden label is easy to diagnose; the
        // click's posted work is idled before returning.
        View v = find(root, text);
        assertTrue("no \"" + text + "\" in " + WalletTest.texts(root), v != null);
        v.performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    private static View find(View v, String text) {
        // isShown requires the view and all its ancestors to be visible, so labels on hidden pages
        // or rows are skipped.
        if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            // Depth-first in child order; returns the first match, so when several rows show the
            // same label, the topmost one in layout order is clicked.
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static View row(View v) {
        // Climbs from a view inside a list item up to the item view itself, the direct child of
        // the RecyclerView; v must sit inside a RecyclerView item.
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** The gallery's answer: the user picks one PNG for the image grid of this screen. */
    static void pickImage(Activity screen, RecyclerView grid) {
        // Taps the first cell's picker view and then hands the screen a PNG as the picked image.
        grid.getChildAt(0).findViewById(R.id.fiv).performClick();
        TestSupport.pick(screen, TestSupport.picture("pick.png"));
    }

    /** The screen `from` started, kept as a controller so the user can leave it again. */
    static <T extends Activity> ActivityController<T> open(Activity from, Class<T> screen) {
        // getNextStartedActivity consumes the recorded intent, so each started screen can be
        // opened only once this way.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Building a controller, unlike just reading the started activity, lets the test pause,
        // stop and destroy the screen to return to the list.
        return Robolectric.buildActivity(screen, intent).setup();
    }

    private String otherUser(String gold) {
        String phone = TestSupport.newPhone();
        // Registers a new phone under the seeded user's invite code and verifies it, so it passes
        // the same checks as the app's user before trading.
        String token = Api.user(phone, backend.seedUser("13800000000"));
        Api.verify(token, Api.idNumber());
        // Credits the requested gold; 100 is also passed as the third credit value, which the sell
        // test's refusal for 20 beans at 1.5 suggests is what a sale draws on.
        backend.credit(phone, gold, "0", "100");
        return token;
    }

    private MyGoldBeanRecordActivity myTrades(HomeActivity home, int tab) {
        MineFragment mine = TestSupport.tab(home, MineFragment.class);
        TestSupport.later();
        // Opens gold bean records from the Mine tab and switches to the requested pager tab; tab 1
        // lists the user's own trades.
        mine.getView().findViewById(R.id.rl_jDou).performClick();
        MyGoldBeanRecordActivity records = TestSupport.next(home, MyGoldBeanRecordActivity.class);
        ((ViewPager) records.findViewById(R.id.viewpager)).setCurrentItem(tab);
        return records;
    }

    @Test
    public void sellUploadQrThenConfirmTheBuyersPayment() {
        String phone = TestSupport.newPhone();
        HomeActivity home = Api.trader(phone);
        // 100 gold to sell with a third credit value of 1.5, which below allows a 10-bean sale but
        // refuses a 20-bean one.
        backend.credit(phone, "100", "0", "1.5");
        Api.mineTab(home, "100.00");
        MyTradingHallActivity hall = Api.hall(home);
        TestSupport.click(hall, R.id.tv_sale);
        GoldBeanSaleActivity sale = TestSupport.next(hall, GoldBeanSaleActivity.class);
        TestSupport.click(sale, R.id.tv_confirm);
        assertEquals("请选择售出金豆的数量", TestSupport.toast());
        RecyclerView menu = sale.findViewById(R.id.rv_bean);
        clickText(menu, "自定义");
        TestSupport.type(sale, R.id.et_content, "12");
        TestSupport.later();
        TestSupport.click(sale, R.id.tv_confirm);
        assertEquals("金豆数量须为5的倍数", TestSupport.toast());
        TestSupport.type(sale, R.id.et_content, "500");
        TestSupport.later();
        TestSupport.click(sale, R.id.tv_confirm);
        // 500 exceeds the 100 gold held, so the refusal is about gold, not about the multiple of
        // 5.
        assertEquals("金豆不足", TestSupport.toast());
        TestSupport.type(sale, R.id.et_content, "20");
        TestSupport.later();
        TestSupport.click(sale, R.id.tv_confirm);
        assertEquals("贡献值不足", TestSupport.toast());
        clickText(menu, "10");
        // 10 beans pay out 19.00, i.e. 1.90 each.
        assertEquals("到账金额:19.00", ((TextView) sale.findViewById(R.id.tv_right)).getText().toString());
        TestSupport.later();
        TestSupport.click(sale, R.id.tv_confirm);
        // Amount and funds pass now; only the missing receipt QR code stops the sale.
        assertEquals("请上传收款二维码", TestSupport.toast());

        pickImage(sale, sale.findViewById(R.id.recyclerView));
        TestSupport.waitUntil("uploaded", () -> "图片上传成功".equals(TestSupport.toast()));
        TestSupport.later();
        TestSupport.click(sale, R.id.tv_confirm);
        Api.password(Api.PASSWORD);
        // The sale is done once the screen has started the next activity; that intent carries type
        // 1, the sale records.
        TestSupport.waitUntil("sale records", () -> shadowOf(sale).peekNextStartedActivity() != null);
        assertEquals("正在售出中...", TestSupport.toast());
        assertEquals(1, TestSupport.next(sale, MyGoldBeanRecordActivity.class).getIntent().getIntExtra("type", 0));
        // 100 − 10 put up for sale = 90.00 gold; the uploaded QR is kept as the user's one payment
        // code.
        assertEquals("90.00", backend.user(phone).get("goldenBean").getAsString());
        assertEquals(1, Api.ok(app.core.UserSession.getToken(), "/userPaymentCode/selectList", "{}").getAsJsonArray("data").size());

        TestSupport.later();
        TestSupport.click(hall, R.id.tv_sale);
        GoldBeanSaleActivity again = TestSupport.next(hall, GoldBeanSaleActivity.class);
        // The second sale screen loads the saved QR and changes its title, so no upload is needed
        // and confirm goes straight to the password.
        TestSupport.waitUntil("saved QR", () -> "选择交易方式".equals(((TextView) again.findViewById(R.id.qr_title)).getText().toString()));
        clickText(again.findViewById(R.id.rv_bean), "5");
        TestSupport.click(again, R.id.tv_confirm);
        Api.password(Api.PASSWORD);
        TestSupport.waitUntil("sold again", () -> shadowOf(again).peekNextStartedActivity() != null);
        // 90 − 5 = 85.00 gold after the second sale.
        assertEquals("85.00", backend.user(phone).get("goldenBean").getAsString());

        String buyer = otherUser("0");
        // The second user buys 10 beans at 1.80 and reads back its newest buy record to get the
        // order id for the payment image.
        Api.ok(buyer, "/userGoldenBean/buy", "{\"goldenBean\":\"10\",\"tradePrice\":\"1.80\",\"tradePassword\":\"" + Api.PASSWORD + "\"}");
        JsonObject buy = Api.ok(buyer, "/userGoldenBeanRecord/getList", "{\"type\":2}").getAsJsonObject("data")
                .getAsJsonArray("list").get(0).getAsJsonObject();
        Api.ok(buyer, "/userGoldenBean/uploadPaymentImage", "{\"id\":" + buy.get("id").getAsLong()
                + ",\"tradeImageUrl\":\"" + backend.url() + "/static/voucher.png\"}");

        MyGoldBeanRecordActivity records = myTrades(home, 1);
        View list = records.findViewById(R.id.viewpager);
        // The buyer matched the 10-bean sale, so it shows on the seller's trade list.
        TestSupport.waitUntil("my sale", () -> WalletTest.texts(list).contains("10金豆|"));
        clickText(list, "查看收款二维码");
        ActivityController<PayQrCodeActivity> qr = open(records, PayQrCodeActivity.class);
        assertEquals("查看收款二维码", ((TextView) qr.get().findViewById(R.id.tv_title)).getText().toString());
        // For the seller the QR screen has no save button.
        assertEquals(View.GONE, qr.get().findViewById(R.id.tv_save).getVisibility());
        qr.pause().stop().destroy();

        TestSupport.later();
        clickText(list, "核验凭证");
        PayVoucherActivity voucher = TestSupport.next(records, PayVoucherActivity.class);
        assertEquals("核验凭证", ((TextView) voucher.findViewById(R.id.tv_title)).getText().toString());
        TestSupport.click(voucher, R.id.tv_submit);
        // Submitting the voucher check confirms receipt and closes the screen; the buyer then
        // holds the 10 gold and its order reads status 1.
        TestSupport.waitUntil("confirmed", voucher::isFinishing);
        assertEquals("10.00", Api.ok(buyer, "/user/getAccountInfo", "{}").getAsJsonObject("data").get("goldenBean").getAsString());
        assertEquals(1, Api.ok(buyer, "/userGoldenBeanRecord/getList", "{\"type\":2}").getAsJsonObject("data")
                .getAsJsonArray("list").get(0).getAsJsonObject().get("tradeStatus").getAsInt());
        // Waits for the sale row's rl_bg view to show, which row locates inside the confirmed
        // sale's item.
        TestSupport.waitUntil("my sale done", () -> find(list, "核验凭证") != null
                && row(find(list, "核验凭证")).findViewById(R.id.rl_bg).isShown());

        // the gold bean details tab gives each sale its rate
        ViewPager tabs = records.findViewById(R.id.viewpager);
        View details = ((androidx.fragment.app.Fragment) tabs.getAdapter().instantiateItem(tabs, 0)).getView();
        TestSupport.waitUntil("gold details", () -> WalletTest.texts(details).contains("卖出金豆|"));
        // Each sale line in the details tab must print its rate instead of the text null.
        assertFalse(WalletTest.texts(details), WalletTest.texts(details).contains("null"));
    }

    @Test
    public void buyPayTheSellerAndUploadTheVoucher() {
        // The second user, with 100 gold, posts a 10-bean sale that the app's user can buy.
        String seller = otherUser("100");
        Api.ok(seller, "/userGoldenBean/sale", "{\"goldenBean\":\"10\",\"paymentImageUrl\":\"" + backend.url()
                + "/static/seller_qr.png\",\"tradePassword\":\"" + Api.PASSWORD + "\"}");
        HomeActivity home = Api.trader(TestSupport.newPhone());
        MyTradingHallActivity hall = Api.hall(home);
        TestSupport.click(hall, R.id.tv_buy);
        GoldBeanBuyActivity buy = TestSupport.next(hall, GoldBeanBuyActivity.class);
        // Each row gives the count and price to type, plus the expected refusal; a null count
        // skips typing, so the first row taps confirm before any amount is chosen.
        String[][] refusals = {{null, null, "请选择购入金豆的数量"}, {"", "", "请输入购入金豆的数量"},
                {"12", "", "金豆数量须为5的倍数"}, {"10", "", "请输入单价"}, {"10", "5", "单价区间:1.71 - 2.09"}};
        for (String[] r : refusals) {
            if (r[0] != null) {
                clickText(buy.findViewById(R.id.rv_bean), "自定义");
                TestSupport.type(buy, R.id.et_content, r[0]);
                TestSupport.type(buy, R.id.et_price, r[1]);
            }
            TestSupport.later();
            TestSupport.click(buy, R.id.tv_confirm);
            assertEquals(r[2], TestSupport.toast());
        }
        TestSupport.type(buy, R.id.et_price, "1.90");
        TestSupport.later();
        // 10 beans at 1.90 = 19.00, earning 1 contribution point.
        assertEquals("19.00", ((TextView) buy.findViewById(R.id.tv_right)).getText().toString());
        assertEquals("获得贡献值:1", ((TextView) buy.findViewById(R.id.tv_value)).getText().toString());
        TestSupport.click(buy, R.id.tv_confirm);
        // A wrong password is refused and leaves the dialog open for the right one, typed next.
        Api.password("000000");
        TestSupport.waitUntil("wrong password", () -> "交易密码错误".equals(TestSupport.toast()));
        Api.password(Api.PASSWORD);
        TestSupport.waitUntil("buy records", () -> shadowOf(buy).peekNextStartedActivity() != null);
        MyGoldBeanRecordActivity records = TestSupport.next(buy, MyGoldBeanRecordActivity.class);
        View list = records.findViewById(R.id.viewpager);
        // Waits until the buy is matched against the posted sale and shows its pay button.
        TestSupport.waitUntil("my buy, matched", () -> find(list, "去付款") != null && WalletTest.texts(list).contains("19|"));

        clickText(list, "去付款");
        ActivityController<PayQrCodeActivity> qr = open(records, PayQrCodeActivity.class);
        assertEquals("去付款二维码", ((TextView) qr.get().findViewById(R.id.tv_title)).getText().toString());
        TestSupport.waitUntil("seller's QR", () -> ((android.widget.ImageView) qr.get().findViewById(R.id.iv_icon)).getDrawable() != null);
        // Mounts external storage so the save action can write the seller's QR image; the save is
        // confirmed by its toast.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        TestSupport.click(qr.get(), R.id.tv_save);
        TestSupport.waitUntil("saved", () -> "图片保存成功".equals(TestSupport.toast()));
        qr.pause().stop().destroy();

        TestSupport.later();
        clickText(list, "上传凭证");
        ActivityController<UploadPayCodeActivity> uploading = open(records, UploadPayCodeActivity.class);
        UploadPayCodeActivity upload = uploading.get();
        TestSupport.click(upload, R.id.tv_submit);
        // Submit is refused until a voucher image is picked.
        assertEquals("请上传交易凭证", TestSupport.toast());
        pickImage(upload, upload.findViewById(R.id.recyclerView));
        // Reads the screen's private photoBeans list through reflection; it fills once the picked
        // image has been uploaded.
        TestSupport.waitUntil("voucher uploaded", () -> !((java.util.List<?>) org.robolectric.util.ReflectionHelpers
                .getField(upload, "photoBeans")).isEmpty());
        TestSupport.later();
        TestSupport.click(upload, R.id.tv_submit);
        TestSupport.waitUntil("voucher sent", upload::isFinishing);
        // After the buyer sends the voucher, the seller's newest sale record reads trade status 4.
        assertEquals(4, Api.ok(seller, "/userGoldenBeanRecord/getList", "{\"type\":1}").getAsJsonObject("data")
                .getAsJsonArray("list").get(0).getAsJsonObject().get("tradeStatus").getAsInt());
        uploading.pause().stop().destroy();
        TestSupport.waitUntil("voucher to view", () -> find(list, "查看凭证") != null);
        TestSupport.later();
        clickText(list, "查看凭证");
        PayVoucherActivity voucher = TestSupport.next(records, PayVoucherActivity.class);
        assertEquals("查看凭证", ((TextView) voucher.findViewById(R.id.tv_title)).getText().toString());
        // The viewing mode of the voucher screen hides its submit bar, unlike the check mode seen
        // by the seller.
        assertEquals(View.GONE, voucher.findViewById(R.id.ll_submit).getVisibility());

        MyTradeOrderActivity orders = TestSupport.start(MyTradeOrderActivity.class);
        // The finished trade also shows on the trade orders screen.
        TestSupport.waitUntil("trade orders", () -> WalletTest.texts(orders.findViewById(R.id.mListView)).contains("10金豆|"));
    }
}

/*
 * Robolectric tests of the partner centre and the gift-bag purchase, with partnerCentre opening
 * the centre from home's HomeFragment tab. The order test fills the address dialog and submits,
 * then starts WXPayEntryActivity with PayResp extras built by payResult, while the stub backend's
 * wechatPaid marks the order paid. The order number travels through LocalStore under
 * qutao_tradeNo: submitting stores it, and a successful pay result clears it. The last tests check
 * the rules links and the toasts for cancelled and failed payments.
 */
package com.app.huataolife.partner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.app.huataolife.R;
import com.app.huataolife.TestSupport;
import com.app.huataolife.home.HomeActivity;
import com.app.huataolife.home.activity.GiftOrderConfirmActivity;
import com.app.huataolife.home.activity.PartnerCenterActivity;
import com.app.huataolife.home.fragment.HomeFragment;
import com.app.huataolife.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.AppDataModel;
import app.update.LocalStore;

/** Partner centre, buying a gift bag with WeChat Pay. */
@RunWith(RobolectricTestRunner.class)
public class GiftBagTest {

    @Before
    public void setUp() {
        TestSupport.reset();
    }


    /** Home rl_partner → partner centre with the bags loaded, on the banner page given. */
    private static PartnerCenterActivity partnerCentre(HomeActivity home, int page) {
        // rl_partner lives in the HomeFragment tab, so the click goes through that fragment's
        // view.
        TestSupport.click(TestSupport.tab(home, HomeFragment.class), R.id.rl_partner);
        PartnerCenterActivity partner = TestSupport.next(home, PartnerCenterActivity.class);
        RecyclerView gifts = partner.findViewById(R.id.rv_gift);
        TestSupport.waitUntil("gift bags", () -> gifts.getAdapter().getItemCount() > 0);
        ((Banner) partner.findViewById(R.id.banner)).setCurrentItem(page + 1);
        // Waits on a condition that is already true, which gives queued work after the page change
        // a chance to run before the caller reads the screen.
        TestSupport.waitUntil("page", () -> true);
        return partner;
    }

    @Test
    public void partnerCentreOrdersTheChosenGift() {
        String phone = TestSupport.newPhone();
        PartnerCenterActivity partner = partnerCentre(TestSupport.login(phone), 1);
        // On banner page 1 the submit button names the silver partner level.
        assertEquals("成为银牌合伙人", ((TextView) partner.findViewById(R.id.tv_submit)).getText().toString());
        // Row 1 of the gift list is chosen, and the order screen must then show the silver bag
        // with that gift.
        TestSupport.row(partner.findViewById(R.id.rv_gift), 1).performClick();
        TestSupport.click(partner, R.id.tv_submit);
        GiftOrderConfirmActivity order = TestSupport.next(partner, GiftOrderConfirmActivity.class);
        assertEquals("银牌合伙人礼包：精选茶叶", ((TextView) order.findViewById(R.id.tv_gift)).getText().toString());

        TestSupport.later();
        // Submitting without an address is refused with a toast that is read at once.
        TestSupport.click(order, R.id.tv_submit);
        assertEquals("请填写收货地址", TestSupport.toast());

        TestSupport.click(order, R.id.ll_address);
        DialogFragment dialog = (DialogFragment) order.getSupportFragmentManager().findFragmentByTag("InputAddressDialogFragment");
        AlertDialog alert = (AlertDialog) dialog.getDialog();
        // The address form is the first child of the AlertDialog's custom frame; its three
        // EditTexts are filled in order as name, phone and address.
        LinearLayout form = (LinearLayout) ((android.view.ViewGroup) alert.findViewById(android.R.id.custom)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText("张三");
        ((EditText) form.getChildAt(1)).setText("13900001111");
        ((EditText) form.getChildAt(2)).setText("北京市朝阳区1号");
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.waitUntil("address", () -> "张三".equals(((TextView) order.findViewById(R.id.user_name)).getText().toString()));

        TestSupport.later();
        TestSupport.click(order, R.id.tv_submit);
        LocalStore store = LocalStore.get(order);
        // With an address, submitting stores the new order number under qutao_tradeNo, and waiting
        // for it shows that the order was created.
        TestSupport.waitUntil("order", () -> !android.text.TextUtils.isEmpty(store.getString("qutao_tradeNo")));
        // No WeChat app here: nothing was paid and no level came with the bag.
        assertNull(shadowOf(order).getNextStartedActivity());
        assertEquals(0, TestSupport.backend().user(phone).get("memberLevel").getAsInt());

        // Kept so that it can be written back to qutao_tradeNo before the second pay result.
        long orderNo = Long.parseLong(store.getString("qutao_tradeNo"));
        // WeChat's word alone, with the order still unpaid on the server, ends in the server's answer
        payResult(0);
        TestSupport.waitUntil("unpaid", () -> {
            TestSupport.later();
            return "订单未支付".equals(TestSupport.toast());
        });
        store.putString("qutao_tradeNo", String.valueOf(orderNo));
        // wechatPaid marks the order paid on the backend, which alone raises memberLevel from 0 to
        // 2 before the app hears of it.
        TestSupport.backend().wechatPaid(orderNo);
        assertEquals(2, TestSupport.backend().user(phone).get("memberLevel").getAsInt());
        // The same success code now finishes the pay screen, clears the stored order number and
        // leads to the paid toast.
        WXPayEntryActivity result = payResult(0);
        assertTrue(result.isFinishing());
        assertEquals("", store.getString("qutao_tradeNo"));
        // the order screen queries the order WeChat answered for, and the cached level follows
        TestSupport.waitUntil("paid", () -> "支付成功".equals(TestSupport.toast()));
        TestSupport.waitUntil("level", () -> TestSupport.user(order).getMemberLevel() == 2);
    }

    @Test
    public void rulesLinksOpenThePagesOfTheBagShown() {
        PartnerCenterActivity partner = partnerCentre(TestSupport.login(TestSupport.newPhone()), 2);
        TestSupport.waitUntil("app data", () -> AppDataModel.getAppData() != null);
        TestSupport.click(partner, R.id.tv_rule);
        Intent page = shadowOf(partner).getNextStartedActivity();
        assertEquals(AppDataModel.getAppData().goldPartnerUrl, page.getStringExtra("url"));
        assertEquals("权益介绍", page.getStringExtra("title"));
        TestSupport.click(partner, R.id.txt_right);
        page = shadowOf(partner).getNextStartedActivity();
        assertEquals(AppDataModel.getAppData().partnerUrl, page.getStringExtra("url"));
        assertEquals("规则", page.getStringExtra("title"));
    }

    @Test
    public void unpaidOrFailedPaymentIsToldToTheUser() {
        LocalStore.get(RuntimeEnvironment.getApplication()).putString("qutao_tradeNo", "1");
        // A stored order number of 1 is set first; errCode -2 and -1 each finish the pay screen
        // and show their own toast.
        assertTrue(payResult(-2).isFinishing());
        assertEquals("支付未完成，请重新支付", TestSupport.toast());
        assertTrue(payResult(-1).isFinishing());
        assertEquals("支付失败请重试", TestSupport.toast());
    }

    /** The pay-result screen started as WeChat starts it, with a pay answer of this code. */
    private static WXPayEntryActivity payResult(int errCode) {
        // toBundle writes the PayResp, errCode included, into the extras the pay-result screen is
        // started with.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        extras.putString("wx_token_key", "com.tencent.mm.openapi.token");
        extras.putInt("_mmessage_sdkVersion", 638058496);
        extras.putString("_mmessage_appPackage", "com.tencent.mm");
        extras.putByteArray("_mmessage_checksum",
                com.tencent.mm.opensdk.channel.a.a.a(null, 638058496, "com.tencent.mm"));
        Intent intent = new Intent().putExtras(extras);
        return TestSupport.start(WXPayEntryActivity.class, intent);
    }
}

/*
 * Robolectric tests for the medal, partner certificate and invite QR card screens reached from the
 * Mine tab. Some helpers prepare the device: wechatInstalled registers the WeChat package, and
 * storageReady mounts storage and grants write permission. Others check results: savedToGallery
 * looks for an insert into the external images content URI, and logged searches the captured log
 * for share messages. openMedal walks from the Mine tab to the medal list, clicks the first medal
 * and returns the single share dialog fragment. setUp clears the log, so logged sees only messages
 * from the current test.
 */
package com.app.huataolife.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.huataolife.R;
import com.app.huataolife.TestSupport;
import com.app.huataolife.dialog.MedalShareDialogFragment;
import com.app.huataolife.home.HomeActivity;
import com.app.huataolife.home.activity.InviteCodeCardActivity;
import com.app.huataolife.home.activity.MyCertificateActivity;
import com.app.huataolife.home.activity.MyMedalActivity;
import com.app.huataolife.home.fragment.MineFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** Medals, partner certificate, invite QR card. */
@RunWith(RobolectricTestRunner.class)
public class CardsTest {

    @Before
    public void setUp() {
        TestSupport.reset();
        ShadowLog.clear();
    }


    private static void wechatInstalled(HomeActivity home) {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // Without this package the WeChat share buttons only toast 请先下载微信再操作, as
        // medalShareNeedsWechat checks.
        shadowOf(home.getPackageManager()).installPackage(wechat);
    }

    private static void storageReady(HomeActivity home) {
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        // The save paths in these tests need both mounted external storage and the write
        // permission granted up front.
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static boolean savedToGallery(HomeActivity home) {
        // Any insert into MediaStore's external images URI counts as a gallery save, and the file
        // contents are not checked.
        return shadowOf(home.getContentResolver()).getInsertStatements().stream()
                .anyMatch(s -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI.equals(s.getUri()));
    }

    private static boolean logged(String text) {
        // This is a substring match, so 分享成功啦 also matches the longer 分享成功啦WEIXIN_CIRCLE.
        return ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains(text));
    }

    private static MedalShareDialogFragment openMedal(HomeActivity home) {
        MineFragment mine = MineTest.mine(home, "0");
        mine.getView().findViewById(R.id.ll_medal).performClick();
        MyMedalActivity medals = TestSupport.next(home, MyMedalActivity.class);
        assertEquals("普通合伙人", ((TextView) medals.findViewById(R.id.tv_name)).getText().toString());
        RecyclerView grid = medals.findViewById(R.id.recycler);
        // Waits for all four medals and at least two laid-out children before clicking the first
        // one.
        TestSupport.waitUntil("medals", () -> grid.getAdapter().getItemCount() == 4 && grid.getChildCount() > 1);
        grid.getChildAt(0).performClick();
        TestSupport.waitUntil("share dialog", () -> medals.getSupportFragmentManager().findFragmentByTag("MedalShareDialogFragment") != null);
        MedalShareDialogFragment share = (MedalShareDialogFragment) medals.getSupportFragmentManager()
                .findFragmentByTag("MedalShareDialogFragment");
        // Exactly one MedalShareDialogFragment must be attached, so one click must not add the
        // dialog twice.
        assertEquals(1, medals.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MedalShareDialogFragment).count());
        return share;
    }

    @Test
    public void litMedalIsSharedAndSaved() {
        String phone = TestSupport.newPhone();
        HomeActivity home = TestSupport.login(phone);
        wechatInstalled(home);
        storageReady(home);
        MedalShareDialogFragment share = openMedal(home);
        // A lit medal shows its time after the — 点亮于 prefix, the user's invite code and a QR
        // image.
        assertTrue(share.tvTime.getText().toString().startsWith("— 点亮于"));
        assertEquals("邀请码: " + TestSupport.backend().inviteCode(phone), share.tvInvite.getText().toString());
        assertNotNull(share.ivQrCode.getDrawable());
        share.weixinFriend.performClick();
        TestSupport.waitUntil("shared", () -> logged("分享成功啦"));
        share.savePicture.performClick();
        TestSupport.waitUntil("saved", () -> "图片保存成功".equals(TestSupport.toast()));
        assertTrue(savedToGallery(home));
    }

    @Test
    public void medalShareNeedsWechat() {
        HomeActivity home = TestSupport.login(TestSupport.newPhone());
        MedalShareDialogFragment share = openMedal(home);
        share.weixinCircle.performClick();
        assertEquals("请先下载微信再操作", TestSupport.toast());
    }

    @Test
    public void goldPartnerSharesCertificate() {
        String phone = TestSupport.newPhone();
        TestSupport.backend().seedUser(phone);
        String token = TestSupport.signIn(phone);
        // Gift pack 3 is bought through /giftPackGoods/buy and the returned orderNo is marked paid
        // on the backend, after which the Mine tab must show ivCard.
        long order = Remote.call(token, "/giftPackGoods/buy",
                "{\"id\":3,\"name\":\"小华\",\"phone\":\"" + phone + "\",\"detailAddress\":\"北京\"}")
                .getAsJsonObject("data").get("orderNo").getAsLong();
        TestSupport.backend().wechatPaid(order);
        HomeActivity home = TestSupport.login(phone);
        MineFragment mine = MineTest.mine(home, "0");
        assertEquals(View.VISIBLE, mine.ivCard.getVisibility());
        mine.ivCard.performClick();
        MyCertificateActivity certificate = TestSupport.next(home, MyCertificateActivity.class);
        TestSupport.waitUntil("certificate", () -> ((TextView) certificate.findViewById(R.id.tv_invite)).length() > 0);
        assertEquals(TestSupport.backend().inviteCode(phone), ((TextView) certificate.findViewById(R.id.tv_invite)).getText().toString());
        TestSupport.click(certificate, R.id.tv_submit);
        TestSupport.waitUntil("share sheet", () -> shadowOf(certificate).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(certificate).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", send.getType());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void inviteCardIsSharedAndSaved() {
        String phone = TestSupport.newPhone();
        HomeActivity home = TestSupport.login(phone);
        wechatInstalled(home);
        storageReady(home);
        MineFragment mine = MineTest.mine(home, "0");
        mine.getView().findViewById(R.id.iv_qrcode).performClick();
        InviteCodeCardActivity card = TestSupport.next(home, InviteCodeCardActivity.class);
        // The card title is the backend nickname followed by 邀请您扫码注册APP.
        assertEquals(TestSupport.backend().user(phone).get("nickname").getAsString() + "邀请您扫码注册APP",
                ((TextView) card.findViewById(R.id.tv_user_name)).getText().toString());
        TestSupport.waitUntil("qr", () -> ((ImageView) card.findViewById(R.id.iv_qr_code)).getDrawable() != null);
        TestSupport.click(card, R.id.ll_share);
        // The share sheet is the latest dialog, and sharing to Moments must log 分享成功啦 followed by
        // WEIXIN_CIRCLE.
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.weixinCircle).performClick();
        TestSupport.waitUntil("shared", () -> logged("分享成功啦WEIXIN_CIRCLE"));
        TestSupport.click(card, R.id.ll_save);
        TestSupport.waitUntil("saved", () -> "图片保存成功".equals(TestSupport.toast()));
        assertTrue(savedToGallery(home));
    }
}

/*
 * Robolectric tests of the settings screen opened through MineScreens.settings. They check that
 * its rows open their screens, and that log out clears UserSession and ends the server session.
 * The WeChat and Alipay bindings must change both the state labels and the backend flags, and
 * account cancellation must require the SMS code and delete the backend user. The share screen
 * must save its poster and share it. Asynchronous replies are polled with TestSupport.waitUntil,
 * and toasts are read through TestSupport.toast.
 */
package com.app.huataolife.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Instrumentation;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.app.huataolife.R;
import com.app.huataolife.TestSupport;
import com.app.huataolife.mine.activity.BindALiPayActivity;
import com.app.huataolife.login.activity.LoginPhoneActivity;
import com.app.huataolife.mine.activity.LogOffActivity;
import com.app.huataolife.mine.activity.LogOffTipActivity;
import com.app.huataolife.mine.activity.PaySettingActivity;
import com.app.huataolife.mine.activity.SetFeedbackActivity;
import com.app.huataolife.mine.activity.SettingActivity;
import com.app.huataolife.mine.activity.ShareFriendActivity;
import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.core.UserSession;
import stubserver.BackendServer;

/** Settings, log out and the WeChat and Alipay bindings, cancel the account, share the app. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Before
    public void setUp() {
        TestSupport.reset();
    }


    @Test
    public void settingsRowsOpenTheirScreensAndLogOutEndsTheSession() {
        // The test never returns to settings between the two clicks, so each next is read on the
        // same settings activity.
        SettingActivity settings = MineScreens.settings(TestSupport.newPhone());
        TestSupport.click(settings, R.id.rl_pay_setting);
        TestSupport.next(settings, PaySettingActivity.class);
        TestSupport.click(settings, R.id.rl_feedback);
        TestSupport.next(settings, SetFeedbackActivity.class);

        // The token is kept before logging out so that the old session can still be tried against
        // the server afterwards.
        String token = UserSession.getToken();
        TestSupport.click(settings, R.id.tv_logout);
        TestSupport.next(settings, LoginPhoneActivity.class);
        // Logging out must finish settings, empty the stored token and user info, and make the old
        // token stop getting OK from getUserInfo; the server check is polled rather than asserted
        // once.
        assertTrue(settings.isFinishing());
        assertEquals("", UserSession.getToken());
        assertNull(UserSession.getUserInfo(settings));
        TestSupport.waitUntil("server session ended", () -> !BackendServer.OK.equals(
                TestSupport.post(token, "/user/getUserInfo", "{}").get("code").getAsString()));
    }

    /**
     * Reads a binding state label such as tv_wechat_state or tv_alipay_state.
     */
    private static String state(SettingActivity settings, int id) {
        return ((TextView) settings.findViewById(id)).getText().toString();
    }

    @Test
    public void wechatIsBoundFromSettings() {
        String phone = TestSupport.newPhone();
        SettingActivity settings = MineScreens.settings(phone);
        assertEquals("未绑定", state(settings, R.id.tv_wechat_state));
        // Tapping the WeChat row is the only step before the label is polled for the bound text
        // and the backend flag is checked to be 1.
        TestSupport.click(settings, R.id.rl_wechat);
        TestSupport.waitUntil("bound", () -> "已绑定".equals(state(settings, R.id.tv_wechat_state)));
        assertEquals(1, TestSupport.backend().user(phone).get("wechatBindStatus").getAsInt());
    }

    @Test
    public void alipayIsBoundWithTheSmsCode() {
        String phone = TestSupport.newPhone();
        SettingActivity settings = MineScreens.settings(phone);
        assertEquals("未绑定", state(settings, R.id.tv_alipay_state));
        TestSupport.click(settings, R.id.rl_alipay);
        BindALiPayActivity bind = TestSupport.next(settings, BindALiPayActivity.class);
        // Settings is paused by hand while the bind screen is on top and resumed at the end, so
        // its resume runs again before the Alipay label is checked.
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(settings);
        TestSupport.type(bind, R.id.et_name, "张三");
        TestSupport.type(bind, R.id.et_account, "zhangsan@example.com");
        TestSupport.click(bind, R.id.tv_get_code);
        TestSupport.waitUntil("code sent", () -> "验证码已发送".equals(TestSupport.toast()));
        // A wrong code comes first and the server must refuse it; then the last code the backend
        // sent is typed over it.
        TestSupport.type(bind, R.id.et_code, TestSupport.wrongCode(phone));
        TestSupport.later();
        TestSupport.click(bind, R.id.tv_confirm);
        TestSupport.waitUntil("refused", () -> "验证码错误".equals(TestSupport.toast()));

        TestSupport.type(bind, R.id.et_code, TestSupport.backend().lastCode(phone));
        TestSupport.later();
        TestSupport.click(bind, R.id.tv_confirm);
        // Success must both show the toast and finish the bind screen.
        TestSupport.waitUntil("bound", () -> "绑定成功".equals(TestSupport.toast()) && bind.isFinishing());
        assertEquals(1, TestSupport.backend().user(phone).get("alipayBindStatus").getAsInt());
        instrumentation.callActivityOnResume(settings);
        assertEquals("已绑定", state(settings, R.id.tv_alipay_state));
    }

    @Test
    public void cancellingTheAccountNeedsTheSmsCodeAndRemovesIt() {
        String phone = TestSupport.newPhone();
        SettingActivity settings = MineScreens.settings(phone);
        TestSupport.click(settings, R.id.rl_log_off);
        LogOffTipActivity tip = TestSupport.next(settings, LogOffTipActivity.class);
        TestSupport.click(tip, R.id.tv_confirm);
        LogOffActivity logOff = TestSupport.next(tip, LogOffActivity.class);
        // The phone is shown masked: for an 11-digit number, characters 0 to 2 and 7 to 10 stay
        // visible, with four stars between them.
        assertEquals(phone.substring(0, 3) + "****" + phone.substring(7),
                ((TextView) logOff.findViewById(R.id.tv_phone)).getText().toString());

        TestSupport.later();
        // Confirming with an empty code field is refused with a toast that is read at once,
        // without waiting.
        TestSupport.click(logOff, R.id.tv_confirm);
        assertEquals("请输入验证码", TestSupport.toast());
        TestSupport.click(logOff, R.id.tv_send);
        TestSupport.waitUntil("code sent", () -> "验证码已发送".equals(TestSupport.toast()));
        // Once a code has been sent, the send button must be disabled.
        assertFalse(logOff.findViewById(R.id.tv_send).isEnabled());
        TestSupport.type(logOff, R.id.et_code, TestSupport.wrongCode(phone));
        TestSupport.later();
        TestSupport.click(logOff, R.id.tv_confirm);
        TestSupport.waitUntil("refused", () -> "验证码错误".equals(TestSupport.toast()));

        TestSupport.type(logOff, R.id.et_code, TestSupport.backend().lastCode(phone));
        TestSupport.later();
        TestSupport.click(logOff, R.id.tv_confirm);
        TestSupport.waitUntil("cancelled", () -> "注销成功".equals(TestSupport.toast()));
        TestSupport.next(logOff, LoginPhoneActivity.class);
        // Cancelling deletes the user on the backend, so user returns null, and it also clears the
        // local token.
        assertNull(TestSupport.backend().user(phone));
        assertEquals("", UserSession.getToken());
    }

    @Test
    public void shareScreenShowsTheAppQrPosterAndSavesOrSharesIt() {
        SettingActivity settings = MineScreens.settings(TestSupport.newPhone());
        TestSupport.click(settings, R.id.rl_share);
        ShareFriendActivity share = TestSupport.next(settings, ShareFriendActivity.class);
        Banner banner = share.findViewById(R.id.banner1);
        // The banner fills asynchronously; the QR view is looked up inside the banner's pages and
        // counts only once its image is set.
        TestSupport.waitUntil("posters", () -> banner.getAdapter() != null && banner.getAdapter().getItemCount() > 0);
        TestSupport.waitUntil("qr shown", () -> {
            android.view.View qr = banner.findViewById(R.id.iv_qr_code);
            return qr != null && ((android.widget.ImageView) qr).getDrawable() != null;
        });

        TestSupport.click(share, R.id.ll_share);
        // With no WeChat package installed, the share tap only shows a toast.
        assertEquals("请先下载微信再操作", TestSupport.toast());

        // Saving the poster needs mounted external storage and the permission granted through
        // answerPermissions.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        TestSupport.click(share, R.id.ll_download);
        TestSupport.answerPermissions(share, true);
        TestSupport.waitUntil("saved", () -> "图片保存成功".equals(TestSupport.toast()));

        // With a package named com.tencent.mm installed in the shadow package manager, the same
        // share tap must open a share dialog instead of the toast.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        // The previous latest dialog is remembered, so the wait passes only on a newly shown
        // dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        TestSupport.later();
        TestSupport.click(share, R.id.ll_share);
        TestSupport.waitUntil("share board", () -> ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(MineScreens.byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "朋友圈"));
    }
}

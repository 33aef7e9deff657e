/*
 * Robolectric tests for phone login against the test backend: sending an SMS code, logging in,
 * binding an invite code that is typed or scanned from a QR code, opening the bundled privacy and
 * rules pages, and the login check that HuaTaoApplication.onCreate runs at a process start. Most
 * steps go through TestSupport helpers that type, click and poll with waitUntil until a toast or a
 * started activity appears. The scan tests replace MyCaptureActivity.frameSource, a static field
 * shared across tests, so its value is captured when the test object is built and restored after
 * each test. restartProcess stores the agreement flag, resets test state, clears recorded activity
 * starts and calls onCreate again, so the startup check can be seen on the application's shadow.
 */
package com.app.huataolife.login;

import static com.app.huataolife.TestSupport.backend;
import static com.app.huataolife.TestSupport.click;
import static com.app.huataolife.TestSupport.newPhone;
import static com.app.huataolife.TestSupport.next;
import static com.app.huataolife.TestSupport.start;
import static com.app.huataolife.TestSupport.submitLogin;
import static com.app.huataolife.TestSupport.toast;
import static com.app.huataolife.TestSupport.type;
import static com.app.huataolife.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.TextView;

import com.app.huataolife.HuaTaoApplication;
import com.app.huataolife.R;
import com.app.huataolife.TestSupport;
import com.app.huataolife.activity.ShowWebActivity;
import com.app.huataolife.fragment.ShowWebFragment;
import com.app.huataolife.home.HomeActivity;
import com.app.huataolife.login.activity.LoginInviteCodeActivity;
import com.app.huataolife.login.activity.LoginPhoneActivity;
import com.app.huataolife.login.activity.MyCaptureActivity;
import com.app.huataolife.pojo.ht.UserInfo;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import app.core.AppDataModel;
import app.core.UserSession;
import app.dialog.AgreementDialog;
import app.update.LocalStore;

/** SMS code, log in, invite code, and the login check at process start. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Captured when the test object is built, before any test changes the static frameSource, so
     * tearDown can restore it.
     */
    private final MyCaptureActivity.FrameSource camera = MyCaptureActivity.frameSource;

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    /** Puts the camera stand-in back. */
    @After
    public void tearDown() {
        MyCaptureActivity.frameSource = camera;
    }

    /** A new user (the backend already has one to invite it) logged in up to the invite code screen. */
    private static LoginInviteCodeActivity toInviteScreen() {
        backend().seedUser("13800000000");
        // The new phone is not seeded itself, so its login goes to LoginInviteCodeActivity rather
        // than home.
        return next(submitLogin(newPhone()), LoginInviteCodeActivity.class);
    }

    @Test
    public void smsCodeNeedsElevenDigitsAndAValidNumber() {
        LoginPhoneActivity login = start(LoginPhoneActivity.class);
        TextView send = login.findViewById(R.id.tv_send);
        // Ten digits keep the send button disabled and eleven enable it, but 12345678901 is still
        // rejected on click with error_phone_num.
        type(login, R.id.et_phone, "1391234567");
        assertFalse(send.isEnabled());
        type(login, R.id.et_phone, "12345678901");
        assertTrue(send.isEnabled());
        click(login, R.id.tv_send);
        assertEquals(login.getString(R.string.error_phone_num), toast());

        String phone = newPhone();
        type(login, R.id.et_phone, phone);
        TestSupport.later();
        click(login, R.id.tv_send);
        waitUntil("code sent", () -> login.getString(R.string.phone_code_success).equals(toast()));
        // After a successful send, the button shows a countdown matching digits followed by
        // s后重新获取, such as 5s后重新获取, and stays disabled.
        waitUntil("countdown", () -> send.getText().toString().matches("\\d+s后重新获取"));
        assertFalse(send.isEnabled());
        assertNotNull(backend().lastCode(phone));
    }

    @Test
    public void loginNeedsTheBoxAndACodeAndShowsTheBackendsRefusal() {
        LoginPhoneActivity login = start(LoginPhoneActivity.class);
        String phone = newPhone();
        type(login, R.id.et_phone, phone);
        // Login checks the agreement box first and the code second: without the box the agreement
        // toast shows, and with the box but no code the phone_code_print toast shows.
        click(login, R.id.tv_phone_register);
        assertEquals("请先勾选示例应用服务协议和隐私政策", toast());
        click(login, R.id.checkbox);
        TestSupport.later();
        click(login, R.id.tv_phone_register);
        assertEquals(login.getString(R.string.phone_code_print), toast());

        click(login, R.id.tv_send);
        waitUntil("sms code", () -> backend().lastCode(phone) != null);
        // A wrong code reaches the backend, its 验证码错误 refusal is shown as a toast, and no activity
        // is started.
        type(login, R.id.et_code, TestSupport.wrongCode(phone));
        TestSupport.later();
        click(login, R.id.tv_phone_register);
        waitUntil("refusal", () -> "验证码错误".equals(toast()));
        assertNull(shadowOf(login).peekNextStartedActivity());
    }

    @Test
    public void userWithAnInviterIsSavedAndGoesHome() {
        String phone = newPhone();
        backend().seedUser(phone);
        LoginPhoneActivity login = submitLogin(phone);
        next(login, HomeActivity.class);
        assertTrue(login.isFinishing());
        // Clearing the cached field means the phone read back must come from what
        // getUserInfo(login) restores, not from memory.
        UserSession.userInfo = null;
        assertEquals(phone, UserSession.getUserInfo(login).getPhone());
        assertEquals(backend().user(phone).get("token").getAsString(), UserSession.getToken());
    }

    @Test
    public void newUserBindsAnInviteCodeAndGoesHome() {
        String inviter = backend().seedUser(newPhone());
        String phone = newPhone();
        LoginPhoneActivity login = submitLogin(phone);
        LoginInviteCodeActivity invite = next(login, LoginInviteCodeActivity.class);
        // Before the code is bound, the token is already stored but no user info is saved.
        assertNull(UserSession.getUserInfo(invite));
        assertEquals(backend().user(phone).get("token").getAsString(), UserSession.getToken());

        // The value returned by seedUser for the inviter is typed as the invite code, and binding
        // it must finish both the invite and login screens and store it as parentInviteCode.
        type(invite, R.id.et_phone, inviter);
        click(invite, R.id.tv_confirm);
        waitUntil("bound", () -> shadowOf(invite).peekNextStartedActivity() != null);
        next(invite, HomeActivity.class);
        assertTrue(invite.isFinishing());
        assertTrue(login.isFinishing());
        assertEquals(inviter, backend().user(phone).get("parentInviteCode").getAsString());
        assertEquals(phone, UserSession.getUserInfo(invite).getPhone());
    }

    @Test
    public void inviteCodeMustBeGivenAndKnown() {
        LoginInviteCodeActivity invite = toInviteScreen();
        // An empty code is refused on the screen with phone_invite_phone_print, while an unknown
        // code is refused by the backend with 邀请码不存在 and the screen stays open.
        click(invite, R.id.tv_confirm);
        assertEquals(invite.getString(R.string.phone_invite_phone_print), toast());
        type(invite, R.id.et_phone, "NOSUCHCODE");
        TestSupport.later();
        click(invite, R.id.tv_confirm);
        waitUntil("refusal", () -> "邀请码不存在".equals(toast()));
        assertFalse(invite.isFinishing());
    }

    @Test
    public void scanWithoutTheCameraToasts() {
        LoginInviteCodeActivity invite = start(LoginInviteCodeActivity.class);
        click(invite, R.id.iv_scan);
        // Denying the camera permission shows ht_open_camera instead of opening the scanner.
        TestSupport.answerPermissions(invite, false);
        assertEquals(invite.getString(R.string.ht_open_camera), toast());
    }

    @Test
    public void scanFillsInTheInviteCode() throws Exception {
        // Encodes inviteCode=ABC234 as a 200x200 QR matrix and copies it pixel by pixel into a
        // bitmap, black for set modules and white otherwise.
        BitMatrix qr = new QRCodeWriter().encode("inviteCode=ABC234", BarcodeFormat.QR_CODE, 200, 200);
        Bitmap frame = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                frame.setPixel(x, y, qr.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        // Every frame the capture screen reads is this bitmap, and tearDown puts the previous
        // source back.
        MyCaptureActivity.frameSource = () -> frame;
        LoginInviteCodeActivity invite = start(LoginInviteCodeActivity.class);
        click(invite, R.id.iv_scan);
        TestSupport.answerPermissions(invite, true);
        MyCaptureActivity capture = next(invite, MyCaptureActivity.class);
        TestSupport.later();
        // The capture screen finishes, the inviteCode value ABC234 from the scanned text lands in
        // et_phone, and confirm becomes enabled.
        assertTrue(capture.isFinishing());
        assertEquals("ABC234", ((TextView) invite.findViewById(R.id.et_phone)).getText().toString());
        assertTrue(invite.findViewById(R.id.tv_confirm).isEnabled());
    }

    @Test
    public void privacyAndRulesLinksOpenTheBundledPages() throws Exception {
        LoginPhoneActivity login = start(LoginPhoneActivity.class);
        for (int link : new int[]{R.id.tv_privacy, R.id.tv_protocol}) {
            TestSupport.later();
            click(login, link);
            ShowWebActivity web = next(login, ShowWebActivity.class);
            String url = web.getIntent().getStringExtra("url");
            assertTrue(url, url.startsWith("file:///android_asset/privacy/"));
            ShowWebFragment page = (ShowWebFragment) web.getSupportFragmentManager().findFragmentById(R.id.fl_course);
            assertEquals(url, shadowOf(page.webview).getLastLoadedUrl());
            web.getAssets().open(url.substring("file:///android_asset/".length())).close();
        }
    }

    /** Starts the application again as at a process start, with the agreement given. */
    private static HuaTaoApplication restartProcess() {
        HuaTaoApplication app = (HuaTaoApplication) RuntimeEnvironment.getApplication();
        // The agreement flag is written before the reset and the new onCreate, and clearing
        // recorded starts means any activity seen afterwards comes from this onCreate.
        LocalStore.getInstance(app).putBoolean(AgreementDialog.agreementPrefKey, true);
        TestSupport.reset();
        shadowOf(app).clearNextStartedActivities();
        app.onCreate();
        return app;
    }

    @Test
    public void loginCheckAtStartLogsOutAUserWithoutAnInviter() {
        LoginInviteCodeActivity invite = toInviteScreen();
        // a stored user whose invite code the backend has not bound
        UserSession.saveUserInfo(invite, (UserInfo) invite.getIntent().getSerializableExtra("userInfo"));
        HuaTaoApplication app = restartProcess();
        // The check must load both AppDataModel values, start LoginPhoneActivity, clear the saved
        // user and set the token to an empty string.
        waitUntil("login check", () -> shadowOf(app).peekNextStartedActivity() != null);
        assertNotNull(AppDataModel.getPtIpInfo());
        assertNotNull(AppDataModel.getShenHeInfo());
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginPhoneActivity.class.getName(), intent.getComponent().getClassName());
        assertNull(UserSession.getUserInfo(app));
        assertEquals("", UserSession.getToken());

        // a login page already open is left open
        LoginPhoneActivity open = TestSupport.start(LoginPhoneActivity.class);
        UserInfo unbound = (UserInfo) invite.getIntent().getSerializableExtra("userInfo");
        UserSession.saveUserInfo(invite, unbound);
        // A fresh token for the same unbound user lets the second check reach the backend again.
        UserSession.setToken(TestSupport.signIn(unbound.getPhone()));
        // checkInviteCodeAndLogin is called by reflection with a Long argument of 0L.
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(app, "checkInviteCodeAndLogin",
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(Long.class, 0L));
        waitUntil("logged out again", () -> UserSession.getUserInfo(app) == null);
        assertFalse(open.isFinishing());
    }

    @Test
    public void loginCheckAtStartRefreshesABoundUser() {
        String phone = newPhone();
        Activity home = TestSupport.login(phone);
        UserInfo stale = UserSession.getUserInfo(home);
        // The saved nickname is changed locally to 旧昵称, and the startup check must replace it with
        // the backend's nickname without starting any activity.
        stale.setNickname("旧昵称");
        UserSession.saveUserInfo(home, stale);
        HuaTaoApplication app = restartProcess();
        waitUntil("heartbeat", () -> !"旧昵称".equals(UserSession.getUserInfo(app).getNickname()));
        assertEquals(backend().user(phone).get("nickname").getAsString(), UserSession.getUserInfo(app).getNickname());
        assertNotNull(AppDataModel.getPtIpInfo());
        assertNotNull(AppDataModel.getShenHeInfo());
        assertNull(shadowOf(app).peekNextStartedActivity());
    }
}

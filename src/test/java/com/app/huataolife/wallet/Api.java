package com.app.huataolife.wallet;

import static org.junit.Assert.assertEquals;

import com.app.huataolife.TestSupport;
import com.app.huataolife.home.HomeActivity;
import com.app.huataolife.home.fragment.HomeFragment;
import com.app.huataolife.trade.activity.MyTradingHallActivity;
import com.google.gson.JsonObject;

import app.core.AppDataModel;
import app.core.UserSession;
import stubserver.BackendServer;

/**
 * The backend calls another user's app (or another screen) makes, sent straight over HTTP:
 * a second trader, a referral who pays for a gift bag, real name + face check + trade password.
 */
final class Api {

    static final String PASSWORD = "135790";

    private Api() {
    }

    static JsonObject ok(String token, String path, String json) {
        JsonObject r = TestSupport.post(token, path, json);
        assertEquals(path + " " + r, BackendServer.OK, r.get("code").getAsString());
        return r;
    }

    /** Logs a phone in (creating the user), binds it under the inviter's code; returns its token. */
    static String user(String phone, String inviteCode) {
        String token = TestSupport.signIn(phone);
        ok(token, "/user/bindInviteCode", "{\"inviteCode\":\"" + inviteCode + "\"}");
        return token;
    }

    /** Real name, face check and trade password PASSWORD, as RealName/FaceRecognize/SetPassword screens send them. */
    static void verify(String token, String idNumber) {
        faceChecked(token, idNumber);
        ok(token, "/user/setTradePassword", "{\"tradePassword\":\"" + PASSWORD + "\"}");
    }

    /** Real name and face check, as the RealName/FaceRecognize screens send them. */
    static void faceChecked(String token, String idNumber) {
        ok(token, "/user/realNameAuth", "{\"realName\":\"张三\",\"identityNumber\":\"" + idNumber + "\"}");
        String certifyId = ok(token, "/aliYunAuth/initFaceVerify", "{}").getAsJsonObject("data").get("certifyId").getAsString();
        ok(token, "/aliYunAuth/describeFaceVerify", "{\"certifyId\":\"" + certifyId + "\"}");
    }

    /** Taps the Mine tab (which reloads the account) until the cached gold beans read as given. */
    static void mineTab(HomeActivity home, String goldenBean) {
        ((android.view.ViewGroup) home.findViewById(com.app.huataolife.R.id.bottom_bar)).getChildAt(3).performClick();
        TestSupport.waitUntil("account", () -> UserSession.getUserAccount() != null
                && goldenBean.equals(UserSession.getUserAccount().getGoldenBean()));
    }

    /** Home's rl_trading: the trading hall, once its price info has loaded. */
    static MyTradingHallActivity hall(HomeActivity home) {
        TestSupport.tab(home, HomeFragment.class).getView().findViewById(com.app.huataolife.R.id.rl_trading).performClick();
        MyTradingHallActivity hall = TestSupport.next(home, MyTradingHallActivity.class);
        TestSupport.waitUntil("price info", () -> hall.getGoldBeanInfo() != null);
        return hall;
    }

    /**
     * Sets the default time zone so the wall clock reads 12:xx (open) or 03:xx (closed) local time,
     * the time AppVersion.isTradeTime reads. Restore the zone in an @After.
     */
    static void tradingHours(boolean open) {
        int utc = java.time.ZonedDateTime.now(java.time.ZoneOffset.UTC).getHour();
        int offset = (((open ? 12 : 3) - utc) % 24 + 24) % 24;
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone(
                String.format("GMT%+d", offset > 14 ? offset - 24 : offset)));
    }

    /** Types the six-digit trade password into the password dialog on screen. */
    static void password(String pwd) {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        org.junit.Assert.assertTrue("password dialog", d != null && d.isShowing());
        ((android.widget.TextView) d.findViewById(com.app.huataolife.R.id.splitEditText)).setText(pwd);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    private static int ids = (int) (System.nanoTime() % 10000000);

    static String idNumber() {
        return String.format("1101011990%08d", ++ids);
    }

    /** The app's user, logged in through the screens, verified for trading, its session refreshed. */
    static HomeActivity trader(String phone) {
        HomeActivity home = TestSupport.login(phone);
        verify(UserSession.getToken(), idNumber());
        AppDataModel.fetchUserHeartbeat(null);
        TestSupport.waitUntil("verified user", () -> TestSupport.user(home).getTradePasswordStatus() == 1
                && TestSupport.user(home).getVerified() == 1);
        return home;
    }
}

package com.app.huataolife;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.app.huataolife.home.HomeActivity;
import com.app.huataolife.login.activity.LoginInviteCodeActivity;
import com.app.huataolife.login.activity.LoginPhoneActivity;
import com.app.huataolife.pojo.ht.UserInfo;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.core.AppDataModel;
import app.core.UserSession;
import common.base.app.util.ClickGuard;
import stubserver.BackendServer;

/**
 * Shared by the tests: starts the replacement backend once per JVM and points the app's one
 * address setting (system property api.base.url) at it; clears the app's static state between
 * tests (Robolectric keeps one class loader for all of them); runs the main looper while network
 * calls finish on their own threads; drives the login screens the way a user does.
 */
public final class TestSupport {

    private static BackendServer server;
    private static int phones;

    private TestSupport() {
    }

    public static synchronized BackendServer backend() {
        if (server == null) {
            try {
                server = new BackendServer(0).start();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty("api.base.url", server.url());
        return server;
    }

    /** A phone number no earlier test has used. */
    public static synchronized String newPhone() {
        return String.format("139%08d", ++phones + (int) (System.nanoTime() % 1000) * 10000);
    }

    /** Call first in each test (in a @Before): the backend, and the app's statics as at a fresh start. */
    public static BackendServer reset() {
        UserSession.userInfo = null;
        UserSession.userPhone = "";
        UserSession.token = "";
        UserSession.headImageUrl = "";
        UserSession.avatar = null;
        UserSession.userAccount = null;
        UserSession.amountEntity = null;
        for (String name : new String[]{"appData", "ptIpInfo", "shenHeInfo"}) {
            setStatic(AppDataModel.class, name, null);
        }
        forgetClicks();
        setStatic(EventBus.class, "defaultInstance", null);
        return backend();
    }

    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * The user waits a moment: the main looper runs 1.1 s ahead (short delays), and the app's
     * double-click guard, which reads the wall clock, forgets the earlier clicks.
     */
    public static void later() {
        ShadowLooper.idleMainLooper(1100, java.util.concurrent.TimeUnit.MILLISECONDS);
        forgetClicks();
    }

    private static void forgetClicks() {
        ((Map<?, ?>) getStatic(ClickGuard.class, "lastClickTimes")).clear();
    }

    public static <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent());
    }

    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        intent.setClass(org.robolectric.RuntimeEnvironment.getApplication(), screen);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The screen `from` started last, which must be `screen`, started with its intent. */
    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started from " + from.getClass().getSimpleName(), intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Runs the action with System.exit trapped; true when the app asked to exit. */
    @SuppressWarnings("removal")
    public static boolean exits(Runnable action) {
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new ExitTrapped();
            }

            @Override
            public void checkPermission(java.security.Permission perm) {
            }
        });
        try {
            action.run();
            return false;
        } catch (RuntimeException e) {
            for (Throwable t = e; t != null; t = t.getCause()) {
                if (t instanceof ExitTrapped) {
                    return true;
                }
            }
            throw e;
        } finally {
            System.setSecurityManager(before);
        }
    }

    private static class ExitTrapped extends SecurityException {
    }

    /**
     * Answers the system's permission dialog that the screen (or one of its fragments) opened last,
     * for all it asked, and hands the answer back the way Android does.
     */
    public static void answerPermissions(Activity screen, boolean grant) {
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        assertNotNull("no permission asked", asked);
        assertEquals(android.content.pm.PackageManager.ACTION_REQUEST_PERMISSIONS, asked.intent.getAction());
        String[] names = asked.intent.getStringArrayExtra(android.content.pm.PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        int[] results = new int[names.length];
        if (grant) {
            shadowOf(screen.getApplication()).grantPermissions(names);
        } else {
            java.util.Arrays.fill(results, android.content.pm.PackageManager.PERMISSION_DENIED);
        }
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, new Intent()
                .putExtra(android.content.pm.PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(android.content.pm.PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    public static void click(Activity screen, int id) {
        View view = screen.findViewById(id);
        assertNotNull("no view " + id, view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Logs a new user in through the phone login screen and the backend, binding the seed user's
     * invite code on the invite screen, and returns the HomeActivity that opens.
     */
    public static HomeActivity login(String phone) {
        String inviter = backend().seedUser("13800000000");
        LoginPhoneActivity login = start(LoginPhoneActivity.class);
        type(login, R.id.et_phone, phone);
        click(login, R.id.tv_send);
        waitUntil("sms code", () -> backend().lastCode(phone) != null);
        type(login, R.id.et_code, backend().lastCode(phone));
        click(login, R.id.checkbox);
        click(login, R.id.tv_phone_register);
        waitUntil("login", () -> shadowOf(login).peekNextStartedActivity() != null);
        Activity after = login;
        if (LoginInviteCodeActivity.class.getName().equals(
                shadowOf(login).peekNextStartedActivity().getComponent().getClassName())) {
            LoginInviteCodeActivity invite = next(login, LoginInviteCodeActivity.class);
            type(invite, R.id.et_phone, inviter);
            click(invite, R.id.tv_confirm);
            waitUntil("invite bound", () -> shadowOf(invite).peekNextStartedActivity() != null);
            after = invite;
        }
        HomeActivity home = next(after, HomeActivity.class);
        waitUntil("home tabs", () -> UserSession.getUserInfo(home) != null && HomeActivity.getFragments2(home) != null);
        forgetClicks();
        return home;
    }

    public static UserInfo user(Activity screen) {
        return UserSession.getUserInfo(screen);
    }

    public static Object getStatic(Class<?> type, String name) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void setStatic(Class<?> type, String name, Object value) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}

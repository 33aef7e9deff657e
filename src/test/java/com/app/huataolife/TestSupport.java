package com.app.huataolife;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.app.huataolife.home.HomeActivity;
import com.app.huataolife.login.activity.LoginInviteCodeActivity;
import com.app.huataolife.login.activity.LoginPhoneActivity;
import com.app.huataolife.pojo.ht.UserInfo;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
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
        click(screen.findViewById(id), id);
    }

    /** Taps a view of a fragment (e.g. a home tab). */
    public static void click(Fragment fragment, int id) {
        click(fragment.getView().findViewById(id), id);
    }

    private static void click(View view, int id) {
        assertNotNull("no view " + id, view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Logs a new user in through the phone login screen and the backend, binding the seed user's
     * invite code on the invite screen, and returns the HomeActivity that opens.
     */
    public static HomeActivity login(String phone) {
        return login(phone, backend().seedUser("13800000000"));
    }

    /** As login(phone), binding this invite code when the invite screen asks for one. */
    public static HomeActivity login(String phone, String inviteCode) {
        LoginPhoneActivity login = submitLogin(phone);
        Activity after = login;
        if (LoginInviteCodeActivity.class.getName().equals(
                shadowOf(login).peekNextStartedActivity().getComponent().getClassName())) {
            LoginInviteCodeActivity invite = next(login, LoginInviteCodeActivity.class);
            type(invite, R.id.et_phone, inviteCode);
            click(invite, R.id.tv_confirm);
            waitUntil("invite bound", () -> shadowOf(invite).peekNextStartedActivity() != null);
            after = invite;
        }
        HomeActivity home = next(after, HomeActivity.class);
        waitUntil("home tabs", () -> UserSession.getUserInfo(home) != null && HomeActivity.getFragments2(home) != null);
        forgetClicks();
        return home;
    }

    /** Types the phone, asks for a code and types it, ticks the box and logs in; returns the login screen. */
    public static LoginPhoneActivity submitLogin(String phone) {
        LoginPhoneActivity login = start(LoginPhoneActivity.class);
        type(login, R.id.et_phone, phone);
        click(login, R.id.tv_send);
        waitUntil("sms code", () -> backend().lastCode(phone) != null);
        type(login, R.id.et_code, backend().lastCode(phone));
        click(login, R.id.checkbox);
        click(login, R.id.tv_phone_register);
        waitUntil("login", () -> shadowOf(login).peekNextStartedActivity() != null);
        return login;
    }

    /** A code other than the one the backend last sent to this phone. */
    public static String wrongCode(String phone) {
        return "000000".equals(backend().lastCode(phone)) ? "111111" : "000000";
    }

    /** Posts JSON to the backend as another phone would, with this token (or none); the parsed answer. */
    public static JsonObject post(String token, String path, String json) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(backend().url() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            if (token != null) {
                c.setRequestProperty(BackendServer.TOKEN_HEADER, token);
            }
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8))
                    .getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Signs the phone in on the backend (creating the user), without the screens; returns its token. */
    public static String signIn(String phone) {
        post(null, "/sms/send", "{\"phone\":\"" + phone + "\"}");
        JsonObject answer = post(null, "/user/login", "{\"phone\":\"" + phone + "\",\"verificationCode\":\""
                + backend().lastCode(phone) + "\"}");
        assertEquals(answer.toString(), BackendServer.OK, answer.get("code").getAsString());
        return answer.getAsJsonObject("data").get("token").getAsString();
    }

    /**
     * Plays the user's pick in PictureSelector's screen, which the app opened for a result: these
     * picture files, handed back as the library does (compressed copy = the file itself).
     */
    public static void pick(Activity screen, File... pictures) {
        waitUntil("picker", () -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).getNextStartedActivity();   // started for a result, it is on both lists
        assertEquals(PictureSelectorActivity.class.getName(), picker.intent.getComponent().getClassName());
        List<LocalMedia> picked = new ArrayList<>();
        for (File file : pictures) {
            LocalMedia media = new LocalMedia();
            media.setPath(file.getPath());
            media.setRealPath(file.getPath());
            media.setCompressPath(file.getPath());
            media.setCompressed(true);
            media.setMimeType("image/png");
            picked.add(media);
        }
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
    }

    /** A real (1x1) PNG picture of this name in the app's cache folder. */
    public static File picture(String name) {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try {
            Files.write(file.toPath(), Base64.getDecoder().decode(
                    "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=="));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return file;
    }

    /** Home's tab fragment of this class, once the tab pager has laid out its pages. */
    public static <T extends Fragment> T tab(HomeActivity home, Class<T> type) {
        waitUntil(type.getSimpleName(), () -> {
            if (home.getSupportFragmentManager().getFragments().stream().anyMatch(f -> type.isInstance(f) && f.getView() != null)) {
                return true;
            }
            later();
            return false;
        });
        return type.cast(home.getSupportFragmentManager().getFragments().stream()
                .filter(type::isInstance).findFirst().get());
    }

    /** The row at this position of the list, scrolled to and laid out. */
    public static View row(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /** The text view shows this text: laid out with a height, in a colour other than the white it is drawn on. */
    public static void readable(TextView view, String text) {
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);   // a frame: layout
        assertEquals(text, view.getText().toString());
        assertTrue("no room: " + text, view.getHeight() >= view.getLineHeight()
                && view.getWidth() >= view.getPaint().measureText(text));
        assertNotEquals("white on white: " + text, 0xFFFFFF, view.getCurrentTextColor() & 0xFFFFFF);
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

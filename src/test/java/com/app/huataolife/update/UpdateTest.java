/*
 * Robolectric tests of the update check that runs when home starts, each giving the stub backend a
 * version code relative to the app's own. launch opens home and waits for either the 发现新版本 dialog
 * or an UpdateEvent. update drives that dialog through the storage permission and the
 * unknown-sources setting to a DownloadManager request, and finish completes the download with a
 * given status. The test instance subscribes on EventBus to count UpdateEvents in quiet. After
 * each test, tearDown unregisters the download receiver and sets the backend back to version 0,
 * unforced.
 */
package com.app.huataolife.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Intent;
import android.os.Environment;
import android.provider.Settings;
import android.widget.TextView;

import com.app.common.utils.SystemUtils;
import com.app.huataolife.TestSupport;
import com.app.huataolife.event.UpdateEvent;
import com.app.huataolife.home.HomeActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;

import app.dialog.AgreementDialog;
import app.update.LocalStore;
import app.update.UpdateManager;

/** The update check at home's start, the download and the install. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    /**
     * The app's own version code, read in setUp; the backend is set to own or own + 1 to choose
     * between no update and an update.
     */
    private int own;
    /**
     * UpdateEvents received since the last launch; launch resets it, and a non-zero value with no
     * dialog means the check answered without offering an update.
     */
    private int quiet;
    private HomeActivity home;

    @Before
    public void setUp() {
        TestSupport.reset();
        own = SystemUtils.getVersionCode(RuntimeEnvironment.getApplication());
        // A user who accepted the agreement, on a phone with its storage mounted.
        LocalStore.get(RuntimeEnvironment.getApplication()).putBoolean(AgreementDialog.agreementPrefKey, true);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @After
    public void tearDown() {
        UpdateManager.getInstance().unregisterDownloadReceiver();
        TestSupport.backend().version(0, "当前已是最新版本", false);
    }

    @Subscribe
    public void onUpdate(UpdateEvent event) {
        quiet++;
    }

    /** Opens home (logging a new user in the first time): its update dialog, or null once the check said no. */
    private AlertDialog launch(boolean login) {
        quiet = 0;
        // Only dialogs shown after this count are searched, so a dialog from an earlier launch is
        // not found again.
        int before = ShadowDialog.getShownDialogs().size();
        if (login) {
            // The subscriber is registered only on a test's first launch, since registering the
            // same subscriber twice on EventBus throws.
            EventBus.getDefault().register(this);
            home = TestSupport.login(TestSupport.newPhone());
        } else {
            home = TestSupport.start(HomeActivity.class);
        }
        TestSupport.waitUntil("update check", () -> quiet > 0 || updateDialog(before) != null);
        return updateDialog(before);
    }

    private static AlertDialog updateDialog(int before) {
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (Dialog dialog : shown.subList(before, shown.size())) {
            // Only an AlertDialog titled 发现新版本 counts as the update dialog.
            if (dialog instanceof AlertDialog && "发现新版本".contentEquals(shadowOf((AlertDialog) dialog).getTitle())) {
                return (AlertDialog) dialog;
            }
        }
        return null;
    }

    /** Taps update, grants storage, and is sent to the install-sources setting, which the user allows. */
    private DownloadManager.Request update(AlertDialog dialog) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // An always-true wait that gives the tap's queued work a chance to run before permissions
        // are answered.
        TestSupport.waitUntil("tap", () -> true);
        TestSupport.answerPermissions(home, true);
        TestSupport.answerPermissions(home, false);   // not a runtime permission: Android says no
        // The app then asks for the unknown-sources settings screen for a result, and returning
        // RESULT_OK to that request is what lets the download start.
        Intent settings = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.getAction());
        shadowOf(home).receiveResult(settings, Activity.RESULT_OK, null);
        // The download id is read from the qutao_prefs preferences under plato, -1 when absent,
        // and looked up among the shadow DownloadManager's requests.
        long id = home.getSharedPreferences("qutao_prefs", 0).getLong("plato", -1);
        DownloadManager.Request request = ((ShadowDownloadManager) shadowOf(home.getSystemService(DownloadManager.class))).getRequest(id);
        assertNotNull("no download", request);
        return request;
    }

    private void finish(DownloadManager.Request request, int status) {
        shadowOf(request).setStatus(status);
        // Sets the request's status, then broadcasts download complete for the registered download
        // receiver to handle.
        home.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        TestSupport.waitUntil("download answer", () -> true);
    }

    @Test
    public void newerVersionIsDownloadedAndInstalled() {
        TestSupport.backend().version(own + 1, "1. 修复已知问题", false);
        AlertDialog dialog = launch(true);
        assertNotNull("no update dialog", dialog);
        assertEquals("1. 修复已知问题", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        DownloadManager.Request request = update(dialog);
        // The download URL is the backend's base URL plus /static/huatao.apk.
        assertEquals(TestSupport.backend().url() + "/static/huatao.apk", shadowOf(request).getUri().toString());
        finish(request, DownloadManager.STATUS_SUCCESSFUL);
        // A successful download starts a view of the APK through the app's FileProvider authority.
        Intent install = shadowOf(home).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.app.huataolife.fileprovider", install.getData().getAuthority());
        assertTrue(install.getData().getPath().endsWith("/huatao.apk"));
    }

    @Test
    public void failedDownloadIsToldAndAVersionIsAskedOnce() {
        TestSupport.backend().version(own + 1, "新版本", false);
        finish(update(launch(true)), DownloadManager.STATUS_FAILED);
        assertEquals("下载失败", TestSupport.toast());
        // After a failed download, the next started activity must not be the install view.
        assertNotEquals(Intent.ACTION_VIEW, shadowOf(home).getNextStartedActivity().getAction());
        // A second launch for the same version shows no dialog, because a version is asked about
        // only once.
        assertNull(launch(false));
    }

    @Test
    public void sameVersionShowsNothingAndAForcedOneCannotBeDismissed() {
        TestSupport.backend().version(own, "新版本", true);
        // With the same version as the one installed, no dialog appears even when the update is
        // forced.
        assertNull(launch(true));
        TestSupport.backend().version(own + 1, "必须更新", true);
        AlertDialog dialog = launch(false);
        assertNotNull(dialog);
        // A forced update's dialog cannot be cancelled.
        assertFalse(shadowOf(dialog).isCancelable());
        // refusing storage after 立即更新 leaves the forced update in the way
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.waitUntil("tap", () -> true);
        TestSupport.answerPermissions(home, false);
        assertTrue(dialog.isShowing());
    }
}

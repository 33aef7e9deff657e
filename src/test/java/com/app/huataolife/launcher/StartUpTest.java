/*
 * Robolectric tests for the first-launch flow. StartUpActivity shows the agreement dialog, and
 * agreeing stores the agreement flag in LocalStore and, once permissions are granted, moves on to
 * GuideActivity. Refusing brings up a second confirm dialog, where agreeing continues the same way
 * and refusing again kills the process. latest() and press() act on the most recent AlertDialog
 * and drain the main looper, so each press's effects are visible to the next assertion. The guide
 * test checks that the skip control jumps the three-page pager to its last page and that the final
 * button opens login and finishes the guide.
 */
package com.app.huataolife.launcher;

import static com.app.huataolife.TestSupport.click;
import static com.app.huataolife.TestSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.app.huataolife.R;
import com.app.huataolife.TestSupport;
import com.app.huataolife.launcher.activity.GuideActivity;
import com.app.huataolife.launcher.activity.StartUpActivity;
import com.app.huataolife.login.activity.LoginPhoneActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import app.dialog.AgreementDialog;
import app.update.LocalStore;

/** Agreement, guide. */
@RunWith(RobolectricTestRunner.class)
public class StartUpTest {

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    private static AlertDialog latest() {
        // Always returns the most recently shown dialog, so a press that opens a new dialog
        // changes what the next call returns.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        // Idling the main looper runs the work posted by the click, such as showing the next
        // dialog or starting an activity.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void agreeingStoresTheFlagAndOpensTheGuide() {
        StartUpActivity start = Robolectric.buildActivity(StartUpActivity.class).setup().get();
        AlertDialog agreement = latest();
        // The first dialog must be the agreement dialog itself, which is how it is told apart from
        // the confirm dialog that a refusal brings up.
        assertTrue(agreement instanceof AgreementDialog);
        assertTrue(agreement.isShowing());
        press(agreement, DialogInterface.BUTTON_POSITIVE);
        assertTrue(LocalStore.getInstance(start).getBoolean(AgreementDialog.agreementPrefKey));
        // The guide is expected to open only after the permission request is answered.
        TestSupport.answerPermissions(start, true);
        next(start, GuideActivity.class);
    }

    @Test
    public void refusingAsksAgainAndAgreeOnTheSecondDialogGoesOn() {
        StartUpActivity start = Robolectric.buildActivity(StartUpActivity.class).setup().get();
        press(latest(), DialogInterface.BUTTON_NEGATIVE);
        AlertDialog confirm = latest();
        // A single refusal shows a different AlertDialog whose positive button reads 同意, and
        // agreeing there stores the same flag as the first dialog.
        assertFalse(confirm instanceof AgreementDialog);
        assertEquals("同意", confirm.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        press(confirm, DialogInterface.BUTTON_POSITIVE);
        assertTrue(LocalStore.getInstance(start).getBoolean(AgreementDialog.agreementPrefKey));
        TestSupport.answerPermissions(start, true);
        next(start, GuideActivity.class);
    }

    @Test
    public void refusingTwiceQuits() {
        Robolectric.buildActivity(StartUpActivity.class).setup();
        press(latest(), DialogInterface.BUTTON_NEGATIVE);
        AlertDialog confirm = latest();
        assertEquals("不同意退出", confirm.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        // The second refusal is wrapped in TestSupport.exits because it ends the app, and the
        // process is also expected to have been killed.
        assertTrue(TestSupport.exits(() -> press(confirm, DialogInterface.BUTTON_NEGATIVE)));
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void guideJumpsToTheLastPageAndOpensLogin() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        click(guide, R.id.tv_goto_main);
        // tv_goto_main moves the pager to index 2, the last of its three pages, without leaving
        // the guide.
        assertEquals(2, pager.getCurrentItem());
        click(guide, R.id.btn_goto_main);
        next(guide, LoginPhoneActivity.class);
        assertTrue(guide.isFinishing());
    }
}

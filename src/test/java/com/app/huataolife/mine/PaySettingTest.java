/*
 * Exercises pay settings reached from the settings screen. The tests cover setting a trade
 * password by entering it twice, changing it with the current one, resetting a forgotten one, and
 * the confirmation asked before leaving the password screen. They also cover uploading, keeping
 * and deleting a receiving QR code. Passwords are entered through enter(), which types into the
 * split edit text and then advances the main looper. The success path always ends in
 * successDialog(), and saved() then spends the new password in a gold-bean exchange.
 */
package com.app.huataolife.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.huataolife.R;
import com.app.huataolife.TestSupport;
import com.app.huataolife.mine.activity.PaySettingActivity;
import com.app.huataolife.mine.activity.SetPasswordActivity;
import com.app.huataolife.mine.activity.SettingActivity;
import com.app.huataolife.mine.activity.UploadQRCodeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.core.UserSession;

import java.util.concurrent.TimeUnit;

/** Pay settings, trade password, receiving QR codes. */
@RunWith(RobolectricTestRunner.class)
public class PaySettingTest {

    @Before
    public void setUp() {
        TestSupport.reset();
    }


    /**
     * Taps the pay-settings row and returns the screen it starts; called again later to see labels
     * refreshed.
     */
    private static PaySettingActivity paySetting(SettingActivity settings) {
        TestSupport.click(settings, R.id.rl_pay_setting);
        return TestSupport.next(settings, PaySettingActivity.class);
    }

    private static void enter(SetPasswordActivity screen, String password) {
        TestSupport.type(screen, R.id.splitEditText, password);
        // Advances the paused main looper by 1.6 s of virtual time, so work the screen posts with
        // a delay after the sixth digit runs before the next assert.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1600, TimeUnit.MILLISECONDS);
    }

    @Test
    public void tradePasswordIsEnteredTwiceAndSaved() {
        String phone = TestSupport.newPhone();
        SettingActivity settings = MineScreens.settings(phone);
        PaySettingActivity pay = paySetting(settings);
        // Without a trade password the row reads "设置交易密码"; after saving it reads "修改交易密码", as
        // checked at the end.
        assertEquals("设置交易密码", ((TextView) pay.findViewById(R.id.tv_name)).getText().toString());
        TestSupport.click(pay, R.id.rl_set);
        SetPasswordActivity set = TestSupport.next(pay, SetPasswordActivity.class);
        assertEquals("设置交易密码", ((TextView) set.findViewById(R.id.tv_title)).getText().toString());

        enter(set, "135790");
        // A full first entry switches the screen to its confirmation stage.
        assertEquals("请再次填写以确认", ((TextView) set.findViewById(R.id.tv_desc)).getText().toString());
        enter(set, "135791");
        TestSupport.click(set, R.id.tv_confirm);
        // A mismatched second entry is refused at confirm, and the screen keeps asking for
        // confirmation.
        assertEquals("两次密码输入不一致", TestSupport.toast());

        // This matches the first entry, so confirm now goes through.
        enter(set, "135790");
        TestSupport.later();
        TestSupport.click(set, R.id.tv_confirm);
        TestSupport.later();
        // Saving is asynchronous, so the test waits on the backend's tradePasswordStatus before
        // looking for the dialog.
        TestSupport.waitUntil("saved", () -> TestSupport.backend().user(phone).get("tradePasswordStatus").getAsInt() == 1);
        Dialog done = successDialog();
        // The local session user is updated as well, not only the backend.
        assertEquals(1, (int) TestSupport.user(set).getTradePasswordStatus());
        done.findViewById(R.id.tv_confirm).performClick();
        // The dialog's confirm closes the password screen.
        assertTrue(set.isFinishing());

        PaySettingActivity again = paySetting(settings);
        assertEquals("修改交易密码", ((TextView) again.findViewById(R.id.tv_name)).getText().toString());
    }

    /** Enters the new password twice on the screen and confirms; the success dialog shows. */
    private static void setNew(SetPasswordActivity screen, String password) {
        // The first entry must bring up the confirm button; the second repeats it for the
        // confirmation stage.
        enter(screen, password);
        assertEquals(android.view.View.VISIBLE, screen.findViewById(R.id.tv_confirm).getVisibility());
        enter(screen, password);
        TestSupport.later();
        TestSupport.click(screen, R.id.tv_confirm);
    }

    /** The dialog that tells the password was set, once it shows. */
    private static Dialog successDialog() {
        // The latest dialog's decor view is searched for the success text, since the dialog
        // exposes no id-based field here.
        TestSupport.waitUntil("success dialog", () -> ShadowDialog.getLatestDialog() != null && MineScreens.byText(
                ShadowDialog.getLatestDialog().getWindow().getDecorView(), "交易密码已设置") != null);
        return ShadowDialog.getLatestDialog();
    }

    private static void saved(String phone, String password) {
        successDialog();
        // Clearing the dialog record keeps later getLatestDialog calls from seeing this success
        // dialog.
        ShadowDialog.reset();
        // a gold bean exchange takes the new password
        TestSupport.backend().credit(phone, "0", "10", "0");
        // A gold-bean exchange sent with the new password in its JSON body, after the account is
        // credited.
        Remote.call(UserSession.getToken(), "/userGoldenBean/exchange", "{\"goldenBean\":\"1\",\"tradePassword\":\"" + password + "\"}");
    }

    private static SetPasswordActivity open(PaySettingActivity pay, int row, String title) {
        TestSupport.later();
        TestSupport.click(pay, row);
        SetPasswordActivity screen = TestSupport.next(pay, SetPasswordActivity.class);
        assertEquals(title, ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        return screen;
    }

    @Test
    public void tradePasswordIsChangedWithTheCurrentOne() {
        String phone = TestSupport.newPhone();
        SettingActivity settings = MineScreens.settings(phone);
        // A password is set directly through the API, so the modify and forget rows have something
        // to act on.
        Remote.call(UserSession.getToken(), "/user/setTradePassword", "{\"tradePassword\":\"135790\"}");
        PaySettingActivity pay = paySetting(settings);

        SetPasswordActivity wrong = open(pay, R.id.rl_modify, "修改密码");
        enter(wrong, "000000");
        // A wrong current password still moves on to entering a new one; it is only rejected once
        // the new one is confirmed.
        assertEquals("设置交易密码", ((TextView) wrong.findViewById(R.id.tv_title)).getText().toString());
        setNew(wrong, "246801");
        // The refusal toast comes from the server reply, so it is awaited rather than asserted at
        // once.
        TestSupport.waitUntil("refused", () -> "原交易密码错误".equals(TestSupport.toast()));

        SetPasswordActivity modify = open(pay, R.id.rl_modify, "修改密码");
        enter(modify, "135790");
        setNew(modify, "246801");
        saved(phone, "246801");
    }

    @Test
    public void forgottenTradePasswordIsSetAnew() {
        String phone = TestSupport.newPhone();
        SettingActivity settings = MineScreens.settings(phone);
        Remote.call(UserSession.getToken(), "/user/setTradePassword", "{\"tradePassword\":\"135790\"}");
        // The forget row opens the same screen titled for setting, and it asks for no current
        // password.
        SetPasswordActivity forgot = open(paySetting(settings), R.id.rl_forget, "设置交易密码");
        setNew(forgot, "864200");
        saved(phone, "864200");
    }

    @Test
    public void leavingThePasswordScreenAsksFirst() {
        PaySettingActivity pay = paySetting(MineScreens.settings(TestSupport.newPhone()));
        TestSupport.click(pay, R.id.rl_set);
        SetPasswordActivity set = TestSupport.next(pay, SetPasswordActivity.class);
        TestSupport.click(set, R.id.iv_back);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // Pressing back asks whether to give up setting the trade password.
        assertEquals("是否放弃设置交易密码?", shadowOf(ask).getMessage().toString());
        // The positive button keeps the user on the screen.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!set.isFinishing());
        TestSupport.later();
        TestSupport.click(set, R.id.iv_back);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(set.isFinishing());
    }

    @Test
    public void receivingQrCodeIsUploadedKeptAndDeleted() {
        String phone = TestSupport.newPhone();
        SettingActivity settings = MineScreens.settings(phone);
        PaySettingActivity pay = paySetting(settings);
        TestSupport.click(pay, R.id.rl_upload);
        UploadQRCodeActivity upload = TestSupport.next(pay, UploadQRCodeActivity.class);
        RecyclerView grid = upload.findViewById(R.id.recyclerView);
        MineScreens.tapTile(grid, 0, R.id.fiv);
        TestSupport.answerPermissions(upload, true);
        TestSupport.pick(upload, TestSupport.picture("qr.png"));
        // The code is saved on upload, without leaving the screen; paymentCodes stays null until
        // then.
        TestSupport.waitUntil("code saved", () -> TestSupport.backend().paymentCodes(phone) != null);
        assertTrue(TestSupport.backend().paymentCodes(phone).contains("/upload/"));
        // a code deleted before leaving is deleted on the server too
        TestSupport.later();
        MineScreens.tapTile(grid, 0, R.id.ll_del);
        // Deleting on the open screen also removes the stored code from the server.
        TestSupport.waitUntil("picked code deleted", () -> TestSupport.backend().paymentCodes(phone).isEmpty());
        TestSupport.later();
        // the picker's own guard against a double tap reads the wall clock
        TestSupport.setStatic(com.luck.picture.lib.tools.DoubleUtils.class, "lastClickTime", 0L);
        // With the picker's guard cleared, the same tile opens the picker again even though the
        // tap follows quickly.
        MineScreens.tapTile(grid, 0, R.id.fiv);
        TestSupport.pick(upload, TestSupport.picture("qr.png"));
        TestSupport.waitUntil("code saved again", () -> !TestSupport.backend().paymentCodes(phone).isEmpty());

        TestSupport.later();
        TestSupport.click(pay, R.id.rl_upload);
        UploadQRCodeActivity reopened = TestSupport.next(pay, UploadQRCodeActivity.class);
        RecyclerView kept = reopened.findViewById(R.id.recyclerView);
        // The reopened screen loads the stored code, and the grid then reports two items with the
        // code at position 0, which the delete tap removes.
        TestSupport.waitUntil("stored code shown", () -> kept.getAdapter().getItemCount() == 2);
        MineScreens.tapTile(kept, 0, R.id.ll_del);
        TestSupport.waitUntil("code deleted", () -> TestSupport.backend().paymentCodes(phone).isEmpty());
    }
}

/*
 * Robolectric tests that drive the two uses of NewTaskActivity from a logged-in home screen: the
 * newbie task, opened from the home tab's task icon after the newbie dialog is dismissed, and the
 * member invite screen. Each test logs in a fresh phone, opens the screen and waits until three
 * posters are loaded. Sharing goes through shareVia, which reopens the share sheet and clicks one
 * option in the latest dialog before draining the main looper. The first test checks the copy
 * texts on the clipboard, the refusal without WeChat, and that a successful Moments share hides
 * the task icon and credits the user on the backend. The second checks copying the invite code and
 * that a poster is saved only once storage permission is granted.
 */
package com.app.huataolife.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.app.huataolife.R;
import com.app.huataolife.TestSupport;
import com.app.huataolife.home.activity.NewTaskActivity;
import com.app.huataolife.home.fragment.HomeFragment;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import app.base.util.StoragePaths;

/** Newbie task (share a poster to Moments) and invite poster (share or save). */
@RunWith(RobolectricTestRunner.class)
public class NewTaskTest {


    /**
     * Every test starts from TestSupport.reset() followed by HomeJobs.launched(), in that order.
     */
    @Before
    public void setUp() {
        TestSupport.reset();
        HomeJobs.launched();
    }


    @Test
    public void newbieSharesPosterToMomentsAndFinishesTask() {
        String phone = TestSupport.newPhone();
        HomeActivity home = TestSupport.login(phone);
        HomeFragment tab = TestSupport.tab(home, HomeFragment.class);
        HomeJobs.newbieDialog(home);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        TestSupport.later();
        assertEquals(View.VISIBLE, tab.ivNewTask.getVisibility());
        TestSupport.click(home, R.id.iv_new_task);
        NewTaskActivity task = TestSupport.next(home, NewTaskActivity.class);
        assertEquals("新手任务", task.txtTitle.getText().toString());

        // posters of type 2, copy texts with the first one copied
        TestSupport.waitUntil("posters", () -> task.imageUrls.size() == 3 && task.mReUseListView.getAdapter().getItemCount() == 3);
        // The first copy text is copied as soon as the list loads, so the toast and the clipboard
        // already hold it before any item is clicked.
        assertEquals("文案已复制", TestSupport.toast());
        assertEquals("每天看看视频，轻松领取银豆", clip(task));
        // The list has no size until it is measured and laid out by hand, and without that
        // getChildAt(1) would have no child to click.
        task.mReUseListView.measure(0, 0);
        task.mReUseListView.layout(0, 0, 1000, 1000);
        // Clicking the second item replaces the clipboard with that item's text.
        task.mReUseListView.getChildAt(1).performClick();
        assertEquals("邀请好友一起来，团队越大收益越多", clip(task));

        // without WeChat the share stops
        shareVia(task, R.id.weixinCircle);
        assertEquals("请先下载微信再操作", TestSupport.toast());

        // Registering a package named com.tencent.mm in the shadow package manager makes the
        // second attempt see WeChat as installed.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(task.getPackageManager()).installPackage(wechat);
        shareVia(task, R.id.weixinCircle);
        // Once the permission request is granted, the share must toast 分享成功, hide the task icon,
        // and leave canExchangeSilverBean at 1.00 on the backend.
        TestSupport.answerPermissions(task, true);
        TestSupport.waitUntil("shared", () -> "分享成功".equals(TestSupport.toast()));
        assertEquals(View.GONE, tab.ivNewTask.getVisibility());
        assertEquals("1.00", TestSupport.backend().user(phone).get("canExchangeSilverBean").getAsString());
    }

    @Test
    public void invitePosterSavesToGalleryOrAsksForStorage() {
        String phone = TestSupport.newPhone();
        HomeActivity home = TestSupport.login(phone);
        TestSupport.click(home, R.id.rl_invitation);
        NewTaskActivity invite = TestSupport.next(home, NewTaskActivity.class);
        assertEquals("邀请会员", invite.txtTitle.getText().toString());
        assertEquals(TestSupport.backend().inviteCode(phone), invite.tvInvite.getText().toString());
        TestSupport.waitUntil("posters", () -> invite.imageUrls.size() == 3);
        TestSupport.click(invite, R.id.tv_copy);
        assertEquals(TestSupport.backend().inviteCode(phone), clip(invite));
        assertEquals("已复制到粘贴版", TestSupport.toast());

        shareVia(invite, R.id.savePicture);
        // Denying storage permission stops the save with the ht_open_storage toast.
        TestSupport.answerPermissions(invite, false);
        assertEquals(invite.getString(R.string.ht_open_storage), TestSupport.toast());

        // saved on a second visit, once storage is allowed
        HomeJobs.close(invite);
        HomeJobs.clickAgain(home, R.id.rl_invitation);
        NewTaskActivity again = TestSupport.next(home, NewTaskActivity.class);
        TestSupport.waitUntil("posters", () -> again.imageUrls.size() == 3);

        // Saving needs external storage reported as mounted as well as the granted permission.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shareVia(again, R.id.savePicture);
        TestSupport.answerPermissions(again, true);
        TestSupport.waitUntil("saved", () -> "图片保存成功".equals(TestSupport.toast()));
        // Exactly one file whose name is only digits plus .jpg must be in the download directory;
        // for example 123.jpg matches and poster.jpg does not.
        String[] saved = new File(StoragePaths.DOWNLOAD_DIR).list((dir, name) -> name.matches("\\d+\\.jpg"));
        assertEquals(1, saved.length);
    }

    /**
     * Opens the share sheet through tv_share, then clicks the chosen option, so it works only on a
     * screen whose posters are loaded.
     */
    private static void shareVia(NewTaskActivity screen, int option) {
        HomeJobs.clickAgain(screen, R.id.tv_share);
        clickInDialog(option);
    }

    private static void clickInDialog(int option) {
        // Relies on the share sheet being the most recently shown dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(option).performClick();
        // Idling the main looper runs the work posted by the click, so the toast or permission
        // request can be checked right after.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String clip(Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // getPrimaryClip() must not be null here, so this is called only after something has been
        // copied.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }
}

/*
 * Drives the feedback screen opened from the settings row, under Robolectric. The first test
 * checks that an empty submit is refused. It then picks three pictures, removes two, types text,
 * and checks that the test backend stores one more complaint holding that text and exactly one
 * uploaded image. The second test follows the top bar's "投诉" link to the customer service screen.
 * There it checks the shown WeChat ID, copying it to the clipboard, and the toast shown when
 * WeChat is not installed. Both tests enter through feedback(), which logs in a number from
 * TestSupport.newPhone() and taps the settings row.
 */
package com.app.huataolife.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;

import com.app.huataolife.R;
import com.app.huataolife.TestSupport;
import com.app.huataolife.mine.activity.SetCustomerServiceActivity;
import com.app.huataolife.mine.activity.SetFeedbackActivity;
import com.app.huataolife.mine.activity.SettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Map;

/** Feedback with a picture, customer service. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    @Before
    public void setUp() {
        TestSupport.reset();
    }


    /**
     * Each call logs in again and walks the real navigation (Mine, settings, rl_feedback), so both
     * tests see the screen as a user reaches it.
     */
    private static SetFeedbackActivity feedback() {
        SettingActivity settings = MineScreens.settings(TestSupport.newPhone());
        TestSupport.click(settings, R.id.rl_feedback);
        return TestSupport.next(settings, SetFeedbackActivity.class);
    }

    @Test
    public void feedbackNeedsTextAndIsSentWithItsPicture() {
        SetFeedbackActivity screen = feedback();
        // Nothing is typed yet, so this submit must stop at the prompt toast without sending a
        // complaint.
        TestSupport.click(screen, R.id.tv_submit);
        assertEquals("请输入反馈意见！", TestSupport.toast());

        // Keeping a baseline lets the final check compare against it rather than an absolute
        // count, so complaints already stored on the backend do not matter.
        int before = TestSupport.backend().complaints().size();
        // On an empty grid, tile 0 holds the fiv view that opens the picker; permissions are
        // granted before the three pictures are handed over.
        MineScreens.tapTile(screen.findViewById(R.id.recyclerView), 0, R.id.fiv);
        TestSupport.answerPermissions(screen, true);
        TestSupport.pick(screen, TestSupport.picture("a.png"), TestSupport.picture("b.png"), TestSupport.picture("shot.png"));
        TestSupport.type(screen, R.id.et_feedback, "提现页面打不开");
        TestSupport.later();
        // the pictures' upload goes on while the user types; submit once it is done, as a user would
        TestSupport.waitUntil("upload", () -> uploaded(screen));
        // the first two are taken out again, each from the first tile
        MineScreens.tapTile(screen.findViewById(R.id.recyclerView), 0, R.id.ll_del);
        // After the first removal, the former second picture sits at position 0, so this tap
        // removes it and only shot.png stays.
        MineScreens.tapTile(screen.findViewById(R.id.recyclerView), 0, R.id.ll_del);
        TestSupport.click(screen, R.id.tv_submit);
        // Submitting finishes asynchronously, so the test waits for the success toast instead of
        // asserting straight away.
        TestSupport.waitUntil("sent", () -> "提交成功".equals(TestSupport.toast()));
        assertTrue(screen.isFinishing());
        List<Map<String, Object>> saved = TestSupport.backend().complaints();
        assertEquals(before + 1, saved.size());
        Map<String, Object> last = saved.get(saved.size() - 1);
        assertEquals("提现页面打不开", last.get("content"));
        // The split limit of -1 keeps trailing empty pieces, so pieces minus one counts every
        // "/upload/" even at the end of the string. For example, "x/upload/a.png" gives 2 pieces,
        // which is 1 image, and shows the two removed pictures were not sent.
        assertEquals(1, String.valueOf(last.get("image")).split("/upload/", -1).length - 1);
    }

    private static boolean uploaded(SetFeedbackActivity screen) {
        // Reads the screen's private photoList by reflection; the test treats a non-empty list as
        // the upload being done.
        return !((List<?>) ReflectionHelpers.getField(screen, "photoList")).isEmpty();
    }

    @Test
    public void customerServiceShowsTheOfficialWechatToCopy() {
        SetFeedbackActivity screen = feedback();
        // The complaint link has no id used here, so it is found by its text inside the top bar.
        MineScreens.byText(screen.findViewById(R.id.top_bar_view), "投诉").performClick();
        SetCustomerServiceActivity service = TestSupport.next(screen, SetCustomerServiceActivity.class);
        TextView wechat = service.findViewById(R.id.tv_wechat);
        assertEquals("huataolife", wechat.getText().toString());
        TestSupport.click(service, R.id.tv_copy);
        assertEquals("已复制到粘贴版", TestSupport.toast());
        // The clipboard is read back from the system service, so the copy is checked beyond the
        // toast alone.
        ClipboardManager clipboard = (ClipboardManager) service.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("huataolife", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        TestSupport.click(service, R.id.tv_submit);
        // No WeChat app is present in the test device, so the submit only shows this toast.
        assertEquals("请先下载微信", TestSupport.toast());
    }
}

/*
 * Covers real-name entry started from Mine's button and the face check that follows. realName()
 * optionally walks the input checks: no name, no ID number, and an ID number with a wrong check
 * digit. It then sends a valid name and number, expects identityStatus 1, and returns the
 * face-check screen it leads to. One test passes the face check and waits for the backend, the
 * result dialog and the session user to show it verified. The other test first denies the camera,
 * then makes the backend refuse the face and expects a failure toast with verified left at 0.
 */
package com.app.huataolife.mine;

import static org.junit.Assert.assertEquals;

import com.app.huataolife.R;
import com.app.huataolife.TestSupport;
import com.app.huataolife.home.HomeActivity;
import com.app.huataolife.trade.activity.FaceRecognizeTipActivity;
import com.app.huataolife.trade.activity.RealNameActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Real name, face check (its verdict is the backend's). */
@RunWith(RobolectricTestRunner.class)
public class RealNameFaceTest {

    @Before
    public void setUp() {
        TestSupport.reset();
    }


    /** From Mine's real-name button: name and ID number checked, sent, then the face check screen. */
    private static FaceRecognizeTipActivity realName(String phone, boolean checkInput) {
        // Logs in the given phone; each test passes its own new number.
        HomeActivity home = TestSupport.login(phone);
        MineScreens.tapMine(home, R.id.tv_real_name);
        RealNameActivity realName = TestSupport.next(home, RealNameActivity.class);
        if (checkInput) {
            TestSupport.click(realName, R.id.tv_submit);
            assertEquals("请输入真实姓名", TestSupport.toast());
            TestSupport.type(realName, R.id.et_name, "张三");
            TestSupport.click(realName, R.id.tv_submit);
            assertEquals("请输入身份证号", TestSupport.toast());
            String card = MineScreens.idCard();
            // Replacing the check digit with '1', or with '2' when it already is '1', keeps the
            // format but always breaks the checksum.
            TestSupport.type(realName, R.id.et_code, card.substring(0, 17) + (card.charAt(17) == '1' ? '2' : '1'));
            TestSupport.click(realName, R.id.tv_submit);
            assertEquals("请输入正确的身份证号", TestSupport.toast());
        }
        TestSupport.type(realName, R.id.et_name, "张三");
        // A fresh valid number is made here, separate from the one altered above.
        TestSupport.type(realName, R.id.et_code, MineScreens.idCard());
        TestSupport.click(realName, R.id.tv_submit);
        // The real-name screen finishes once the data is sent, and the face-check screen is the
        // next activity it started.
        TestSupport.waitUntil("real name sent", () -> realName.isFinishing());
        assertEquals(1, TestSupport.backend().user(phone).get("identityStatus").getAsInt());
        return TestSupport.next(realName, FaceRecognizeTipActivity.class);
    }

    @Test
    public void realNameThenFaceCheckVerifiesTheUser() {
        String phone = TestSupport.newPhone();
        FaceRecognizeTipActivity face = realName(phone, true);
        TestSupport.click(face, R.id.tv_submit);
        TestSupport.answerPermissions(face, true);
        TestSupport.waitUntil("verified", () -> TestSupport.backend().user(phone).get("verified").getAsInt() == 1);
        // The dialog is found by searching the latest dialog's views for the text "已认证完成".
        TestSupport.waitUntil("result dialog", () -> ShadowDialog.getLatestDialog() != null
                && MineScreens.byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "已认证完成") != null);
        // The session user refreshes after the backend does, so this is awaited separately.
        TestSupport.waitUntil("user refreshed", () -> TestSupport.user(face).getVerified() == 1);
    }

    @Test
    public void faceCheckNeedsTheCameraAndFailsWhenTheServiceRefuses() {
        String phone = TestSupport.newPhone();
        FaceRecognizeTipActivity face = realName(phone, false);
        TestSupport.click(face, R.id.tv_submit);
        TestSupport.answerPermissions(face, false);
        // With the camera denied, only a toast is shown.
        assertEquals("请在设置中开启相机权限", TestSupport.toast());

        TestSupport.backend().refuseFace(phone);
        TestSupport.later();
        // A new face-check screen is started with the first screen's intent, so it gets the same
        // extras.
        FaceRecognizeTipActivity again = TestSupport.start(FaceRecognizeTipActivity.class, face.getIntent());
        TestSupport.click(again, R.id.tv_submit);
        TestSupport.answerPermissions(again, true);
        TestSupport.waitUntil("refused", () -> "刷脸失败".equals(TestSupport.toast()));
        // A refused face leaves verified at 0 on the backend.
        assertEquals(0, TestSupport.backend().user(phone).get("verified").getAsInt());
    }
}

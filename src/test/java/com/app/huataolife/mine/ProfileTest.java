/*
 * Checks the profile edits reachable from the Mine header. A picked picture must become the avatar
 * both on the backend and in the session user. A new nickname is cut to 16 characters, then saved
 * and shown on the user info screen and the Mine header. A nickname that is unchanged once
 * trimmed, or made only of spaces, is not saved. The user info screen is opened through
 * MineTest.mine, which waits for the account figures first.
 */
package com.app.huataolife.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.app.huataolife.R;
import com.app.huataolife.TestSupport;
import com.app.huataolife.home.HomeActivity;
import com.app.huataolife.home.fragment.MineFragment;
import com.app.huataolife.mine.activity.ModifyNickNameActivity;
import com.app.huataolife.mine.activity.UserInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.core.UserSession;

/** Avatar and nickname, from the mine tab's header. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    private static UserInfoActivity userInfo(HomeActivity home) {
        // A new user's gold beans are "0", which is the value mine() waits for.
        MineFragment mine = MineTest.mine(home, "0");
        mine.getView().findViewById(R.id.rl_img).performClick();
        return TestSupport.next(home, UserInfoActivity.class);
    }

    @Test
    public void pickedPictureBecomesTheAvatar() {
        String phone = TestSupport.newPhone();
        UserInfoActivity screen = userInfo(TestSupport.login(phone));
        TestSupport.click(screen, R.id.rl_head);
        TestSupport.pick(screen, TestSupport.picture("picked.png"));
        // The avatar upload and save are asynchronous; the backend headImage gaining "/upload/"
        // marks both as done.
        TestSupport.waitUntil("avatar saved", () -> TestSupport.backend().user(phone).get("headImage").getAsString().contains("/upload/"));
        String url = TestSupport.backend().user(phone).get("headImage").getAsString();
        assertTrue(url.endsWith(".png"));
        // The session user carries the same URL as the backend.
        assertEquals(url, TestSupport.user(screen).getHeadImage());
    }

    @Test
    public void newNicknameShowsOnMineAndUserInfo() {
        String phone = TestSupport.newPhone();
        HomeActivity home = TestSupport.login(phone);
        UserInfoActivity info = userInfo(home);
        TestSupport.click(info, R.id.rl_name);
        ModifyNickNameActivity screen = TestSupport.next(info, ModifyNickNameActivity.class);
        TextView confirm = screen.findViewById(R.id.tv_confirm);
        // Confirm stays disabled until the text changes.
        assertFalse(confirm.isEnabled());
        TestSupport.type(screen, R.id.et_content, "小华的新名字超过十六个字会被截掉的吧");
        // The field keeps 16 of the 18 typed characters, dropping "的吧".
        assertEquals("小华的新名字超过十六个字会被截掉", ((TextView) screen.findViewById(R.id.et_content)).getText().toString());
        assertTrue(confirm.isEnabled());
        TestSupport.click(screen, R.id.tv_confirm);
        TestSupport.waitUntil("saved", screen::isFinishing);
        assertEquals("小华的新名字超过十六个字会被截掉", TestSupport.backend().user(phone).get("nickname").getAsString());
        assertEquals("小华的新名字超过十六个字会被截掉", ((TextView) info.findViewById(R.id.tv_name)).getText().toString());
        // Index 3 of getFragments2 is the Mine tab, as in MineTest.mine.
        MineFragment mine = (MineFragment) HomeActivity.getFragments2(home).get(3);
        // onResume is called by hand so the header rereads the user; it is not shown again during
        // this test.
        mine.onResume();
        assertEquals("小华的新名字超过十六个字会被截掉", mine.tvUserName.getText().toString());
    }

    @Test
    public void nicknameMustChangeAndNotBeEmpty() {
        String phone = TestSupport.newPhone();
        TestSupport.login(phone);
        ModifyNickNameActivity screen = TestSupport.start(ModifyNickNameActivity.class);
        String name = UserSession.getUserInfo(screen).getNickname();
        TextView confirm = screen.findViewById(R.id.tv_confirm);
        TestSupport.type(screen, R.id.et_content, " " + name + " ");
        // Surrounding spaces do not count as a change; the trimmed text equals the current name,
        // so confirm stays disabled.
        assertFalse(confirm.isEnabled());
        TestSupport.type(screen, R.id.et_content, "   ");
        // Only spaces differs from the name and enables confirm, but submitting shows the hint
        // toast and the screen stays open.
        assertTrue(confirm.isEnabled());
        TestSupport.click(screen, R.id.tv_confirm);
        assertEquals(screen.getString(R.string.set_modify_nick_name_hint), TestSupport.toast());
        assertFalse(screen.isFinishing());
        // The backend nickname is unchanged after the refused submit.
        assertEquals(name, TestSupport.backend().user(phone).get("nickname").getAsString());
    }
}

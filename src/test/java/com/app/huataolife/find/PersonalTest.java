/*
 * Covers the personal page from two directions. One test opens another user's page from a feed
 * avatar to follow them and like their moment. The other opens the user's own page from a main tab
 * and walks the following and fans lists. Each step acts through the UI and waits for the screen
 * to show the backend's answer. It then cross-checks the backend's own records through follows and
 * moment.
 */
package com.app.huataolife.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.app.huataolife.R;
import com.app.huataolife.TestSupport;
import com.app.huataolife.find.activity.MyFansActivity;
import com.app.huataolife.find.activity.PersonalActivity;
import com.app.huataolife.find.fragment.FollowCircleFragment;
import com.app.huataolife.home.HomeActivity;
import com.app.huataolife.home.adapter.MainTabAdapter;
import com.app.huataolife.view.ReUseListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Personal page, following and fans lists, follow from them. */
@RunWith(RobolectricTestRunner.class)
public class PersonalTest extends FindBase {

    @Test
    public void authorsPageFromTheFeedFollowAndLike() {
        String author = TestSupport.newPhone();
        long id = backend.post(author, "主页动态");
        String me = TestSupport.newPhone();
        HomeActivity home = TestSupport.login(me);
        FollowCircleFragment feed = Find.page(home, 0);
        Find.waitForTop(feed, "主页动态");
        Find.row(feed, 0).findViewById(R.id.userIcon).performClick();
        PersonalActivity page = TestSupport.next(home, PersonalActivity.class);
        // The expected nickname is the fixed prefix plus the author's phone's last four digits, so
        // a phone ending 1234 gives the prefix followed by 1234.
        String nick = "华淘用户" + author.substring(author.length() - 4);
        assertEquals(nick + "的个人主页", text(page, R.id.tv_title));
        assertEquals("关注", text(page, R.id.tv_isFollow));
        RecyclerView list = page.findViewById(R.id.rv_comment);
        // The fans count and the moment list fill in from separate asynchronous loads, so both are
        // awaited together before any row is read.
        TestSupport.waitUntil("page", () -> "0".equals(text(page, R.id.tv_fans)) && list.getAdapter().getItemCount() == 1);
        assertEquals("主页动态", Find.text(TestSupport.row(list, 0), R.id.etv_content));

        // Following moves the author's fan count from 0 to 1 and switches the button to its
        // followed label, and the backend must then record the follow.
        TestSupport.click(page, R.id.tv_isFollow);
        TestSupport.waitUntil("followed", () -> "1".equals(text(page, R.id.tv_fans)));
        assertEquals("关注成功", TestSupport.toast());
        assertEquals("已关注", text(page, R.id.tv_isFollow));
        assertTrue(backend.follows(me, author));

        // The like count is asserted right after the click, before any wait, so the row must
        // update locally. The wait then checks the server's isLike flag for this viewer.
        TestSupport.row(list, 0).findViewById(R.id.thumbs_layout).performClick();
        assertEquals("1", Find.text(TestSupport.row(list, 0), R.id.tv_thumbs));
        TestSupport.waitUntil("liked", () -> backend.moment(id, me).get("isLike").getAsInt() == 1);
    }

    @Test
    public void myPageListsWhomIFollowAndMyFans() {
        String me = TestSupport.newPhone();
        String idol = TestSupport.newPhone();
        String fan = TestSupport.newPhone();
        backend.post(idol, "偶像");
        backend.post(fan, "粉丝");
        HomeActivity home = TestSupport.login(me);
        // The follow links are written straight into the backend, one in each direction, after
        // login, so the user's own page should load 1 following and 1 fan.
        backend.follow(me, idol);
        backend.follow(fan, me);
        ViewPager tabs = home.findViewById(R.id.viewpager);
        TestSupport.waitUntil("tabs", () -> tabs.getAdapter() != null);
        ((MainTabAdapter) tabs.getAdapter()).getItem(3).getView().findViewById(R.id.ll_find).performClick();
        PersonalActivity page = TestSupport.next(home, PersonalActivity.class);
        assertEquals("个人主页", text(page, R.id.tv_title));
        // On the user's own page the title carries no nickname and the follow button is hidden.
        assertEquals(View.GONE, page.findViewById(R.id.tv_isFollow).getVisibility());
        TestSupport.waitUntil("counts", () -> "1".equals(text(page, R.id.tv_follow)) && "1".equals(text(page, R.id.tv_fans)));
        TestSupport.readable(page.findViewById(R.id.tv_follow), "1");
        TestSupport.readable(page.findViewById(R.id.tv_fans), "1");

        TestSupport.click(page, R.id.ll_follow);
        MyFansActivity following = TestSupport.next(page, MyFansActivity.class);
        RecyclerView list = ((ReUseListView) following.findViewById(R.id.mListView)).getListView();
        TestSupport.waitUntil("following", () -> list.getAdapter().getItemCount() == 1);
        assertEquals("已关注", Find.text(TestSupport.row(list, 0), R.id.tv_isFollow));
        // Unfollowing from the following list removes the row. The list then shows its empty view
        // and the backend drops the link.
        TestSupport.row(list, 0).findViewById(R.id.tv_isFollow).performClick();
        TestSupport.waitUntil("unfollowed", () -> list.getAdapter().getItemCount() == 0);
        assertEquals("已取消关注", TestSupport.toast());
        assertEquals(View.VISIBLE, following.findViewById(R.id.rl_empty).getVisibility());
        assertFalse(backend.follows(me, idol));
        // The personal page stays alive under the list screen, and its following count must fall
        // to 0 too.
        TestSupport.waitUntil("my page counts", () -> "0".equals(text(page, R.id.tv_follow)));

        TestSupport.click(page, R.id.ll_fans);
        MyFansActivity fans = TestSupport.next(page, MyFansActivity.class);
        RecyclerView fanList = ((ReUseListView) fans.findViewById(R.id.mListView)).getListView();
        TestSupport.waitUntil("fans", () -> fanList.getAdapter().getItemCount() == 1);
        // A fan the user does not follow shows the plain follow label. Following back turns it
        // into the mutual label and records the follow in the backend.
        assertEquals("关注", Find.text(TestSupport.row(fanList, 0), R.id.tv_isFollow));
        TestSupport.later();
        TestSupport.row(fanList, 0).findViewById(R.id.tv_isFollow).performClick();
        TestSupport.waitUntil("followed back", () -> "互关".equals(Find.text(TestSupport.row(fanList, 0), R.id.tv_isFollow)));
        assertTrue(backend.follows(me, fan));
    }

    /**
     * Reads a TextView's text by id on any activity. It throws if the id is missing or the view is
     * not a TextView.
     */
    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}

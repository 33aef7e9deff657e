/*
 * Runs the find feed through the UI against the stub backend: following and unfollowing from a
 * row's menu, paging and refreshing, liking, and deleting one's own moment. Moments are posted
 * through the backend before login, and each test waits with Find.waitForTop for the newest moment
 * before touching any rows. After each action the tests check both what the feed shows and what
 * the backend stored. menuItem picks an entry of the latest menu dialog after checking its label,
 * and ComplaintTest uses it too.
 */
package com.app.huataolife.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.app.huataolife.R;
import com.app.huataolife.TestSupport;
import com.app.huataolife.find.activity.AllCommentActivity;
import com.app.huataolife.find.fragment.FollowCircleFragment;
import com.app.huataolife.home.HomeActivity;
import com.app.huataolife.view.ReUseListView;
import com.flyco.tablayout.SlidingTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Feed (pages, load more, pull to refresh), likes in it, delete, follow from its menu. */
@RunWith(RobolectricTestRunner.class)
public class FindFeedTest extends FindBase {

    @Test
    public void followingPageShowsOnlyFollowedUsersAfterFollowFromMenu() {
        String author = TestSupport.newPhone();
        // This moment is posted before the other user's, so on the recommended page it sits at row
        // 1, below the newer one.
        backend.post(author, "关注我");
        backend.post(TestSupport.newPhone(), "路人");
        String me = TestSupport.newPhone();
        HomeActivity home = TestSupport.login(me);
        FollowCircleFragment recommended = Find.page(home, 0);
        SlidingTabLayout titles = recommended.getParentFragment().getView().findViewById(R.id.tabLayout);
        TestSupport.readable(titles.getTitleView(0), "推荐");
        TestSupport.readable(titles.getTitleView(1), "关注");
        Find.waitForTop(recommended, "路人");
        FollowCircleFragment following = Find.page(home, 1);
        // The following page starts empty because the new user follows no one.
        TestSupport.waitUntil("empty view", () -> following.rlEmpty.getVisibility() == View.VISIBLE);

        Find.row(recommended, 1).findViewById(R.id.iv_more).performClick();
        // Menu item 0 offers to follow here, and the same item offers to unfollow once the author
        // is followed.
        menuItem(0, "关注");
        TestSupport.waitUntil("followed", () -> "关注成功".equals(TestSupport.toast()));
        assertTrue(backend.follows(me, author));
        // The following page updates without a manual refresh and shows only the followed author's
        // moment.
        TestSupport.waitUntil("following page", () -> Find.count(following) == 1);
        assertEquals("关注我", Find.text(Find.row(following, 0), R.id.etv_content));
        assertEquals(View.GONE, following.rlEmpty.getVisibility());

        TestSupport.later();
        Find.row(recommended, 1).findViewById(R.id.iv_more).performClick();
        menuItem(0, "取消关注");
        TestSupport.waitUntil("unfollowed", () -> "已取消关注".equals(TestSupport.toast()));
        assertFalse(backend.follows(me, author));
        TestSupport.waitUntil("following page empties", () -> Find.count(following) == 0);
    }

    @Test
    public void scrollingToTheEndLoadsMoreAndPullingRefreshes() {
        String author = TestSupport.newPhone();
        for (int i = 1; i <= 12; i++) {
            backend.post(author, "第" + i + "条");
        }
        FollowCircleFragment page = Find.page(TestSupport.login(TestSupport.newPhone()), 0);
        Find.waitForTop(page, "第12条");
        // Twelve moments exist, but the first page holds 10.
        assertEquals(10, Find.count(page));
        TestSupport.later();
        // Fetching row 9, the last one loaded, scrolls it into view, after which the next page is
        // expected to load.
        Find.row(page, 9);
        TestSupport.waitUntil("second page", () -> Find.count(page) >= 12);
        // The feed is newest first, so position 11 holds the oldest moment.
        assertEquals("第1条", Find.text(Find.row(page, 11), R.id.etv_content));

        backend.post(author, "新的一条");
        ((ReUseListView) page.getView().findViewById(R.id.mListView)).getSwipeList().autoRefresh();
        TestSupport.later();
        Find.waitForTop(page, "新的一条");
        // Refreshing goes back to a single page of 10, with the new moment on top.
        assertEquals(10, Find.count(page));
    }

    @Test
    public void likeAndUnlikeFromARow() {
        long id = backend.post(TestSupport.newPhone(), "点赞");
        String me = TestSupport.newPhone();
        FollowCircleFragment page = Find.page(TestSupport.login(me), 0);
        Find.waitForTop(page, "点赞");
        Find.row(page, 0).findViewById(R.id.thumbs_layout).performClick();
        // The row's count changes at once, before the server answers.
        assertEquals("1", Find.text(Find.row(page, 0), R.id.tv_thumbs));
        TestSupport.waitUntil("liked", () -> backend.moment(id, me).get("isLike").getAsInt() == 1);
        TestSupport.later();
        Find.row(page, 0).findViewById(R.id.thumbs_layout).performClick();
        assertEquals("0", Find.text(Find.row(page, 0), R.id.tv_thumbs));
        // Unliking brings likesNumber back to 0 on the server.
        TestSupport.waitUntil("unliked", () -> backend.moment(id, me).get("likesNumber").getAsInt() == 0);
    }

    @Test
    public void likingAMomentDeletedMeanwhileToasts() {
        long id = backend.post(TestSupport.newPhone(), "将被删除");
        FollowCircleFragment page = Find.page(TestSupport.login(TestSupport.newPhone()), 0);
        Find.waitForTop(page, "将被删除");
        // The moment is removed only on the backend, so its row is still there to tap.
        backend.unpost(id);
        Find.row(page, 0).findViewById(R.id.thumbs_layout).performClick();
        TestSupport.waitUntil("toast", () -> "动态不存在".equals(TestSupport.toast()));
    }

    @Test
    public void deletingMyMomentFromItsCommentScreen() {
        String me = TestSupport.newPhone();
        long id = backend.post(me, "我的动态");
        HomeActivity home = TestSupport.login(me);
        FollowCircleFragment page = Find.page(home, 0);
        Find.waitForTop(page, "我的动态");
        // The row count before deleting, used to check that the feed loses exactly one row.
        int rows = Find.count(page);
        Find.row(page, 0).performClick();
        AllCommentActivity detail = TestSupport.next(home, AllCommentActivity.class);
        TestSupport.click(detail, R.id.iv_more);
        menuItem(0, "删除");
        // The delete entry opens a confirmation dialog, which is answered with the positive
        // button.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确认删除这条内容吗？", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitUntil("closed", detail::isFinishing);
        assertNull(backend.moment(id, me));
        assertEquals(rows - 1, Find.count(page));
        assertFalse("我的动态".equals(Find.text(Find.row(page, 0), R.id.etv_content)));
    }

    /** Picks an item of the menu dialog showing last, after checking its label. */
    static void menuItem(int index, String label) {
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(label, menu.getListView().getAdapter().getItem(index).toString());
        shadowOf(menu).clickOnItem(index);
        // Gives waitUntil one pass with a condition that already holds, so the item's handling has
        // had a chance to run before returning.
        TestSupport.waitUntil("menu handled", () -> true);
    }
}

/*
 * Covers commenting on and liking someone else's moment from the comment screen reached through
 * the find feed. open posts a moment as one new user, logs in a second new user, waits for the
 * moment to top the recommended page and taps its row. It keeps the moment id, the viewer's phone
 * and the feed page in fields, so the tests can check the backend and the feed row after acting on
 * the comment screen. Row 0 of the comment list is the moment header, and row 1 holds either the
 * empty view or the first comment.
 */
package com.app.huataolife.find;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.huataolife.R;
import com.app.huataolife.TestSupport;
import com.app.huataolife.find.activity.AllCommentActivity;
import com.app.huataolife.find.fragment.FollowCircleFragment;
import com.app.huataolife.home.HomeActivity;
import com.app.huataolife.view.ReUseListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Comments, likes from the comment screen. */
@RunWith(RobolectricTestRunner.class)
public class CommentTest extends FindBase {

    /**
     * The posted moment's id, the viewer's phone and the viewer's feed page, all set by open for
     * the checks that follow.
     */
    private long id;
    private String me;
    private FollowCircleFragment feed;

    /** Someone else's moment, as a new user's feed shows it: its row opens the comment screen. */
    private AllCommentActivity open(String content) {
        // The author is a separate new user, so the viewer is commenting on someone else's moment.
        id = backend.post(TestSupport.newPhone(), content);
        me = TestSupport.newPhone();
        HomeActivity home = TestSupport.login(me);
        feed = Find.page(home, 0);
        Find.waitForTop(feed, content);
        Find.row(feed, 0).performClick();
        return TestSupport.next(home, AllCommentActivity.class);
    }

    @Test
    public void commentOnAMomentFromTheFeed() {
        AllCommentActivity screen = open("评论我");
        RecyclerView list = ((ReUseListView) screen.findViewById(R.id.mListView)).getListView();
        // With no comments yet, row 1 is the empty view.
        TestSupport.waitUntil("no comments yet", () -> TestSupport.row(list, 1).findViewById(R.id.rl_empty) != null);

        // Sending with an empty box only shows a prompt toast.
        TestSupport.click(screen, R.id.tv_send);
        assertEquals("请输入要评论的内容", TestSupport.toast());
        TestSupport.type(screen, R.id.et_message, "说得好");
        // Keeps the second send from falling within the click guard of the first one.
        TestSupport.later();
        TestSupport.click(screen, R.id.tv_send);
        // Two rows and no empty view mean the comment has taken the empty row's place.
        TestSupport.waitUntil("comment listed", () -> list.getAdapter().getItemCount() == 2
                && TestSupport.row(list, 1).findViewById(R.id.rl_empty) == null);
        assertEquals("说得好", Find.text(TestSupport.row(list, 1), R.id.etv_content));
        assertEquals("评论 1", Find.text(TestSupport.row(list, 0), R.id.tv_comment));
        // The input box is cleared after a send.
        assertEquals("", Find.text(screen.findViewById(android.R.id.content), R.id.et_message));
        assertEquals(1, backend.moment(id, me).get("commentNumber").getAsInt());
        // The feed row behind the comment screen shows the new count as well.
        assertEquals("1", Find.text(Find.row(feed, 0), R.id.tv_comment));
    }

    @Test
    public void likeFromTheCommentScreenHeader() {
        RecyclerView list = ((ReUseListView) open("赞我").findViewById(R.id.mListView)).getListView();
        // someone else likes it after the screen opened
        TestSupport.post(TestSupport.signIn(TestSupport.newPhone()), "/friendMoments/doLike",
                "{\"friendMomentsId\":" + id + ",\"type\":0}");
        // The header is taken before the tap; it does not know about the other user's like, so its
        // local count only rises to 1.
        View head = TestSupport.row(list, 0);
        head.findViewById(R.id.thumbs_layout).performClick();
        assertEquals("赞 1", Find.text(head, R.id.tv_thumbs));
        TestSupport.waitUntil("liked", () -> backend.moment(id, me).get("isLike").getAsInt() == 1);
        TestSupport.waitUntil("feed row", () -> "1".equals(Find.text(Find.row(feed, 0), R.id.tv_thumbs)));
        // the header, with no comments below it, then shows the server's count
        TestSupport.waitUntil("server count", () -> "赞 2".equals(Find.text(TestSupport.row(list, 0), R.id.tv_thumbs)));
    }
}

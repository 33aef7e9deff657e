/*
 * Opens the message center from the first home tab's message icon. Before that, Remote.invitee is
 * given this user's invite code. The test checks the per-kind counters: one invite, one system
 * message, and no earnings. It then opens the invite list and expects a single "邀请消息" row whose
 * content equals the center's invite preview. Once that kind has been read, the center's invite
 * counter hides while the system count stays at 1.
 */
package com.app.huataolife.mine;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.app.huataolife.R;
import com.app.huataolife.TestSupport;
import com.app.huataolife.base.activity.SinglePaneActivity;
import com.app.huataolife.home.HomeActivity;
import com.app.huataolife.home.activity.MessageCenterActivity;
import com.app.huataolife.home.fragment.MsgSystemFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Message center from the home tab's message icon. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    @Before
    public void setUp() {
        TestSupport.reset();
    }


    /**
     * Reads a text view on the message center; used both in waits and in asserts.
     */
    private static String text(MessageCenterActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void readingAKindClearsItsCount() {
        String phone = TestSupport.newPhone();
        HomeActivity home = TestSupport.login(phone);
        Remote.invitee(TestSupport.backend().inviteCode(phone));
        ViewPager pager = home.findViewById(R.id.viewpager);
        // The home fragments are only reachable once the pager has its adapter, so the icon lookup
        // waits for it.
        TestSupport.waitUntil("tabs", () -> pager.getAdapter() != null);
        ((androidx.fragment.app.Fragment) HomeActivity.getFragments2(home).get(0)).getView().findViewById(R.id.iv_msg).performClick();
        MessageCenterActivity center = TestSupport.next(home, MessageCenterActivity.class);
        // The counters load asynchronously; invite_num reading "1" marks that they have arrived.
        TestSupport.waitUntil("kinds", () -> "1".equals(text(center, R.id.invite_num)));
        assertEquals(View.VISIBLE, center.findViewById(R.id.invite_num).getVisibility());
        assertEquals("暂无消息", text(center, R.id.tv_earning));
        assertEquals(View.GONE, center.findViewById(R.id.earning_num).getVisibility());
        assertEquals("1", text(center, R.id.system_num));

        TestSupport.click(center, R.id.rl_invite);
        SinglePaneActivity list = TestSupport.next(center, SinglePaneActivity.class);
        MsgSystemFragment page = (MsgSystemFragment) list.getFragment();
        RecyclerView rows = page.mReUseListView.getListView();
        // findViewHolderForAdapterPosition stays null until the row is laid out, so the wait also
        // requires the holder and not only the item count.
        TestSupport.waitUntil("messages", () -> rows.getAdapter().getItemCount() == 1 && rows.findViewHolderForAdapterPosition(0) != null);
        assertEquals("邀请消息", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(text(center, R.id.tv_invite),
                ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_content)).getText().toString());
        // The counter clears after the list is read and not at once, so this waits for GONE while
        // the center stays open behind the list.
        TestSupport.waitUntil("count cleared", () -> center.findViewById(R.id.invite_num).getVisibility() == View.GONE);
        // Reading invites leaves the system count untouched; only the opened kind is cleared.
        assertEquals("1", text(center, R.id.system_num));
    }
}

/*
 * Exercises the chat tab, contact info, the contact picker and the group screens through the UI
 * against the stub backend. Extra users are created with otherUser and linked with follow, both
 * through the API, and their display names are read back from the backend with nickname. names
 * lays a RecyclerView out at a fixed 480 by 2000 size and collects the tv_name text of its child
 * rows. row searches only children that already exist, so every caller runs names, or a wait that
 * uses it, first. tap resets adapter click guards and runs the main looper. openContacts reaches
 * the contacts page through the bottom bar and returns its fragment.
 */
package com.app.huataolife.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.app.huataolife.R;
import com.app.huataolife.TestSupport;
import com.app.huataolife.adapter.BaseFragmentPagerAdapter;
import com.app.huataolife.chat.activity.AddContactActivity;
import com.app.huataolife.chat.activity.GroupManageActivity;
import com.app.huataolife.chat.activity.GroupMemberActivity;
import com.app.huataolife.chat.activity.GroupNoticeActivity;
import com.app.huataolife.chat.activity.HtChatUserInfoActivity;
import com.app.huataolife.chat.activity.HtConversationActivity;
import com.app.huataolife.chat.activity.ModifyGroupNameActivity;
import com.app.huataolife.chat.activity.MoveMemberActivity;
import com.app.huataolife.chat.fragment.ChatContactFragment;
import com.app.huataolife.find.activity.ComplaintActivity;
import com.app.huataolife.find.activity.PersonalActivity;
import com.app.huataolife.home.HomeActivity;
import com.app.huataolife.home.fragment.ChatFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The chat tab, contact info, contact picker and the group screens. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    @Before
    public void setUp() {
        // Runs before every test, so each one starts from TestSupport's reset state.
        TestSupport.reset();
    }

    /** A user who signed up on another phone, through the backend's API. */
    private static String otherUser() {
        String phone = TestSupport.newPhone();
        // signIn is called only to register the phone with the backend; the phone is the handle
        // that later calls use to look the user up.
        TestSupport.signIn(phone);
        return phone;
    }

    /** One user follows another, as the find screens do. */
    private static void follow(String from, String to) {
        // Posts as the follower with that user's backend token, putting the followed user's
        // numeric id in careHtUserId with type 0.
        TestSupport.post(TestSupport.backend().user(from).get("token").getAsString(), "/friendMomentsCare/care",
                "{\"careHtUserId\":\"" + TestSupport.backend().user(to).get("id").getAsLong() + "\",\"type\":0}");
    }

    private static String nickname(String phone) {
        return TestSupport.backend().user(phone).get("nickname").getAsString();
    }

    /** The texts of the rows' tv_name views the list now shows. */
    private static List<String> names(RecyclerView list) {
        // Forces a measure and layout at a fixed 480 by 2000 so the adapter's rows become child
        // views; rows beyond that height are not counted.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_name);
            // Rows without a tv_name view are skipped rather than failing.
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    private static View row(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(R.id.tv_name);
            if (view != null && name.equals(view.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        // Fails the test and names the missing row instead of returning null.
        throw new AssertionError("no row " + name);
    }

    /** Taps a view as a user does, a while after the last tap (the app's guards read the wall clock). */
    private static void tap(View view) {
        TestSupport.later();
        // Walks up through every ancestor, so the guard is reset on the list holding the view and
        // on any list enclosing that one.
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v instanceof RecyclerView) {
                try {
                    // Sets the adapter's private lastClickTime to 0 by reflection so its click
                    // guard lets this click through; adapters without that field throw and are
                    // left alone.
                    java.lang.reflect.Field last = ((RecyclerView) v).getAdapter().getClass().getDeclaredField("lastClickTime");
                    last.setAccessible(true);
                    last.setLong(((RecyclerView) v).getAdapter(), 0);
                } catch (ReflectiveOperationException e) {
                    // this list has no guard of its own
                }
            }
        }
        view.performClick();
        // Runs the main looper's queued work so the click's effects are in place when tap returns.
        shadowOf(Looper.getMainLooper()).idle();
        TestSupport.later();
    }

    private static ChatContactFragment openContacts(HomeActivity home) {
        com.app.huataolife.view.bottomview.BottomBarLayout2 bar = home.findViewById(R.id.bottom_bar);
        tap(bar.getChildAt(2));
        assertEquals(2, ((ViewPager) home.findViewById(R.id.viewpager)).getCurrentItem());
        // The chat fragment sits at index 2 of home's fragment list, and its own pager adapter is
        // set later, hence the wait.
        ChatFragment chat = (ChatFragment) HomeActivity.getFragments2(home).get(2);
        TestSupport.waitUntil("chat tabs", () -> chat.mViewPager.getAdapter() != null);
        BaseFragmentPagerAdapter tabs = (BaseFragmentPagerAdapter) chat.mViewPager.getAdapter();
        assertEquals("聊天", tabs.getPageTitle(0));
        assertEquals("通讯录", tabs.getPageTitle(1));
        // The contacts page is item 1 of that adapter, and the tests read its fields directly.
        return (ChatContactFragment) tabs.getItem(1);
    }

    @Test
    public void contactsTabListsInviterAndMutualFollows() {
        String me = TestSupport.newPhone();
        // The logged-in user follows friend and is followed back, but is only followed by oneWay,
        // so oneWay must not be listed.
        TestSupport.login(me);
        String friend = otherUser();
        String oneWay = otherUser();
        follow(me, friend);
        follow(friend, me);
        follow(oneWay, me);
        // the contacts load when home opens, so they show the next time the app is opened
        HomeActivity home = TestSupport.start(HomeActivity.class);
        ChatContactFragment contacts = openContacts(home);
        List<String> names = names(contacts.rvMyFriend);
        assertTrue(names.toString(), names.contains(nickname("13800000000")));
        assertTrue(names.toString(), names.contains(nickname(friend)));
        assertEquals(names.toString(), 2, names.size());

        // the search box filters by name
        RecyclerView list = contacts.rvMyFriend;
        ((TextView) list.getChildAt(0).findViewById(R.id.et_search)).setText(nickname(friend));
        // names lays the list out again, so the rows compared here are those of the filtered
        // adapter.
        assertEquals(java.util.Collections.singletonList(nickname(friend)), names(list));
        ((TextView) list.getChildAt(0).findViewById(R.id.et_search)).setText("");
        // Clearing the text brings both contacts back.
        assertEquals(2, names(list).size());

        // a contact row opens the contact's info
        tap(row(contacts.rvMyFriend, nickname(friend)));
        HtChatUserInfoActivity info = TestSupport.next(home, HtChatUserInfoActivity.class);
        // Contact info loads asynchronously, so the test waits for a non-empty name instead of
        // reading an empty TextView.
        TestSupport.waitUntil("contact info", () -> info.tvName.getText().length() > 0);
        assertEquals(nickname(friend), info.tvName.getText().toString());
        assertEquals(View.VISIBLE, info.ivType.getVisibility());
        // The ht row and the complaint row each start their own screen from the info screen.
        TestSupport.click(info, R.id.rl_ht);
        TestSupport.next(info, PersonalActivity.class);
        TestSupport.click(info, R.id.rl_complaint);
        TestSupport.next(info, ComplaintActivity.class);
    }

    @Test
    public void pickContactsCountsTheSelection() {
        HomeActivity home = TestSupport.login(TestSupport.newPhone());
        ChatFragment chat = (ChatFragment) HomeActivity.getFragments2(home).get(2);
        openContacts(home);
        // The chat fragment is read before openContacts so that its add button can be tapped once
        // the chat tab is showing.
        tap(chat.ivAdd);
        AddContactActivity pick = TestSupport.next(home, AddContactActivity.class);
        RecyclerView list = pick.findViewById(R.id.rv_my_friend);
        TestSupport.waitUntil("contacts", () -> names(list).size() > 0);
        // The same checkbox toggles: one tap puts a count of 1 on the confirm text, and a second
        // tap removes the count.
        tap(row(list, nickname("13800000000")).findViewById(R.id.checkbox));
        assertEquals("确认(1)", pick.tvConfirm.getText().toString());
        tap(row(list, nickname("13800000000")).findViewById(R.id.checkbox));
        assertEquals("确认", pick.tvConfirm.getText().toString());
        // confirming only puts the user ahead of the picks: nothing is sent and the screen stays
        tap(row(list, nickname("13800000000")).findViewById(R.id.checkbox));
        TestSupport.click(pick, R.id.tv_confirm);
        assertFalse(pick.isFinishing());
        // a pick can still be taken back after confirming
        tap(row(list, nickname("13800000000")).findViewById(R.id.checkbox));
        assertFalse(pick.isFinishing());
        // a second confirm does not put the user in again: the user and one pick
        TestSupport.later();
        TestSupport.click(pick, R.id.tv_confirm);
        tap(row(list, nickname("13800000000")).findViewById(R.id.checkbox));
        // If the second confirm had added the user again, this would read 3.
        assertEquals("确认(2)", pick.tvConfirm.getText().toString());
    }

    @Test
    public void groupScreensOpenFromTheConversation() {
        TestSupport.login(TestSupport.newPhone());
        // The conversation screen is started directly rather than from the chat list.
        HtConversationActivity conversation = TestSupport.start(HtConversationActivity.class);
        TestSupport.click(conversation, R.id.tv_notice);
        TestSupport.next(conversation, GroupNoticeActivity.class);
        TestSupport.click(conversation, R.id.iv_more);
        GroupManageActivity manage = TestSupport.next(conversation, GroupManageActivity.class);
        // Three tiles are expected: one tile at index 0, followed by the invite and remove tiles
        // at indexes 1 and 2.
        TestSupport.waitUntil("members", () -> names(manage.rvMember).size() > 0);
        List<String> tiles = names(manage.rvMember);
        assertEquals(tiles.toString(), 3, tiles.size());
        assertEquals("邀请", tiles.get(1));
        assertEquals("请出", tiles.get(2));

        // Both name rows open the same edit screen, which is told apart only by its title.
        TestSupport.click(manage, R.id.group_name);
        assertEquals("修改群组名称", TestSupport.next(manage, ModifyGroupNameActivity.class).txtTitle.getText().toString());
        TestSupport.click(manage, R.id.nick_name);
        assertEquals("我的群里的昵称", TestSupport.next(manage, ModifyGroupNameActivity.class).txtTitle.getText().toString());
        TestSupport.click(manage, R.id.member_more);
        GroupMemberActivity members = TestSupport.next(manage, GroupMemberActivity.class);
        TestSupport.click(manage, R.id.rl_notice);
        TestSupport.next(manage, GroupNoticeActivity.class);

        // The remove tile opens MoveMemberActivity; ticking its second row's checkbox puts a count
        // of 1 on the finish text.
        tap(row(manage.rvMember, "请出"));
        MoveMemberActivity move = TestSupport.next(manage, MoveMemberActivity.class);
        RecyclerView list = move.findViewById(R.id.rv_my_friend);
        TestSupport.waitUntil("contacts", () -> names(list).size() > 0);
        tap(list.getChildAt(1).findViewById(R.id.checkbox));
        assertEquals("完成(1)", move.tvConfirm.getText().toString());
        // the member grid has the same tiles; "邀请" opens the contact picker
        TestSupport.waitUntil("all members", () -> names(members.rvMyFriend).contains("邀请"));
        // A member tile opens contact info, just as a contact row does.
        tap(row(members.rvMyFriend, nickname("13800000000")));
        TestSupport.next(members, HtChatUserInfoActivity.class);
        tap(row(members.rvMyFriend, "邀请"));
        TestSupport.next(members, AddContactActivity.class);
        // the back arrow leaves the conversation
        TestSupport.click(conversation, R.id.iv_back);
        // The back arrow finishes the conversation itself.
        assertTrue(conversation.isFinishing());
    }
}

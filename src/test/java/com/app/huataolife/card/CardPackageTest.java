/*
 * Drives the card package screens through the UI against the stub backend, checking both what the
 * screens show and what the backend recorded. Each test logs in a new user and reaches the
 * exchange list from the mine tab through exchangeScreen. exchange taps a row's go button and
 * confirms the dialog, whose message must quote that row's grade text. Afterwards the tests wait
 * until the latest dialog is no longer an AlertDialog and then read the result dialog. rows
 * switches a tabbed screen's pager and waits until that page's list has rows or its empty view
 * shows, so counts read from it are settled.
 */
package com.app.huataolife.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import android.widget.TextView;

import com.app.huataolife.R;
import com.app.huataolife.TestSupport;
import com.app.huataolife.home.HomeActivity;
import com.app.huataolife.home.fragment.MineFragment;
import com.app.huataolife.mine.activity.DuiCardPackageActivity;
import com.app.huataolife.mine.activity.MyCardPackageActivity;
import com.app.huataolife.mine.activity.MyReleasedCPActivity;
import com.app.huataolife.mine.activity.MyReleasedRecordActivity;
import com.app.huataolife.view.ReUseListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.core.UserSession;

import android.app.AlertDialog;

/** Card packages. */
@RunWith(RobolectricTestRunner.class)
public class CardPackageTest {

    @Before
    public void setUp() {
        // Runs before every test, so each one starts from TestSupport's reset state.
        TestSupport.reset();
    }


    private static DuiCardPackageActivity exchangeScreen(HomeActivity home) {
        TestSupport.click(TestSupport.tab(home, MineFragment.class), R.id.rl_card_package);
        DuiCardPackageActivity dui = TestSupport.next(home, DuiCardPackageActivity.class);
        ReUseListView list = dui.findViewById(R.id.mListView);
        // Waits for all six kinds to load, because exchange and the tests later index rows 1 and 2
        // of this list.
        TestSupport.waitUntil("card kinds", () -> list.getListView().getAdapter().getItemCount() == 6);
        return dui;
    }

    private static void exchange(DuiCardPackageActivity dui, int position) {
        ReUseListView list = dui.findViewById(R.id.mListView);
        TestSupport.row(list.getListView(), position).findViewById(R.id.tv_go).performClick();
        // The confirm dialog appears asynchronously, so this polls until the latest dialog is an
        // AlertDialog before casting it.
        TestSupport.waitUntil("confirm", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The message must be the confirm prefix, then the grade text of the same row, then a
        // question mark, which ties the dialog to the tapped row.
        assertEquals("确认兑换" + ((TextView) TestSupport.row(list.getListView(), position).findViewById(R.id.tv_grade2)).getText() + "?",
                ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void exchangeSpendsSilverBeans() {
        String phone = TestSupport.newPhone();
        HomeActivity home = TestSupport.login(phone);
        // The second amount is 150, and after exchanging row 1 the test expects
        // canExchangeSilverBean to be 50, so that exchange costs 100 (150 - 100 = 50).
        TestSupport.backend().credit(phone, "0", "150", "0");
        DuiCardPackageActivity dui = exchangeScreen(home);
        exchange(dui, 1);
        // The confirm AlertDialog gives way to a result dialog of another type, so the latest
        // dialog ceasing to be an AlertDialog marks the reply.
        TestSupport.waitUntil("success", () -> !(ShadowDialog.getLatestDialog() instanceof AlertDialog));
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("铜牌卡包", ((TextView) done.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(50.0, TestSupport.backend().user(phone).get("canExchangeSilverBean").getAsDouble(), 0.001);
    }

    @Test
    public void shortOfBeansIsRefused() {
        String phone = TestSupport.newPhone();
        // No credit is given here, so the new user cannot afford row 2's exchange.
        DuiCardPackageActivity dui = exchangeScreen(TestSupport.login(phone));
        exchange(dui, 2);
        TestSupport.waitUntil("refusal", () -> !(ShadowDialog.getLatestDialog() instanceof AlertDialog));
        Dialog refused = ShadowDialog.getLatestDialog();
        assertEquals("兑换失败", ((TextView) refused.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("银豆不足，无法兑换", ((TextView) refused.findViewById(R.id.tv_content)).getText().toString());
        // The refusal must leave the user's effective card package count at 0.
        assertEquals("0", TestSupport.backend().user(phone).get("effectiveCardPackageNumber").getAsString());
    }

    @Test
    public void myCardsShowTheirReleasesAndReleasedTabs() {
        String phone = TestSupport.newPhone();
        HomeActivity home = TestSupport.login(phone);
        TestSupport.backend().credit(phone, "0", "100", "0");
        // Sets up one owned package of type 1 through the API with the credited beans, followed by
        // seven video saves and a type 2 task, so the package has a release to show.
        TestSupport.post(UserSession.getToken(), "/userCardPackage/buy", "{\"cardPackageType\":1}");
        for (int i = 0; i < 7; i++) {
            TestSupport.post(UserSession.getToken(), "/userVideoRecord/save", "{}");
        }
        TestSupport.post(UserSession.getToken(), "/userTask/doUserTask", "{\"type\":2}");   // one day's release

        DuiCardPackageActivity dui = exchangeScreen(home);
        TestSupport.click(dui, R.id.card_bag);
        MyCardPackageActivity mine = TestSupport.next(dui, MyCardPackageActivity.class);
        ViewPager pager = mine.findViewById(R.id.viewpager);
        // Pages 0 and 1 each list the one package and page 2 lists none; because rows waits for
        // rows or the empty view, a zero count here means a settled empty page.
        assertEquals(1, rows(mine, pager, 0).getAdapter().getItemCount());
        assertEquals(1, rows(mine, pager, 1).getAdapter().getItemCount());
        assertEquals(0, rows(mine, pager, 2).getAdapter().getItemCount());

        pager.setCurrentItem(0);
        TestSupport.row(rows(mine, pager, 0), 0).performClick();
        MyReleasedRecordActivity record = TestSupport.next(mine, MyReleasedRecordActivity.class);
        assertEquals("铜牌卡包", ((TextView) record.findViewById(R.id.tv_grade)).getText().toString());
        RecyclerView releases = record.findViewById(R.id.rv_record);
        // Waits for two rows in the record list and then reads the second row's tv_fh.
        TestSupport.waitUntil("release", () -> releases.getAdapter().getItemCount() == 2);
        assertEquals("4", ((TextView) TestSupport.row(releases, 1).findViewById(R.id.tv_fh)).getText().toString());

        TestSupport.click(mine, R.id.tv_released_bag);
        MyReleasedCPActivity released = TestSupport.next(mine, MyReleasedCPActivity.class);
        TabLayout tabs = released.findViewById(R.id.tab_layout);
        TestSupport.waitUntil("released tabs", () -> tabs.getTabCount() > 0);
        // Only one package grade is owned, so there is a single tab, titled with its count in
        // brackets.
        assertEquals(1, tabs.getTabCount());
        assertEquals("铜牌卡包(1)", tabs.getTabAt(0).getText().toString());
        assertEquals(1, rows(released, released.findViewById(R.id.viewpager), 0).getAdapter().getItemCount());
    }

    /** The list of the pager's page at this position, once its first load answered. */
    private static RecyclerView rows(android.app.Activity screen, ViewPager pager, int position) {
        // Makes this page current so its fragment and view exist before they are read.
        pager.setCurrentItem(position);
        // Gives waitUntil one pass with a condition that already holds, before the fragment is
        // looked up.
        TestSupport.waitUntil("page", () -> true);
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, position);
        ReUseListView list = page.getView().findViewById(R.id.mListView);
        View empty = page.getView().findViewById(R.id.rl_empty);
        // Done when the list has a row or the empty view is visible, so the returned list is
        // either loaded or known to be empty.
        TestSupport.waitUntil("page rows", () -> list.getListView().getAdapter().getItemCount() > 0
                || empty.getVisibility() == View.VISIBLE);
        return list.getListView();
    }
}

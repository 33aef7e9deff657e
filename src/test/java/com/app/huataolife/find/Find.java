package com.app.huataolife.find;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.app.huataolife.R;
import com.app.huataolife.TestSupport;
import com.app.huataolife.find.fragment.FollowCircleFragment;
import com.app.huataolife.home.HomeActivity;
import com.app.huataolife.view.ReUseListView;

/** The find tab's screens as a user reaches them. */
final class Find {

    private Find() {
    }

    /** Opens the find tab and returns its feed page (0 recommended, 1 following). */
    static FollowCircleFragment page(HomeActivity home, int index) {
        ViewPager tabs = home.findViewById(R.id.viewpager);
        TestSupport.waitUntil("tabs", () -> tabs.getAdapter() != null);
        home.findViewById(R.id.bar_find).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment find = ((com.app.huataolife.home.adapter.MainTabAdapter) tabs.getAdapter()).getItem(1);
        ViewPager pages = find.getView().findViewById(R.id.home_pager);
        pages.setCurrentItem(index);
        shadowOf(Looper.getMainLooper()).idle();
        return (FollowCircleFragment) ((androidx.fragment.app.FragmentPagerAdapter) pages.getAdapter()).getItem(index);
    }

    static RecyclerView list(Fragment page) {
        return ((ReUseListView) page.getView().findViewById(R.id.mListView)).getListView();
    }

    /**
     * The user waits a moment before tapping the same view again. ClickGuard times taps with
     * System.currentTimeMillis, which Robolectric leaves on the wall clock, so TestSupport.later()
     * alone does not get past it: its record is cleared as a second of waiting would let it pass.
     */
    static void later() {
        TestSupport.later();
        ((java.util.Map<?, ?>) TestSupport.getStatic(common.base.app.util.ClickGuard.class, "lastClickTimes")).clear();
    }

    /** Waits until the page's first row (the newest moment) reads this. */
    static void waitForTop(Fragment page, String content) {
        TestSupport.waitUntil(content, () -> count(page) > 0 && content.equals(text(row(page, 0), R.id.etv_content)));
    }

    static int count(Fragment page) {
        return list(page).getAdapter().getItemCount();
    }

    static String text(View row, int id) {
        return ((android.widget.TextView) row.findViewById(id)).getText().toString();
    }

    /** The row at this position, scrolled to and laid out. */
    static View row(Fragment page, int position) {
        return row(list(page), position);
    }

    static View row(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}

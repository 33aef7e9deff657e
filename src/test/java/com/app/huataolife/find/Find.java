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
     * The user taps the add tile of the screen's picture grid (id recyclerView), allows storage
     * and picks these pictures in PictureSelector's screen.
     */
    static void pick(android.app.Activity screen, java.io.File... files) {
        shadowOf(screen.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RecyclerView grid = screen.findViewById(R.id.recyclerView);
        TestSupport.row(grid, grid.getAdapter().getItemCount() - 1).findViewById(R.id.fiv).performClick();
        TestSupport.pick(screen, files);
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
        return TestSupport.row(list(page), position);
    }
}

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
     * and picks these pictures in PictureSelector's screen, which hands them back as the library
     * does: PictureSelector.putIntentResult of the LocalMedia (compressed copies, as asked).
     */
    static void pick(android.app.Activity screen, java.io.File... files) {
        shadowOf(screen.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RecyclerView grid = screen.findViewById(R.id.recyclerView);
        row(grid, grid.getAdapter().getItemCount() - 1).findViewById(R.id.fiv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        org.robolectric.shadows.ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        org.junit.Assert.assertEquals(com.luck.picture.lib.PictureSelectorActivity.class.getName(),
                picker.intent.getComponent().getClassName());
        java.util.List<com.luck.picture.lib.entity.LocalMedia> picked = new java.util.ArrayList<>();
        for (java.io.File file : files) {
            com.luck.picture.lib.entity.LocalMedia media = new com.luck.picture.lib.entity.LocalMedia();
            media.setPath(file.getPath());
            media.setRealPath(file.getPath());
            media.setCompressPath(file.getPath());
            media.setCompressed(true);
            media.setMimeType("image/png");
            picked.add(media);
        }
        shadowOf(screen).receiveResult(picker.intent, android.app.Activity.RESULT_OK,
                com.luck.picture.lib.PictureSelector.putIntentResult(picked));
    }

    /** A real PNG picture of this size in the app's cache folder. */
    static java.io.File picture(String name, int width, int height) {
        java.io.File file = new java.io.File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), name);
        try {
            javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(width, height,
                    java.awt.image.BufferedImage.TYPE_INT_RGB), "png", file);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return file;
    }

    /** A private field of the screen (e.g. whether an upload is still running). */
    static Object field(Object screen, String name) {
        try {
            java.lang.reflect.Field field = screen.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(screen);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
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

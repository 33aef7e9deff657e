package com.app.huataolife.mine;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.huataolife.R;
import com.app.huataolife.TestSupport;
import com.app.huataolife.home.HomeActivity;
import com.app.huataolife.home.fragment.MineFragment;
import com.app.huataolife.mine.activity.SettingActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Steps the settings tests share: Mine's entries, the picture grid and the picker's answer. */
final class MineScreens {

    private static final byte[] PNG = Base64.decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==", 0);

    private MineScreens() {
    }

    static MineFragment mine(HomeActivity home) {
        TestSupport.waitUntil("mine tab", () -> home.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof MineFragment && f.getView() != null));
        for (androidx.fragment.app.Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                return (MineFragment) f;
            }
        }
        throw new AssertionError("no mine tab");
    }

    /** Taps a view of the mine tab. */
    static void tapMine(HomeActivity home, int id) {
        TestSupport.later();
        mine(home).getView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs a new user in and opens settings from Mine's ll_setting. */
    static SettingActivity settings(String phone) {
        HomeActivity home = TestSupport.login(phone);
        tapMine(home, R.id.ll_setting);
        return TestSupport.next(home, SettingActivity.class);
    }

    /** Taps a view inside the grid's tile at this position. */
    static void tapTile(RecyclerView grid, int position, int viewId) {
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 1080, grid.getMeasuredHeight());
        RecyclerView.ViewHolder tile = grid.findViewHolderForAdapterPosition(position);
        assertNotNull("no tile " + position, tile);
        tile.itemView.findViewById(viewId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Plays the user's pick in PictureSelector's own screen, which the app opened for a result: a real
     * picture file, returned as the library returns it (compressed copy = the file itself).
     */
    static void pickPicture(Activity screen, String name) {
        ShadowActivity.IntentForResult opened = shadowOf(screen).getNextStartedActivityForResult();
        assertNotNull("picker not opened", opened);
        File file = new File(screen.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(PNG);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        LocalMedia media = LocalMedia.parseLocalMedia(1, file.getPath(), file.getPath(), name, "cache", 0, 1,
                "image/png", 1, 1, file.length(), 1, file.lastModified());
        media.setCompressed(true);
        media.setCompressPath(file.getPath());
        List<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        shadowOf(screen).receiveResult(opened.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A well-formed resident ID number (checksum included) no other test uses. */
    static String idCard() {
        String base = String.format("110105%011d", Math.abs(System.nanoTime()) % 100000000000L);
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (base.charAt(i) - '0') * weights[i];
        }
        return base + "10X98765432".charAt(sum % 11);
    }

    static Object field(Object owner, String name) {
        try {
            java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static TextView byText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = byText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

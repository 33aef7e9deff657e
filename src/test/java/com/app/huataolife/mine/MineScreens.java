package com.app.huataolife.mine;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.huataolife.R;
import com.app.huataolife.TestSupport;
import com.app.huataolife.home.HomeActivity;
import com.app.huataolife.home.fragment.MineFragment;
import com.app.huataolife.mine.activity.SettingActivity;

/** Steps the settings tests share: Mine's entries, the picture grid. */
final class MineScreens {

    private MineScreens() {
    }

    /** Taps a view of the mine tab. */
    static void tapMine(HomeActivity home, int id) {
        TestSupport.later();
        TestSupport.click(TestSupport.tab(home, MineFragment.class), id);
    }

    /** Logs a new user in and opens settings from Mine's ll_setting. */
    static SettingActivity settings(String phone) {
        HomeActivity home = TestSupport.login(phone);
        tapMine(home, R.id.ll_setting);
        return TestSupport.next(home, SettingActivity.class);
    }

    /** Taps a view inside the grid's tile at this position. */
    static void tapTile(RecyclerView grid, int position, int viewId) {
        TestSupport.row(grid, position).findViewById(viewId).performClick();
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

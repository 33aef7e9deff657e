/*
 * Opens the destination of a tapped plate entry by its open type. Both click handlers skip null
 * plates and clicks rejected by ClickThrottle with 50, then call openPlate. openPlate launches the
 * in-app web page for types 1 and 7 and does nothing for 4 to 6. Any other type runs
 * UpdateManager's update check. handlePlateClickFallback also runs that check when opening throws.
 */
package app.update.ui;

import android.app.Activity;
import android.text.TextUtils;

import com.app.huataolife.activity.ShowWebActivity;
import com.app.huataolife.pojo.old.PlateBean;

import app.update.ClickThrottle;
import app.update.UpdateManager;

public class PlateClickHandler {
    public static final String PLATE_TYPE_FIRST = "1";
    public static final String PLATE_TYPE_SECOND = "2";
    public static final String PLATE_TYPE_THIRD = "3";

    public static void handlePlateClick(Activity ctx, PlateBean plate) {
        try {
            if (plate == null) {
                return;
            }
            if (ClickThrottle.isFastClick(50)) {
                return;
            }
            openPlate(ctx, plate);
        } catch (Exception ex) {
            ex.printStackTrace();
            // plate is non-null here, so this condition short-circuits to false. Execution goes on
            // to a second throttle check and open attempt, and an exception from that attempt
            // propagates.
            if (plate == null && plate.getOpen() != 0 && Integer.valueOf(plate.getUrl()) != 0) {
                return;
            }
            if (ClickThrottle.isFastClick(50)) {
                return;
            }
            openPlate(ctx, plate);
        }
    }

    public static void handlePlateClickFallback(Activity ctx, PlateBean plate) {
        if (plate == null) return;
        try {
            if (ClickThrottle.isFastClick(50)) {
                return;
            }
            openPlate(ctx, plate);
        } catch (Exception ex) {
            ex.printStackTrace();
            showUpgradeDialog(ctx, 1);
        }
    }

    public static void openPlate(Activity ctx, PlateBean plate) {
        int type = plate.getOpen();
        String url = plate.getUrl();
        if (type == 1) {
            openPlateUrl(ctx, plate);
        } else if (type == 4) {

        } else if (type == 5) {

        } else if (type == 6) {

        } else if (type == 7) {
            // Type 7 launches without the empty-URL check that type 1 gets in openPlateUrl.
            ShowWebActivity.launch(ctx, plate.getUrl(), plate.getTitle());
        } else {
            //提示升级当前版本
            showUpgradeDialog(ctx, 1);
        }
    }

    private static void openPlateUrl(Activity ctx, PlateBean plate) {
        // For type 1, an empty or null URL does nothing.
        if (TextUtils.isEmpty(plate.getUrl())) return;
        ShowWebActivity.launch(ctx, plate.getUrl(), plate.getTitle());
    }

    public static void showUpgradeDialog(Activity ctx, int status) {
        // Status 0 skips the check, but every caller in this class passes 1.
        if (status != 0) {
            UpdateManager.getInstance().checkUpdate(ctx, false, true);
        }
    }
}

package common.base.app.util;

import java.util.HashMap;
import java.util.Map;

/**
 * 防重复点击：同一个 view id 在 CLICK_INTERVAL 内的再次点击视为重复。
 * 状态是静态的，所以 new ClickGuard().isFastClick(id) 与 ClickGuard.isFastClick(id) 共用同一份记录。
 */
public class ClickGuard {

    private static final long CLICK_INTERVAL = 1000;

    private static final Map<Integer, Long> lastClickTimes = new HashMap<>();

    /**
     * Returns true when the same id was accepted less than CLICK_INTERVAL ago; otherwise records
     * this click and returns false.
     */
    public static synchronized boolean isFastClick(int id) {
        long now = System.currentTimeMillis();
        Long last = lastClickTimes.get(id);
        if (last != null && now - last < CLICK_INTERVAL) {
            return true;
        }
        lastClickTimes.put(id, now);
        return false;
    }

    public static boolean isRapidClick(int id) {
        return isFastClick(id);
    }

    public static boolean isRepeatClick(int id) {
        return isFastClick(id);
    }

    public static boolean isChildClick(int id) {
        return isFastClick(id);
    }

    public static boolean onDoubleJumpClick(int id) {
        return isFastClick(id);
    }
}

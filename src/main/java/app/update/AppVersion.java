package app.update;

import com.app.common.utils.SystemUtils;
import com.app.huataolife.HuaTaoApplication;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Version info, server time formatting and the gold bean market's trading hours.
 */
public class AppVersion {

    /** Buying and selling gold beans is open every day from TRADE_START_HOUR to TRADE_END_HOUR. */
    public static final int TRADE_START_HOUR = 9;
    public static final int TRADE_END_HOUR = 21;

    private static final String SERVER_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    public static String getVersionCode() {
        return String.valueOf(SystemUtils.getVersionCode(HuaTaoApplication.getContext()));
    }

    public static String getVersionName() {
        return SystemUtils.getVersionName(HuaTaoApplication.getContext());
    }

    /**
     * Re-formats a time string; null when it does not parse with fromPattern.
     */
    public static String formatDate(String time, String fromPattern, String toPattern) {
        if (time == null) {
            return null;
        }
        try {
            Date date = new SimpleDateFormat(fromPattern, Locale.CHINA).parse(time);
            return new SimpleDateFormat(toPattern, Locale.CHINA).format(date);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * "2021-05-01 12:30:00" gives "2021-05-01"; a string that does not parse is returned as is.
     */
    public static String formatDate(String time) {
        String date = formatDate(time, "yyyy-MM-dd", "yyyy-MM-dd");
        return date == null ? time : date;
    }

    /**
     * "2021-05-01 12:30:00" gives "2021-05-01 12:30"; a string that does not parse is returned as
     * is.
     */
    public static String formatTime(String time) {
        String formatted = formatDate(time, SERVER_TIME_PATTERN, "yyyy-MM-dd HH:mm");
        return formatted == null ? time : formatted;
    }

    public static boolean isTradeTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        return hour >= TRADE_START_HOUR && hour < TRADE_END_HOUR;
    }
}

package app.update;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Formats the numbers the server sends as text. Bean counts and values show up to two decimals
 * without trailing zeros ("12.50" gives "12.5"); money shows exactly two ("12.5" gives "12.50").
 * Decimals beyond two are cut, not rounded. Empty text gives "0"; text that is not a number is
 * returned as is.
 */
public class NumberFormatUtils {

    public static String format(String number) {
        BigDecimal value = parse(number);
        if (value == null) {
            return TextUtils.isEmpty(number) ? "0" : number;
        }
        return value.setScale(2, RoundingMode.DOWN).stripTrailingZeros().toPlainString();
    }

    public static String formatNumber(String number) {
        return format(number);
    }

    public static String formatValue(double value) {
        return format(BigDecimal.valueOf(value).toPlainString());
    }

    public static String formatAmount(String amount) {
        BigDecimal value = parse(amount);
        if (value == null) {
            return TextUtils.isEmpty(amount) ? "0.00" : amount;
        }
        return value.setScale(2, RoundingMode.DOWN).toPlainString();
    }

    public static String formatMoney(String amount) {
        return formatAmount(amount);
    }

    public static String formatPrice(String price) {
        return formatAmount(price);
    }

    /**
     * Exact decimal product, e.g. 3 x 1.1 gives 3.3.
     */
    public static double multiply(double a, double b) {
        return BigDecimal.valueOf(a).multiply(BigDecimal.valueOf(b)).doubleValue();
    }

    private static BigDecimal parse(String number) {
        if (TextUtils.isEmpty(number)) {
            return null;
        }
        try {
            return new BigDecimal(number.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}

/*
 * Checks each edit by building the text it would produce and rejects any result that is not digits
 * with an optional point and at most two decimals.
 */
package app.common.core.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Money input: digits with at most one point and at most two decimals.
 */
public class AmountInputFilter implements InputFilter {

    private static final int DECIMAL_DIGITS = 2;

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The text after the edit: the kept prefix, the new input, then the kept suffix.
        String result = dest.subSequence(0, dstart).toString()
                + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        // Typing 4 after "12.3" gives "12.34", which passes; one more digit gives "12.345", which
        // fails. Empty text and ".5" also match.
        if (result.matches("\\d*(\\.\\d{0," + DECIMAL_DIGITS + "})?")) {
            return null;
        }
        // Returning the span being replaced leaves dest unchanged, which undoes the edit.
        return dest.subSequence(dstart, dend);
    }
}

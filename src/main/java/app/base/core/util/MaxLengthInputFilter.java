package app.base.core.util;

import android.text.InputFilter;

/**
 * Limits the text to max characters.
 */
public class MaxLengthInputFilter extends InputFilter.LengthFilter {

    public MaxLengthInputFilter(int max) {
        super(max);
    }
}

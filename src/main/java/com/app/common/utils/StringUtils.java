package com.app.common.utils;

import android.text.TextUtils;

import java.util.List;

public class StringUtils {

    /**
     * Whether the text is a colour Color.parseColor accepts in "#RRGGBB" / "#AARRGGBB" form.
     */
    public static boolean checkColor(String color) {
        return color != null && color.matches("^#([0-9a-fA-F]{6}|[0-9a-fA-F]{8})$");
    }

    /**
     * Joins the items with ",".
     */
    public static String listToString(List<String> list) {
        return TextUtils.join(",", list);
    }
}

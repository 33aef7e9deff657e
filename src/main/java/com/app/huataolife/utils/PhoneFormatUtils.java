package com.app.huataolife.utils;

public class PhoneFormatUtils {

    /**
     * "13812345678" gives "138****5678"; shorter text is returned as is.
     */
    public static String maskPhone(String phone) {
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}

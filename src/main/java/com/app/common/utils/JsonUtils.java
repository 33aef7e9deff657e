/*
 * Converts objects to and from JSON text through one Gson instance that every call shares.
 */
package com.app.common.utils;

import com.google.gson.Gson;

public class JsonUtils {

    private static final Gson gson = new Gson();

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    public static <T> T parse(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }
}

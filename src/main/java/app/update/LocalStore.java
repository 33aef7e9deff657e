/*
 * Reads and writes plain values and string maps in one private SharedPreferences file. Every
 * instance wraps the same file, so a value written through one instance is seen through any other.
 * Writes use apply, so they return before the disk write ends. Maps are stored as JSON strings
 * under their key.
 */
package app.update;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.app.common.utils.JsonUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

/**
 * Key-value store of the app, kept in one SharedPreferences file.
 */
public class LocalStore {

    /**
     * Changing this name switches to a new, empty file.
     */
    private static final String PREFS_NAME = "qutao_prefs";

    private final SharedPreferences prefs;

    /**
     * Uses the application context, so an instance kept around does not hold on to an activity.
     */
    private LocalStore(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Builds a new wrapper on each call; SharedPreferences returns the same underlying object for
     * the same name, so the data is shared.
     */
    public static LocalStore getInstance(Context context) {
        return new LocalStore(context);
    }

    public static LocalStore get(Context context) {
        return getInstance(context);
    }

    /**
     * "" when nothing is stored under key.
     */
    public String getString(String key) {
        return prefs.getString(key, "");
    }

    /**
     * A null value removes the key.
     */
    public void putString(String key, String value) {
        // Passing null to putString works the same as removing the key.
        prefs.edit().putString(key, value).apply();
    }

    public void saveString(String key, String value) {
        putString(key, value);
    }

    public void putValue(String key, String value) {
        putString(key, value);
    }

    public void putNullableString(String key, String value) {
        putString(key, value);
    }

    public boolean getBoolean(String key) {
        // False when the key is absent.
        return prefs.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    /**
     * The map stored by putMap, values read as valueClass; null when none is stored.
     */
    public <V> HashMap<String, V> getMap(String key, Class<V> valueClass) {
        String json = getString(key);
        // A missing key reads as "", so it returns null instead of trying to parse an empty
        // string.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        // The parameterized type makes Gson build values of valueClass instead of generic maps.
        return new Gson().fromJson(json, TypeToken.getParameterized(HashMap.class, String.class, valueClass).getType());
    }

    public void putMap(String key, HashMap<String, String> map) {
        putString(key, JsonUtils.toJson(map));
    }
}

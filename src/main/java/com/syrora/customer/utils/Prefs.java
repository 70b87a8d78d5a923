package com.syrora.customer.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.List;

/**
 * SharedPreferences wrapper. Plain values are stored as they are; beans and lists of beans are
 * stored as LoganSquare JSON strings, so a saved list can also be read back with getString and
 * LoganSquare.parseList. AppModule provides one instance per component.
 */
public class Prefs {

    private static final String PREFS_NAME = "customer_prefs";

    private final SharedPreferences preferences;

    private Prefs(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static Prefs with(Context context) {
        return new Prefs(context);
    }

    public void save(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void save(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void save(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    /**
     * Numbers and booleans passed as objects are kept as their text, anything else as JSON. A
     * null value removes the key.
     */
    public void save(String key, Object value) {
        if (value == null) {
            remove(key);
        } else if (value instanceof String || value instanceof Number || value instanceof Boolean) {
            save(key, String.valueOf(value));
        } else {
            try {
                save(key, toJson(value));
            } catch (IOException e) {
                L.print("Prefs", "save: cannot serialise " + key + " " + e);
            }
        }
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    /**
     * Returns null when nothing (or an empty string) is stored under the key, or when the stored
     * text is not a valid JSON object of that class.
     */
    public <T> T getObject(String key, Class<T> type) {
        String json = preferences.getString(key, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return LoganSquare.parse(json, type);
        } catch (Exception e) {
            L.print("Prefs", "getObject: cannot parse " + key + " " + e);
            return null;
        }
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static String toJson(Object value) throws IOException {
        if (value instanceof List) {
            List list = (List) value;
            if (list.isEmpty()) {
                return "[]";
            }
            return LoganSquare.serialize(list, (Class) list.get(0).getClass());
        }
        return LoganSquare.serialize(value);
    }
}

package com.dalsalor.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The module's SharedPreferences file "dalsalor" (shared with the host app, which stores the
 * signed-in user under "user").
 */
public class SpUtils {

    private static final String FILE_NAME = "dalsalor";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getSp(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        getSp(context).edit().putBoolean(key, value).apply();
    }

    /**
     * The stored string, else the first default, else "" (never null).
     */
    public static String getString(Context context, String key, String... defValue) {
        String def = defValue.length > 0 && defValue[0] != null ? defValue[0] : "";
        return getSp(context).getString(key, def);
    }

    public static void putString(Context context, String key, String value) {
        getSp(context).edit().putString(key, value).apply();
    }
}

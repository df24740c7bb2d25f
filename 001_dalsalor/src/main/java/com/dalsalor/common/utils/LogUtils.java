package com.dalsalor.common.utils;

import android.util.Log;

/**
 * Thin wrapper over android.util.Log; any message (null, numbers, booleans) is logged as text.
 */
public class LogUtils {
    private static final LogUtils INSTANCE = new LogUtils();

    private LogUtils() {
    }

    public static LogUtils getInstance() {
        return INSTANCE;
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, Object msg) {
        Log.e(tag, String.valueOf(msg));
    }
}

package com.dalsalor.common.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.Window;
import android.view.WindowManager;

/**
 * Gives the status bar an opaque dark tint (minSdk 21, so the window draws the bar itself).
 */
public class StatusBarCompat {
    private static final int COLOR_DEFAULT = Color.parseColor("#333333");

    public static void compat(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(COLOR_DEFAULT);
    }
}

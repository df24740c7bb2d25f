package com.dalsalor.common.loader;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * One global loading dialog: an indeterminate spinner the user cannot dismiss.
 */
public class UpingLoader {

    private static Dialog sDialog;

    /**
     * Shows the spinner over context (an Activity), replacing one still shown.
     */
    public static void showLoading(Context context) {
        stopLoading();
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(context));
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        sDialog = dialog;
    }

    public static void stopLoading() {
        if (sDialog != null) {
            if (sDialog.isShowing()) {
                sDialog.dismiss();
            }
            sDialog = null;
        }
    }
}

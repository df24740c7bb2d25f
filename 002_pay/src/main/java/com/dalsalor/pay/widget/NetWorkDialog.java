/*
 * Manages one shared network-error dialog through static methods and static fields, so every
 * caller uses the same dialog, text view and context. Each showDialog call rebuilds the dialog
 * through init, replacing any dialog already showing, then shows it and sets its message when the
 * message is non-empty. The close text and dismissDialog both dismiss the dialog and clear the
 * shared reference. isShowing reads that reference, so it reports false after either path.
 */
package com.dalsalor.pay.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dalsalor.pay.R;

public class NetWorkDialog {

    /**
     * These fields are static, so the dialog and the context it was built with stay referenced
     * until a path that nulls them runs.
     */
    private static Dialog dialog;
    private static View view;
    private static TextView mContentTv;
    private static TextView mCloseTv;
    private static Context mContext;
    private static final String TAG = "-----NetWorkDialog-----";
    public static boolean flag = false;

    /**
     * Each call dismisses a dialog still showing and makes a new one.
     */
    private static void init(Context context) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        mContext = context;
        dialog = new Dialog(context, R.style.msDialog);
        view = LayoutInflater.from(context).inflate(R.layout.pay_dialog_network_err, null);
        mContentTv = view.findViewById(R.id.txt_network_hint);
        mCloseTv = view.findViewById(R.id.tv_network_tips);
        dialog.setCancelable(true);
        dialog.setContentView(view);

        mCloseTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    dialog = null;
                }
            }
        });
        DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Every key other than a first back press returns true and is consumed. A first
                // back press dismisses the dialog and returns false, so Dialog's own back handling
                // also runs. The dialog parameter shadows the static field, so this path does not
                // clear the shared reference, and isShowing then reads the dismissed dialog.
                boolean handled = true;
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    handled = false;
                }
                return handled;
            }
        };
        dialog.setOnKeyListener(keylistener);
    }

    public static void showDialog(Context context, String msg) {
        init(context);
        if (dialog != null && !dialog.isShowing()) {
            // Always false here, so this form can only be closed by its close text, by the
            // back-key listener, which dismisses regardless, or by dismissDialog.
            dialog.setCancelable(false);
            dialog.show();
            // The message is set only inside the show branch; init always makes a fresh dialog
            // that is not yet showing, so the branch runs on every call.
            if (!TextUtils.isEmpty(msg)) {
                mContentTv.setText(msg);
            }
        }
    }

    public static void showDialog(Context ctx, boolean cancelable, String msg) {
        init(ctx);
        if (dialog != null && !dialog.isShowing()) {
            dialog.setCancelable(cancelable);
            dialog.show();
        }
        // Unlike the two-argument form, the message is set outside the show check.
        if (!TextUtils.isEmpty(msg)) {
            mContentTv.setText(msg);
        }
    }

    public static void dismissDialog() throws Exception {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public static boolean isShowing() {
        if (dialog != null) {
            return dialog.isShowing();
        } else {
            return false;
        }
    }
}

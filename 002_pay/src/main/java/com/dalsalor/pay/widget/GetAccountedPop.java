/*
 * Shows the result of an account claim. The popup is inflated from pay_popup_get_accounted and
 * lists the account and password, with a title chosen by type, a cancel button and a copy button.
 * Copy notifies the optional listener, sends a report event, puts the account on the clipboard,
 * dismisses the popup and shows a toast. A single lazily built instance keeps the most recent
 * window, which dismiss closes. The activity window is dimmed to half alpha while the popup shows.
 */
package com.dalsalor.pay.widget;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.dalsalor.common.monitor.ReportManager;
import com.dalsalor.common.utils.AppParamsUtils;
import com.dalsalor.common.utils.ScreenTools;
import com.dalsalor.pay.R;

public class GetAccountedPop {
    private static GetAccountedPop singleton = null;
    private CustomPopupWindow mCustomPopupWindow;

    private GetAccountedPop() {

    }

    /**
     * Creates the instance on the first call inside a class lock. Every later call returns that
     * same object.
     */
    public static GetAccountedPop getInstance() {
        if (null == singleton) {
            synchronized (GetAccountedPop.class) {
                if (null == singleton) {
                    singleton = new GetAccountedPop();
                }
            }
        }
        return singleton;
    }


    /**
     * The context must be an Activity; closeListener may be null. The type value "1" picks the
     * already-claimed title.
     */
    public void show(String type, final Context context, final String account, String password,
                     final OnCloseListener closeListener) {
        View view = View.inflate(context, R.layout.pay_popup_get_accounted, null);
        final TextView mTitleTv = (TextView) view.findViewById(R.id.tv_title);
        final TextView mAccountTv = (TextView) view.findViewById(R.id.tv_account);
        final TextView mPasswordTv = (TextView) view.findViewById(R.id.tv_password);
        TextView mCopyTv = (TextView) view.findViewById(R.id.btn_copy_account);
        TextView mCancelTv = (TextView) view.findViewById(R.id.btn_account_cancel);
        mAccountTv.setText(account);
        mPasswordTv.setText(password);

        // "1" means the account was already claimed before
        if ("1".equals(type)) {
            mTitleTv.setText("您已经领取过账号！");
        } else {
            mTitleTv.setText("成功领取折扣号！");
        }
        mCancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the popup; closeListener is not called on this path.
                dismiss();
            }
        });

        mCopyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener receives the window and true before the copy and the dismissal, so
                // the popup is still showing when the listener runs.
                if (closeListener != null) {
                    closeListener.onClick(mCustomPopupWindow, true);
                }
                // The event is sent on every copy click, whether or not a listener was given.
                ReportManager.sendAppEvent("recharge", "copyacc", AppParamsUtils.getFrom(), "");
                // 复制账号至剪切板
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    // Only the account string goes to the clipboard; the password is shown but
                    // never copied.
                    ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboardManager.setText(account);
                } else {
                    android.content.ClipboardManager clipboardManager = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboardManager.setPrimaryClip(ClipData.newPlainText(null, account));
                }
                dismiss();
                // Shown after dismissal, using the application context rather than the activity.
                Toast.makeText(context.getApplicationContext(), "已复制到粘贴板", Toast.LENGTH_SHORT).show();
            }
        });

        // Dims the activity to half alpha. The dismiss listener below returns it to 1.
        ScreenTools.setBackgroundAlpha((Activity) context, 0.5f);
        mCustomPopupWindow = CustomPopupWindow.builder()
                .contentView(view)
                .customListener(new CustomPopupWindow.CustomPopupWindowListener() {
                    @Override
                    public void initPopupView(View contentView) {

                    }
                })
                .isHeightWrap(true)
                .isWidthWrap(true)
                .isFocus(true)
                .isOutsideTouch(true)
                .backgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null))
                .build();
        // This overrides the builder's wrap width with 90% of the window width, using integer
        // math. For example, 720 px gives 720*9/10 = 648.
        mCustomPopupWindow.setWidth(ScreenTools.getWindowsWidth((Activity) context) * 9 / 10);
        mCustomPopupWindow.show();
        // Attached after show. It restores full alpha however the popup closes: cancel, copy, an
        // outside touch or dismiss().
        mCustomPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ScreenTools.setBackgroundAlpha((Activity) context, 1f);
            }
        });
    }

    /**
     * Requires an earlier show call, because mCustomPopupWindow is only assigned there.
     */
    public void dismiss() {
        mCustomPopupWindow.dismiss();
    }

    /**
     * In this class only the copy button calls it, always with copy set to true.
     */
    public interface OnCloseListener {
        void onClick(CustomPopupWindow popupWindow, boolean copy);
    }
}

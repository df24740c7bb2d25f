/*
 * Shows an account-error popup inflated from pay_popup_get_account_error, whose close text
 * dismisses it. While the popup is open, the host activity's window is dimmed to half alpha, and a
 * dismiss listener restores full alpha. The lazily created instance holds the current window, so
 * show and dismiss act on the same popup.
 */
package com.dalsalor.pay.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalsalor.common.utils.ScreenTools;
import com.dalsalor.pay.R;

/**
 * Process-wide popup that tells the user an account could not be fetched. Each call to show
 * dismisses and replaces the window it keeps.
 */
public class GetAccountErrorPop {
    private static GetAccountErrorPop singleton = null;
    private CustomPopupWindow mCustomPopupWindow;

    private GetAccountErrorPop() {

    }

    /**
     * Creates the instance on the first call inside a class lock. Every later call returns that
     * same object.
     */
    public static GetAccountErrorPop getInstance() {
        if (null == singleton) {
            synchronized (GetAccountErrorPop.class) {
                if (null == singleton) {
                    singleton = new GetAccountErrorPop();
                }
            }
        }
        return singleton;
    }


    public void show(Context context) {
        // Dismissing the old window fires its dismiss listener and resets alpha to 1 before the
        // new popup dims the window again.
        if (mCustomPopupWindow != null && mCustomPopupWindow.isShowing()) {
            mCustomPopupWindow.dismiss();
        }
        View view = View.inflate(context, R.layout.pay_popup_get_account_error, null);
        TextView mCloseTv = (TextView) view.findViewById(R.id.tv_account_error_close);
        mCloseTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the field when clicked, so a click closes whichever window show built most
                // recently.
                mCustomPopupWindow.dismiss();
            }
        });
        // The context is cast to Activity here and below, so a non-Activity context throws
        // ClassCastException.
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
        // math. For example, a 1080 px width gives 1080*9/10 = 972.
        mCustomPopupWindow.setWidth(ScreenTools.getWindowsWidth((Activity) context) * 9 / 10);
        mCustomPopupWindow.show();
        // The listener is attached after show, and it restores the activity to full alpha whenever
        // the popup closes, however that happens.
        mCustomPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ScreenTools.setBackgroundAlpha((Activity) context, 1f);
            }
        });
    }

    /**
     * Requires an earlier show call, because the window field is only assigned there.
     */
    public void dismiss(){
        mCustomPopupWindow.dismiss();
    }
}

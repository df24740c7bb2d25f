/*
 * Shows a popup built from the pay_popup_recharge_read layout with a fade animation and dims the
 * Activity while it is open. One shared instance keeps the current window. show() closes any
 * earlier window and builds a new one at nine tenths of the window width. Its dismiss listener
 * restores full alpha and clears the field, and dismiss() closes whichever window is current.
 */
package com.dalsalor.pay.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.webkit.WebChromeClient;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.dalsalor.common.utils.ScreenTools;
import com.dalsalor.pay.R;

public class ReadRechargePop {
    /**
     * A lazily created instance shared by all callers.
     */
    private static ReadRechargePop singleton = null;
    /**
     * The current window, which is null before the first show() and again after each close.
     */
    private CustomPopupWindow mCustomPopupWindow;
    WebChromeClient wvcc;

    private ReadRechargePop() {

    }

    public static ReadRechargePop getInstance() {
        if (singleton == null) {
            // The second null check inside the lock keeps concurrent first calls from building two
            // instances.
            synchronized (ReadRechargePop.class) {
                if (singleton == null)
                    singleton = new ReadRechargePop();
            }
        }
        return singleton;
    }

    /**
     * Context must be an Activity because of the casts below. Any popup still open from an earlier
     * call is dismissed first.
     */
    public void show(final Context context) {
        if (mCustomPopupWindow != null && mCustomPopupWindow.isShowing()) {
            mCustomPopupWindow.dismiss();
        }

        View view = View.inflate(context, R.layout.pay_popup_recharge_read, null);
        // The cancel image closes the window held in the field, which is the one built below.
        ImageView mCancelImg = view.findViewById(R.id.img_cancel);
        mCancelImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCustomPopupWindow.dismiss();
            }
        });

        // Sets the dim before the window is built. Only the dismiss listener puts alpha back to 1.
        ScreenTools.setBackgroundAlpha((Activity) context, 0.5f);

        mCustomPopupWindow = CustomPopupWindow.builder()
                .animationStyle(R.style.pay_popup_fade_anim_style)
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
        // Width is forced after building. For example, a 720-pixel window gives 720 * 9 / 10 = 648
        // pixels.
        mCustomPopupWindow.setWidth(ScreenTools.getWindowsWidth((Activity) context) * 9 / 10);
        mCustomPopupWindow.show();
        // Attached after show(). The closed window is let go, so the singleton does not keep the
        // Activity.
        mCustomPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ScreenTools.setBackgroundAlpha((Activity) context, 1f);
                mCustomPopupWindow = null;
            }
        });


    }

    /**
     * Does nothing once the popup is closed.
     */
    public void dismiss() {
        if (mCustomPopupWindow != null) mCustomPopupWindow.dismiss();
    }
}

/*
 * A dialog that shows a charge-tips layout, ignores touches outside it, and reports a
 * "tips"/"poprecharge" event when it is created. Its close text calls the optional listener with
 * false and then dismisses the dialog.
 */
package com.dalsalor.pay.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.View;
import android.widget.TextView;

import com.dalsalor.common.monitor.ReportManager;
import com.dalsalor.common.statistice.StatisticsInfo;
import com.dalsalor.pay.R;

/**
 * 充值弹窗
 */
public class ChargeTipsDialog extends Dialog implements View.OnClickListener {

    Context mContext;
    TextView mCloseTv;
    private String TAG = "======ChargeTipsDialog======";
    private String dt = "poprecharge";
    private int pos = 0;
    private OnCloseListener listener;

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }

    /**
     * With no listener, the close text only dismisses the dialog.
     */
    public ChargeTipsDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    public ChargeTipsDialog(@NonNull Context context, @StyleRes int themeResId, OnCloseListener listener) {
        super(context, themeResId);
        this.listener = listener;
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_dialog_charge_tips);
        // Outside touches are ignored, but setCancelable is never called, so Dialog's default
        // still lets the back key close it without calling the listener.
        setCanceledOnTouchOutside(false);
        mCloseTv = findViewById(R.id.tv_charge_tips_close);
        mCloseTv.setOnClickListener(this);
        // The event is sent in onCreate, which Dialog runs once on the first show, so showing the
        // same instance again does not report again.
        ReportManager.sendAppEvent(new StatisticsInfo.StatisticsBean().setHasFrom("tips", "poprecharge"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_charge_tips_close:
                if (listener != null) {
                    // The listener runs before dismiss, so it still sees the dialog showing;
                    // confirm is always false on this path.
                    listener.onClick(this, false);
                }
                dismiss();
                break;
        }
    }
}

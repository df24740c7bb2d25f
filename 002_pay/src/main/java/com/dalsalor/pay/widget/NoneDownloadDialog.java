/*
 * A two-button dialog that ignores outside touches. The cancel text only dismisses it, while the
 * service text calls the optional listener with the dialog and then dismisses it.
 */
package com.dalsalor.pay.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.View;
import android.widget.TextView;

import com.dalsalor.pay.R;

public class NoneDownloadDialog extends Dialog implements View.OnClickListener {

    Context mContext;
    TextView mCancel, mService;
    private OnCloseListener listener;

    public interface OnCloseListener {
        void onClick(Dialog dialog);
    }

    public NoneDownloadDialog(@NonNull Context context, @StyleRes int themeResId, OnCloseListener listener) {
        super(context, themeResId);
        this.mContext = context;
        this.listener = listener;
    }

    /**
     * The listener runs before dismiss, so any work it does still sees the dialog showing; the
     * cancel path never calls it.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_none_download_cancel:
                dismiss();
                break;
            case R.id.tv_none_download_service:
                if (listener != null) {
                    listener.onClick(this);
                }
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_popup_none_download);
        // Dialog's default still lets the back key close it, and that path does not call the
        // listener.
        setCanceledOnTouchOutside(false);
        mCancel = findViewById(R.id.tv_none_download_cancel);
        mService = findViewById(R.id.tv_none_download_service);
        mCancel.setOnClickListener(this);
        mService.setOnClickListener(this);
    }
}

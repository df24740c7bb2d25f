/*
 * Shows a dialog from pay_popup_login with login and register buttons. Each button reports to the
 * optional listener and then dismisses the dialog. The listener receives true for register and
 * false for login.
 */
package com.dalsalor.pay.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.view.View;
import android.widget.TextView;

import com.dalsalor.pay.R;

public class LoginDialog extends Dialog implements View.OnClickListener {

    TextView mloginTv;
    TextView mRegisterTv;
    private OnCloseListener listener;
    Context mContext;



    /**
     * Stores the context but sets no listener, so a button click only dismisses the dialog.
     */
    public LoginDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    /**
     * The only constructor that sets a listener. It does not assign mContext.
     */
    public LoginDialog(@NonNull Context context, @StyleRes int themeResId, OnCloseListener listener) {
        super(context, themeResId);
        this.listener = listener;
    }

    /**
     * Sets no listener. Whether the back key cancels follows the cancelable argument.
     */
    public LoginDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_popup_login);
        // Blocks cancel by an outside touch only. Back-key cancel still follows the dialog's
        // cancelable setting.
        setCanceledOnTouchOutside(false);
        mloginTv = (TextView)findViewById(R.id.login);
        mRegisterTv = (TextView)findViewById(R.id.register);
        mloginTv.setOnClickListener(this);
        mRegisterTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.login:
                // The listener runs before dismiss, so it can still use the dialog while it is
                // showing.
                if (listener!=null)listener.onClick(this,false);
                this.dismiss();
                break;
            case R.id.register:
                if (listener!=null)listener.onClick(this,true);
                this.dismiss();
                break;
        }


    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean isRegister);
    }
}

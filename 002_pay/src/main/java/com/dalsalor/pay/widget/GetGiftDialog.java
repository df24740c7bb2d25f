/*
 * Shows a gift-available popup built from a game's id, platform id, icon, name and gift name.
 * Creating it sends a "tips"/"gifts" event. Tapping the content layout sends "gifts_receive",
 * opens a game-info activity by class name with those values as extras, and then calls the
 * optional listener with false. Reporting failures are caught and logged, so they never stop the
 * popup or the navigation.
 */
package com.dalsalor.pay.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsalor.common.monitor.ReportManager;
import com.dalsalor.common.statistice.StatisticsInfo;
import com.dalsalor.common.utils.LogUtils;
import com.dalsalor.pay.R;

/**
 * 领取礼包
 */
public class GetGiftDialog extends Dialog implements View.OnClickListener {

    private static final String TAG = "-----GetGiftDialog-----";
    private Context mContext;
    private TextView mContentTv;
    private TextView mGetGiftBtn;
    private RelativeLayout mContentLayout;
    /**
     * Because of the empty-string defaults, the two shorter constructors still show text and send
     * extras without nulls.
     */
    private String msg = "";
    private String gameId = "";
    private String platformid = "";
    private String gameIcon = "";
    private String gameName = "";
    private OnCloseListener listener;

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }

    public GetGiftDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    public GetGiftDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }

    /**
     * giftname is stored as msg, which becomes the displayed text.
     */
    public GetGiftDialog(@NonNull Context context, @StyleRes int themeResId, String gameid, String platformid, String gameicon, String gamename, String giftname, OnCloseListener listener) {
        super(context, themeResId);
        this.mContext = context;
        this.listener = listener;
        this.msg = giftname;
        this.gameId = gameid;
        this.platformid = platformid;
        this.gameIcon = gameicon;
        this.gameName = gamename;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_pop_get_gift);
        // Unlike the other dialogs in this package, this one closes on an outside touch, and that
        // path does not call the listener.
        setCanceledOnTouchOutside(true);
        mContentTv = findViewById(R.id.txt_gift_name);
        mGetGiftBtn = findViewById(R.id.btn_get_gift);
        mContentLayout = findViewById(R.id.layout_pop_gift);
        // A null giftname passed to the full constructor would display as "null" followed by the
        // suffix.
        mContentTv.setText(msg + "有礼包可领取");
        mContentLayout.setOnClickListener(this);
        try {
            ReportManager.sendAppEvent(new StatisticsInfo.StatisticsBean().setHasFrom("tips", "gifts"));
        } catch (Exception e) {
            LogUtils.d(TAG, "上传数据异常");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_pop_gift:
                try {
                    ReportManager.sendAppEvent(new StatisticsInfo.StatisticsBean().setHasFrom("tips", "gifts_receive"));
                } catch (Exception e) {
                    LogUtils.d(TAG, "上传数据异常");
                }
                Intent intent = new Intent();
                // The cast requires mContext to be an Activity; any other context throws
                // ClassCastException here. The target class is named by a string in the context's
                // own package, so a wrong name only fails when startActivity runs.
                intent.setClassName((Activity) mContext, "com.dalsalor.guardian.mvp.ui.activity.GameInfoActivity");
                intent.putExtra("gameId", gameId);
                intent.putExtra("gameIcon", gameIcon);
                intent.putExtra("gameName", gameName);
                intent.putExtra("platformid", platformid);
                // On this path gameTab is always the same fixed label.
                intent.putExtra("gameTab", "开服");
                mContext.startActivity(intent);
                if (listener != null) {
                    // This branch does not dismiss the dialog itself; closing it after navigation
                    // is left to the listener or to an outside touch.
                    listener.onClick(this, false);
                }
                break;
        }
    }
}

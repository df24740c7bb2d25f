/*
 * Builds a popup anchored to the bottom of the screen from a caller-supplied layout, which must
 * contain a RecyclerView with id rv. Each row uses pay_pop_account_to_recharged_item. The popup,
 * root view and adapter are created once in the constructor and reused on every show. show swaps
 * in new list data, reapplies the window settings, and dims the activity to half alpha until
 * dismissal restores it.
 */
package com.dalsalor.pay.widget;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.dalsalor.pay.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PayAccountToRechargedPop{
    private final Activity mContext;
    private final View mRootView;
    private final PopupWindow popupWindow;
    private final AccountToRechargedAdapter adapter;
    private RecyclerView recyclerView;


    public PayAccountToRechargedPop(Activity activity,int resLayout) {
        mContext = activity;
        mRootView = LayoutInflater.from
                (activity).inflate(resLayout, null, false);
        // Starts with no data; show supplies the rows through setNewData.
        adapter = new AccountToRechargedAdapter(R.layout.pay_pop_account_to_recharged_item, null);
        recyclerView = (RecyclerView) mRootView.findViewById(R.id.rv);
        adapter.bindToRecyclerView(recyclerView);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Full width, content height, and focusable, so it takes input while shown.
        popupWindow = new PopupWindow(mRootView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
    }

    public void show(View view, List data) {
        // Data is replaced before any dismiss or show, so rows refresh even if the popup is
        // already open.
        adapter.setNewData(data);
        if (popupWindow.isShowing()) {
            // Dismissing first runs the dismiss listener, which resets alpha, before the window is
            // dimmed and shown again below.
            popupWindow.dismiss();
        }
        popupWindow.setAnimationStyle(R.style.Popupwindow);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // The background drawable is paired with outside-touchable so that taps outside the popup
        // can dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        backgroundAlpha(0.5f);
        // The view is used for its window token. Gravity BOTTOM with offsets 0,0 places the popup
        // at the bottom edge.
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    class AccountToRechargedAdapter extends BaseQuickAdapter<Object, BaseViewHolder>{

        public AccountToRechargedAdapter(int layoutResId, @Nullable List<Object> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            //TODO 这里要改
            helper.setText(R.id.tvPayAccount,"PayAccountToRechargedPop这里要改");
        }
    }

    /**
     * Changes the alpha of the whole activity window, not just the popup. show passes 0.5, and the
     * dismiss listener passes 1.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        mContext.getWindow().setAttributes(lp);
    }
}

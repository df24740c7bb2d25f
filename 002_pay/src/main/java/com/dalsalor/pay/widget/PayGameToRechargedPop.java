/*
 * Shows a bottom popup holding a vertical list and dims the Activity behind it while it is open.
 * The constructor inflates the caller's layout, which must contain a RecyclerView with id rv, and
 * binds an adapter that starts with no data. Each show() swaps in new list data and reapplies the
 * window settings. It then sets the background to half alpha, and the dismiss listener restores
 * full alpha.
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
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.dalsalor.pay.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PayGameToRechargedPop {
    private final PopupWindow popupWindow;
    private View mRootView;
    private RecyclerView recyclerView;
    private final GameToRechargedAdapter adapter;
    private final Activity mContext ;

    public PayGameToRechargedPop(Activity context, int resLayout){
        mContext =  context;
        mRootView = LayoutInflater.from(context).inflate(resLayout, null,false);
        // The adapter is created without data, so the list stays empty until show() supplies it.
        adapter = new GameToRechargedAdapter(R.layout.pay_pop_game_to_recharged_item, null);
        recyclerView = mRootView.findViewById(R.id.rv);
        adapter.bindToRecyclerView(recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        popupWindow   = new PopupWindow(mRootView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
    }

    public void show(View actionView, List data){
        // The data is replaced before the window opens, so each show() displays only the list
        // passed to it.
        adapter.setNewData(data);
        // A second show() while the window is open closes it first so that it is anchored again.
        if (popupWindow.isShowing()){
            popupWindow.dismiss();
        }
        popupWindow.setAnimationStyle(R.style.pay_popup_anim_style);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        // Dims the background before showing. The listener above puts alpha back to 1 when the
        // window closes.
        backgroundAlpha(0.5f);
        popupWindow.showAtLocation(actionView, Gravity.BOTTOM, 0, 0);
    }


    /**
     * Sets the alpha of the whole Activity window: 0.5f halves it and 1f makes it fully opaque
     * again.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        mContext.getWindow().setAttributes(lp);
    }


    class GameToRechargedAdapter extends BaseQuickAdapter<Object,BaseViewHolder>{

        public GameToRechargedAdapter(int layoutResId, @Nullable List<Object> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            helper.setText(R.id.tvPayAccount,"PayAccountToRechargedPop这里要改");//账号名称

        }
    }
}

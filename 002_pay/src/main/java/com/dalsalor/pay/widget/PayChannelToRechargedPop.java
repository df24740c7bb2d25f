/*
 * Shows a bottom popup that lists a game's recharge channels in a three-column grid, with the
 * game's icon at the top. The constructor builds the whole window and wires its listeners, and
 * show() then docks the window to the bottom of the screen. Tapping a channel whose ispay is 1
 * passes the game and the channel to the caller's OnItemClick. Tapping any other channel only
 * raises a toast. Dimming the Activity is left to the caller through setBackgroundAlpha, which
 * this class never calls itself.
 */
package com.dalsalor.pay.widget;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.dalsalor.common.utils.ImageLoader;
import com.dalsalor.pay.R;
import com.dalsalor.pay.entity.PayChargePlatformItemBean;
import com.dalsalor.pay.entity.PaySearchGameBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import es.dmoral.toasty.Toasty;

import java.util.List;

public class PayChannelToRechargedPop {
    private final PopupWindow mDiscountWindow;
    private View rootView;
    private RecyclerView mRv;
    private final ImageView ivGameIcon;
    private final List<PayChargePlatformItemBean> mData;


    public PayChannelToRechargedPop(Activity context,
                                    List<PayChargePlatformItemBean> data,
                                    PaySearchGameBean gameBean,
                                    OnItemClick onItemClick) {

        this.mData = data;


        rootView = LayoutInflater.from(context).inflate(R.layout.pay_dialog_channel, null);

        ivGameIcon = rootView.findViewById(R.id.ivGameIcon);
        // Without an image URL the placeholder is set directly instead of being loaded.
        if (!TextUtils.isEmpty(gameBean.getImgUrl())) {
            ImageLoader.load(context,
                    R.mipmap.place_default,
                    R.mipmap.place_default,
                    gameBean.getImgUrl(),
                    ivGameIcon);
        } else {
            ivGameIcon.setImageResource(R.mipmap.place_default);
        }

        mRv = rootView.findViewById(R.id.pay_rv);
        mRv.setLayoutManager(new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false));


        // The adapter gets the caller's list as it is, and the decoration's first argument matches
        // the grid's span count of 3.
        final Adapter adapter = new Adapter(R.layout.pay_pop_platform_item, data);
        mRv.addItemDecoration(new GridDecoration(3, 20, true));
        adapter.bindToRecyclerView(mRv);
        mRv.setHasFixedSize(true);
        adapter.notifyDataSetChanged();

        // The window is focusable, spans the full screen width and is as tall as its content.
        mDiscountWindow = new PopupWindow(rootView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        if (mDiscountWindow.isShowing()) {
            mDiscountWindow.dismiss();
        }
        mDiscountWindow.setAnimationStyle(R.style.pay_popup_anim_style);
        mDiscountWindow.setTouchable(true);
        mDiscountWindow.setOutsideTouchable(true);
        // An empty BitmapDrawable gives the window a background, which older platform versions
        // need before outside touches and the back key can dismiss it.
        mDiscountWindow.setBackgroundDrawable(new BitmapDrawable());

        rootView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDiscountWindow.dismiss();
            }
        });


        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PayChargePlatformItemBean item = (PayChargePlatformItemBean) adapter.getItem(position);
                // Only ispay == 1 counts as payable. A value of 0, 2 or anything else shows the
                // toast and never calls back.
                if (item.getIspay() == 1) {
                    onItemClick.navTo(gameBean, item);
                } else {
                    Toasty.normal(context, "该游戏只支持在游戏内充值").show();
                }
            }
        });
    }

    /**
     * Can be called before or after show(), since the window exists once the constructor returns.
     */
    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        if (null != mDiscountWindow) mDiscountWindow.setOnDismissListener(listener);
    }

    /**
     * A null anchor makes this a no-op. The anchor only supplies the window token, and the popup
     * sits at the bottom with zero offsets.
     */
    public void show(View actionView) {
        if (actionView != null && mDiscountWindow != null) {
            mDiscountWindow.showAtLocation(actionView, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Changes the alpha of the whole Activity window, for example 0.5f to dim behind the popup and
     * 1f to restore it.
     */
    public void setBackgroundAlpha(Activity context, float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().setAttributes(lp);
    }

    class Adapter extends BaseQuickAdapter<PayChargePlatformItemBean, BaseViewHolder> {


        public Adapter(int layoutResId, @Nullable List<PayChargePlatformItemBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PayChargePlatformItemBean item) {
            RoundImageView view = helper.getView(R.id.tv_icon);
            // Rows are recycled, so an empty icon URL clears the image instead of leaving the
            // previous channel's icon in place.
            if (!TextUtils.isEmpty(item.getPlatformicon())) { //渠道图标
                ImageLoader.load(mContext, R.mipmap.place_default, R.mipmap.place_default, item.getPlatformicon(), view);
            } else {
                view.setImageDrawable(null);
            }

            // The selected state marks channels that cannot be paid here. Both branches are needed
            // because a recycled row keeps its earlier state.
            if (item.getIspay() != 1) {
                helper.getView(R.id.clBgTip).setSelected(true);
            }else {
                helper.getView(R.id.clBgTip).setSelected(false);
            }

            // Concatenating with an empty string turns the name into text whatever its type.
            helper.setText(R.id.tvPlatformName, "" + item.getPlatformname());
        }
    }

    /**
     * Receives the game and the payable channel the user tapped.
     */
    public interface OnItemClick {
        void navTo(PaySearchGameBean gameBean, PayChargePlatformItemBean item);
    }
}

/*
 * Binds game search results to rows showing name, platform, icons and a charge-offer area whose
 * content depends on three flags of the item. When ispay is 1 and show_discount is 1, the
 * first-charge and refill discounts and any score return are shown. When ispay is 1 without
 * discounts, an active activity with a rebate shows a score-per-yuan line. Otherwise the offer
 * area is hidden. Name and icons are bound after the offer logic whatever its outcome.
 */
package com.dalsalor.pay.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.dalsalor.common.utils.ImageLoader;
import com.dalsalor.common.utils.LogUtils;
import com.dalsalor.pay.R;
import com.dalsalor.pay.entity.ChargeSearchGmaeResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.DecimalFormat;
import java.util.List;

public class ChargeSearchGameAdapter extends BaseQuickAdapter<ChargeSearchGmaeResult.DataBeanX.DataBean, BaseViewHolder> {
    /**
     * Shows a discount times ten with one decimal, e.g. 0.85 as 8.5.
     */
    DecimalFormat dg = new DecimalFormat("0.0");
    /**
     * Rounds the rebate score per yuan to a whole number with no decimals.
     */
    DecimalFormat integralFormat = new DecimalFormat("0");
    private Context mContext;

    public ChargeSearchGameAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<ChargeSearchGmaeResult.DataBeanX.DataBean> data) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChargeSearchGmaeResult.DataBeanX.DataBean item) {
        ImageView platformIcon = helper.getView(R.id.iv_charge_search_platform_icon);
        // Every branch sets each of the three offer views explicitly, because a recycled row may
        // carry visibility from a different branch; a parse failure is caught and logged so the
        // name and icons are still bound.
        try {
            if (item.getIspay() == 1) {
                if (item.getShow_discount() == 1) {
                    //可以首充续充
                    helper.getView(R.id.tv_rich_activity).setVisibility(View.GONE);
                    helper.getView(R.id.ll_charge_discont).setVisibility(View.VISIBLE);
                    String fDiscount;
                    // Both an empty value and "0" fall back to 1, so a zero discount displays as
                    // 10.0 rather than 0.0.
                    if (TextUtils.isEmpty(item.getFrist_discount()) || "0".equals(item.getFrist_discount())) {
                        fDiscount = "1";
                    } else {
                        fDiscount = item.getFrist_discount();
                    }

                    String refillDiscounts;
                    if (TextUtils.isEmpty(item.getRefill_discount()) || "0".equals(item.getRefill_discount())) {
                        refillDiscounts = "1";
                    } else {
                        refillDiscounts = item.getRefill_discount();
                    }
                    Double fdiscount = Double.parseDouble(fDiscount) * 10;
                    Double rdiscount = Double.parseDouble(refillDiscounts) * 10;

                    String fcount = dg.format(fdiscount);
                    String rcount = dg.format(rdiscount);
                    // set max discount
                    helper.setText(R.id.tv_charge_max_discount, fcount + "折")
                            .setText(R.id.tv_charge_min_discount, rcount + "折");

                    //返回积分情况
                    if (item.getReturnscore() != 0) {
                        // Only a non-zero return score shows the score badge, e.g. 50 gives the
                        // text 50积分.
                        helper.getView(R.id.ll_scoreIcon).setVisibility(View.VISIBLE);
                        helper.setText(R.id.tv_charge_search_game_score, item.getReturnscore() + "积分");
                    } else {
                        helper.getView(R.id.ll_scoreIcon).setVisibility(View.GONE);
                    }
                    helper.getView(R.id.tv_rich_activity).setVisibility(View.GONE);

                } else {   //不可以首充续充
                    if (item.getActivity_status() == 1) {
                        //超级折扣活动
                        if (!TextUtils.isEmpty(item.getRebate()) && !("0.000").equals(item.getRebate())) {
                            helper.getView(R.id.tv_rich_activity).setVisibility(View.VISIBLE);
                            // Example: rebate "0.050" times 100 is 5.0, formatted as 5, giving
                            // 每充1元送5积分; an unparsable rebate throws and is caught below.
                            helper.setText(R.id.tv_rich_activity_content, "每充1元" + "送" + integralFormat.format(Float.valueOf(item.getRebate()) * 100) + "积分");
                        } else {
                            //tv_rich_activity gone
                            helper.getView(R.id.tv_rich_activity).setVisibility(View.GONE);
                        }
                    } else {
                        //不是超级折扣活动
                        //tv_rich_activity gone
                        helper.getView(R.id.tv_rich_activity).setVisibility(View.GONE);
                    }
                    helper.getView(R.id.ll_charge_discont).setVisibility(View.GONE);
                    helper.getView(R.id.ll_scoreIcon).setVisibility(View.GONE);

                }

            } else {
                //不可以渠道支付
                //tv_rich_activity gone
                helper.getView(R.id.tv_rich_activity).setVisibility(View.GONE);
                helper.getView(R.id.ll_charge_discont).setVisibility(View.GONE);
                helper.getView(R.id.ll_scoreIcon).setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.getInstance().d("", "充值折扣设置出错！！！！！");
        }
        // Name and platform name are bound for every row, outside the try block.
        helper.setText(R.id.tv_charge_search_game_name, item.getGamename())
                .setText(R.id.tv_charge_search_platform_name, item.getPlatformname());
        if (!TextUtils.isEmpty(item.getPlatform_icon())) {
            platformIcon.setVisibility(View.VISIBLE);
            ImageLoader.load(mContext, R.mipmap.place_default, R.mipmap.place_default, item.getPlatform_icon(), platformIcon);

        } else {
            platformIcon.setVisibility(View.GONE);
            // Clearing the drawable stops a recycled row from keeping the previous result's
            // platform icon while hidden.
            platformIcon.setImageDrawable(null);
        }
        ImageView gameIcons = helper.getView(R.id.iv_charge_search_game_icon);
        if (!TextUtils.isEmpty(item.getGameicon())) {
            ImageLoader.load(mContext, R.mipmap.place_default, R.mipmap.place_default, item.getGameicon(), gameIcons);
        } else {
            // Without a game icon URL the view is left empty rather than showing the placeholder.
            gameIcons.setImageDrawable(null);
        }
    }
}

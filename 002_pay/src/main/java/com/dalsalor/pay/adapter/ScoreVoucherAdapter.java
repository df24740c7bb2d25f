/*
 * Binds score-redeemable vouchers to rows showing an image, the goods name and the price in score
 * points.
 */
package com.dalsalor.pay.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.dalsalor.pay.R;
import com.dalsalor.pay.entity.ScoreVoucherResult;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ScoreVoucherAdapter extends BaseQuickAdapter<ScoreVoucherResult.ScoreVoucher, BaseViewHolder> {

    private Context mContext;

    public ScoreVoucherAdapter(@LayoutRes int layoutResId, @Nullable List<ScoreVoucherResult.ScoreVoucher> data) {
        super(layoutResId, data);
    }

    public ScoreVoucherAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<ScoreVoucherResult.ScoreVoucher> data) {
        super(layoutResId, data);
        mContext = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, ScoreVoucherResult.ScoreVoucher item) {
        // Loads the goods icon with Glide using the row view's own context; an empty icon shows
        // the default goods drawable, so a recycled row drops the previous voucher's image.
        if (!TextUtils.isEmpty(item.getGoodsicon())) {
            Glide.with(helper.itemView.getContext()).load(item.getGoodsicon()).into((ImageView) helper.getView(R.id.img_voucher_bg));
        } else {
            ((ImageView) helper.getView(R.id.img_voucher_bg)).setImageResource(R.drawable.pay_ic_load_good);
        }
        // The price text is the score followed by 积分, e.g. 200 gives 200 积分.
        helper.setText(R.id.tv_voucher_name, item.getGoodsname())
                .setText(R.id.tv_voucher_price, item.getScore() + " 积分");
    }
}

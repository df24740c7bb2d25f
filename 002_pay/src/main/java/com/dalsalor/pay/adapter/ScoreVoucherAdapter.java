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

/**
 * Binds score vouchers: icon, name and price in points.
 */
public class ScoreVoucherAdapter extends BaseQuickAdapter<ScoreVoucherResult.ScoreVoucher, BaseViewHolder> {

    private Context mContext;

    /**
     * This constructor leaves mContext null, and Glide.with would then fail once a row with an
     * icon is bound.
     */
    public ScoreVoucherAdapter(@LayoutRes int layoutResId, @Nullable List<ScoreVoucherResult.ScoreVoucher> data) {
        super(layoutResId, data);
    }

    public ScoreVoucherAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<ScoreVoucherResult.ScoreVoucher> data) {
        super(layoutResId, data);
        mContext = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, ScoreVoucherResult.ScoreVoucher item) {
        // With no icon URL the background keeps whatever image the recycled row already had.
        if (!TextUtils.isEmpty(item.getGoodsicon())) {
            Glide.with(mContext).load(item.getGoodsicon()).into((ImageView) helper.getView(R.id.img_voucher_bg));
        }
        helper.setText(R.id.tv_voucher_name, item.getGoodsname())
                .setText(R.id.tv_voucher_price, item.getScore() + " 积分");
    }
}

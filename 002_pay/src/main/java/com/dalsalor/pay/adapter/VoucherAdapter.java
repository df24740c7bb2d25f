/*
 * Binds each voucher entry to one list row. The entry's check flag drives both the check icon and
 * the row's selected state. The length of the amount string picks its text size, and the type
 * picks the label and background. The end time becomes the expiry line. The base adapter calls
 * convert for each row it shows, passing the item at that position.
 */
package com.dalsalor.pay.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.dalsalor.common.utils.ConvertUtils;
import com.dalsalor.pay.R;
import com.dalsalor.pay.entity.VoucherResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;

public class VoucherAdapter extends BaseQuickAdapter<VoucherResult.VoucherEntity, BaseViewHolder> {
    /**
     * Stays null when the two-argument constructor is used.
     */
    private Context mContext = null;

    public VoucherAdapter(@LayoutRes int layoutResId, @Nullable List<VoucherResult.VoucherEntity> data) {
        super(layoutResId, data);
    }

    public VoucherAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<VoucherResult.VoucherEntity> data) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, VoucherResult.VoucherEntity item) {
        AutoRelativeLayout autoRelativeLayout = helper.getView(R.id.rl_voucher);
        // Both branches set the icon and the selected state, because a row view can be reused for
        // another item and would otherwise keep that item's state.
        if (item.isCheck()) {
            helper.setVisible(R.id.iv_voucher_check,true);
            autoRelativeLayout.setSelected(true);
        } else {
            helper.setVisible(R.id.iv_voucher_check,false);
            autoRelativeLayout.setSelected(false);
        }

        TextView tvMoney = helper.getView(R.id.tv_money);
        // Longer amounts get smaller text so they fit the badge; four or more characters get the
        // smallest size.
        if (item.getMoney().length() == 1) {
            tvMoney.setTextSize(16);
        } else if (item.getMoney().length() == 2) {
            tvMoney.setTextSize(12);
        } else if (item.getMoney().length() == 3) {
            tvMoney.setTextSize(10);
        } else if (item.getMoney().length() >= 4) {
            tvMoney.setTextSize(8);
        }
        tvMoney.setText(item.getMoney());

        TextView textView = helper.getView(R.id.tv_voucher_type);
        // Only type 1 gets the first label with the yellow background; any other value, 0
        // included, gets the second label with the red one.
        if (item.getType() == 1) {
            textView.setText("通用");
            textView.setBackgroundResource(R.drawable.voucher_yellow_bg);
        } else {
            textView.setText("专用");
            textView.setBackgroundResource(R.drawable.voucher_red_bg);
        }

        //有效期
        helper.setText(R.id.tv_valid_date, "有效期至"+ ConvertUtils.getDate(item.getEnd_time() * 1000L));
   }
}

/*
 * Each String in the list becomes one cell's text. The adapter keeps the caller's context and
 * leaves layout inflation and recycling to BaseQuickAdapter.
 */
package com.dalsalor.pay.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.dalsalor.pay.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Binds the fixed recharge amounts of a game to grid cells.
 */
public class GameDenominationAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public GameDenominationAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
        // Sets the inherited mContext here, because the two-argument super constructor takes no
        // context.
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The string is shown unchanged, so any unit or decimal formatting must already be in it.
        helper.setText(R.id.tv_pay_money, item);
    }
}

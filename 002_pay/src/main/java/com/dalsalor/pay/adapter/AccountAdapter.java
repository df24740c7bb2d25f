/*
 * Binds charge account entries to list rows, each showing the account name and, when the entry has
 * a role name, a bracketed role label; BaseQuickAdapter calls convert once for each row it binds.
 */
package com.dalsalor.pay.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.dalsalor.pay.R;
import com.dalsalor.pay.entity.ChargeAccountResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AccountAdapter extends BaseQuickAdapter<ChargeAccountResult.Account, BaseViewHolder> {

    private Context mContext;

    public AccountAdapter(@LayoutRes int layoutResId, @Nullable List<ChargeAccountResult.Account> data) {
        super(layoutResId, data);
    }

    public AccountAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<ChargeAccountResult.Account> data) {
        super(layoutResId, data);
        mContext = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, ChargeAccountResult.Account item) {
        // A null account becomes an empty string, so a recycled row never keeps the previous
        // account's name.
        helper.setText(R.id.tv_account_name, item.getAccount() != null ? item.getAccount() : "");
        if (!TextUtils.isEmpty(item.getRolename()) && item.getRolename() != null) {
            helper.setText(R.id.tv_accpunt_role, "（角色名：" + item.getRolename() + "）");
        } else {
            // The role text is cleared because rows are recycled; without this a row could show
            // another account's role.
            helper.setText(R.id.tv_accpunt_role, "");
        }

    }
}

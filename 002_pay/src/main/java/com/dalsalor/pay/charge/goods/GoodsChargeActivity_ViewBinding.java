/*
 * Wires sixteen views from the charge activity's layout into its fields and later clears them,
 * using ButterKnife's Unbinder contract. The one-argument constructor searches the whole window,
 * so the activity's content view must already be set. The two-argument constructor looks up each
 * id under source. unbind first detaches the target and then nulls every field, so calling it a
 * second time throws.
 */
package com.dalsalor.pay.charge.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsalor.pay.R;
import com.dalsalor.pay.widget.AmountView;
import com.zhy.autolayout.AutoLinearLayout;

public class GoodsChargeActivity_ViewBinding implements Unbinder {
  private GoodsChargeActivity target;

  @UiThread
  public GoodsChargeActivity_ViewBinding(GoodsChargeActivity target) {
    // The decor view is the root of the window hierarchy, so every id placed by setContentView is
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsChargeActivity_ViewBinding(GoodsChargeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is not of the given class.
    // The quoted field description is used in that error message.
    target.mEtGoodsAccount = Utils.findRequiredViewAsType(source, R.id.et_goods_account, "field 'mEtGoodsAccount'", EditText.class);
    target.mEtGoodsPassword = Utils.findRequiredViewAsType(source, R.id.et_goods_password, "field 'mEtGoodsPassword'", EditText.class);
    // This field is typed EditText, so the view with id tv_goods_name must be an EditText or a
    // subclass of it, or the lookup fails.
    target.mEtGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'mEtGoodsName'", EditText.class);
    // AmountView is this module's own widget, bound here like any other view.
    target.mAmountView = Utils.findRequiredViewAsType(source, R.id.tv_goods_count, "field 'mAmountView'", AmountView.class);
    target.mTvGoodsNumberFinal = Utils.findRequiredViewAsType(source, R.id.tv_goods_number_final, "field 'mTvGoodsNumberFinal'", TextView.class);
    target.mTvGoodsSumFinal = Utils.findRequiredViewAsType(source, R.id.tv_goods_sum_final, "field 'mTvGoodsSumFinal'", TextView.class);
    target.mTvGoodsCoinNumberFinal = Utils.findRequiredViewAsType(source, R.id.tv_goods_coin_number_final, "field 'mTvGoodsCoinNumberFinal'", TextView.class);
    target.mVoucherRecycler = Utils.findRequiredViewAsType(source, R.id.rcv_voucher, "field 'mVoucherRecycler'", RecyclerView.class);
    target.mEtServer = Utils.findRequiredViewAsType(source, R.id.et_server, "field 'mEtServer'", EditText.class);
    target.mEtRolename = Utils.findRequiredViewAsType(source, R.id.et_rolename, "field 'mEtRolename'", EditText.class);
    target.mEtUserRemark = Utils.findRequiredViewAsType(source, R.id.et_remark_user, "field 'mEtUserRemark'", EditText.class);
    target.mEtQQ = Utils.findRequiredViewAsType(source, R.id.et_qq, "field 'mEtQQ'", EditText.class);
    target.mTvGoodsTips = Utils.findRequiredViewAsType(source, R.id.tv_goods_tips, "field 'mTvGoodsTips'", TextView.class);
    target.mTvGoodsPriceFinal = Utils.findRequiredViewAsType(source, R.id.tv_goods_price_final, "field 'mTvGoodsPriceFinal'", TextView.class);
    target.mTvGoodsNameFinal = Utils.findRequiredViewAsType(source, R.id.tv_goods_name_final, "field 'mTvGoodsNameFinal'", TextView.class);
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mContentLayout'", AutoLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsChargeActivity target = this.target;
    // Calling unbind a second time fails here with IllegalStateException and does nothing else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so even a later call on this binder sees it as
    // already unbound.
    this.target = null;

    // After this point, code in the activity that touches any of these fields gets a
    // NullPointerException rather than a detached view.
    target.mEtGoodsAccount = null;
    target.mEtGoodsPassword = null;
    target.mEtGoodsName = null;
    target.mAmountView = null;
    target.mTvGoodsNumberFinal = null;
    target.mTvGoodsSumFinal = null;
    target.mTvGoodsCoinNumberFinal = null;
    target.mVoucherRecycler = null;
    target.mEtServer = null;
    target.mEtRolename = null;
    target.mEtUserRemark = null;
    target.mEtQQ = null;
    target.mTvGoodsTips = null;
    target.mTvGoodsPriceFinal = null;
    target.mTvGoodsNameFinal = null;
    target.mContentLayout = null;
  }
}

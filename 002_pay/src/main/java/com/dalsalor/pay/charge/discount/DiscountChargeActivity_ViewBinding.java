/*
 * Connects DiscountChargeActivity's view fields to the views with matching ids and routes clicks
 * on the back, history, search and pay views to onViewClicked. The one-argument constructor uses
 * the window's decor view as the root to search. findRequiredView throws when an id is absent,
 * naming the field in the message. unbind clears the fields and listeners and can run only once.
 */
package com.dalsalor.pay.charge.discount;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsalor.pay.R;
import com.dalsalor.pay.widget.RoundImageView;

public class DiscountChargeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as cleared.
   */
  private DiscountChargeActivity target;

  /**
   * These four views are kept so unbind can remove the click listeners it set on them.
   */
  private View backImgView;
  private View historyView;
  private View btnToSearchView;
  private View btnToPayView;

  @UiThread
  public DiscountChargeActivity_ViewBinding(DiscountChargeActivity target) {
    // Looks up views under the whole window, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiscountChargeActivity_ViewBinding(final DiscountChargeActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    // The description string appears in the error message if the view is missing or of the wrong
    // type.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mBackImg' and method 'onViewClicked'");
    target.mBackImg = Utils.castView(view, R.id.iv_back, "field 'mBackImg'", ImageView.class);
    backImgView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before passing the click to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_history, "field 'mHistoryTv' and method 'onViewClicked'");
    target.mHistoryTv = Utils.castView(view, R.id.tv_history, "field 'mHistoryTv'", TextView.class);
    historyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTvGamename = Utils.findRequiredViewAsType(source, R.id.tv_gamename, "field 'mTvGamename'", TextView.class);
    target.mTvPlatformName = Utils.findRequiredViewAsType(source, R.id.tv_platform_name, "field 'mTvPlatformName'", TextView.class);
    target.mGameIcon = Utils.findRequiredViewAsType(source, R.id.imv_game_icon, "field 'mGameIcon'", ImageView.class);
    target.mPlatformIcon = Utils.findRequiredViewAsType(source, R.id.rimv_platform_icon, "field 'mPlatformIcon'", RoundImageView.class);
    target.mTvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_check_discount, "field 'mTvDiscount'", TextView.class);
    target.mTvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'mTvAccount'", TextView.class);
    target.mEtAmount = Utils.findRequiredViewAsType(source, R.id.et_charge_amount, "field 'mEtAmount'", EditText.class);
    target.mTvScoreTips = Utils.findRequiredViewAsType(source, R.id.tv_score_tips, "field 'mTvScoreTips'", TextView.class);
    target.mTvGameCoinTips = Utils.findRequiredViewAsType(source, R.id.tv_gamecoin_tips, "field 'mTvGameCoinTips'", TextView.class);
    target.mTvGameCoin = Utils.findRequiredViewAsType(source, R.id.tv_gamecoin, "field 'mTvGameCoin'", TextView.class);
    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount_pay, "field 'mTvAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_to_search, "field 'mBtnToSearch' and method 'onViewClicked'");
    target.mBtnToSearch = Utils.castView(view, R.id.btn_to_search, "field 'mBtnToSearch'", ImageView.class);
    btnToSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_to_pay, "field 'mBtnToPay' and method 'onViewClicked'");
    target.mBtnToPay = Utils.castView(view, R.id.btn_to_pay, "field 'mBtnToPay'", TextView.class);
    btnToPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscountChargeActivity target = this.target;
    // A second call to unbind throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mBackImg = null;
    target.mHistoryTv = null;
    target.mTvGamename = null;
    target.mTvPlatformName = null;
    target.mGameIcon = null;
    target.mPlatformIcon = null;
    target.mTvDiscount = null;
    target.mTvAccount = null;
    target.mEtAmount = null;
    target.mTvScoreTips = null;
    target.mTvGameCoinTips = null;
    target.mTvGameCoin = null;
    target.mTvAmount = null;
    target.mBtnToSearch = null;
    target.mBtnToPay = null;

    // Removing the listeners drops the views' references to the activity through the anonymous
    // listeners.
    backImgView.setOnClickListener(null);
    backImgView = null;
    historyView.setOnClickListener(null);
    historyView = null;
    btnToSearchView.setOnClickListener(null);
    btnToSearchView = null;
    btnToPayView.setOnClickListener(null);
    btnToPayView = null;
  }
}

/*
 * Looks up the views of an OrderStatusActivity layout, stores them in the activity's fields, and
 * sends clicks on the back image, the fourth tip text and the finish button to the activity's
 * onViewClicked. All binding happens once, in the constructor, and every lookup needs its id to
 * exist under the given root view. unbind then nulls the same fields and detaches the three click
 * listeners, and it may run only once per instance.
 */
package com.dalsalor.pay.complete;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsalor.pay.R;

public class OrderStatusActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  private OrderStatusActivity target;

  /**
   * The three clickable views are kept here so that unbind can still remove their listeners after
   * the activity fields are nulled.
   */
  private View viewBtnBack;

  private View viewTvTips4;

  private View viewBtnFinish;

  @UiThread
  public OrderStatusActivity_ViewBinding(OrderStatusActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set before this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderStatusActivity_ViewBinding(final OrderStatusActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent; the description string only feeds that error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mBtnBack' and method 'onViewClicked'");
    // castView throws if the view it found is not an ImageView.
    target.mBtnBack = Utils.castView(view, R.id.iv_back, "field 'mBtnBack'", ImageView.class);
    viewBtnBack = view;
    // The debouncing listener ignores quick repeated taps, on this view or any other debounced
    // view, until the main thread re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Looks up and casts in one call; these views get no listener.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.avi = Utils.findRequiredViewAsType(source, R.id.avi, "field 'avi'", ImageView.class);
    target.avi2 = Utils.findRequiredViewAsType(source, R.id.avi2, "field 'avi2'", ImageView.class);
    target.mPayStatus = Utils.findRequiredViewAsType(source, R.id.tv_pay_status, "field 'mPayStatus'", TextView.class);
    target.mPayAmount = Utils.findRequiredViewAsType(source, R.id.tv_pay_amount, "field 'mPayAmount'", TextView.class);
    target.mAccount = Utils.findRequiredViewAsType(source, R.id.tv_pay_account, "field 'mAccount'", TextView.class);
    target.mGameCoin = Utils.findRequiredViewAsType(source, R.id.tv_game_coin, "field 'mGameCoin'", TextView.class);
    target.mGameIcon = Utils.findRequiredViewAsType(source, R.id.iv_game_logo, "field 'mGameIcon'", ImageView.class);
    target.mPlatform = Utils.findRequiredViewAsType(source, R.id.tv_platform, "field 'mPlatform'", TextView.class);
    target.mPlatformIcon = Utils.findRequiredViewAsType(source, R.id.icon_platform, "field 'mPlatformIcon'", ImageView.class);
    target.tvTips1 = Utils.findRequiredViewAsType(source, R.id.tvTips1, "field 'tvTips1'", TextView.class);
    target.tvTips2 = Utils.findRequiredViewAsType(source, R.id.tvTips2, "field 'tvTips2'", TextView.class);
    target.tvTips3 = Utils.findRequiredViewAsType(source, R.id.tvTips3, "field 'tvTips3'", TextView.class);
    // The fourth tip text is bound like a button and shares onViewClicked, which has to tell the
    // sources apart by the view passed to it.
    view = Utils.findRequiredView(source, R.id.tvTips4, "field 'tvTips4' and method 'onViewClicked'");
    target.tvTips4 = Utils.castView(view, R.id.tvTips4, "field 'tvTips4'", TextView.class);
    viewTvTips4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_finish, "field 'mFinishBtn' and method 'onViewClicked'");
    target.mFinishBtn = Utils.castView(view, R.id.btn_finish, "field 'mFinishBtn'", Button.class);
    viewBtnFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPlatformTv = Utils.findRequiredViewAsType(source, R.id.tv_platform_tv, "field 'mPlatformTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderStatusActivity target = this.target;
    // A second unbind stops here with an exception instead of reaching the cleared view fields
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnBack = null;
    target.mTitle = null;
    target.avi = null;
    target.avi2 = null;
    target.mPayStatus = null;
    target.mPayAmount = null;
    target.mAccount = null;
    target.mGameCoin = null;
    target.mGameIcon = null;
    target.mPlatform = null;
    target.mPlatformIcon = null;
    target.tvTips1 = null;
    target.tvTips2 = null;
    target.tvTips3 = null;
    target.tvTips4 = null;
    target.tvName = null;
    target.mFinishBtn = null;
    target.mPlatformTv = null;

    // Removing the listeners releases the callbacks that capture the activity.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewTvTips4.setOnClickListener(null);
    viewTvTips4 = null;
    viewBtnFinish.setOnClickListener(null);
    viewBtnFinish = null;
  }
}

/*
 * Binds the views of a PayTypeFragment's layout to fourteen of its fields and sends clicks on the
 * WeChat, Alipay and yue rows and on the pay button to the fragment's onViewClicked. The
 * constructor does all lookups and listener wiring at once, and unbind undoes it by nulling those
 * fields and detaching the four listeners. The two must run in that order and unbind only once,
 * since the target reference is the only record of whether bindings are live.
 */
package com.dalsalor.pay.charge.submit.paytype;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsalor.pay.R;

public class PayTypeFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind and is set to null there, which marks the bindings as cleared.
   */
  private PayTypeFragment target;

  /**
   * This and the next three fields keep the four clickable views so unbind can remove their
   * listeners without looking them up again.
   */
  private View view2131755426;

  private View view2131755429;

  private View view2131755432;

  private View view2131755251;

  /**
   * Each findRequired lookup throws if the id is absent from source or the view has the wrong
   * type, so a layout missing any of these ids fails here rather than later with a null field. The
   * quoted description is used in that error message.
   */
  @UiThread
  public PayTypeFragment_ViewBinding(final PayTypeFragment target, View source) {
    this.target = target;

    View view;
    target.mIvWechatCheck = Utils.findRequiredViewAsType(source, R.id.iv_wechat_check, "field 'mIvWechatCheck'", ImageView.class);
    // The view is looked up once and then used three ways: it is cast into the field, stored for
    // unbind, and given the click listener.
    view = Utils.findRequiredView(source, R.id.rl_wechat, "field 'mRlWechat' and method 'onViewClicked'");
    target.mRlWechat = Utils.castView(view, R.id.rl_wechat, "field 'mRlWechat'", RelativeLayout.class);
    view2131755426 = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views share this one handler, so onViewClicked has to tell them apart
        // by the clicked view's id.
        target.onViewClicked(p0);
      }
    });
    target.mIvAliCheck = Utils.findRequiredViewAsType(source, R.id.iv_ali_check, "field 'mIvAliCheck'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_ali, "field 'mRlAli' and method 'onViewClicked'");
    target.mRlAli = Utils.castView(view, R.id.rl_ali, "field 'mRlAli'", RelativeLayout.class);
    view2131755429 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvYueCheck = Utils.findRequiredViewAsType(source, R.id.iv_yue_check, "field 'mIvYueCheck'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_yue, "field 'mRlYue' and method 'onViewClicked'");
    target.mRlYue = Utils.castView(view, R.id.rl_yue, "field 'mRlYue'", RelativeLayout.class);
    view2131755432 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvGameCoinTips = Utils.findRequiredViewAsType(source, R.id.tv_gamecoin_tips, "field 'mTvGameCoinTips'", TextView.class);
    target.mTvGameCoin = Utils.findRequiredViewAsType(source, R.id.tv_gamecoin, "field 'mTvGameCoin'", TextView.class);
    target.mTvPayAmount = Utils.findRequiredViewAsType(source, R.id.tv_pay_amount, "field 'mTvPayAmount'", TextView.class);
    target.mTvYue = Utils.findRequiredViewAsType(source, R.id.tv_yue_show, "field 'mTvYue'", TextView.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'mPayBtn' and method 'onViewClicked'");
    target.mPayBtn = Utils.castView(view, R.id.btn_pay, "field 'mPayBtn'", TextView.class);
    view2131755251 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mVoucherRecycler = Utils.findRequiredViewAsType(source, R.id.rcv_voucher, "field 'mVoucherRecycler'", RecyclerView.class);
    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayTypeFragment target = this.target;
    // A second unbind call, or one made after a failed bind, throws here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvWechatCheck = null;
    target.mRlWechat = null;
    target.mIvAliCheck = null;
    target.mRlAli = null;
    target.mIvYueCheck = null;
    target.mRlYue = null;
    target.mTvGameCoinTips = null;
    target.mTvGameCoin = null;
    target.mTvPayAmount = null;
    target.mTvYue = null;
    target.mContainer = null;
    target.mPayBtn = null;
    target.mVoucherRecycler = null;
    target.mTvScore = null;

    // The anonymous listeners capture the fragment, so leaving them attached would keep the
    // fragment reachable from its views after unbinding.
    view2131755426.setOnClickListener(null);
    view2131755426 = null;
    view2131755429.setOnClickListener(null);
    view2131755429 = null;
    view2131755432.setOnClickListener(null);
    view2131755432 = null;
    view2131755251.setOnClickListener(null);
    view2131755251 = null;
  }
}

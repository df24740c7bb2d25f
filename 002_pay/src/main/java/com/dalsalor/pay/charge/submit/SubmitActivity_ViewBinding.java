/*
 * Binds the FrameLayout field and the rl_submit click to the SubmitActivity instance, then clears
 * both on unbind.
 */
package com.dalsalor.pay.charge.submit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsalor.pay.R;

public class SubmitActivity_ViewBinding implements Unbinder {
  private SubmitActivity target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View view1846018124;

  @UiThread
  public SubmitActivity_ViewBinding(SubmitActivity target) {
    // With no source given, views are looked up in the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubmitActivity_ViewBinding(final SubmitActivity target, View source) {
    this.target = target;

    View view;
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'mFrameLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_submit, "method 'onViewClicked'");
    view1846018124 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SubmitActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFrameLayout = null;

    view1846018124.setOnClickListener(null);
    view1846018124 = null;
  }
}

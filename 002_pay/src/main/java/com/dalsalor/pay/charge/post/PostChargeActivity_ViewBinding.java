/*
 * Connects PostChargeActivity's annotated fields and click handler to its layout. The one-argument
 * constructor uses the window's decor view as the root. The two-argument constructor finds each
 * view by id, casts it to the field's type and stores it on the target. The four clickable views
 * also get a listener that forwards to onViewClicked. Those views are kept in the view fields so
 * unbind can later remove their listeners and clear the target's fields; unbind may run only once.
 */
package com.dalsalor.pay.charge.post;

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

public class PostChargeActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as released.
     */
    private PostChargeActivity target;

    /**
     * Clickable views are held here only so unbind can detach their listeners.
     */
    private View view2131755409;
    private View view2131755411;
    private View view2131755251;
    private View view1846018069;

    @UiThread
    public PostChargeActivity_ViewBinding(PostChargeActivity target) {
        // Activity form: binds against the decor view, which is the root of the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PostChargeActivity_ViewBinding(final PostChargeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from the layout. The quoted text names the
        // field and method in the error message.
        view = Utils.findRequiredView(source, R.id.imv_top_back_btn, "field 'mTopBackBtn' and method 'onViewClicked'");
        target.mTopBackBtn = Utils.castView(view, R.id.imv_top_back_btn, "field 'mTopBackBtn'", ImageView.class);
        view2131755409 = view;
        // DebouncingOnClickListener ignores further clicks until a posted runnable re-enables it,
        // so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Plain fields are found and cast to their type in one step.
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_top_right_link, "field 'mHistoryTv' and method 'onViewClicked'");
        target.mHistoryTv = Utils.castView(view, R.id.tv_top_right_link, "field 'mHistoryTv'", TextView.class);
        view2131755411 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvGamename = Utils.findRequiredViewAsType(source, R.id.tv_gamename, "field 'mTvGamename'", TextView.class);
        target.mTvPlatformName = Utils.findRequiredViewAsType(source, R.id.tv_platform_name, "field 'mTvPlatformName'", TextView.class);
        target.mTvAccount = Utils.findRequiredViewAsType(source, R.id.tv_charge_account, "field 'mTvAccount'", TextView.class);
        target.mGameIcon = Utils.findRequiredViewAsType(source, R.id.imv_game_icon, "field 'mGameIcon'", ImageView.class);
        target.mPlatformIcon = Utils.findRequiredViewAsType(source, R.id.rimv_platform_icon, "field 'mPlatformIcon'", RoundImageView.class);
        target.mEtAmount = Utils.findRequiredViewAsType(source, R.id.et_charge_amount, "field 'mEtAmount'", EditText.class);
        target.mTvGameCoinTips = Utils.findRequiredViewAsType(source, R.id.tv_gamecoin_tips, "field 'mTvGameCoinTips'", TextView.class);
        target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
        target.mEtServer = Utils.findRequiredViewAsType(source, R.id.et_server, "field 'mEtServer'", EditText.class);
        target.mEtRole = Utils.findRequiredViewAsType(source, R.id.et_role, "field 'mEtRole'", EditText.class);
        target.mEtRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'mEtRemark'", EditText.class);
        target.mEtQQ = Utils.findRequiredViewAsType(source, R.id.et_qq, "field 'mEtQQ'", EditText.class);
        target.mTvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_check_discount, "field 'mTvDiscount'", TextView.class);
        target.mTvGameCoin = Utils.findRequiredViewAsType(source, R.id.tv_gamecoin, "field 'mTvGameCoin'", TextView.class);
        target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_pay_amount, "field 'mTvAmount'", TextView.class);
        target.mTvScoreTips = Utils.findRequiredViewAsType(source, R.id.tv_score_tips, "field 'mTvScoreTips'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_pay, "field 'mBtnPay' and method 'onViewClicked'");
        target.mBtnPay = Utils.castView(view, R.id.btn_pay, "field 'mBtnPay'", TextView.class);
        view2131755251 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // btn_to_search has a click binding but no field, so only its listener is set and its view
        // is kept for unbind.
        view = Utils.findRequiredView(source, R.id.btn_to_search, "method 'onViewClicked'");
        view1846018069 = view;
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
        PostChargeActivity target = this.target;
        // A second call throws, because target is already null after the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views.
        target.mTopBackBtn = null;
        target.mTitleTv = null;
        target.mHistoryTv = null;
        target.mTvGamename = null;
        target.mTvPlatformName = null;
        target.mTvAccount = null;
        target.mGameIcon = null;
        target.mPlatformIcon = null;
        target.mEtAmount = null;
        target.mTvGameCoinTips = null;
        target.mEtPassword = null;
        target.mEtServer = null;
        target.mEtRole = null;
        target.mEtRemark = null;
        target.mEtQQ = null;
        target.mTvDiscount = null;
        target.mTvGameCoin = null;
        target.mTvAmount = null;
        target.mTvScoreTips = null;
        target.mBtnPay = null;

        // Removing the listeners drops their captured reference to the activity.
        view2131755409.setOnClickListener(null);
        view2131755409 = null;
        view2131755411.setOnClickListener(null);
        view2131755411 = null;
        view2131755251.setOnClickListener(null);
        view2131755251 = null;
        view1846018069.setOnClickListener(null);
        view1846018069 = null;
    }
}

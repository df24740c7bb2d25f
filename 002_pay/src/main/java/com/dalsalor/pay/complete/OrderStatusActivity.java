/*
 * Shows the progress of one recharge order and keeps polling for its state. initData reads the
 * order id from the intent and posts mRunnable at once, and that runnable asks the presenter for
 * the order detail. The view method showOrderDetail fills the labels and maps the status code to a
 * text and icon. While the order is in progress it reposts the runnable three seconds later.
 * showRechargeExplain picks the platform service, computes the game coins and fills the tip lines
 * by the platform's UI type, and onDestroy removes the pending runnable so polling ends with the
 * screen.
 */
package com.dalsalor.pay.complete;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalsalor.common.factory.base.BasePresenterActivity;
import com.dalsalor.common.utils.ImageLoader;
import com.dalsalor.common.utils.LogUtils;
import com.dalsalor.pay.R;
import com.dalsalor.pay.entity.OrderDetailResult;
import com.dalsalor.pay.service.IPlatform;
import com.dalsalor.pay.service.PlatformFactory;
import com.bumptech.glide.Glide;

public class OrderStatusActivity extends BasePresenterActivity<OrderStatusPresenter> implements OrderStatusContract.View {

    @BindView(R.id.avi)
    ImageView avi;
    @BindView(R.id.avi2)
    ImageView avi2;

    @BindView(R.id.btn_back)
    ImageView mBtnBack;
    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tv_account)
    TextView mAccount;
    @BindView(R.id.pay_status)
    TextView mPayStatus;
    @BindView(R.id.tv_platform)
    TextView mPlatform;

    @BindView(R.id.tv_pay_amount)
    TextView mPayAmount;

    @BindView(R.id.icon_platform)
    ImageView mPlatformIcon;

    @BindView(R.id.tv_platform_tv)
    TextView mPlatformTv;

    @BindView(R.id.tv_game_coin)
    TextView mGameCoin;

    @BindView(R.id.img_game_icon)
    ImageView mGameIcon;

    @BindView(R.id.tvTips1)
    TextView tvTips1;
    @BindView(R.id.tvTips2)
    TextView tvTips2;
    @BindView(R.id.tvTips3)
    TextView tvTips3;
    @BindView(R.id.tvTips4)
    TextView tvTips4;

    @BindView(R.id.btn_finish)
    Button mFinishBtn;

    /**
     * Read from the intent extra "order"; every poll asks for this id.
     */
    private String orderid = "";
    /**
     * Stays empty until the first detail arrives, so the help tip does nothing when tapped before
     * then.
     */
    private String mPlatformId = "";

    private Handler mHandler = new Handler();
    /**
     * Stays -1 until the first detail, then holds the last status code, which picks the text and
     * icon and decides whether to poll again.
     */
    private int orderStatus = -1;
    private AnimationDrawable animationDrawable;
    /**
     * payingShown and paidShown make status 4 step the text through "支付中", then "支付成功", then "充值中" on
     * later polls.
     */
    private boolean paidShown = false;
    private boolean payingShown = false;
    /**
     * These texts are used only by showBillRechargeTips, for platforms whose UI type is 2.
     */
    private String billRechargeLoginWarning = "系统充值需要登录游戏,请确保支付后不要登录游戏直到订单完成,充值过程需要15~30分钟,如果超过30分钟,请联系客服或发起投诉";
    private String billRechargeCheckTip = "充值成功后,直接登录游戏进行查收";

    @Override
    protected OrderStatusPresenter initPresenter() {
        // The model is null; the presenter gets only this activity as its view.
        return new OrderStatusPresenter(this, null);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.pay_complete_activity;
    }

    @Override
    protected void initData() {
        orderid = getIntent().getStringExtra("order");
        // Without an order id there is nothing to poll, so the screen closes before the runnable
        // is ever posted.
        if (TextUtils.isEmpty(orderid)) {
            finish();
            return;
        }
        mBtnBack.setImageResource(R.drawable.pay_icon_quit);
        mTitle.setText("充值");
        // A delay of 0 runs the first poll on a later pass of the main looper, after initData has
        // returned.
        mHandler.postDelayed(mRunnable, 0);
        avi.setBackgroundResource(R.drawable.loading_frame_anim);
        // The frame animation is taken from the background just set, and onResume starts it.
        animationDrawable = (AnimationDrawable) avi.getBackground();
        avi2.setBackgroundResource(R.drawable.pay_icon_select);
    }

    @Override
    protected void onResume() {
        super.onResume();
        animationDrawable.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this the pending runnable would keep asking the presenter for details after the
        // screen is gone.
        mHandler.removeCallbacks(mRunnable);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
    }

    @OnClick({R.id.btn_back, R.id.tvTips4, R.id.btn_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                Intent intent = new Intent();
                intent.setClassName(getPackageName(), "com.dalsalor.guardian.mvp.ui.activity.OrderHistoryActivity");
                startActivity(intent);
                finish();
                break;
            case R.id.tvTips4:
                // The help page needs the platform id, which is set only after a detail has been
                // shown.
                if (!TextUtils.isEmpty(mPlatformId)) {
                    LogUtils.d("", "mPlatformId==" + mPlatformId);
                    Intent helpIntent = new Intent();
                    helpIntent.setClassName(getPackageName(), "com.dalsalor.guardian.mvp.ui.activity.OrderHelpActivity");
                    helpIntent.putExtra("platformId", mPlatformId);
                    startActivity(helpIntent);
                }

                break;
            // Opens the order history screen by class name within this package and closes this
            // one.
            case R.id.btn_finish:
                Intent historyIntent = new Intent();
                historyIntent.setClassName(getPackageName(), "com.dalsalor.guardian.mvp.ui.activity.OrderHistoryActivity");
                startActivity(historyIntent);
                finish();
                break;
        }
    }

    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // The runnable is reposted only in initData and showOrderDetail, so the loop goes on
            // only while details keep arriving.
            mPresenter.getOrderDetail(orderid);
        }
    };

    @Override
    public void showOrderDetail(OrderDetailResult.OrderDetail detail) {
        // A null detail changes nothing and schedules no further poll.
        if (detail != null) {
            tvName.setText(detail.getGamename());
            mPlatform.setText(detail.getPlatformName());
            // An empty money string leaves the amount label as it was.
            if(!TextUtils.isEmpty(detail.getMoney())){
                mPayAmount.setText(detail.getMoney());
            }
            Log.d("detail.getAmount()", "" + detail.getAmount());
            ImageLoader.load(this, R.drawable.pay_ic_load_good, R.drawable.pay_ic_load_good, detail.getPlatformIcon(), mPlatformIcon);
            String amountStr = detail.getAmount();
            // An amount with a decimal point is cut to whole units, so "12.50" gives 12; without
            // one it is parsed directly, so "30" gives 30.
            if (amountStr.contains(".")) {
                Float aFloat = Float.valueOf(amountStr);
                showRechargeExplain(detail.getPlatformid(), aFloat.intValue(),detail.getIsfirst());
            } else {
                showRechargeExplain(detail.getPlatformid(), Integer.valueOf(detail.getAmount()),detail.getIsfirst());
            }
            mPlatformId = detail.getPlatformid() + "";
            orderStatus = detail.getStatus();
            // For platform ids 15 and 16 the how-to-pay tip is hidden. This runs after
            // showRechargeExplain, which never makes it visible again, so it stays hidden on later
            // polls.
            if(mPlatformId.equals("15")||mPlatformId.equals("16")){
                tvTips4.setVisibility(View.GONE);
            }
            // Statuses 0 and 3 show paying with the spinner.
            if (orderStatus == 0 || orderStatus == 3) {
                mPayStatus.setText("支付中");
                avi2.setVisibility(View.GONE);
                avi.setVisibility(View.VISIBLE);
            } else if (orderStatus == 4) {
                if (!payingShown) {
                    payingShown = true;
                    mPayStatus.setText("支付中");
                    avi2.setVisibility(View.GONE);
                    avi.setVisibility(View.VISIBLE);
                } else if (!paidShown) {
                    paidShown = true;
                    mPayStatus.setText("支付成功");
                    avi2.setVisibility(View.VISIBLE);
                    avi.setVisibility(View.GONE);
                } else {
                    mPayStatus.setText("充值中");
                    avi2.setVisibility(View.GONE);
                    avi.setVisibility(View.VISIBLE);
                }

            } else if (orderStatus == 1) {
                // Status 1 shows recharge success with the check icon.
                avi2.setVisibility(View.VISIBLE);
                avi.setVisibility(View.GONE);
                mPayStatus.setText("充值成功");
            } else {
                // Any other status is shown as failed, and the check icon is swapped for the
                // crying face.
                avi.setVisibility(View.GONE);
                mPayStatus.setText("充值失败");
                avi2.setVisibility(View.VISIBLE);
                avi2.setBackgroundResource(R.drawable.pay_ic_cry);
            }
            mAccount.setText(detail.getInput_account());
            mPlatform.setText(detail.getPlatformName());
            if (!TextUtils.isEmpty(detail.getGameicon())) {
                Glide.with(this).load(detail.getGameicon()).into(mGameIcon);
            }
            // This reloads the icon only when there is a URL, after ImageLoader has already been
            // given the same URL.
            if (!TextUtils.isEmpty(detail.getPlatformIcon())) {
                Glide.with(this).load(detail.getPlatformIcon()).into(mPlatformIcon);
            }
            // Polling repeats every 3 s for statuses 0, 3, 4 and 1, and any other status ends it.
            // Status 4 needs these repeats to step through its three texts.
            if (orderStatus == 0 || orderStatus == 3 || orderStatus == 4||orderStatus==1) {
                mHandler.postDelayed(mRunnable, 3000);
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private void showRechargeExplain(int platformId, int mAmount,int isfirst) {
        // With no service for the platform id, the coin label and the tips keep their layout
        // defaults.
        IPlatform platformService = PlatformFactory.getPlatformService(platformId);
        if (platformService != null) {
            mPlatformTv.setText("获得" + platformService.getCoinName() + " :");
            try {
                if (!TextUtils.isEmpty(mAmount + "")) {
                    // Coins are the ratio times the amount, so a ratio of 10 and an amount of 12
                    // give 120.0, shown with the float's decimal part.
                    float gameCoin = platformService.getRatio() * Float.valueOf(mAmount);
                    mGameCoin.setText(gameCoin + "");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // UI type 2 uses the fixed bill tips and type 1 the service's discount tips. Any other
            // type leaves the tips untouched.
            int uiType = platformService.getUIType();
            if (uiType == 2) {
                showBillRechargeTips();
            } else if (uiType == 1) {
                showDiscountRechargeTips(platformService,isfirst);
            }
        }
    }


    private void showDiscountRechargeTips(IPlatform platformService,int isfirst) {
        // Platform 14 replaces the service's voucher validity text with one of two fixed texts:
        // isfirst 0 picks the first, any other value the second.
        if (platformService.getPlatformid() == 14){
            String t;
            if (isfirst == 0){
                 t = "TT续充券30日内有效";
            }else {
                 t = "TT首充券仅限当日使用";
            }

            tvTips1.setText(String.format("将自动充值%s，请在游戏使用%s支付，%s",
                    platformService.getCoinName(),platformService.getCoinName(),t));

        }else {
            tvTips1.setText(String.format("将自动充值%s，请在游戏使用%s支付，%s", platformService.getCoinName(), platformService.getCoinName(),platformService.getVoucherTimes()));
        }

        // The placeholder is replaced before Html.fromHtml parses the string, so the chosen phrase
        // lands inside the coloured font tag.
        Spanned tip2 = Html.fromHtml("充值单笔<font color='#F19400'>{count}</font>消费".replace("{count}", platformService.getSingleChargeTips()?"可分多次":"可分1次"));
        tvTips2.setText(tip2);

        // The multi-charge line follows the same pattern, driven by getMultiChargeTips.
        Spanned tip3 = Html.fromHtml(" 充值多笔<font color='#F19400'>{count}</font>使用".replace("{count}", platformService.getMultiChargeTips()?"可累积1次":"不可累计叠加"));
        tvTips3.setText(tip3);
        tvTips4.setText("点击查看如何在游戏内用{kind}支付".replace("{kind}",platformService.getCoinName()));


    }
    /**
     * Only the first two tip lines are used here: tvTips2 is forced visible, and tvTips3 and
     * tvTips4 are hidden.
     */
    public void showBillRechargeTips() {
        tvTips1.setText(billRechargeLoginWarning);
        tvTips2.setVisibility(View.VISIBLE);
        tvTips2.setText(billRechargeCheckTip);
        tvTips3.setVisibility(View.GONE);
        tvTips4.setVisibility(View.GONE);
    }
}

/*
 * Screen where the user types a top-up amount for a game account, sees the discounted price and
 * moves on to SubmitActivity. initData reads the intent extras and resolves a platform service
 * from platformid, closing the screen if parameters are bad. It then fills the UI and asks the
 * presenter for the discount, minimum charge and score tips. The presenter answers through
 * showDiscount, showLimit, showScoreTips and insertPlatform. Each edit of the amount field asks
 * again for score tips and recomputes payamount as amount times discount. A "voucher_check"
 * EventBus event redraws the shown price with the voucher money subtracted; the pay button checks
 * the amount and passes every collected field to SubmitActivity.
 */
package com.dalsalor.pay.charge.discount;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalsalor.common.db.entity.Platform;
import com.dalsalor.common.db.manager.PlatformManager;
import com.dalsalor.common.factory.base.BasePresenterActivity;
import com.dalsalor.common.monitor.ReportManager;
import com.dalsalor.common.okhttp.RequestCenter;
import com.dalsalor.common.okhttp.listener.DisposeDataListener;
import com.dalsalor.common.utils.AppParamsUtils;
import com.dalsalor.common.utils.ConvertUtils;
import com.dalsalor.common.utils.LogUtils;
import com.dalsalor.pay.R;
import com.dalsalor.pay.charge.submit.SubmitActivity;
import com.dalsalor.pay.entity.AccountDiscountResult;
import com.dalsalor.pay.entity.BaseResult;
import com.dalsalor.pay.entity.ScoreResult;
import com.dalsalor.pay.search.PaySearchActiviy1;
import com.dalsalor.pay.service.IPlatform;
import com.dalsalor.pay.service.PlatformFactory;
import com.dalsalor.pay.widget.RoundImageView;
import com.bumptech.glide.Glide;

import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class DiscountChargeActivity extends BasePresenterActivity<DiscountChargePresenter> implements DiscountChargeContract.View {
    private static final String TAG = DiscountChargeActivity.class.getSimpleName();

    @BindView(R.id.imv_game_icon)
    ImageView mGameIcon;
    @BindView(R.id.btn_to_search)
    ImageView mBtnToSearch;
    @BindView(R.id.btn_to_pay)
    TextView mBtnToPay;
    @BindView(R.id.tv_check_discount)
    TextView mTvDiscount;
    @BindView(R.id.rimv_platform_icon)
    RoundImageView mPlatformIcon;
    @BindView(R.id.tv_amount_pay)
    TextView mTvAmount;
    @BindView(R.id.tv_gamecoin)
    TextView mTvGameCoin;
    @BindView(R.id.tv_gamecoin_tips)
    TextView mTvGameCoinTips;
    @BindView(R.id.et_charge_amount)
            EditText mEtAmount;
    @BindView(R.id.tv_score_tips)
    TextView mTvScoreTips;

    @BindView(R.id.tv_gamename)
    TextView mTvGamename;
    @BindView(R.id.tv_account)
    TextView mTvAccount;

    @BindView(R.id.tv_platform_name)
    TextView mTvPlatformName;

    @BindView(R.id.iv_back)
    ImageView mBackImg;
    @BindView(R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.tv_history)
    TextView mHistoryTv;

    private PlatformManager platformManager;
    private List<Platform> platforms;
    /**
     * Taken from the latest score tips reply and sent to SubmitActivity under "score".
     */
    private int score = 0;

    /**
     * 0 means no minimum; showLimit sets it and the pay button checks against it.
     */
    private int mMinCharge = 0;
    /**
     * Price multiplier from the server, for example 0.85. It stays 0 until showDiscount parses it,
     * so an amount priced before then comes out as 0.
     */
    private float discount;
    private int voucherCode = 0;

    private String pfgamename = "";
    private String platformid = "";
    private String gameid = "";
    private String gameicon = "";
    private String channel = "";
    private String channelname;
    private String account = "";
    /**
     * Replaced by showDiscount with the first-charge or renewal label, then appended to the shown
     * price.
     */
    private String chargeTips = "首充";

    /**
     * Last price computed by mAmountListener; passed to SubmitActivity as "payamount".
     */
    private String payamount = "0";
    private String input_account = "";
    private String goodsid = "";
    private String qq = "";
    private String rolename = "";
    private String user_remark = "";
    private String server = "";
    private String platformname = "";
    private String platformicon = "";
    /**
     * Set in initParams; once initParams returns without finishing, it is non-null, and initUi and
     * mAmountListener read the coin name and ratio from it.
     */
    private IPlatform mService;


    @Override
    protected DiscountChargePresenter initPresenter() {
        return new DiscountChargePresenter(this, null);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.pay_activity_discount;
    }

    private TextWatcher mAmountListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        // An empty field asks for tips with "0" and clears the coin count and price; otherwise the
        // raw text goes to getScoreTips and is then priced.
        @Override
        public void afterTextChanged(Editable s) {
            if (!TextUtils.isEmpty(s.toString())) {
                mPresenter.getScoreTips(platformid, gameid, s.toString(), pfgamename, account, channel);
                try {
                    // Non-digit text or a number past the int range throws here and is caught
                    // below, so the coin count and price keep their previous text. Example: 100
                    // with ratio 10 shows 1000 coins, and with discount 0.85 payamount is 85
                    // formatted by Float2ToString.
                    int count = Integer.valueOf(s.toString());
                    if (!TextUtils.isEmpty(mService.getCoinName())) {
                        mTvGameCoin.setVisibility(View.VISIBLE);
                        mTvGameCoin.setText(count * mService.getRatio() + "");
                    } else {
                        mTvGameCoin.setVisibility(View.GONE);
                    }
                    payamount = ConvertUtils.Float2ToString(count * discount);
                    mTvAmount.setText("¥" + payamount + "(" + chargeTips + ")");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                mPresenter.getScoreTips(platformid, gameid, "0", pfgamename, account, channel);
                mTvGameCoin.setText("0");
                mTvAmount.setText("");
            }

        }
    };

    @Override
    protected void initData() {
        // Registered before initParams can finish the screen; onDestroy unregisters in every case.
        EventBus.getDefault().register(this);
        platformManager = new PlatformManager();
        platforms = platformManager.loadAll();
        // An empty local platform table is filled from the server, and the result arrives in
        // insertPlatform.
        if (platforms.size() == 0) {
            mPresenter.getPlatforms();
        }else{
            LogUtils.e("----",platforms.size());
        }
        initParams();
        // initParams calls finish on bad parameters; stopping here keeps initUi from reading a
        // null mService.
        if (isFinishing()) {
            return;
        }
        initUi();
        initDiscount();
        initService();
        // First score tips request, made with an empty amount before the user types.
        mPresenter.getScoreTips(platformid, gameid, "", pfgamename, account, channel);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Requests the minimum charge; the reply comes back through showLimit.
     */
    private void initService() {
        mPresenter.initLimit();
    }

    private void initDiscount() {
        mPresenter.getDiscount(platformid, gameid, account, channel);
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "voucher_check")
    public void voucher(int money) {
        try {
            // Price is amount times discount minus voucher money; for example, 100 × 0.85 − 10 =
            // 75. An empty or non-numeric field throws and is caught, leaving the shown price as
            // it was.
            float m = Integer.valueOf(mEtAmount.getText().toString()) * discount - money;
            // Clamps a voucher larger than the price, and tiny float leftovers, to 0; for example,
            // 50 × 0.9 − 50 shows 0.
            if (m < 0.001) {
                m = 0;
            }
            String temp = ConvertUtils.Float2ToString(m);

            mTvAmount.setText("¥" + temp + "(" + chargeTips + ")");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initUi() {
        mHistoryTv.setVisibility(View.VISIBLE);
        mTitleTv.setText("充值");
        mHistoryTv.setText("充值历史");

        mTvGamename.setText(pfgamename);
        mTvPlatformName.setText(platformname);
        mTvAccount.setText(input_account);

        if (!TextUtils.isEmpty(gameicon)) {
            Glide.with(this).load(gameicon).into(mGameIcon);
        }

        // With no icon extra, the icon is looked up in the cached platform list. The lookup
        // returns null when the id is not there, for example while the list is still being
        // fetched.
        if (TextUtils.isEmpty(platformicon) || platformicon == null) {
            String mplatformIcon = getPlatformIcon(platformid);
            Glide.with(this).load(mplatformIcon).into(mPlatformIcon);
        } else {
            Glide.with(this).load(platformicon).into(mPlatformIcon);
        }


        mEtAmount.addTextChangedListener(mAmountListener);
        mEtAmount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Reported on every focus gain, not only the first.
                    ReportManager.sendAppEvent("recharge", "enterpw", AppParamsUtils.getFrom(), "");
                }
            }
        });

        // The coin label is shown only when the service has a coin name, matching the coin value's
        // visibility in mAmountListener.
        if (!TextUtils.isEmpty(mService.getCoinName())) {
            mTvGameCoinTips.setVisibility(View.VISIBLE);
            mTvGameCoinTips.setText("获得" + mService.getCoinName() + ": ");
        } else {
            mTvGameCoinTips.setVisibility(View.GONE);
        }
    }

    private void initParams() {
        Intent intent = getIntent();
        // getStringExtra gives null for a missing extra, so the "" defaults are replaced by null
        // when an extra is absent.
        if (intent != null) {
            pfgamename = intent.getStringExtra("pfgamename");
            platformid = intent.getStringExtra("platformid");
            gameid = intent.getStringExtra("gameid");
            gameicon = intent.getStringExtra("gameicon");
            channel = intent.getStringExtra("channel");
            channelname = intent.getStringExtra("channelname");
            account = intent.getStringExtra("account");
            input_account = intent.getStringExtra("input_account");
            goodsid = intent.getStringExtra("goodsid");
            qq = intent.getStringExtra("qq");
            rolename = intent.getStringExtra("rolename");
            user_remark = intent.getStringExtra("user_remark");
            server = intent.getStringExtra("server");

            platformname = intent.getStringExtra("platformname");
            platformicon = intent.getStringExtra("platformicon");
        }
        LogUtils.e(TAG, pfgamename);
        LogUtils.e(TAG, platformid);
        LogUtils.e(TAG, gameid);
        LogUtils.e(TAG, gameicon);
        LogUtils.e(TAG, channel);
        LogUtils.e(TAG, channelname);
        LogUtils.e(TAG, account);

        // A missing or non-numeric platformid leaves mService null, so the check below shows its
        // error.
        try {
            mService = PlatformFactory.getPlatformService(Integer.valueOf(platformid));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }


        // On bad parameters the screen closes here, and initData stops before initUi.
        if (mService == null || TextUtils.isEmpty(platformid) || TextUtils.isEmpty(gameid) || TextUtils.isEmpty(account)) {
            showError("参数异常");
            finish();
            return;
        }

        // The token is checked only once the parameters have passed the checks above.
        checkToken();
    }

    @Override
    public void showDiscount(AccountDiscountResult.Data data) {
        if (data != null) {
            // isFirst equal to 1 marks a first charge; any other value is treated as a renewal.
            if (data.getIsFirst() == 1) {
                chargeTips = "首充";
            } else {
                chargeTips = "续充";
            }
            try {
                // A discount of "0.85" is shown as 8.5 via FloatToString(discount * 10). If
                // parsing fails, the label is cleared and discount keeps its previous value.
                discount = Float.valueOf(data.getDiscount());
                mTvDiscount.setText(chargeTips + ConvertUtils.FloatToString(discount * 10) + "折");
                // An amount typed before the discount arrived is priced again with it.
                if (!TextUtils.isEmpty(mEtAmount.getText().toString())) {
                    mAmountListener.afterTextChanged(mEtAmount.getText());
                }
            } catch (Exception e) {
                e.printStackTrace();
                mTvDiscount.setText("");
            }
        }
    }

    @Override
    public void insertPlatform(List<Platform> result) {
        // Keeps the in-memory list and the database in step, so later getPlatformIcon calls find
        // the new entries.
        platforms.addAll(result);
        platformManager.insertList(result);
    }

    @Override
    public void showScoreTips(ScoreResult.Score tips) {
        if (tips != null) {
            mTvScoreTips.setText(tips.getMsg());
            // Kept for the pay button, which passes it to SubmitActivity.
            score = tips.getScore();
        }
    }

    @Override
    public void hideScoreTips() {
        mTvScoreTips.setVisibility(View.GONE);
    }

    @Override
    public void showLimit(int min_charge) {
        mMinCharge = min_charge;
        // The hint changes only for a positive minimum, but the value is stored in all cases.
        if (mMinCharge > 0) {
            mEtAmount.setHint("请输入充值金额(大于等于" + min_charge + ")");
        }
    }

    /**
     * Opens the login screen when a logged-in user's token is rejected.
     */
    private void checkToken() {
        if (AppParamsUtils.isLogin()) {
            RequestCenter.checkToken(new DisposeDataListener<BaseResult>() {
                @Override
                public void onSuccess(BaseResult responseObj) {
                    // Any non-zero code opens the login screen by class name; this screen stays
                    // underneath. A network failure changes nothing.
                    if (responseObj.getCode() != 0) {
                        Intent intent = new Intent();
                        intent.setClassName(getPackageName(), "com.dalsalor.guardian.mvp.ui.activity.LoginActivity");
                        startActivity(intent);
                    }
                }

                @Override
                public void onFailure(Object reasonObj) {

                }
            }, BaseResult.class);
        }
    }

    @OnClick({R.id.btn_to_pay, R.id.btn_to_search, R.id.iv_back, R.id.tv_history})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_to_pay:
                try {
                    ReportManager.sendAppEvent("recharge", "clickcharge", AppParamsUtils.getFrom(), "");
                    // Checks run in order: empty, below 1, then below mMinCharge. Text that
                    // Integer.valueOf cannot parse throws and is caught below, so nothing is shown
                    // to the user.
                    if (TextUtils.isEmpty(mEtAmount.getText().toString())) {
                        showInfo("请输入充值金额");
                    } else if (Integer.valueOf(mEtAmount.getText().toString()) < 1) {
                        showInfo("输入的金额有误，请重新输入");
                    } else if (Integer.valueOf(mEtAmount.getText().toString()) < mMinCharge) {
                        showInfo("充值金额需要大于等于" + mMinCharge);
                    } else {
                        // SubmitActivity receives gameid under "pfgameid", an empty password and
                        // "0" goods number. Alongside the raw amount, it gets the payamount last
                        // computed by mAmountListener.
                        Intent intent = new Intent(this, SubmitActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("channel", channel);
                        bundle.putString("platformid", platformid);
                        bundle.putString("pfgamename", pfgamename);
                        bundle.putString("pfgameid", gameid);
                        bundle.putString("channelName", channelname);
                        bundle.putString("account", account);
                        bundle.putString("inputaccount", input_account);
                        bundle.putString("password", "");
                        bundle.putString("server", server);
                        bundle.putString("qq", qq);
                        bundle.putString("userremark", user_remark);
                        bundle.putString("rolename", rolename);
                        bundle.putString("goodsid", goodsid);
                        bundle.putInt("score", score);
                        bundle.putString("goodsnumber", "0");
                        bundle.putString("amount", mEtAmount.getText().toString());
                        bundle.putString("chargetips", chargeTips);
                        bundle.putString("payamount", payamount);
                        intent.putExtra(SubmitActivity.PAY_BUNDLE_NAME, bundle);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.btn_to_search:
                Intent searchIntent = new Intent(this, PaySearchActiviy1.class);
                startActivity(searchIntent);
                break;
            case R.id.tv_history:
                Intent orderHistoryIntent = new Intent();
                // Started by class name within this app's package.
                orderHistoryIntent.setClassName(getPackageName(), "com.dalsalor.guardian.mvp.ui.activity.OrderHistoryActivity");
                startActivity(orderHistoryIntent);
                break;
        }
    }

    /**
     * Linear search comparing each platform's id as a string with platformId; entries with a null
     * id are skipped, and null is returned when nothing matches.
     */
    private String getPlatformIcon(String platformId) {
        for (int i = 0; i < platforms.size(); i++) {
            if (platforms.get(i).getId() != null && String.valueOf(platforms.get(i).getId()).equals(platformId)) {
                return platforms.get(i).getIcon();
            }
        }
        return null;
    }
}

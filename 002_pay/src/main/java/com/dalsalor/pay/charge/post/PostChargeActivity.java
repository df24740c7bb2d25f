/*
 * Collects a top-up order for a game account on a platform. The screen reads the game, platform
 * and account from its launch intent and asks the presenter for the discount, the minimum amount
 * and score tips. It then prices the typed amount as the user edits it. The presenter answers
 * through the contract View methods, which store the discount, minimum and score in fields that
 * the amount watcher and the pay button read later. initData fixes the order of work: intent
 * parameters first (quitting on bad ones), then views, then the requests, then EventBus
 * registration for voucher updates. The pay button validates the form and passes every value to
 * SubmitActivity in a Bundle.
 */
package com.dalsalor.pay.charge.post;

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

public class PostChargeActivity extends BasePresenterActivity<PostChargePresenter> implements PostChargeContract.View {


    @BindView(R.id.imv_game_icon)
    ImageView mGameIcon;
    @BindView(R.id.rimv_platform_icon)
    RoundImageView mPlatformIcon;
    @BindView(R.id.et_password)
    EditText mEtPassword;
        @BindView(R.id.et_server)
    EditText mEtServer;
    @BindView(R.id.et_role)
    EditText mEtRole;
    @BindView(R.id.et_remark)
    EditText mEtRemark;
    @BindView(R.id.et_qq)
    EditText mEtQQ;
    @BindView(R.id.tv_check_discount)
    TextView mTvDiscount;
    @BindView(R.id.tv_gamecoin)
    TextView mTvGameCoin;
    @BindView(R.id.tv_pay_amount)
    TextView mTvAmount;
    @BindView(R.id.tv_score_tips)
    TextView mTvScoreTips;
    @BindView(R.id.tv_gamecoin_tips)
    TextView mTvGameCoinTips;

    @BindView(R.id.tv_gamename)
    TextView mTvGamename;
    @BindView(R.id.tv_platform_name)
    TextView mTvPlatformName;
    @BindView(R.id.tv_charge_account)
    TextView mTvAccount;
    @BindView(R.id.et_charge_amount)
    EditText mEtAmount;
    @BindView(R.id.btn_pay)
    TextView mBtnPay;

    @BindView(R.id.imv_top_back_btn)
    ImageView mTopBackBtn;
    @BindView(R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.tv_top_right_link)
    TextView mHistoryTv;

    /**
     * Platform rows from the local database. initData loads them, insertPlatform extends them, and
     * getPlatformIcon scans them for an icon.
     */
    private List<Platform> platforms;
    /**
     * Score from the latest score tip, forwarded to SubmitActivity. It stays 0 if no tip has
     * arrived.
     */
    private int score = 0;

    /**
     * These start empty, but initParams overwrites each one from the intent, so a missing extra
     * leaves null. The code tests them with TextUtils.isEmpty, which treats null as empty.
     */
    private String pfgamename = "";
    private String platformid = "";
    private String gameid = "";
    private String channel = "";
    private String channelname = "";
    private String account = "";
    private String input_account = "";

    private String server = "";
    private String qq = "";
    private String user_remark = "";
    private String rolename = "";
    private String goodsid = "";
    private String platformname = "";
    private String platformicon = "";
    private String gameicon;

    /**
     * Per-platform service chosen by PlatformFactory from the numeric platformid. It supplies the
     * coin name and the amount-to-coin ratio.
     */
    private IPlatform mService;

    private PlatformManager platformManager;

    /**
     * Price factor set by showDiscount. It stays 0 until then, so an amount priced earlier shows a
     * pay amount of 0.
     */
    private float discount; //this discount account_discount

    /**
     * Minimum amount set by showLimit. While it is 0, the pay button only requires an amount of at
     * least 1.
     */
    private int mMinCharge; // min charge

    /**
     * Label appended to the pay amount and sent to SubmitActivity. showDiscount switches it
     * according to getIsFirst.
     */
    private String chargeTips = "首充";

    /**
     * Last formatted pay amount from the amount watcher, forwarded as payamount on submit.
     */
    private String payamount = "0";


    @Override
    protected PostChargePresenter initPresenter() {
        // The presenter receives this activity as its view and calls the contract methods below
        // with its results.
        return new PostChargePresenter(this,null);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.pay_activity_post;
    }


    @Override
    protected void initData() {
        // When no platforms are stored, the presenter fetches them, and insertPlatform later
        // appends and saves the result.
        platformManager = new PlatformManager();
        platforms = platformManager.loadAll();
        if (platforms.size() == 0) {
            mPresenter.getPlatforms();
        } else {
            LogUtils.e("----", platforms.size());
        }
        initParams();
        if (isFinishing()) {
            return;
        }
        // initUi reads mService and the intent fields, so it must run after initParams has filled
        // them and passed the checks.
        initUi();
        initDiscount();
        initService();
        // Registered after the views are set up, so voucher can write to mTvAmount. onDestroy
        // unregisters this activity.
        EventBus.getDefault().register(this);

        // The first score tip request uses an empty amount. The amount watcher repeats the request
        // on every edit.
        mPresenter.getScoreTips(platformid, gameid, "", pfgamename, account, channel);

    }

    @Override protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initService() {
        // The minimum amount comes back through showLimit.
        mPresenter.initLimit();
    }

    private void initDiscount() {
        // The result comes back through showDiscount, which sets discount and chargeTips.
        mPresenter.getDiscount(platformid, gameid, account, channel);
    }


    private void initUi() {
        mHistoryTv.setVisibility(View.VISIBLE);
        mTitleTv.setText("充值");
        mHistoryTv.setText("充值历史");
        mTvGamename.setText(pfgamename);
        mTvPlatformName.setText(platformname);
        mTvAccount.setText(input_account);
        // The game icon is loaded only when the intent supplied one. The platform icon falls back
        // to getPlatformIcon, which returns null when no stored platform matches.
        if (!TextUtils.isEmpty(gameicon)) {
            Glide.with(this).load(gameicon).into(mGameIcon);
        }
        // use the icon passed in the intent first, then look up the icon from the local db
        if (TextUtils.isEmpty(platformicon) || platformicon == null) {
            String mplatformIcon = getPlatformIcon(platformid);
            Glide.with(this).load(mplatformIcon).into(mPlatformIcon);
        } else {
            Glide.with(this).load(platformicon).into(mPlatformIcon);
        }


        // Every edit of the amount goes through mAmountListener, which reprices it and asks for
        // new score tips.
        mEtAmount.addTextChangedListener(mAmountListener);

        // The coin label appears only when the platform service names a coin. The watcher applies
        // the same test to show or hide the coin count.
        if (!TextUtils.isEmpty(mService.getCoinName())) {
            mTvGameCoinTips.setVisibility(View.VISIBLE);
            mTvGameCoinTips.setText("获得" + mService.getCoinName() + ": ");
        } else {
            mTvGameCoinTips.setVisibility(View.GONE);
        }

        //如果能拿到 服务器信息则自动填入
        if (!TextUtils.isEmpty(server)) {
            mEtServer.setText(server);
        }

        if (!TextUtils.isEmpty(rolename)) {
            mEtRole.setText(rolename);
        }

        if (!TextUtils.isEmpty(user_remark)) {
            mEtRemark.setText(user_remark);
        }

        if (!TextUtils.isEmpty(qq)) {
            mEtQQ.setText(qq);
        }
        // Each input field sends one analytics event when it gains focus. Losing focus sends
        // nothing.
        mEtPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    ReportManager.sendAppEvent("recharge", "enterpw", AppParamsUtils.getFrom(), "");
                }
            }
        });
        mEtServer.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    ReportManager.sendAppEvent("recharge", "enterserver", AppParamsUtils.getFrom(), "");
                }
            }
        });
        mEtRemark.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    ReportManager.sendAppEvent("recharge", "enterremark", AppParamsUtils.getFrom(), "");
                }
            }
        });
        mEtQQ.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    ReportManager.sendAppEvent("recharge", "enterqqwx", AppParamsUtils.getFrom(), "");
                }
            }
        });
        mEtAmount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    ReportManager.sendAppEvent("recharge", "entermoney", AppParamsUtils.getFrom(), "");
                }
            }
        });

        mEtRole.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    ReportManager.sendAppEvent("recharge", "enterrole", AppParamsUtils.getFrom(), "");
                }
            }
        });
    }

    private void initParams() {
        Intent intent = getIntent();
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
        // A missing or non-numeric platformid leaves mService null, so the check below shows the
        // error.
        try {
            mService = PlatformFactory.getPlatformService(Integer.valueOf(platformid));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        if (mService == null || TextUtils.isEmpty(platformid) || TextUtils.isEmpty(gameid) || TextUtils.isEmpty(account)) {
            showError("参数异常");
            // initData stops once the screen is finishing.
            finish();
            return;
        }
        // The token is checked only after the parameters pass, so a screen that is about to finish
        // never makes the request.
        checkToken();
    }

    /**
     * EventBus calls this on the main thread for voucher_check events, passing the voucher money.
     * For example, amount 100, discount 0.8 and money 90 give 80 - 90 = -10, which the check below
     * sets to 0. An empty or unparsable amount throws inside the try, and the pay text stays
     * unchanged.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "voucher_check") public void voucher(final int money) {
        try {
            float m = Integer.valueOf(mEtAmount.getText().toString()) * discount - money;
            if (m < 0.001) {
                m = 0;
            }
            String temp = ConvertUtils.Float2ToString(m);
            mTvAmount.setText("¥" + temp + "(" + chargeTips + ")");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs only for a logged-in user. A non-zero result code opens the login screen by class name
     * and leaves this screen on the stack. A request failure is ignored.
     */
    private void checkToken() {
        if (AppParamsUtils.isLogin()) {
            RequestCenter.checkToken(new DisposeDataListener<BaseResult>() {
                @Override
                public void onSuccess(BaseResult responseObj) {
                    if (responseObj.getCode() != 0) {
                        // jump to the LoginActivity
                        Intent intent = new Intent();
                        intent.setClassName(PostChargeActivity.this.getPackageName(), "com.dalsalor.guardian.mvp.ui.activity.LoginActivity");
                        startActivity(intent);

                    }
                }

                @Override
                public void onFailure(Object reasonObj) {

                }
            }, BaseResult.class);
        }
    }

    @Override
    public void showLimit(int min_charge) {
        mMinCharge = min_charge;
        // The hint names the minimum only when it is positive. The value is stored either way and
        // enforced by the pay button.
        if (mMinCharge > 0)  {
            mEtAmount.setHint("请输入提单金额(大于等于" + min_charge + ")");
        }
    }

    /**
     * Linear scan that compares each id as text, so id 12 matches pid "12". Rows with a null id
     * are skipped, and null is returned when nothing matches.
     */
    private String getPlatformIcon(String pid) {
        for (int i = 0; i < platforms.size(); i++) {
            if (platforms.get(i).getId() != null && String.valueOf(platforms.get(i).getId()).equals(pid)) {
                return platforms.get(i).getIcon();
            }
        }
        return null;
    }

    private TextWatcher mAmountListener = new TextWatcher() {
        @Override public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override public void afterTextChanged(Editable editable) {
            // For a non-empty amount, this requests tips for it, shows coins as amount times
            // ratio, and shows the pay amount as amount times discount. For example, 100 with
            // discount 0.9 gives 90 before formatting.
            if (!TextUtils.isEmpty(editable.toString())) {
                mPresenter.getScoreTips(platformid, gameid, editable.toString(), pfgamename, account, channel);
                try {
                    // Integer.valueOf throws on text it cannot parse. The catch then leaves the
                    // coin and pay texts as they were.
                    int count = Integer.valueOf(editable.toString());
                    if (!TextUtils.isEmpty(mService.getCoinName())) {
                        mTvGameCoin.setVisibility(View.VISIBLE);
                        mTvGameCoin.setText(count * mService.getRatio()+"");
                    } else {
                        mTvGameCoin.setVisibility(View.GONE);
                    }
                    payamount = ConvertUtils.Float2ToString(count * discount);
                    mTvAmount.setText("¥" + payamount + "(" + chargeTips+ ")");
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                // When the field is cleared, tips are requested for amount 0 and the coin and pay
                // texts are reset.
                mPresenter.getScoreTips(platformid, gameid, "0", pfgamename, account, channel);
                mTvGameCoin.setText("0");
                mTvAmount.setText("");
            }
        }
    };

    @Override
    public void showDiscount(AccountDiscountResult.Data data) {
        if (data != null) {
            // An isFirst value of 1 selects the first-charge label; any other value selects the
            // other label.
            if (data.getIsFirst() == 1) {
                chargeTips = "首充";
            }else {
                chargeTips = "续充";
            }
            try {
                // The discount arrives as text. For example, 0.85 is multiplied to 8.5 before
                // FloatToString builds the discount label. A parse failure clears the label and
                // keeps the previous discount.
                discount = Float.valueOf(data.getDiscount());
                mTvDiscount.setText(chargeTips + ConvertUtils.FloatToString(discount * 10) + "折");
                // An amount typed before the discount arrived is priced again.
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
    public void hideScoreTips() {
        mTvScoreTips.setVisibility(View.GONE);
    }

    @Override
    public void showScoreTips(ScoreResult.Score data) {
        // Null data leaves the tip text and the score unchanged.
        if (data != null) {
            mTvScoreTips.setText(data.getMsg());
            mTvScoreTips.setVisibility(View.VISIBLE);
            score = data.getScore();
        }
    }

    @Override
    public void insertPlatform(List<Platform> result) {
        // The rows are appended to the in-memory list for later icon lookups and saved to the
        // database.
        platforms.addAll(result);
        platformManager.insertList(result);
    }



    @OnClick({R.id.imv_top_back_btn, R.id.btn_pay, R.id.tv_top_right_link,R.id.btn_to_search})
    public void onViewClicked(View view) {
        // Clicks arrive here through the click listeners set up in PostChargeActivity_ViewBinding.
        switch (view.getId()) {
            case R.id.imv_top_back_btn:
                finish();
                break;
            case R.id.btn_pay:
                ReportManager.sendAppEvent("recharge", "clickcharge", AppParamsUtils.getFrom(), "");

                // Checks run in this order and stop at the first failure. An amount too large for
                // an int counts as a wrong amount.
                if (TextUtils.isEmpty(mEtAmount.getText().toString())) {
                    showInfo("请输入提单金额");
                    break;
                } else if (mEtAmount.getText().length() > 9 || Integer.valueOf(mEtAmount.getText().toString()) < 1) {
                    showInfo("输入的金额有误，请重新输入");
                    break;
                } else if (TextUtils.isEmpty(mEtPassword.getText().toString())) {
                    showInfo("请输入密码");
                    break;
                } else if (TextUtils.isEmpty(mEtServer.getText().toString())) {
                    showInfo("请输入区服");
                    break;
                } else if (TextUtils.isEmpty(mEtRole.getText().toString())) {
                    showInfo("请输入角色名");
                    break;
                } else if (Integer.valueOf(mEtAmount.getText().toString()) < mMinCharge) {
                    showInfo("提单金额需要大于等于" + mMinCharge);
                    break;
                }

                // Some Bundle keys differ from the field names: gameid goes under pfgameid and
                // input_account under inputaccount. goodsnumber is always "0" here. SubmitActivity
                // receives the Bundle under PAY_BUNDLE_NAME.
                Intent intent = new Intent(this, SubmitActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("channel", channel);
                bundle.putString("platformid", platformid);
                bundle.putString("pfgamename", pfgamename);
                bundle.putString("pfgameid", gameid);
                bundle.putString("channelName", channelname);
                bundle.putString("account", account);
                bundle.putInt("score", score);
                bundle.putString("inputaccount", input_account);
                bundle.putString("password", mEtPassword.getText().toString());
                bundle.putString("server", mEtServer.getText().toString());
                bundle.putString("qq", mEtQQ.getText().toString());
                bundle.putString("userremark", mEtRemark.getText().toString());
                bundle.putString("rolename", mEtRole.getText().toString());
                bundle.putString("goodsid", goodsid);
                bundle.putString("goodsnumber", "0");
                bundle.putString("amount", mEtAmount.getText().toString());
                bundle.putString("chargetips", chargeTips);
                bundle.putString("payamount", payamount);

                intent.putExtra(SubmitActivity.PAY_BUNDLE_NAME, bundle);
                startActivity(intent);
                break;
            case R.id.btn_to_search:
                Intent searchIntent = new Intent(this, PaySearchActiviy1.class);
                startActivity(searchIntent);

                break;
            case R.id.tv_top_right_link: //充值历史
                Intent orderHistoryIntent = new Intent();
                // The history screen is opened by class name, so this module needs no compile-time
                // reference to it.
                orderHistoryIntent.setClassName(getPackageName(), "com.dalsalor.guardian.mvp.ui.activity.OrderHistoryActivity");
                startActivity(orderHistoryIntent);

                break;
            default:
                break;
        }
    }

}

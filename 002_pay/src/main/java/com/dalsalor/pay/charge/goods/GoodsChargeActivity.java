/*
 * Runs the checkout screen for buying a goods item with a chosen quantity, an optional voucher and
 * one of three payment methods. Launch extras fill in the price, stock, exchange ratio and
 * prefilled order fields. initData then asks the presenter for the balance and for whether the
 * account fields are shown, and each onResume reloads the vouchers and shows the login dialog if
 * the user is signed out. Quantity changes and voucher clicks both go through showMoneyData, which
 * recomputes the total and switches to coin payment when the vouchers cover it. The pay button
 * checks the form, builds a GamePayMessage and passes it to the presenter's wechatPay, zfbPay or
 * ptbPay according to paytype. The callbacks toWxPay, toAliPay, toWebPay and toDetail carry the
 * payment onward, and Alipay results return through mHandler.
 */
package com.dalsalor.pay.charge.goods;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.dalsalor.common.factory.base.BasePresenterActivity;
import com.dalsalor.common.monitor.ReportManager;
import com.dalsalor.common.okhttp.RequestCenter;
import com.dalsalor.common.okhttp.listener.DisposeDataListener;
import com.dalsalor.common.plugin.UpingPluginManager;
import com.dalsalor.common.utils.AppParamsUtils;
import com.dalsalor.common.utils.ConvertUtils;
import com.dalsalor.common.utils.LogUtils;
import com.dalsalor.common.utils.ScreenTools;
import com.dalsalor.pay.Constant;
import com.dalsalor.pay.R;
import com.dalsalor.pay.adapter.VoucherAdapter;
import com.dalsalor.pay.entity.BaseResult;
import com.dalsalor.pay.entity.GamePayMessage;
import com.dalsalor.pay.entity.PayBaseResult;
import com.dalsalor.pay.entity.PayResult;
import com.dalsalor.pay.entity.VoucherResult;
import com.dalsalor.pay.entity.WechatResult;
import com.dalsalor.pay.widget.AmountView;
import com.dalsalor.pay.widget.LoginDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.heepay.plugin.api.HeepayPlugin;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 实物充值界面
 */

public class GoodsChargeActivity extends BasePresenterActivity<GoodsChargePresenter> implements GoodsChargeContract.View, View.OnClickListener {
    @BindView(R.id.ll_container)
    AutoLinearLayout mContentLayout;
    @BindView(R.id.et_goods_name)
    EditText mEtGoodsName;
    @BindView(R.id.et_rolename)
    EditText mEtRolename;
    @BindView(R.id.et_server)
    EditText mEtServer;
    @BindView(R.id.et_qq)
    EditText mEtQQ;
    @BindView(R.id.et_user_remark)
    EditText mEtUserRemark;
    @BindView(R.id.et_goods_account)
    EditText mEtGoodsAccount;
    @BindView(R.id.et_goods_password)
    EditText mEtGoodsPassword;
    @BindView(R.id.amount_view)
    AmountView mAmountView;
    @BindView(R.id.tv_goods_tips)
    TextView mTvGoodsTips;
    @BindView(R.id.tv_goods_name_final)
    TextView mTvGoodsNameFinal;
    @BindView(R.id.tv_goods_price_final)
    TextView mTvGoodsPriceFinal;
    @BindView(R.id.tv_goods_number_final)
    TextView mTvGoodsNumberFinal;
    @BindView(R.id.tv_goods_sum_final)
    TextView mTvGoodsSumFinal;
    @BindView(R.id.tv_goods_coin_number_final)
    TextView mTvGoodsCoinNumberFinal;
    @BindView(R.id.rcv_voucher)
    RecyclerView mVoucherRecycler;
    /**
     * Not bound by annotation; initUi looks this and the next fields up by id, so they are null
     * until initUi has run.
     */
    EditText mEtSecretPassword;
    TextView mTitleTv;
    ImageView mBackImg;
    TextView mHistoryTv;
    private TextView mQuestionTv;
    private ImageView mivWxCheck;
    private ImageView mIvZfbCheck;
    private ImageView mIvPtbCheck;
    private TextView mTvAccount;

    private TextView mBtnPay;
    /**
     * Tracks whether the voucher grid shows all rows; showVoucher sets it back to collapsed
     * whenever a list of more than two arrives.
     */
    private boolean isExpand = false;
    private VoucherAdapter mVoucherAdapter;
    private RelativeLayout mRlwx;
    private RelativeLayout mRlZfb;
    private RelativeLayout mRlPtb;
    private String pfgamename = "";
    /**
     * initIntent overwrites this default with the "pid" extra, so it becomes null if the launching
     * intent lacks that extra.
     */
    private String platformid = Constant.GoodsPid;
    /**
     * Stays "0" in the shown code; it is sent both to getVoucherList and in every GamePayMessage.
     */
    private String gameid = "0";
    private String channel = "";
    private String channelname = "";
    private String account = "";  // 游戏账号
    /**
     * Nothing shown changes this; the pay step still falls back to "1" if it is empty.
     */
    private String inputaccount = "1";
    private LoginDialog mLoginDialog;
    private String chargeTips = "";
    private String payamount = "";
    private String goodsid = "";
    private int goodsnumber = 1;
    private String goodsname = "";
    /**
     * Unit price from the "goodsmoney" extra; every total on the screen is this times the
     * AmountView quantity.
     */
    private float price = 0.00f;
    /**
     * Passed to AmountView as the upper bound for the quantity and shown in the stock tip.
     */
    private int stock = 0;
    private String server;
    private String rolename;
    private String userremark;
    private String qq;
    private String password;
    private AutoRelativeLayout mAutoRelativeLayoutGroup;
    private TextView mVoucherMore;
    AutoRelativeLayout mRlSetPassword;
    private TextView mtvToTask;
    /**
     * With exchangeRatio, this sets the coin count shown beside the total; a value of zero or
     * below hides that count (see isShowRatio).
     */
    private int exchangeMoney=0;
    private int exchangeRatio=0;
    private String unit="";
    /**
     * Holds the selected voucher's face value, or 0 when none is selected; the voucher click
     * listener sets it and showVoucher clears it, and showMoneyData and the pay step subtract it.
     */
    public int voucherMoney = 0;
    public String voucherCode = "";
    /**
     * Height of one row of the voucher grid, computed in initUi; the collapsed grid is one row
     * high and the expanded grid is a whole number of rows.
     */
    private int voucherHeight;
    /**
     * Set by the three payment rows, and forced to 3 by showMoneyData when the vouchers cover the
     * whole price.
     */
    private int paytype = 2; // 支付方式 3 平台币支付 1 微信 2 支付宝
    private String orderid = "";
    private float discount;
    /**
     * Parsed by showBalance and compared with the amount due only on the coin-payment path.
     */
    private float mBalance;
    private String platformIcon;
    private String platformName;
    private String gameicon;
    /**
     * Time of the last pay click that passed the five-second check, in milliseconds since the
     * epoch; 0 at first, so the first click always passes.
     */
    private long lastClick;

    @Override
    protected GoodsChargePresenter initPresenter() {
        return new GoodsChargePresenter(this, null);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.pay_activity_goods;
    }

    @Override
    protected void initData() {
        // initIntent must come before initUi, because initUi copies the fields read from the
        // intent into the edit texts and the price label; initRecycler creates mVoucherAdapter,
        // which the voucher callbacks use.
        initIntent();
        initUi();
        initRecycler();
        mPresenter.getBalance();
        mPresenter.getGameisPost(goodsid);
        checkToken();
    }

    /**
     * Sets up a two-column grid of vouchers in which at most one item is checked at a time. The
     * chosen voucher is mirrored in voucherCode and voucherMoney.
     */
    private void initRecycler() {
        mVoucherRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        mVoucherAdapter = new VoucherAdapter(this, R.layout.rcv_voucher_item, new ArrayList<VoucherResult.VoucherEntity>());
        mVoucherRecycler.setAdapter(mVoucherAdapter);
        mVoucherAdapter.bindToRecyclerView(mVoucherRecycler);
        mVoucherRecycler.setNestedScrollingEnabled(false);
        mVoucherAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Walks every item so that the tapped one toggles and all the others are
                // unchecked; this keeps the selection single.
                int size = mVoucherAdapter.getData().size();
                for (int i = 0; i < size; i++) {
                    if (i == position) {
                        if (mVoucherAdapter.getData().get(i).isCheck()) {
                            voucherCode = "";
                            voucherMoney = 0;
                            mVoucherAdapter.getData().get(i).setCheck(false);
                        } else {
                            mVoucherAdapter.getData().get(i).setCheck(true);
                            voucherCode = mVoucherAdapter.getData().get(i).getVoucher_code();
                            try {
                                // If the money text does not parse as an integer, the exception is
                                // swallowed and voucherMoney keeps its previous value, even though
                                // voucherCode now names the new voucher.
                                voucherMoney = Integer.valueOf(mVoucherAdapter.getData().get(i).getMoney());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Only the tapped item triggers a recalculation; unchecking the other
                        // items needs none, because only one voucher value is held.
                        showMoneyData();
                    } else {
                        mVoucherAdapter.getData().get(i).setCheck(false);
                    }
                }

                // A full refresh is needed because both the newly checked item and any item
                // unchecked in the loop have to redraw.
                mVoucherAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Checks the stored session with the server only when the app already considers the user
     * logged in.
     */
    private void checkToken() {
        if (AppParamsUtils.isLogin()) {
            RequestCenter.checkToken(new DisposeDataListener<BaseResult>() {
                @Override
                public void onSuccess(BaseResult responseObj) {
                    // Any non-zero code sends the user to the login screen; a network failure is
                    // ignored and the screen stays open.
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

    /**
     * Reads the launch extras in order inside one try block. If stock or goodsmoney is missing or
     * not a number, the exception skips every extra after it. Those fields then keep their
     * defaults, for example exchangeMoney stays 0, so the coin count is hidden.
     */
    private void initIntent() {
        try {
            Intent intent = getIntent();
            platformid = intent.getStringExtra("pid");
            goodsid = intent.getStringExtra("goodsId");
            pfgamename = intent.getStringExtra("gameName");
            platformName = intent.getStringExtra("platformName");
            stock = Integer.valueOf(intent.getStringExtra("stock"));
            price = Float.valueOf(intent.getStringExtra("goodsmoney"));
            server = intent.getStringExtra("server");
            // When these two extras are absent the defaults are 1, which keeps isShowRatio true;
            // they are 0 only when the parse error above skips them.
            exchangeMoney = intent.getIntExtra("exchange_money",1);
            exchangeRatio = intent.getIntExtra("exchange_ratio", 1);
            unit = intent.getStringExtra("exchange_unit");
            account = intent.getStringExtra("account");
            qq = intent.getStringExtra("qq");
            rolename = intent.getStringExtra("rolename");
            userremark = intent.getStringExtra("user_remark");
            goodsname = intent.getStringExtra("goodsname");
            // Example: platformName "X" with no goodsname extra gives goodsname "X" in the summary
            // and the pay message.
            if (!TextUtils.isEmpty(platformName) && TextUtils.isEmpty(goodsname)) {
                goodsname = platformName;
            }
            int from = intent.getIntExtra("chargeFrom", 0);
            // Only a positive chargeFrom overwrites the shared AppParamsUtils.payfrom value; 0 or
            // a missing extra leaves the current value as it is.
            if (from > 0) {
                AppParamsUtils.payfrom = from;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // These steps run on every resume, so returning from the login, register or set-password
        // screens refreshes the login state, the vouchers and the password widgets.
        initLogin();
        mPresenter.getVoucherList(platformid, gameid);
        // Repeats the password check for coin payment here so that, after the user comes back from
        // setting a pay password, the input field replaces the set-password row.
        if (paytype == 3) {
            if (AppParamsUtils.isSetPayPwd()) {
                mEtSecretPassword.setVisibility(View.VISIBLE);
                mRlSetPassword.setVisibility(View.GONE);
            } else {
                mRlSetPassword.setVisibility(View.VISIBLE);
                mEtSecretPassword.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Signed-out users get a dialog whose confirm choice opens registration and whose other choice
     * opens login; signed-in users only have the keyboard hidden.
     */
    private void initLogin() {
        if (!AppParamsUtils.isLogin()) {
            // Dismisses any dialog left from an earlier resume before building a new one, so
            // repeated resumes while signed out do not stack dialogs.
            if (null != mLoginDialog && mLoginDialog.isShowing()) {
                mLoginDialog.dismiss();
            }
            mLoginDialog = new LoginDialog(this, R.style.dialog_custom1, new LoginDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    if (confirm) {
                        Intent intent = new Intent();
                        intent.setClassName(getPackageName(), "com.dalsalor.guardian.mvp.ui.activity.RegisterActivity");
                        startActivity(intent);
                    } else {

                        // 跳到登录页面
                        Intent intent = new Intent();
                        intent.setClassName(getPackageName(), "com.dalsalor.guardian.mvp.ui.activity.LoginActivity");
                        startActivity(intent);
                    }
                }
            });
            // With this key listener, Back closes both the dialog and the activity, so the screen
            // cannot be used without signing in.
            mLoginDialog.setOnKeyListener(keylistener);
            mLoginDialog.show();
        } else {
            ScreenTools.hideInputKeyboard(this);
        }
    }

    private void initUi() {

        mTitleTv = (TextView) findViewById(R.id.tv_title);
        mBackImg = (ImageView) findViewById(R.id.iv_back);
        mHistoryTv = (TextView) findViewById(R.id.tv_history);
        mHistoryTv.setVisibility(View.VISIBLE);

        mBackImg.setOnClickListener(this);
        mHistoryTv.setOnClickListener(this);


        mTitleTv.setText("充值");
        mHistoryTv.setText("充值历史");
        // Scales 218 out of 1920 of the window height using integer arithmetic, multiplying first.
        // Example: a 1280-pixel window gives 1280 * 218 / 1920 = 145.
        voucherHeight = ScreenTools.getWindowsHeight(this) * 218 / 1920;

        mIvPtbCheck = (ImageView) findViewById(R.id.iv_charge_ptb);
        mRlPtb = (RelativeLayout) findViewById(R.id.rl_charge_ptb);
        mivWxCheck = (ImageView) findViewById(R.id.iv_charge_wx);
        mRlwx = (RelativeLayout) findViewById(R.id.rl_charge_wx);
        mIvZfbCheck = (ImageView) findViewById(R.id.iv_charge_zfb);
        mRlZfb = (RelativeLayout) findViewById(R.id.rl_charge_zfb);
        mQuestionTv = (TextView) findViewById(R.id.tv_question);
        mEtSecretPassword = (EditText) findViewById(R.id.et_secret_password);
        mRlSetPassword = (AutoRelativeLayout) findViewById(R.id.rl_set_secure);
        mtvToTask = (TextView) findViewById(R.id.tv_to_task);
        mAutoRelativeLayoutGroup = (AutoRelativeLayout) findViewById(R.id.rl_layout);
        mVoucherMore = (TextView) findViewById(R.id.tv_charge_voucher_more);
        mTvAccount = (TextView) findViewById(R.id.tv_charge_account);

        mBtnPay = (TextView) findViewById(R.id.btn_pay);
        mBtnPay.setOnClickListener(this);

        // 点击操作
        mVoucherMore.setOnClickListener(this);

        mtvToTask.setOnClickListener(this);

        mRlPtb.setOnClickListener(this);

        mRlwx.setOnClickListener(this);
        mRlSetPassword.setOnClickListener(this);

        mRlZfb.setOnClickListener(this);

        mQuestionTv.setOnClickListener(this);


        // Prefills the form from the intent extras; a null extra leaves the field empty.
        mEtGoodsName.setText(pfgamename);
        mEtRolename.setText(rolename);
        mEtUserRemark.setText(userremark);
        mEtQQ.setText(qq);
        mEtServer.setText(server);
        mEtGoodsAccount.setText(account);
        showMoneyData();

        // Every quantity change recomputes the total, the coin count and which payment rows are
        // shown.
        mAmountView.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
            @Override
            public void onAmountChange(View view, int amount) {
                showMoneyData();
            }
        });
        //默认的库存
        mAmountView.setGoods_storage(stock);


        mTvGoodsTips.setText("库存数量为：" + (TextUtils.isEmpty("" + stock) ? "0" : "" + stock));

        mTvGoodsPriceFinal.setText(price + "");

        // These focus listeners only report an analytics event the moment each field gains focus;
        // they do not change any state on this screen.
        mEtGoodsPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    ReportManager.sendAppEvent("recharge", "enterpw", AppParamsUtils.getFrom(), "");
                }
            }
        });

        mEtServer.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    ReportManager.sendAppEvent("recharge", "enterserver", AppParamsUtils.getFrom(), "");
                }
            }
        });

        mEtUserRemark.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    ReportManager.sendAppEvent("recharge", "enterremark", AppParamsUtils.getFrom(), "");
                }
            }
        });

        mEtQQ.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    ReportManager.sendAppEvent("recharge", "enterqqwx", AppParamsUtils.getFrom(), "");
                }
            }
        });

        mEtRolename.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    ReportManager.sendAppEvent("recharge", "enterrole", AppParamsUtils.getFrom(), "");
                }
            }
        });
    }

    /**
     * Recomputes the summary from price, quantity and voucherMoney. When the vouchers cover the
     * full price, the total is clamped to 0, coin payment becomes the only visible method and its
     * password widget is chosen. Otherwise both other rows are shown again, but paytype and the
     * check marks are left as they were.
     */
    private void showMoneyData() {
        //购买商品数量
        int mAmount = mAmountView.getAmount();

        // 显示数量
        mTvGoodsNumberFinal.setText("" + mAmount);

        // 扣除代金券后的金额
        float money = price * mAmount - voucherMoney;

        Log.d("-----AppLogUtil------", "temp===" + money);
        // Uses a small tolerance so float error does not count as a payable amount. Example: price
        // 5, quantity 2, voucher 10 gives 0, which is clamped to 0 and forces paytype 3.
        if (money - 0.001 < 0) {
            money =0;
            paytype = 3;

            mIvPtbCheck.setVisibility(View.VISIBLE);
            mIvZfbCheck.setVisibility(View.INVISIBLE);
            mivWxCheck.setVisibility(View.INVISIBLE);

            // GONE rather than INVISIBLE collapses the rows, so the user cannot pick a method that
            // needs a positive amount.
            mRlZfb.setVisibility(View.GONE);
            mRlwx.setVisibility(View.GONE);

            if (AppParamsUtils.isSetPayPwd()) {
                mEtSecretPassword.setVisibility(View.VISIBLE);
                mRlSetPassword.setVisibility(View.GONE);
            } else {
                mRlSetPassword.setVisibility(View.VISIBLE);
                mEtSecretPassword.setVisibility(View.GONE);
            }
        }else {
            // Both rows come back when the total is positive again, but the check marks are not
            // reset, so the coin row can still look selected.
            mRlZfb.setVisibility(View.VISIBLE);
            mRlwx.setVisibility(View.VISIBLE);
        }

        // 显示数量
        mTvGoodsNumberFinal.setText("" + mAmount);
        // 显示实际支付
        mTvGoodsSumFinal.setText(ConvertUtils.Float2ToString(money) + "元");

        // The coin count uses the full price times the quantity and ignores the voucher, unlike
        // the total shown above it.
        if (isShowRatio()) {
            try {
                // Coin count is price / exchangeMoney * exchangeRatio * quantity, cut to an int.
                // Example: price 10, exchangeMoney 1, ratio 10, quantity 3 gives 300. isShowRatio
                // keeps both values above zero, so this never divides by zero.
                int coinNumber = (int) (price / exchangeMoney * exchangeRatio * mAmount);
                String coinTips = "  ( " + unit + "数量：" + coinNumber + " ) ";
                mTvGoodsCoinNumberFinal.setText(coinTips);
                mTvGoodsCoinNumberFinal.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else{
            mTvGoodsCoinNumberFinal.setVisibility(View.INVISIBLE);
        }
        mTvGoodsNameFinal.setText(goodsname);
    }

    /**
     * True only when both exchange values are positive, which also protects the division in
     * showMoneyData.
     */
    private boolean isShowRatio() {
         return exchangeMoney>0&&exchangeRatio>0;
    }

    /**
     * Back, pressed once rather than held down, dismisses the login dialog and finishes the
     * activity. Every other key event, including repeated Back events, returns true and is
     * consumed, so the dialog cannot be dismissed another way through the keyboard.
     */
    DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {

        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {//是否触发按键为back键
                mLoginDialog.dismiss();
                finish();
                return false;
            } else {
                return true;
            }
        }
    };

    @Override
    public void isHideLogin(String data) {
        // The value "2" shows the game account and password inputs; any other value hides them,
        // and the pay step then sends "1" as the account because the field stays empty.
        if (data.equals("2")) {
            mEtGoodsAccount.setVisibility(View.VISIBLE);
            mEtGoodsPassword.setVisibility(View.VISIBLE);

        } else {
            mEtGoodsAccount.setVisibility(View.GONE);
            mEtGoodsPassword.setVisibility(View.GONE);
        }
    }


    /**
     * Any new list clears the chosen voucher, as its items arrive unchecked; an empty or null list
     * also hides the voucher block. With more than two vouchers, the list is clamped to one row's
     * height until "more" expands it.
     */
    @Override
    public void showVoucher(List<VoucherResult.VoucherEntity> data) {
        if (null != data && data.size() > 0) {
            mAutoRelativeLayoutGroup.setVisibility(View.VISIBLE);
            voucherCode = "";
            voucherMoney = 0;
            // The total is recalculated before the new list is set so that it no longer counts the
            // previous voucher, which the fresh items show as unchecked.
            showMoneyData();  // 显示代金券相关数据
            mVoucherAdapter.setNewData(data);
            if (data.size() <= 2) {
                mVoucherMore.setVisibility(View.GONE);
            } else {
                mVoucherMore.setVisibility(View.VISIBLE);
                isExpand = false;
                Drawable drawable_n = getResources().getDrawable(R.mipmap.ic_down);
                drawable_n.setBounds(0, 0, drawable_n.getMinimumWidth(), drawable_n.getMinimumHeight());
                mVoucherMore.setCompoundDrawables(null, null, drawable_n, null);
                ViewGroup.LayoutParams layoutParams = mVoucherRecycler.getLayoutParams();
                // Collapses the grid to one row height, matching the down arrow just set and
                // isExpand being false.
                layoutParams.height = voucherHeight;
                mVoucherRecycler.setLayoutParams(layoutParams);
            }

        } else {
            // Hides the whole voucher area when the list is empty or null; the cleared voucher
            // fields then make the pay step send no voucher.
            mAutoRelativeLayoutGroup.setVisibility(View.GONE);
            mVoucherMore.setVisibility(View.GONE);
            voucherCode = "";
            voucherMoney = 0;
        }
    }

    /**
     * If the text does not parse as a number, the text is still shown but mBalance keeps its
     * previous value.
     */
    @Override
    public void showBalance(String data) {
        try {
            mTvAccount.setText(data);
            mBalance = Float.valueOf(data);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Opens the in-app full-screen web activity on the URL given by the presenter.
     */
    @Override
    public void toWebPay(String data) {
        Intent intent = new Intent();
        intent.setClassName(getPackageName(), "com.dalsalor.guardian.mvp.ui.activity.WebFullActivity");
        intent.putExtra("url", data);
        startActivity(intent);
    }

    /**
     * Pays through HeepayPlugin only once READ_PHONE_STATE has been granted; otherwise it only
     * shows a toast and requests nothing.
     */
    @Override
    public void toWxPay(WechatResult.Params data) {
        int permission = ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_PHONE_STATE);
        if (permission == PackageManager.PERMISSION_GRANTED) {
            // The plugin takes a single comma-separated string: token id, agent id, order id and a
            // fixed last field.
            HeepayPlugin.pay(this,
                    data.getTokenId() + ","
                            + data.getAgentId() + ","
                            + data.getOrderId() + ",30");
        } else {
            Toasty.info(this, "请前往应用设置APP权限").show();
        }
    }

    @Override
    public void toAliPay(final PayBaseResult data) {

        // A null result starts nothing. Otherwise payV2 runs on a new thread because it blocks
        // until the Alipay flow ends, and the result map is posted to mHandler.
        if (null != data) {
            Thread thread = new Thread(new Runnable() {  //开启线程
                @Override
                public void run() {
                    orderid = data.getData();
                    PayTask alipay = new PayTask(GoodsChargeActivity.this);
                    Map<String, String> result = alipay.payV2(orderid, true);
                    Message msg = new Message();
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            });
            thread.start();
        }
    }

    /**
     * Created as a field while the activity is built, so it is bound to the main thread's looper
     * and handleMessage can touch views and start activities.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.obj is always the Map posted by toAliPay, the only sender shown.
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            payResult.getResult();
            String resultStatus = payResult.getResultStatus();
            LogUtils.e("----", resultStatus);
            // resultStatus 为“9000”则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {

                // On success, opens order history with the "select" extra set to 1, the same
                // screen and extra toDetail uses.
                Intent intent = new Intent();
                intent.setClassName(getPackageName(), "com.dalsalor.guardian.mvp.ui.activity.OrderHistoryActivity");
                intent.putExtra("select", 1);
                startActivity(intent);

                Toast.makeText(getApplicationContext(), "支付成功", Toast.LENGTH_SHORT).show();

            } else {
                Toast.makeText(getApplicationContext(), "支付失败", Toast.LENGTH_SHORT).show();
            }
        }
    };


    /**
     * Opens order history at the same tab as a successful Alipay result; the orderid parameter is
     * not used.
     */
    @Override
    public void toDetail(String orderid) {
        Intent intent = new Intent();
        intent.setClassName(getPackageName(), "com.dalsalor.guardian.mvp.ui.activity.OrderHistoryActivity");
        intent.putExtra("select", 1);
        startActivity(intent);
    }


    @Override
    public void onClick(View v) {
        // Dispatches every click listener set in initUi. The three payment rows set paytype and
        // the check marks, and the pay button checks the form and starts the payment.
        switch (v.getId()) {
            case R.id.rl_set_secure:
                // 去设置密码
                showSetPasswordPopup();
                break;
            case R.id.iv_back:
                finish();
                break;

            case R.id.tv_history:
                // 跳转进入充值历史记录
                Intent historyIntent = new Intent();
                historyIntent.setClassName(getPackageName(), "com.dalsalor.guardian.mvp.ui.activity.OrderHistoryActivity");
                startActivity(historyIntent);
                break;
            case R.id.tv_question:
                Intent questionIntent = new Intent();
                questionIntent.setClassName(getPackageName(), "com.dalsalor.guardian.mvp.ui.activity.WebActivity");
                questionIntent.putExtra("url", "http://app.company.example/Index/Index/commonproblem");
                startActivity(questionIntent);
                break;

            case R.id.tv_charge_voucher_more:
                // The toggle does nothing when there are two or fewer vouchers, because one row
                // already shows them all.
                if (mVoucherAdapter.getData().size() > 2) {
                    if (isExpand) {
                        Drawable drawable_n = getResources().getDrawable(R.mipmap.ic_down);
                        drawable_n.setBounds(0, 0, drawable_n.getMinimumWidth(), drawable_n.getMinimumHeight());
                        mVoucherMore.setCompoundDrawables(null, null, drawable_n, null);
                        ViewGroup.LayoutParams layoutParams = mVoucherRecycler.getLayoutParams();
                        layoutParams.height = voucherHeight;
                        mVoucherRecycler.setLayoutParams(layoutParams);
                    } else {
                        Drawable drawable_n = getResources().getDrawable(R.mipmap.ic_top);
                        drawable_n.setBounds(0, 0, drawable_n.getMinimumWidth(), drawable_n.getMinimumHeight());
                        mVoucherMore.setCompoundDrawables(null, null, drawable_n, null);
                        ViewGroup.LayoutParams layoutParams = mVoucherRecycler.getLayoutParams();
                        // Expands to as many rows as the two-column grid needs. Example: 5
                        // vouchers gives round(2.5) = 3 rows, 3 times voucherHeight.
                        layoutParams.height = (int) (voucherHeight * (Math.round(mVoucherAdapter.getData().size() / 2.0)));
                        mVoucherRecycler.setLayoutParams(layoutParams);
                    }
                    isExpand = !isExpand;
                }
                break;
            case R.id.tv_to_task:
                // The first tap only starts loading the plugin and shows a wait toast; once it has
                // loaded, a later tap opens its shop activity by package and class name.
                if (!UpingPluginManager.getInstance(this).isPluginLoad("com.dalsalor.integration")) {
                    UpingPluginManager.getInstance(this).loadPlugin("com.dalsalor.integration");
                    Toasty.info(this, "正在加载，请稍后").show();
                } else {
                    Intent shopIntent = new Intent();
                    shopIntent.setClassName("com.dalsalor.integration", "com.dalsalor.integration.mvp.ui.activity.IntegralShopActivity");
                    startActivity(shopIntent);
                }
                break;

            case R.id.rl_charge_zfb:
                // Choosing Alipay or WeChat hides both password widgets, since only coin payment
                // needs a pay password.
                paytype = 2;
                mIvPtbCheck.setVisibility(View.INVISIBLE);
                mivWxCheck.setVisibility(View.INVISIBLE);
                mIvZfbCheck.setVisibility(View.VISIBLE);
                mEtSecretPassword.setVisibility(View.GONE);
                mRlSetPassword.setVisibility(View.GONE);
                break;

            case R.id.rl_charge_wx:
                paytype = 1;
                mIvPtbCheck.setVisibility(View.INVISIBLE);
                mIvZfbCheck.setVisibility(View.INVISIBLE);
                mivWxCheck.setVisibility(View.VISIBLE);
                mEtSecretPassword.setVisibility(View.GONE);
                mRlSetPassword.setVisibility(View.GONE);
                break;
            case R.id.rl_charge_ptb:
                // Coin payment shows the password input if a pay password exists, otherwise the
                // row that opens the set-password popup.
                paytype = 3;
                mIvPtbCheck.setVisibility(View.VISIBLE);
                mIvZfbCheck.setVisibility(View.INVISIBLE);
                mivWxCheck.setVisibility(View.INVISIBLE);
                if (AppParamsUtils.isSetPayPwd()) {
                    mEtSecretPassword.setVisibility(View.VISIBLE);
                    mRlSetPassword.setVisibility(View.GONE);
                } else {
                    mRlSetPassword.setVisibility(View.VISIBLE);
                    mEtSecretPassword.setVisibility(View.GONE);
                }
                break;
            case R.id.btn_pay:
                ReportManager.sendAppEvent("recharge", "clickcharge", AppParamsUtils.getFrom(), "");
                // Clicks within 5 seconds of the last accepted one are ignored. lastClick is
                // updated before the checks run, so a click rejected for an empty field still
                // blocks retries for 5 seconds; the analytics event above fires on every click.
                if ((System.currentTimeMillis() - lastClick) > 5000) {
                    lastClick = System.currentTimeMillis();
                    // Coin payment without a pay password stops here and shows the popup; the form
                    // fields are not read.
                    if (paytype == 3 && !AppParamsUtils.isSetPayPwd()) {
                        showSetPasswordPopup();
                        return;
                    } else {
                        account = mEtGoodsAccount.getText().toString();
                        password = mEtGoodsPassword.getText().toString();
                        server = mEtServer.getText().toString();
                        rolename = mEtRolename.getText().toString();
                        userremark = mEtUserRemark.getText().toString();
                        qq = mEtQQ.getText().toString();
                        // Required fields are checked in this order: server, role name, remark, QQ
                        // or WeChat, then quantity; only the first missing one is reported.
                        if (TextUtils.isEmpty(server)) {
                            showInfo("请输入区服");
                            return;
                        }
                        if (TextUtils.isEmpty(rolename)) {
                            showInfo("请输入角色名");
                            return;
                        }
                        if (TextUtils.isEmpty(userremark)) {
                            showInfo("请输入备注");
                            return;
                        }
                        if (TextUtils.isEmpty(qq)) {
                            showInfo("请输入QQ或者微信");
                            return;
                        }
                        if (mAmountView.isEmpty()) {
                            showInfo("请输入购买数量");
                            return;
                        }

                        GamePayMessage gamePayMessage = new GamePayMessage();
                        gamePayMessage.setPid(platformid);
                        gamePayMessage.setGameid(gameid);
                        gamePayMessage.setGamename(pfgamename);
                        // The two account fields fall back to "1" when empty.
                        gamePayMessage.setAccount(TextUtils.isEmpty(inputaccount) ? "1" : inputaccount);
                        gamePayMessage.setPackageAccount(TextUtils.isEmpty(account) ? "1" : account);
                        gamePayMessage.setPackageChannel(channel);
                        gamePayMessage.setPackageChannelName(channelname);
                        // The amount sent is the full price times the quantity; the voucher code
                        // and value go in separate fields and are not subtracted here.
                        float amount = price * mAmountView.getAmount();
                        gamePayMessage.setAmount(amount + "");
                        gamePayMessage.setGameType("2");
                        gamePayMessage.setGoodsid(goodsid);
                        gamePayMessage.setVoucherCode(voucherCode);
                        gamePayMessage.setVoucherMoney(voucherMoney);
                        gamePayMessage.setGoodsname(goodsname);
                        gamePayMessage.setServer(server);
                        gamePayMessage.setPassword(password);
                        gamePayMessage.setUserremark(userremark);
                        gamePayMessage.setRolename(rolename);
                        gamePayMessage.setQq(qq);
                        gamePayMessage.setGoodsNumber(mAmountView.getAmount());
                        if (paytype == 1) {
                            mPresenter.wechatPay(gamePayMessage);
                        } else if (paytype == 2) {
                            mPresenter.zfbPay(gamePayMessage);
                        } else if (paytype == 3) {
                            // Rounds the amount due to two decimals before comparing it with the
                            // balance. Example: 10.005 times 100 is 1000.5, which rounds to 1001
                            // and gives 10.01.
                            float pay = price * mAmountView.getAmount() - voucherMoney;
                            pay = Math.round(pay * 100)/100.0f;
                            // Blocks coin payment only when the price is more than 0.001 above the
                            // balance, so float noise on an equal value does not reject it.
                            // mBalance stays 0 if showBalance never parsed a number.
                            if (pay - mBalance > 0.001) {
                                showInfo("余额不足");
                                return;
                            }
                            mPresenter.ptbPay(gamePayMessage, mEtSecretPassword.getText().toString());
                        } else {
                            showInfo("请选择支付方式");
                        }
                    }
                }

                break;
            default:
                break;
        }
    }



    /**
     * Shows a modal popup, 80% of the window width, asking the user to set a pay password; the
     * window behind is dimmed until the popup closes.
     */
    public void showSetPasswordPopup() {
        View view = LayoutInflater.from(this).inflate(R.layout.pay_popup_set_pwd, null);
        TextView btnEnsure = (TextView) view.findViewById(R.id.btn_set_pwd);
        final PopupWindow mSetPwdPopup = new PopupWindow(view, (int) (ScreenTools.getWindowsWidth(this) * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mSetPwdPopup.setTouchable(true);
        //点击外部可关闭
        mSetPwdPopup.setOutsideTouchable(true);
        mSetPwdPopup.setFocusable(true);
        mSetPwdPopup.setBackgroundDrawable(new BitmapDrawable());
        // The dim is undone only in the dismiss listener below, so every way of closing the popup
        // must go through dismiss.
        ScreenTools.setBackgroundAlpha(this, 0.5f);
        mSetPwdPopup.showAtLocation(mContentLayout, Gravity.CENTER, 0, 0);
        mSetPwdPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ScreenTools.setBackgroundAlpha(GoodsChargeActivity.this, 1.0f);
            }
        });

        btnEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转到设置密码页面
                Intent intent = new Intent();
                // After the set-password screen returns, onResume checks isSetPayPwd again and
                // shows the password input.
                intent.setClassName(getPackageName(), "com.dalsalor.guardian.mvp.ui.activity.SetPayPwdActivity");
                startActivity(intent);
                mSetPwdPopup.dismiss();
            }
        });
    }
}

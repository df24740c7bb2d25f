/*
 * Collects a game top-up order (account, amount, password, server, role name, QQ, remark and an
 * optional voucher) and prices it. An order arrives through setData and initUi, which fills the
 * fields and asks the presenter for vouchers, fixed denominations and the minimum amount. Results
 * come back through the overridden show and set methods. Each account edit restarts a 1.5 s timer
 * on the handler. When it fires and the field has lost focus, delayRun looks the account up. A
 * single match then requests a discount, and showDiscount and showMoneyData turn that discount,
 * the amount and the voucher into the displayed and payable price. The hosting PayActivity calls
 * checkParams and then getPayParams to build a GamePayMessage. enterExecutePay sets isShowPop,
 * which holds back account popups while a payment runs.
 */
package com.dalsalor.pay.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsalor.common.monitor.Event;
import com.dalsalor.common.okhttp.RequestCenter;
import com.dalsalor.common.okhttp.listener.DisposeDataListener;
import com.dalsalor.common.plugin.UpingPluginManager;
import com.dalsalor.common.utils.AppParamsUtils;
import com.dalsalor.common.utils.ConvertUtils;
import com.dalsalor.common.utils.LogUtils;
import com.dalsalor.common.utils.ScreenTools;
import com.dalsalor.common.utils.StringUtil;
import com.dalsalor.pay.Constant;
import com.dalsalor.pay.PayActivity;
import com.dalsalor.pay.R;
import com.dalsalor.pay.adapter.VoucherAdapter;
import com.dalsalor.pay.entity.AccountDiscountResult;
import com.dalsalor.pay.entity.BaseResult;
import com.dalsalor.pay.entity.ChargeAccountResult;
import com.dalsalor.pay.entity.GameAccountResult;
import com.dalsalor.pay.entity.GamePayMessage;
import com.dalsalor.pay.entity.GamesItem;
import com.dalsalor.pay.entity.GetPayAccountResult;
import com.dalsalor.pay.entity.PayAccountResult;
import com.dalsalor.pay.entity.PayDenominationResult;
import com.dalsalor.pay.entity.UserServiceResult;
import com.dalsalor.pay.entity.VoucherResult;
import com.dalsalor.pay.widget.CustomPopupWindow;
import com.dalsalor.pay.widget.GetAccountErrorPop;
import com.dalsalor.pay.widget.GetAccountedPop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zhy.autolayout.AutoLinearLayout;

import es.dmoral.toasty.Toasty;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * A pay-page fragment that is also its own click listener, for the amount field (opens the
 * denomination picker) and the voucher "more" toggle.
 */
public class PostChargeFragment extends PayBaseFragment implements View.OnClickListener {
    private EditText mEtPayAccount;
    private AutoLinearLayout mVoucherLayout;
    private RecyclerView mVoucherRecycler;
    private TextView mVoucherMore;
    /**
     * True while the voucher grid shows every row; false limits it to one row of voucherHeight.
     */
    private boolean isExpand = false;

    /**
     * Backing list of the voucher adapter; the item-click handler indexes it by adapter position,
     * so showVoucher must keep it and the adapter data in step.
     */
    private List<VoucherResult.VoucherEntity> mVoucherEntityList = new ArrayList<>();
    private VoucherAdapter mVoucherAdapter;
    /**
     * Cleared by enterExecutePay(true) so that account results arriving during payment open no
     * popup; set again by enterExecutePay(false).
     */
    private boolean isShowPop = true;
    //充值返利

    private RelativeLayout mRlShowDiscount;
    /**
     * mRlShowDiscount (order rate banner) and mRlDiscount (computed discount panel) are shown one
     * at a time: resetParams and initUi show the banner, showMoneyData swaps to the panel once
     * discount is known.
     */
    private LinearLayout mRlDiscount;
    private RelativeLayout mrlTips;
    private TextView mTvPlatformTips;
    private TextView mTvFirst;
    private TextView mTvAmount;
    private TextView mStockTv;
    private TextView mEconomizeTv;
    private TextView mtvFirstDiscount;
    private TextView mtvRefillDiscount;
    private EditText mEtAmount;
    private AutoLinearLayout mEconomizeLayout;
    private TextView mToVoucher;

    private EditText mEtPayTDPassword;//充值密码
    private EditText mEtTdServer;//区服
    private EditText mEtTdRolename;//角色名
    private EditText mEtTdUserremark;//其他备注
    private EditText mEtTdQQ;//QQ号
    private TextView mtv_charge_money;//实际需要支付金额
    /**
     * Zero means checkParams only enforces an amount of at least 1; set from showMinimumLading.
     */
    private int miniLading = 0;//最小提单金额
    /**
     * Account and channel picked from a single lookup result or from getdiscount, then passed to
     * getDiscount.
     */
    private String packageAccount;
    private String channel;
    private String channelName;
    /**
     * Fraction strings from the order, shown multiplied by 10 as a rate; non-null but empty until
     * initUi runs.
     */
    private String firstDiscount = "";
    private String reFillDiscount = "";
    /**
     * Currently selected voucher; "" and 0 mean none. Read by the price maths and by getPayParams.
     */
    private String voucherCode = "";
    private int voucherMoney = 0;
    /**
     * Height of one voucher row, set in initUi as 218/1920 of the window height.
     */
    private int voucherHeight = 0;
    private boolean isHidden = false;
    /**
     * Two-decimal formatter, so 4.5 prints as "4.50".
     */
    DecimalFormat dg = new DecimalFormat("0.00");
    /**
     * Order being paid; initUi reads all per-order state from its order field.
     */
    private GamesItem mGamesItem = null;
    private String gameid;//游戏ID
    private String gamename;//游戏名称
    private String pid;//平台id
    private String platformname;//平台名称
    private String account;//账号
    private String gameIcon;//游戏图标
    private String money;//金额
    public String mGoodsMoney;//物品金额
    /**
     * Multiplier on the amount, e.g. 0.8 means 80 is paid for 100; null until showDiscount, and
     * reset to null for each new order.
     */
    private Float discount;//折扣
    /**
     * A value other than empty or "0" marks a goods order: initUi then swaps pid and gameid, and
     * getPayParams sends game type "2".
     */
    private String goodsid;//物品id
    /**
     * Stored from setData messages with what == 1.
     */
    private UserServiceResult.DataBean mUserServiceResult;
    /**
     * Popup for the numeric-account tip; showJyTips dismisses and replaces it each time.
     */
    PopupWindow mPopupWindow;
    private View popupView;
    private long mClickTime;
    /**
     * Time of the latest account edit, stamped by mListener.
     */
    public long mill;
    /**
     * Created at field init, so it posts onto the looper of the thread that builds the fragment;
     * it carries delayRun and the delayed field fill in initUi.
     */
    private Handler handler = new Handler();
    /**
     * Fixed amounts from setGameDenomination; when non-empty the amount field is not focusable and
     * a tap opens the picker instead.
     */
    private List<String> mPayAmountList = new ArrayList<>();
    /**
     * Set by gameIsCheck when the server answers code 0; together with pid "8" or "11" it turns on
     * the digits-only account rule in isValidAccount.
     */
    private boolean isJYCheck = false;
    /**
     * Debounced account lookup, posted 1500 ms after edits by mListener or after focus loss;
     * removed from the handler on each new edit and in onHiddenChanged.
     */
    private Runnable delayRun = new Runnable() {

        @Override
        public void run() {
            // At least two characters are needed, and mPresenter must exist since the lookup goes
            // through it.
            if (mEtPayAccount != null && mEtPayAccount.getText().toString().length() >= 2 && mPresenter != null) {
                // Runs only once the field has lost focus, so no lookup fires while the user is
                // still in the field; the focus listener in initData posts it again when focus
                // leaves.
                if (!mEtPayAccount.isFocused()) {
                    postEvent(Event.ACCOUNT);
                    if (isValidAccount()) {
                        // Clears the previous price before asking again, so a stale saving does
                        // not stay shown for a new account.
                        mEconomizeTv.setVisibility(View.INVISIBLE);
                        mTvAmount.setText("");
                        mPresenter.getUserAccount(mEtPayAccount.getText().toString(), pid, gameid, false);
                    }
                }

            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so layout attributes on the root element of the XML are not
        // applied; the fragment attaches the returned view itself.
        View view = inflater.inflate(R.layout.pay_fragmetn_post_charge, null);
        initView(view);
        return view;
    }

    private void initView(View view) {
        mEtPayAccount = (EditText) view.findViewById(R.id.et_pay_account);
        //充值返利
        mRlShowDiscount = (RelativeLayout) view.findViewById(R.id.rl_show_discount);
        mtvRefillDiscount = (TextView) view.findViewById(R.id.tv_refill_discount);
        mtvFirstDiscount = (TextView) view.findViewById(R.id.tv_first_discount);
        //平台充值返利
        mrlTips = (RelativeLayout) view.findViewById(R.id.rl_tips);
        mTvPlatformTips = (TextView) view.findViewById(R.id.tv_platform_tips);

        mRlDiscount = (LinearLayout) view.findViewById(R.id.rl_discount);
        mTvFirst = (TextView) view.findViewById(R.id.tv_first);
        mTvAmount = (TextView) view.findViewById(R.id.tv_amount);
        mEtAmount = (EditText) view.findViewById(R.id.et_amount);
        mStockTv = (TextView) view.findViewById(R.id.tv_stock);
        mEconomizeTv = (TextView) view.findViewById(R.id.tv_economn);
        mEtPayTDPassword = (EditText) view.findViewById(R.id.et_td_password);
        mEtTdServer = (EditText) view.findViewById(R.id.et_td_server);
        mEtTdRolename = (EditText) view.findViewById(R.id.et_td_rolename);
        mEtTdUserremark = (EditText) view.findViewById(R.id.et_td_userremark);
        mEtTdQQ = (EditText) view.findViewById(R.id.et_td_qq);
        mtv_charge_money = (TextView) view.findViewById(R.id.tv_charge_money);
        //代金券
        mVoucherLayout = (AutoLinearLayout) view.findViewById(R.id.layout_charge_voucher);
        // Voucher section; its adapter is created later, in initUi, not here.
        mVoucherRecycler = (RecyclerView) view.findViewById(R.id.rcv_voucher);
        mVoucherMore = (TextView) view.findViewById(R.id.tv_charge_voucher_more);
        mToVoucher = (TextView) view.findViewById(R.id.tv_to_voucher);
        mEconomizeLayout= (AutoLinearLayout) view.findViewById(R.id.ll_econmize);
        // The first tap loads the plugin and only shows a "loading" toast; a later tap, once
        // isPluginLoad is true, starts the plugin's shop activity by class name.
        mToVoucher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UpingPluginManager.getInstance(getActivity()).isPluginLoad("com.dalsalor.integration")){
                    UpingPluginManager.getInstance(getActivity()).loadPlugin("com.dalsalor.integration");
                    Toasty.info(getActivity(),"正在加载，请稍后").show();
                }else {
                    Intent intent = new Intent();
                    intent.setClassName("com.dalsalor.integration", "com.dalsalor.integration.mvp.ui.activity.IntegralShopActivity");
                    startActivity(intent);
                }
            }
        });

    }


    /**
     * initData needs both the inflated views and mPresenter, so it runs here rather than in
     * onCreateView.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which shows one error toast and
     * returns false: account rule, empty account, empty amount, amount below 1 or below
     * miniLading, then password, server and role name. QQ and remark are optional. Example: amount
     * "50" with miniLading 100 shows the "must be greater than 100" message and returns false.
     */
    @Override
    public boolean checkParams() {
        boolean isOK = false;
        // isValidAccount has already shown the tip popup on failure; showJyTips rebuilds it here,
        // dismissing the first one.
        if (!isValidAccount()) {
            showJyTips();
            return isOK;
        }
        // The empty-account check only applies while the account field is visible.
        if (mEtPayAccount.getVisibility() == View.VISIBLE && TextUtils.isEmpty(mEtPayAccount.getText().toString())) {
            showErrorMessage("请输入登录账号");
        } else if (TextUtils.isEmpty(mEtAmount.getText().toString().trim())) {
            showErrorMessage("请输入金额");
        } else {
            // A non-integer amount such as "12.5" makes the parse throw and counts as a wrong
            // amount.
            try {
                // Example: "0" fails the first branch; "99" with miniLading 100 fails the second;
                // "100" passes on to the password check.
                int money = Integer.valueOf(mEtAmount.getText().toString().trim()).intValue();
                if (money < 1) {
                    showErrorMessage("输入的金额有误，请重新输入");
                    return isOK;
                } else if (money < miniLading) {
                    showErrorMessage("提单的金额必须大于" + miniLading);
                    return isOK;
                }
            } catch (Exception e) {
                e.printStackTrace();
                showErrorMessage("输入的金额有误，请重新输入");
                return isOK;
            }
            if (TextUtils.isEmpty(mEtPayTDPassword.getText().toString().trim())) {
                showErrorMessage("请输入充值账号的密码");
            } else if (TextUtils.isEmpty(mEtTdServer.getText().toString().trim())) {
                showErrorMessage("请输入区服");
            } else if (TextUtils.isEmpty(mEtTdRolename.getText().toString().trim())) {
                showErrorMessage("请输入角色名");
            } else {
                isOK = true;
            }
        }
        return isOK;
    }

    /**
     * Reads the current field values at call time rather than cached copies; pid and gameid are
     * the values initUi chose, already swapped for goods orders.
     */
    @Override
    public GamePayMessage getPayParams() {
        GamePayMessage gamePayMessage = new GamePayMessage();
        gamePayMessage.setAccount(mEtPayAccount.getText().toString().trim());
        gamePayMessage.setGameid(gameid);
        gamePayMessage.setPid(pid);
        gamePayMessage.setGamename(gamename);
        gamePayMessage.setGameIcon(gameIcon);
        gamePayMessage.setAmount(mEtAmount.getText().toString().trim());
        gamePayMessage.setGoodsid(goodsid);
        // discount stays unset in the message when no discount result has arrived.
        if (discount != null) {
            gamePayMessage.setDiscount(discount);
        }
        gamePayMessage.setVoucherMoney(voucherMoney);
        gamePayMessage.setVoucherCode(voucherCode);
        gamePayMessage.setPlatformname(platformname);
        // Optional and required text fields alike are sent trimmed; an empty field is sent as "".
        gamePayMessage.setPassword(TextUtils.isEmpty(mEtPayTDPassword.getText().toString().trim()) ? "" : mEtPayTDPassword.getText().toString().trim());//密码
        gamePayMessage.setServer(TextUtils.isEmpty(mEtTdServer.getText().toString().trim()) ? "" : mEtTdServer.getText().toString().trim());//区服
        gamePayMessage.setQq(TextUtils.isEmpty(mEtTdQQ.getText().toString().trim()) ? "" : mEtTdQQ.getText().toString().trim());//QQ号
        gamePayMessage.setRolename(TextUtils.isEmpty(mEtTdRolename.getText().toString().trim()) ? "" : mEtTdRolename.getText().toString().trim());//角色名
        gamePayMessage.setUserremark(TextUtils.isEmpty(mEtTdUserremark.getText().toString().trim()) ? "" : mEtTdUserremark.getText().toString().trim());//其他备注

        // Example: goodsid "0" or empty gives type "1" (plain top-up); goodsid "37" gives type
        // "2".
        if(!TextUtils.isEmpty(goodsid)&&!goodsid.equals("0")){
            gamePayMessage.setGameType("2");
        }else {
            gamePayMessage.setGameType("1");
        }
        return gamePayMessage;
    }

    @Override
    public void clearInputAccount() {
        // Setting "" runs mListener, which removes any pending lookup and posts none because the
        // text is empty.
        mEtPayAccount.setText("");
        mEtPayAccount.requestFocus();

    }

    /**
     * Restores the order's rate banner and hides the computed panel; discount itself keeps its
     * value, so the next amount edit runs showMoneyData and brings the panel back.
     */
    @Override
    public void resetParams() {

        if (firstDiscount != null && reFillDiscount != null) {
            // Example: firstDiscount "0.45" gives 4.5, shown as "4.50折".
            Double fdiscount = Double.parseDouble(firstDiscount) * 10;
            Double rdiscount = Double.parseDouble(reFillDiscount) * 10;
            mRlShowDiscount.setVisibility(View.VISIBLE);
            mRlDiscount.setVisibility(View.GONE);
            mtvFirstDiscount.setText(dg.format(fdiscount) + "折");
            mtvRefillDiscount.setText(dg.format(rdiscount) + "折");
        }
        mTvAmount.setText("");
    }

    @Override
    public void setAccount(String account) {
        // May be called before the view exists, in which case the account is dropped rather than
        // stored.
        if (mEtPayAccount != null) {
            mEtPayAccount.setText(account);
        }
    }

    @Override
    public void setAmount(String amount) {
        // Runs mAmountListener, so the price and integration points are recomputed.
        mEtAmount.setText(amount);
    }

    @Override
    public void setData(Message message) {
        // The platform map comes from the base class and may still be empty when data arrives
        // before the view does.
        if (mPlatformMap == null) {
            initPlatform();
        }
        // Only what values 0 and 1 are handled; anything else is ignored.
        switch (message.what) {
            case 0:
                mGamesItem = (GamesItem) message.obj;
                // Without views initUi would fail; initData calls it later once views exist and
                // mGamesItem is set.
                if (mEtPayAccount != null)//视图未创建时不初始化界面
                {
                    initUi();
                }
                break;
            case 1:
                mUserServiceResult = (UserServiceResult.DataBean) message.obj;
                break;
        }
    }

    @Override
    public void refreshVoucher() {
        // Uses the order's own platform and game ids, not the pid and gameid that initUi replaces
        // for goods orders.
        if (mPresenter != null && mGamesItem != null && mGamesItem.order != null) {
            mPresenter.getVoucherList(mGamesItem.order.getPlatformid(), mGamesItem.order.getGameid());
        }
    }

    /**
     * 游戏是否校验
     */
    private void gameIsCheck() {


        // Asynchronous: until the answer arrives isJYCheck keeps its earlier value, and a failed
        // request leaves it unchanged.
        RequestCenter.gameIsCheck(pid, new DisposeDataListener<BaseResult>() {
            @Override
            public void onSuccess(BaseResult responseObj) {
                if (responseObj.getCode() == 0) {
                    isJYCheck = true;
                } else {
                    isJYCheck = false;
                }
            }

            @Override
            public void onFailure(Object reasonObj) {

            }
        }, BaseResult.class);
    }

    @Override
    public void showErrorMessage(String message) {
        Toasty.error(getActivity(), message).show();
    }


    /**
     * 展示所有账号
     *
     * @param data
     */
    @Override
    public void showAccount(List<ChargeAccountResult.Account> data, boolean isResume) {
        // isShowPop is false once payment has started, see enterExecutePay; account results that
        // arrive late are then dropped so no picker opens over the payment flow.
        if (!isShowPop) {
            LogUtils.e("----", "点击支付了，忽略弹窗");
            return;
        }
        // Exactly one account is used directly; several open the activity's picker, whose choice
        // comes back through getdiscount; null or empty data shows a "does not exist" toast.
        if (data != null && data.size() > 0) {
            if (data.size() == 1) {
                packageAccount = data.get(0).getAccount();
                channel = data.get(0).getChannel();
                channelName = data.get(0).getChannelname();
                // No discount is requested on the goods platform, so no computed price appears
                // there.
                if (!pid.equals(Constant.GoodsPid)) {
                    mPresenter.getDiscount(gameid, pid, packageAccount, channel);
                }
            } else {
                // With isResume true several accounts are left unpicked, so no picker appears.
                if (!isResume) {
                    ((PayActivity) getActivity()).showPopup(data, false);
                }
            }
        } else {
            showErrorMessage("该账号不存在");
        }
    }

    /**
     * 展示折扣
     *
     * @param result
     */
    @Override
    public void showDiscount(AccountDiscountResult.Data result) {
        // Stores the multiplier used by every later price calculation; showMoneyData is wrapped so
        // a malformed amount text that Float.valueOf rejects does not escape this callback.
        discount = Float.valueOf(result.getDiscount());
        try {
            showMoneyData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取最小提单金额
     */
    @Override
    public void showMinimumLading(String data) {
        // An empty value is ignored, and so is any value that comes before initUi has set pid;
        // miniLading then keeps its old value.
        if (TextUtils.isEmpty(data)) {
            return;
        }
        if (TextUtils.isEmpty(pid)) {
            return;
        }
        // Example: "100" sets the hint to ask for at least 100; "0" gives the plain hint and no
        // extra minimum.
        miniLading = Integer.parseInt(data);
        if (miniLading > 0) {
            mEtAmount.setHint("请输入充值金额(大于等于" + miniLading + ")");
        } else {
            mEtAmount.setHint("请输入充值金额");
        }

    }

    @Override
    public void setGameDenomination(PayDenominationResult payDenominationResult) {
        // A non-zero code leaves both the list and the field's editability unchanged.
        if (payDenominationResult.getCode() == 0) {
            if (payDenominationResult.getData() != null && payDenominationResult.getData().size() > 0) {
                // With fixed amounts the typed text is cleared and the field stops taking focus,
                // so a tap reaches onClick and opens the picker instead of the keyboard.
                mPayAmountList.clear();
                mEtAmount.setText("");
                mPayAmountList.addAll(payDenominationResult.getData());
                mEtAmount.setFocusable(false);
                mEtAmount.setFocusableInTouchMode(false);
            } else {
                // An empty list makes the field editable again for free entry.
                mEtAmount.setFocusableInTouchMode(true);
                mEtAmount.setFocusable(true);
                mPayAmountList.clear();
            }
        }
    }

    @Override
    public void isHideLogin(String data) {
    }

    /**
     * 展示数据
     *
     * @param data
     */
    @Override
    public void showVoucher(List<VoucherResult.VoucherEntity> data) {
        // A null or empty list hides the section and clears any chosen voucher; either branch
        // reprices through showMoneyData.
        if (data != null && data.size() > 0) {
            mVoucherLayout.setVisibility(View.VISIBLE);
            mVoucherEntityList.clear();
            mVoucherEntityList.addAll(data);
            mVoucherAdapter.setNewData(mVoucherEntityList);
            // The new rows are unchecked, so an earlier choice is dropped and the price shown again.
            voucherCode = "";
            voucherMoney = 0;
            showMoneyData();
            // The grid has two columns, so two vouchers fit in one row and need no toggle; more
            // start collapsed to one row with the down arrow.
            if (data.size() <= 2) {
                mVoucherMore.setVisibility(View.GONE);
            } else {
                mVoucherMore.setVisibility(View.VISIBLE);
                isExpand = false;
                Drawable drawable_n = getResources().getDrawable(R.drawable.curr_down);
                drawable_n.setBounds(0, 0, drawable_n.getMinimumWidth(), drawable_n.getMinimumHeight());
                mVoucherMore.setCompoundDrawables(null, null, drawable_n, null);
                ViewGroup.LayoutParams layoutParams = mVoucherRecycler.getLayoutParams();
                layoutParams.height = voucherHeight;
                mVoucherRecycler.setLayoutParams(layoutParams);

            }
        } else {
            mVoucherLayout.setVisibility(View.GONE);
            mVoucherMore.setVisibility(View.GONE);
            mVoucherEntityList.clear();
            voucherCode = "";
            voucherMoney = 0;
            showMoneyData();
        }
    }

    /**
     * 展示账号错误，是否下载提示
     */
    @Override
    public void showGetAccount() {
        // Logged-out users only get a warning. Results that arrive after payment has begun are
        // dropped. A code 0 answer opens the account-error popup with the download flag, type and
        // any credentials. Other codes show the server message, and failures are ignored.
        if (AppParamsUtils.isLogin()) {
            RequestCenter.getPayAccount(pid, gameid, new DisposeDataListener<GetPayAccountResult>() {
                @Override
                public void onSuccess(GetPayAccountResult result) {
                    if (!isShowPop) {
                        LogUtils.e("----", "点击支付了，忽略弹窗");
                        return;
                    }
                    if (result.getCode() == 0) {
                        showAccountErrPop(result.getData().getShow_download(), result.getData().getType(), result.getData().getAccount(), result.getData().getPassword());
                    } else {
                        Toasty.warning(getActivity(), result.getMsg()).show();
                    }
                }

                @Override
                public void onFailure(Object reasonObj) {

                }
            }, GetPayAccountResult.class);
        } else {
            Toasty.warning(getActivity(), "请先登录").show();
        }
    }

    /**
     * 跳转我的下载
     */
    @Override
    public void toMyDownload() {
        // Opens an activity in this app's own package by class name, not in the pay module.
        Intent intent = new Intent();
        intent.setClassName(getActivity().getPackageName(), "com.dalsalor.guardian.mvp.ui.activity.MyDownloadActivity");
        startActivity(intent);
    }

    @Override
    public void showPayGameaccount(PayAccountResult.Data result, String gameid) {
        // A null result does nothing; otherwise the game account is fetched by its gaid.
        if (AppParamsUtils.isLogin()) {
            if (result != null) {
                mPresenter.getGameAccount(result.getGaid() + "", gameid);
            }
        } else {
            Toasty.warning(getActivity(), "请先登录").show();
        }
    }

    /**
     * 获取账号失败
     */
    @Override
    public void showGetAccountError() {
        GetAccountErrorPop.getInstance().show(getActivity());
    }

    /**
     * 展示获取到的游戏账号
     *
     * @param accountResult
     */
    @Override
    public void showGameAccount(GameAccountResult.Account accountResult) {
        // The account is filled at once and again when the popup closes, whatever confirm is. Each
        // setText runs mListener, which schedules a new lookup.
        if (accountResult != null) {
            setAccount(accountResult.getAccount());
            GetAccountedPop getAccountedPop = GetAccountedPop.getInstance();
            getAccountedPop.show("2", getActivity(), accountResult.getAccount(), accountResult.getPassword(), new GetAccountedPop.OnCloseListener() {
                @Override
                public void onClick(CustomPopupWindow dialog, boolean confirm) {
                    mEtPayAccount.setText(accountResult.getAccount());
                }
            });
        }
    }

    /**
     * 是否进入支付
     *
     * @param isEnter
     */
    @Override
    public void enterExecutePay(boolean isEnter) {
        // Called with true when payment starts and false when it ends; showAccount and
        // showGetAccount check the flag.
        if (isEnter) {
            isShowPop = false;
        } else {
            isShowPop = true;
        }
    }

    /**
     * Listeners are attached here, once views exist. pid and gameid are only set by initUi, so
     * denominations are asked for here only if an order was already applied; otherwise initUi asks
     * later.
     */
    public void initData() {
        initPlatform();
        mPresenter.getMinimumLading();
        if (!TextUtils.isEmpty(gameid) && !TextUtils.isEmpty(pid)) {
            mPresenter.getGameDenomination(gameid, pid);
        }
        mEtPayAccount.addTextChangedListener(mListener);
        mEtAmount.addTextChangedListener(mAmountListener);
        mEtAmount.setOnClickListener(this);
        mVoucherMore.setOnClickListener(this);
        mEtPayAccount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                LogUtils.e("mEtPayAccount", b);
                if (!b) {
                    // Focus loss restarts the debounce only for more than two characters, while
                    // delayRun itself accepts two; a two-character account is looked up only from
                    // the text watcher's post.
                    if (mEtPayAccount.getText().toString().length() > 2) {
                        if (delayRun != null) {
                            //每次editText有变化的时候，则移除上次发出的延迟线程
                            handler.removeCallbacks(delayRun);
                        }
                        if (!TextUtils.isEmpty(mEtPayAccount.getText().toString().trim())) {
                            //延迟1.5秒发出handler消息去请求账号
                            handler.postDelayed(delayRun, 1500);
                        }
                    }
                }
            }
        });
        // Applies an order that setData delivered before the view existed.
        if (mGamesItem != null) {
            initUi();
        }

    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        // Any pending lookup is cancelled whenever visibility changes, hidden or shown.
        super.onHiddenChanged(hidden);
        if (delayRun != null) {
            handler.removeCallbacks(delayRun);
        }
    }

    /**
     * Resets per-order state (discount, voucher, expansion), copies the order fields and rebuilds
     * the voucher grid. It then fills the inputs after a short delay and starts the voucher,
     * denomination, account-check and pay-check requests.
     */
    private void initUi() {
        if (getActivity() != null) {
            // Example: a 1920 px tall window gives 218; a 1280 px one gives 1280 * 218 / 1920 =
            // 145 after integer division.
            voucherHeight = ScreenTools.getWindowsHeight(getActivity()) * 218 / 1920;
        }
        if (mGamesItem != null) {
            discount = null;
            isExpand = false;
            voucherCode = "";
            voucherMoney = 0;
            pid = mGamesItem.order.getPlatformid();
            gamename = mGamesItem.order.getPfgamename();
            account = mGamesItem.order.getInput_account();
            gameid = mGamesItem.order.getGameid();
            platformname = mGamesItem.order.getPlatformname();
            firstDiscount = mGamesItem.order.getFrist_discount();
            reFillDiscount = mGamesItem.order.getRefill_discount();
            gameIcon = mGamesItem.order.getGameicon();
            goodsid = mGamesItem.order.getGoodsid();
            // The password is never copied from the order, so it is cleared for each new order.
            if (!TextUtils.isEmpty(mEtPayTDPassword.getText().toString().trim())) {
                mEtPayTDPassword.setText("");
            }
            // For goods orders the custom platform id and the goods id replace pid and gameid; the
            // voucher requests still use the order's original ids.
            if (!TextUtils.isEmpty(goodsid) && !goodsid.equals("0")) {
                pid = Constant.CUSTOM_Pid;
                gameid = goodsid;
            }
            //代金券
            if (mVoucherRecycler != null) {
                // A fresh two-column adapter per order; showVoucher later fills it with
                // mVoucherEntityList.
                mVoucherRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 2));
                mVoucherAdapter = new VoucherAdapter(getActivity(), R.layout.rcv_voucher_item, new ArrayList<VoucherResult.VoucherEntity>());
                mVoucherRecycler.setAdapter(mVoucherAdapter);
                mVoucherAdapter.bindToRecyclerView(mVoucherRecycler);
                mVoucherRecycler.setNestedScrollingEnabled(false);
                mVoucherAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Single selection. Tapping the checked voucher clears the choice, tapping
                        // another checks it and unchecks the rest. Only the tapped row reprices.
                        // Example: picking a voucher whose money is "10" sets voucherMoney to 10
                        // and its code as voucherCode.
                        for (int i = 0; i < mVoucherEntityList.size(); i++) {
                            if (i == position) {
                                if (mVoucherEntityList.get(i).isCheck()) {
                                    voucherCode = "";
                                    voucherMoney = 0;
                                    mVoucherEntityList.get(i).setCheck(false);
                                } else {
                                    mVoucherEntityList.get(i).setCheck(true);
                                    voucherCode = mVoucherEntityList.get(i).getVoucher_code();
                                    try {
                                        voucherMoney = Integer.valueOf(mVoucherEntityList.get(i).getMoney());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                showMoneyData();
                            } else {
                                mVoucherEntityList.get(i).setCheck(false);
                            }
                        }
                        mVoucherAdapter.notifyDataSetChanged();
                        // Integration points depend on the voucher, so the activity recomputes
                        // them after each tap.
                        if (getActivity() != null) {
                            ((PayActivity) getActivity()).getIntegration(pid, gameid, mEtAmount.getText().toString(), voucherMoney + "");
                        }

                    }
                });
                // Runs 100 ms later on the handler. Each empty field asks for focus in turn, so
                // the last empty one wins: the account if empty, else the password if empty, and
                // so on back to the amount. Setting the amount runs mAmountListener, and setting
                // the account runs mListener and so a lookup.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(mGamesItem.order.money)) {
                            mEtAmount.setText(mGamesItem.order.money);
                            mEtAmount.clearFocus();
                        } else {
                            mEtAmount.setText("");
                            mEtAmount.requestFocus();
                            mEtAmount.setCursorVisible(true);// 显示光标
                            mEtAmount.findFocus();//获取焦点
                        }

                        if (TextUtils.isEmpty(mGamesItem.order.getQq())) {
                            mEtTdQQ.setText("");
                            mEtTdQQ.requestFocus();
                            mEtAmount.setCursorVisible(true);// 显示光标
                            mEtTdQQ.findFocus();//获取焦点
                        } else {
                            mEtTdQQ.setText(mGamesItem.order.getQq());
                            mEtTdQQ.clearFocus();
                        }

                        if (TextUtils.isEmpty(mGamesItem.order.getUser_remark())) {
                            mEtTdUserremark.setText("");
                            mEtTdUserremark.requestFocus();
                            mEtAmount.setCursorVisible(true);// 显示光标
                            mEtTdUserremark.findFocus();//获取焦点
                        } else {
                            mEtTdUserremark.setText(mGamesItem.order.getUser_remark());
                            mEtTdUserremark.clearFocus();
                        }


                        if (TextUtils.isEmpty(mGamesItem.order.getRolename())) {
                            mEtTdRolename.setText("");
                            mEtTdRolename.requestFocus();
                            mEtAmount.setCursorVisible(true);// 显示光标
                            mEtTdRolename.findFocus();//获取焦点
                        } else {
                            mEtTdRolename.setText(mGamesItem.order.getRolename());
                            mEtTdRolename.clearFocus();
                        }


                        if (TextUtils.isEmpty(mGamesItem.order.getServer())) {
                            mEtTdServer.setText("");
                            mEtTdServer.requestFocus();
                            mEtAmount.setCursorVisible(true);// 显示光标
                            mEtTdServer.findFocus();//获取焦点
                        } else {
                            mEtTdServer.setText(mGamesItem.order.getServer());
                            mEtTdServer.clearFocus();
                        }


                        // The password was cleared above, so this branch always gives it focus
                        // unless the account request below takes it.
                        if (TextUtils.isEmpty(mEtPayTDPassword.getText().toString())) {
                            mEtPayTDPassword.setFocusable(true);
                            mEtPayTDPassword.setFocusableInTouchMode(true);
                            mEtPayTDPassword.requestFocus();
                        }
                        if (TextUtils.isEmpty(mGamesItem.order.getInput_account())) {
                            mEtPayAccount.setText("");
                            mEtPayAccount.setFocusable(true);
                            mEtPayAccount.setFocusableInTouchMode(true);
                            mEtPayAccount.requestFocus();
                            mEtPayAccount.findFocus();//获取焦点
                        } else {
                            mEtPayAccount.setText(mGamesItem.order.getInput_account());
                            mEtPayAccount.clearFocus();
                        }
                    }
                }, 100);

                //充值返利
                if (firstDiscount != null && reFillDiscount != null) {
                    // Same rate banner as resetParams, e.g. refill "0.6" shows "6.00折".
                    Double fdiscount = Double.parseDouble(firstDiscount) * 10;
                    Double rdiscount = Double.parseDouble(reFillDiscount) * 10;
                    mRlShowDiscount.setVisibility(View.VISIBLE);
                    mRlDiscount.setVisibility(View.GONE);
                    mtvFirstDiscount.setText(dg.format(fdiscount) + "折");
                    mtvRefillDiscount.setText(dg.format(rdiscount) + "折");
                }
                if (mPresenter != null) {
                    mPresenter.getVoucherList(mGamesItem.order.getPlatformid(), mGamesItem.order.getGameid());
                    // Denominations use the possibly swapped pid and gameid, unlike the voucher
                    // list above.
                    mPresenter.getGameDenomination(gameid, pid);
                }
                // The numeric-account check is only asked for on these two platforms; for others
                // isJYCheck may keep an older value, but isValidAccount also tests pid, so the
                // rule stays off.
                if (pid.equals("8") || pid.equals("11")) {
                    gameIsCheck();
                }
                if (getActivity() != null) {
                    ((PayActivity) getActivity()).checkGamePay(pid, gameid);
                }
            }
        }
    }

    /**
     * 展示金额信息
     */
    private void showMoneyData() {
        // Without a discount nothing is priced. Example: amount 100, discount 0.8 and voucher 10
        // give a discounted price of 80 and a payable 70. The saving is 100 - 80 + 10 = 30, capped
        // at the amount, so voucher 90 gives a saving of 100 rather than 110.
        if (discount == null) {
            LogUtils.e("----", "discount==null");
        } else {
            mRlShowDiscount.setVisibility(View.GONE);
            mRlDiscount.setVisibility(View.VISIBLE);
            mStockTv.setText("折扣:");
            // Shows the multiplier as a rate, e.g. 0.8 shows as 8.
            mTvFirst.setText(ConvertUtils.FloatToString(discount * 10));
            mTvFirst.setVisibility(View.VISIBLE);
            mEconomizeLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(mEtAmount.getText().toString())) {
                Float aFloat = Float.valueOf(mEtAmount.getText().toString());
                Float mAmount = aFloat * discount;
                Float mEconomize = aFloat - mAmount + voucherMoney;
                if (mEconomize > aFloat) {
                    mEconomize = aFloat;
                }
                if (getActivity() != null) {
                    // When the voucher covers the discounted price the activity switches to
                    // voucher payment and the payable shows "0元"; otherwise payable is discounted
                    // price minus voucher.
                    if (checkVoucher()) {
                        ((PayActivity) getActivity()).setVoucherPay();
                        mtv_charge_money.setText("0元");
                        ((PayActivity) getActivity()).showVoucherTips(true);

                    } else {
                        mtv_charge_money.setText(ConvertUtils.Float2ToString(mAmount - voucherMoney) + "元");
                        ((PayActivity) getActivity()).showVoucherTips(false);
                    }
                }
                mTvAmount.setText(ConvertUtils.Float2ToString(mAmount) + "元");//充值金额
                mTvAmount.setVisibility(View.VISIBLE);
                mtv_charge_money.setVisibility(View.VISIBLE);
                // The saving goes into the market-price string resource with two decimals.
                String str = String.format(getResources().getString(R.string.dalsalor_market_price), dg.format(mEconomize));
                mEconomizeTv.setText(str);
                mEconomizeTv.setVisibility(View.VISIBLE);
            } else {
                // With an empty amount only the saving line is hidden; the earlier totals stay as
                // they were.
                mEconomizeTv.setVisibility(View.INVISIBLE);
            }

        }
    }

    /**
     * 代金券是否足以抵扣折后金额
     *
     * @return
     */
    private boolean checkVoucher() {
        // The amount is parsed as an integer, so a decimal amount throws and the voucher is
        // treated as not covering it. The 0.001 margin absorbs float error. Example: 100 * 0.8 =
        // 80 with voucher 80 gives true.
        try {
            if (discount != null) {
                float aFloat = discount * Integer.valueOf(mEtAmount.getText().toString().trim()).intValue();
                if (aFloat - voucherMoney < 0.001) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_charge_voucher_more:
                // The toggle does nothing with two or fewer vouchers, since one row already shows
                // them all.
                if (mVoucherAdapter.getData().size() > 2) {
                    if (isExpand) {
                        Drawable drawable_n = getResources().getDrawable(R.drawable.curr_down);
                        drawable_n.setBounds(0, 0, drawable_n.getMinimumWidth(), drawable_n.getMinimumHeight());
                        mVoucherMore.setCompoundDrawables(null, null, drawable_n, null);
                        ViewGroup.LayoutParams layoutParams = mVoucherRecycler.getLayoutParams();
                        layoutParams.height = voucherHeight;
                        mVoucherRecycler.setLayoutParams(layoutParams);


                    } else {
                        Drawable drawable_n = getResources().getDrawable(R.drawable.curr_up);
                        drawable_n.setBounds(0, 0, drawable_n.getMinimumWidth(), drawable_n.getMinimumHeight());
                        mVoucherMore.setCompoundDrawables(null, null, drawable_n, null);
                        // The layout params object is edited in place and set back so the
                        // RecyclerView lays out again.
                        ViewGroup.LayoutParams layoutParams = mVoucherRecycler.getLayoutParams();
                        // The expanded height is one row per pair of vouchers, rounded half up.
                        // Example: 5 vouchers give round(2.5) = 3 rows, so 3 * voucherHeight; 4
                        // vouchers give exactly 2 rows.
                        layoutParams.height = (int) (voucherHeight * Math.round(mVoucherAdapter.getData().size() / 2.0));
                        mVoucherRecycler.setLayoutParams(layoutParams);
                    }
                    // Flipped after the height change, so isExpand names the state now shown.
                    isExpand = !isExpand;
                }
                break;
            case R.id.et_amount:
                // Only with fixed denominations does a tap open the activity's amount picker;
                // otherwise the field takes typed input.
                if (mPayAmountList.size() > 0) {
                    Log.e("xxxx", "显示固定金额");
                    if (getActivity() != null) {
                        ((PayActivity) getActivity()).showPayMoney(mPayAmountList);
                    }
                } else {
                    Log.e("xxxx", "可以任意输入金额");
                }
                break;
        }
    }

    /**
     * 部分游戏需要校验账号才能进行下一步
     * 逻辑：账号只能全为数字
     **/
    private boolean isValidAccount() {
        // Passes unless isJYCheck is on, pid is "8" or "11", and StringUtil.regexNumber rejects
        // the trimmed account; on failure it shows the tip popup itself before returning false.
        boolean isValid = true;
        if (isJYCheck) {
            if (pid.equals("8") || pid.equals("11")) {
                if (!StringUtil.regexNumber(mEtPayAccount.getText().toString().trim())) {
                    showJyTips();
                    isValid = false;
                }
            }
        }
        return isValid;
    }


    private void showJyTips() {
        // A finishing or detached activity would make inflating and showing the popup fail, so it
        // is skipped.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        popupView = LayoutInflater.from(getActivity()).inflate(R.layout.pay_popup_jy_tips, null);
        TextView mtv = (TextView) popupView.findViewById(R.id.btn_colose_ensuore);
        mtv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                ScreenTools.setBackgroundAlpha(getActivity(), 1f);
            }
        });

        // Only one tip popup is kept; a visible one is dismissed before it is replaced.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
        // 80% of the window width, content height, and focusable; the background is dimmed to half
        // and set back to full by the close button and by the dismiss listener.
        mPopupWindow = new PopupWindow(popupView,
                (int) (ScreenTools.getWindowsWidth(getActivity()) * 0.8),
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(false);
        ScreenTools.setBackgroundAlpha(getActivity(), 0.5f);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        mPopupWindow.showAtLocation(getView(), Gravity.CENTER, 0, 0);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ScreenTools.setBackgroundAlpha(getActivity(), 1f);
            }
        });
    }

    /**
     * Applies the account chosen in the activity's picker and asks for its discount; the setText
     * below also runs mListener, which schedules another lookup for that account.
     */
    @Override
    public void getdiscount(String channelAccount, String vchannel, String vchannelName) {
        packageAccount = channelAccount;
        channel = vchannel;
        channelName = vchannelName;
        mPresenter.getDiscount(gameid, pid, packageAccount, channel);
        if (mEtPayAccount != null) {
            mEtPayAccount.setText(packageAccount);
        }
    }

    /**
     * 账号错误时
     *
     * @param isDownload 是否有下载
     */
    private void showAccountErrPop(int isDownload, String type, String account, String password) {

        // Popup offered when the account cannot be topped up at a discount. Type "3" hides the
        // get-account button. On that button, type "1" shows the given credentials and fills the
        // account, and other types ask the presenter for an in-game account. The import button
        // clears the account and restores the rate banner.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.pay_popup_get_account_copy, null);
        TextView mGetAccountTv = (TextView) view.findViewById(R.id.btn_get_account);//获取账号
        TextView mImportTv = (TextView) view.findViewById(R.id.btn_import_account);//导入账号
        TextView mAccountTipsTv = (TextView) view.findViewById(R.id.btn_account_tips);//提示1

        if (type.equals("3")) {
            mGetAccountTv.setVisibility(View.GONE);
        } else {
            mGetAccountTv.setVisibility(View.VISIBLE);
        }

        //根据不同平台修改提示文字==start
        String tips1 = "如果您确定自己的账号没有错，那原因是您的账号不支持折扣充值。您可以选择：";
        String tips2 = "游戏币";
        // The platform name selects the currency word and the opening tip, and names not listed
        // keep the generic wording; only tips1 is placed in the popup.
        switch (platformname) {
            case "游戏Fan":
                tips2 = "专用饭团";
                break;
            case "TT":
            case "百度":
            case "当乐":
                tips2 = "代金券";
                break;
            case "果盘":
                tips2 = "果币卡";
                break;
            case "快用（渠道）":
            case "快用（推广）":
                tips2 = "红包";
                break;
            case "九游":
            case "九游-BT":
                tips1 = "请确保您的账号注册已经超过30分钟,如果已超过30分钟,那原因是您的账号不支持折扣充值,您可以选择:";
                break;
            case "360":
                tips1 = "请确保您的账号注册已经超过2小时,如果已超过2小时,那原因是您的账号不支持折扣充值,您可以选择:";
                break;
        }
        String tips3 = "再次打开APP在底栏选择“充值”按钮进行充值，充值订单完成后游戏内将获得对应金额的" + platformname + tips2;
        String tips4 = "再次打开游戏，在游戏内商城点击【充值】，选择面额后选择" + tips2 + "进行支付。";
        //end//

        mAccountTipsTv.setText(tips1);
        // Focusable with outside touches enabled, so a tap outside closes it; dismissing it
        // restores the background alpha.
        final PopupWindow mAccountErrorPopup = new PopupWindow(view, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        mAccountErrorPopup.setTouchable(true);
        mAccountErrorPopup.setOutsideTouchable(true);
        mAccountErrorPopup.setFocusable(true);
        mAccountErrorPopup.setBackgroundDrawable(new BitmapDrawable());
        ScreenTools.setBackgroundAlpha(getActivity(), 0.5f);
        mAccountErrorPopup.showAtLocation(getView(), Gravity.CENTER, 0, 0);
        mAccountErrorPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ScreenTools.setBackgroundAlpha(getActivity(), 1f);
            }
        });
        mGetAccountTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAccountErrorPopup.dismiss();
                if (type.equals("1")) {//账号获取
                    // Credentials are shown only when both account and password are present;
                    // otherwise the tap just closes the popup.
                    if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(password)) {
                        GetAccountedPop getAccountedPop = GetAccountedPop.getInstance();
                        getAccountedPop.show(type, getActivity(), account, password, null);
                        setAccount(account);
                    }
                } else {//游戏内的账号获取
                    // Logged-out users get no request and no message here.
                    if (AppParamsUtils.isLogin()) {
                        mPresenter.getPayGameaccount(pid, gameid);
                    }
                }
            }
        });
        mImportTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAccountErrorPopup.dismiss();
                clearInputAccount();
                resetParams();
            }
        });
    }

    /**
     * Debounces the account: each edit cancels the pending lookup and posts a new one 1500 ms
     * later, while an empty field only cancels. Example: typing "ab" then "abc" within a second
     * yields a single lookup 1.5 s after the last key.
     */
    private TextWatcher mListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            mill = System.currentTimeMillis();
            if (delayRun != null) {
                //每次editText有变化的时候，则移除上次发出的延迟线程
                handler.removeCallbacks(delayRun);
            }
            if (!TextUtils.isEmpty(mEtPayAccount.getText().toString().trim())) {
                //延迟1.5秒发出handler消息去请求账号
                handler.postDelayed(delayRun, 1500);
            }
        }

    };
    /**
     * Every amount edit makes the activity recompute integration points and posts a money event;
     * with a discount known it reprices, otherwise it hides the saving and clears the discounted
     * total.
     */
    private TextWatcher mAmountListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (getActivity() != null) {
                ((PayActivity) getActivity()).getIntegration(pid, gameid, editable.toString(), voucherMoney + "");
            }
            postEvent(Event.MONEY);
            if (!TextUtils.isEmpty(editable.toString()) && discount != null) {
                showMoneyData();
            } else {
                mEconomizeLayout.setVisibility(View.GONE);
                mEconomizeTv.setVisibility(View.INVISIBLE);
                mTvAmount.setText("");
            }
        }
    };

    /**
     * Hands the current order, possibly still null, to the presenter's download request.
     */
    private void toDownloadGame() {
        mPresenter.downloadGame(mGamesItem);
    }
}

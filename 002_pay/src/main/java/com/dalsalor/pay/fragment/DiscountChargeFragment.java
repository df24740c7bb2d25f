/*
 * A discount top-up form for a game order: the host delivers the order through setData, and initUi
 * then fills the fields, voucher grid and rate panel. Typing an account starts a delayed presenter
 * lookup. showAccount answers it and asks for the account's discount, and showDiscount stores it.
 * Every change to the discount, amount or chosen voucher goes through showMoneyData, which writes
 * the discounted price, savings and amount due. The fields pid, gameid, discount, voucherCode and
 * voucherMoney are shared by the watchers, the presenter callbacks and getPayParams, which packs
 * them for payment. The host is cast to PayActivity throughout.
 */
package com.dalsalor.pay.fragment;

import android.content.Intent;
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsalor.common.monitor.Event;
import com.dalsalor.common.plugin.UpingPluginManager;
import com.dalsalor.common.utils.ConvertUtils;
import com.dalsalor.common.utils.LogUtils;
import com.dalsalor.common.utils.ScreenTools;
import com.dalsalor.pay.Constant;
import com.dalsalor.pay.PayActivity;
import com.dalsalor.pay.R;
import com.dalsalor.pay.adapter.VoucherAdapter;
import com.dalsalor.pay.entity.AccountDiscountResult;
import com.dalsalor.pay.entity.ChargeAccountResult;
import com.dalsalor.pay.entity.GameAccountResult;
import com.dalsalor.pay.entity.GamePayMessage;
import com.dalsalor.pay.entity.GamesItem;
import com.dalsalor.pay.entity.PayAccountResult;
import com.dalsalor.pay.entity.PayDenominationResult;
import com.dalsalor.pay.entity.UserServiceResult;
import com.dalsalor.pay.entity.VoucherResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zhy.autolayout.AutoLinearLayout;

import es.dmoral.toasty.Toasty;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The click interface serves the amount field and the voucher "more" toggle, but onClick acts only
 * on the toggle's id.
 */
public class DiscountChargeFragment extends PayBaseFragment implements View.OnClickListener {

    EditText mEtPayAccount;
    RelativeLayout mRlShowDiscount;
    LinearLayout mRlDiscount;
    RelativeLayout mrlTips;

    TextView mTvPlatformTips;
    TextView mStockTv;

    TextView mEconomizeTv;
    TextView mtvRefillDiscount;
    TextView mtvFirstDiscount;
    TextView mToVoucher;
    /**
     * Platform id sent with the lookups and the payment; initUi swaps it for Constant.CUSTOM_Pid
     * when the order has a goodsid.
     */
    private String pid;
    private TextView mVoucherMore;
    private RecyclerView mVoucherRecycler;
    private VoucherAdapter mVoucherAdapter;
    private AutoLinearLayout mVoucherLayout;
    private AutoLinearLayout mEconomizeLayout;
    private String gamename;
    private String gameid;
    private String account;
    private String channel;
    private String channelName;
    private String packageAccount;
    /**
     * Rate strings from the order, held as fractions; they are shown multiplied by 10 as 折, so
     * "0.65" reads 6.50折.
     */
    private String firstDiscount = "";
    private String reFillDiscount = "";
    /**
     * Two-decimal format used for the rate labels and the savings text.
     */
    DecimalFormat dg = new DecimalFormat("0.00");
    private GamesItem mGamesItem = null;
    private String gameIcon;
    private String platformname;
    /**
     * Used only to delay account lookups through delayRun; mHandler below does the delayed prefill
     * in initUi.
     */
    private Handler handler = new Handler();
    private boolean isSet = false;
    private List<String> mPayAmountList = new ArrayList<>();
    private String money;
    TextView mTvFirst;
    TextView mTvAmount;
    EditText mEtAmount;
    TextView mTvChargeMoney;
    private String goodsid;
    /**
     * The selected voucher, empty and 0 when none is chosen; initUi and showVoucher clear it, and
     * the grid click listener sets it.
     */
    private String voucherCode = "";
    private int voucherMoney = 0;
    private Handler mHandler = new Handler();
    /**
     * Whether the voucher grid is opened to show every row or held to one row.
     */
    private boolean isExpand = false;
    private List<VoucherResult.VoucherEntity> mVoucherEntityList = new ArrayList<>();
    /**
     * Height of one voucher row, scaled from 218 px on a 1920 px tall screen; a 2400 px screen
     * gives 272.
     */
    private int voucherHeight = 0;
    private int miniLading;
    /**
     * Delivered by setData with what 1; its min_charge is the only minimum that checkParams
     * enforces.
     */
    private UserServiceResult.DataBean mUserServiceResult;
    private long mClickTime;
    private long mill;
    private ImageView iv_icon;
    private TextView tv_platform_tips_second;
    /**
     * Fraction of the amount to pay, null until showDiscount parses one; while null, no price or
     * savings are computed.
     */
    private Float discount;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pay_fragmetn_discount_charge, null);
        initView(view);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after the views exist, so the watchers can attach and initUi can run if the order
        // came early.
        initdata();
    }

    private void initView(View view) {
        mEtPayAccount = (EditText) view.findViewById(R.id.et_pay_account);

        mRlShowDiscount = (RelativeLayout) view.findViewById(R.id.rl_show_discount);
        mtvRefillDiscount = (TextView) view.findViewById(R.id.tv_refill_discount);
        mtvFirstDiscount = (TextView) view.findViewById(R.id.tv_first_discount);

        mrlTips = (RelativeLayout) view.findViewById(R.id.rl_tip);
        mTvPlatformTips = (TextView) view.findViewById(R.id.tv_platform_tips);
        tv_platform_tips_second = (TextView) view.findViewById(R.id.tv_platform_tips_second);
        iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
        mRlDiscount = (LinearLayout) view.findViewById(R.id.rl_discount);

        mTvFirst = (TextView) view.findViewById(R.id.tv_first);
        mTvAmount = (TextView) view.findViewById(R.id.tv_amount);
        mEtAmount = (EditText) view.findViewById(R.id.et_pay_amount);
        mStockTv = (TextView) view.findViewById(R.id.tv_stotk);
        mEconomizeTv = (TextView) view.findViewById(R.id.tv_economize_money);
        mTvChargeMoney = (TextView) view.findViewById(R.id.tv_charge_money);

        mVoucherRecycler = (RecyclerView) view.findViewById(R.id.rcv_voucher);
        mVoucherMore = (TextView) view.findViewById(R.id.tv_charge_voucher_more);
        mToVoucher = (TextView) view.findViewById(R.id.tv_to_voucher);
        mVoucherLayout = (AutoLinearLayout) view.findViewById(R.id.layout_charge_voucher);
        mEconomizeLayout = (AutoLinearLayout) view.findViewById(R.id.ll_econmize);

        mToVoucher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shop lives in a plugin. A first tap only starts loading it and shows a wait
                // message; a later tap, once it is loaded, opens the shop activity by class name.
                if (!UpingPluginManager.getInstance(getActivity()).isPluginLoad("com.dalsalor.integration")) {
                    UpingPluginManager.getInstance(getActivity()).loadPlugin("com.dalsalor.integration");
                    Toasty.info(getActivity(), "正在加载，请稍后").show();
                } else {
                    Intent intent = new Intent();
                    intent.setClassName("com.dalsalor.integration", "com.dalsalor.integration.mvp.ui.activity.IntegralShopActivity");
                    startActivity(intent);
                }
            }
        });


    }

    private void initdata() {
        initPlatform();
        // The answer comes back through showMinimumLading, which sets the amount hint.
        mPresenter.getMinimumLading();
        // The watchers are attached before initUi prefills the fields, so that prefill fires them.
        mEtPayAccount.addTextChangedListener(mListener);
        mEtAmount.addTextChangedListener(mAmountListener);
        mEtAmount.setOnClickListener(this);
        mVoucherMore.setOnClickListener(this);
        // The host shows its voucher tip only while the amount due reads exactly "0元", which
        // showMoneyData writes when the voucher covers the price.
        mTvChargeMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (getActivity() != null) {
                    if (s.toString().equals("0元")) {
                        ((PayActivity) getActivity()).showVoucherTips(true);
                    } else {
                        ((PayActivity) getActivity()).showVoucherTips(false);
                    }
                }
            }
        });
        // If setData delivered the order before the views existed, it skipped initUi, and this
        // catches up.
        if (mGamesItem != null) {
            initUi();
        }

    }


    private void initUi() {

        if (getActivity() != null) {
            voucherHeight = ScreenTools.getWindowsHeight(getActivity()) * 218 / 1920;
        }

        // Voucher and discount state is cleared so nothing from an earlier order carries into the
        // new one.
        if (mGamesItem != null) {
            voucherCode = "";
            voucherMoney = 0;
            discount = null;
            pid = mGamesItem.order.getPlatformid();
            isExpand = false;
            gamename = mGamesItem.order.getPfgamename();
            account = mGamesItem.order.getInput_account();
            gameid = mGamesItem.order.getGameid();
            firstDiscount = mGamesItem.order.getFrist_discount();
            reFillDiscount = mGamesItem.order.getRefill_discount();
            gameIcon = mGamesItem.order.getGameicon();
            goodsid = mGamesItem.order.getGoodsid();
            platformname = mGamesItem.order.getPlatformname();
            //有goodsid时，pid重新设置为200，游戏id设为goodsid
            if (!TextUtils.isEmpty(goodsid) && !goodsid.equals("0")) {
                pid = Constant.CUSTOM_Pid;
                gameid = goodsid;
            }
            mrlTips.setVisibility(View.VISIBLE);
            setPlatformTips(platformname, true, true);
            mVoucherRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            mVoucherAdapter = new VoucherAdapter(getActivity(), R.layout.rcv_voucher_item, new ArrayList<VoucherResult.VoucherEntity>());
            mVoucherRecycler.setAdapter(mVoucherAdapter);
            mVoucherAdapter.bindToRecyclerView(mVoucherRecycler);
            mVoucherRecycler.setNestedScrollingEnabled(false);
            // Single choice that can be undone: tapping the checked voucher clears it, and tapping
            // another checks it and unchecks every other row.
            mVoucherAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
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
                            // Recomputes the price and savings with the new voucher amount.
                            showMoneyData();

                        } else {
                            mVoucherEntityList.get(i).setCheck(false);
                        }
                    }
                    mVoucherAdapter.notifyDataSetChanged();
                    // The host is told the voucher amount along with the current amount on every
                    // selection change.
                    if (getActivity() != null) {
                        ((PayActivity) getActivity()).getIntegration(pid, gameid, mEtAmount.getText().toString(), voucherMoney + "");
                    }
                }
            });
            // Shows the order's first-charge and refill rates until an account discount arrives;
            // showMoneyData then swaps this panel for the discount panel. "0.7" displays as 7.00折.
            // If either string fails to parse, the panels are left as they were.
            if (firstDiscount != null && reFillDiscount != null) {
                try {
                    Double fdiscount = Double.parseDouble(firstDiscount) * 10;
                    Double rdiscount = Double.parseDouble(reFillDiscount) * 10;
                    mRlShowDiscount.setVisibility(View.VISIBLE);
                    mRlDiscount.setVisibility(View.GONE);
                    mtvFirstDiscount.setText(dg.format(fdiscount) + "折");
                    mtvRefillDiscount.setText(dg.format(rdiscount) + "折");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (getActivity() != null) {
                ((PayActivity) getActivity()).checkGamePay(pid, gameid);
            }

            // Vouchers are requested with the order's own platform and game ids, not the goodsid
            // replacements held in pid and gameid.
            mPresenter.getVoucherList(mGamesItem.order.getPlatformid(), mGamesItem.order.getGameid());
            // Prefills after 100 ms. Setting the texts fires the watchers, so a given amount is
            // recomputed at once and a given account starts the delayed lookup. A missing value
            // gets focus instead.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!TextUtils.isEmpty(mGamesItem.order.money)) {
                        mEtAmount.setText(mGamesItem.order.money);
                        mEtAmount.clearFocus();
                    } else {
                        mEtAmount.setText("");
                        mEtAmount.requestFocus();
                        mEtAmount.setCursorVisible(true);
                        mEtAmount.findFocus();
                        Log.e("request", "mEtAmount");
                    }
                    if(TextUtils.isEmpty(mGamesItem.order.getInput_account())){
                        mEtPayAccount.setText("");
                        mEtPayAccount.requestFocus();
                        mEtPayAccount.setCursorVisible(true);
                        mEtPayAccount.findFocus();
                        Log.e("request", "mEtPayAccount");
                    }else{
                        mEtPayAccount.setText(mGamesItem.order.getInput_account());
                        mEtPayAccount.clearFocus();
                    }


                }
            },100);



        }
    }


    @Override
    public boolean checkParams() {
        // Empty input asks for an amount, and anything that is not an integer of at least 1 is
        // refused. If min_charge is 10, an input of 5 is refused with that minimum in the message.
        if (TextUtils.isEmpty(mEtAmount.getText().toString().trim())) {
            showErrorMessage("请输入金额");
            return false;
        } else {

            try {
                // Input that is not an integer, such as "10.5", is caught and refused below.
                int number = Integer.valueOf(mEtAmount.getText().toString().trim());
                if (number < 1) {
                    showErrorMessage("输入的金额有误，请重新输入");
                    return false;
                }
                // If setData has not yet delivered the service result, no minimum is known, as
                // in the hint that showMinimumLading sets.
                if (mUserServiceResult != null && number < mUserServiceResult.getMin_charge()) {
                    showErrorMessage("充值的金额必须大于" + mUserServiceResult.getMin_charge());

                    return false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                showErrorMessage("输入的金额有误，请重新输入");
                return false;
            }
        }

        return true;
    }

    @Override
    public GamePayMessage getPayParams() {
        GamePayMessage message = new GamePayMessage();
        message.setAccount(mEtPayAccount.getText().toString().trim());
        message.setGameid(gameid);
        message.setPid(pid);
        message.setGamename(gamename);
        message.setGameIcon(gameIcon);
        message.setAmount(mEtAmount.getText().toString().trim());
        message.setGoodsid(goodsid);
        message.setVoucherCode(voucherCode);
        message.setVoucherMoney(voucherMoney);
        if (discount != null) {
            message.setDiscount(discount);
        }

        message.setPlatformname(platformname);
        //有goodsid时，pid重新设置为200，游戏id设为goodsid
        if (!TextUtils.isEmpty(goodsid) && !goodsid.equals("0")) {
            // Game type "2" marks an order by goodsid, and "1" an ordinary platform order.
            message.setGameType("2");
            message.setGameid(goodsid);
            message.setPid(Constant.CUSTOM_Pid);
        } else {
            message.setGameType("1");
        }


        return message;
    }

    @Override
    public void clearInputAccount() {
        // The text change fires mListener, which cancels any pending lookup and schedules none
        // because the field is empty.
        mEtPayAccount.setText("");
        mEtPayAccount.requestFocus();
    }


    @Override
    public void resetParams() {
        // Restores the first-charge and refill rate panel and clears the shown price; the stored
        // discount and voucher are left unchanged.
        if (firstDiscount != null && reFillDiscount != null) {
            try {
                Double fdiscount = Double.parseDouble(firstDiscount) * 10;
                Double rdiscount = Double.parseDouble(reFillDiscount) * 10;
                mRlShowDiscount.setVisibility(View.VISIBLE);
                mRlDiscount.setVisibility(View.GONE);
                mtvFirstDiscount.setText(dg.format(fdiscount) + "折");
                mtvRefillDiscount.setText(dg.format(rdiscount) + "折");

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mTvAmount.setText("");

    }

    @Override
    public void setAccount(String account) {
        Log.e("xxx", "setAccount ");
        if (mEtPayAccount != null) {
            // Setting the text starts the delayed account lookup through mListener.
            mEtPayAccount.setText(account);
        }
    }


    @Override
    public void setAmount(String amount) {
        mEtAmount.setText(amount);
    }

    @Override
    public void setData(Message message) {
        if (mPlatformMap == null) {
            initPlatform();
        }
        switch (message.what) {
            case 0:
                this.mGamesItem = (GamesItem) message.obj;
                // A null field means the views are not built yet, and initdata will call initUi
                // later.
                if (mEtPayAccount != null) {
                    initUi();
                }

                break;
            case 1:
                mUserServiceResult= (UserServiceResult.DataBean) message.obj;
                LogUtils.e("service",mUserServiceResult.getMin_charge());
                if (mUserServiceResult!=null&&mEtAmount != null) {
                    // The hint names the minimum only when it is positive.
                    if (mUserServiceResult.getMin_charge() > 0) {
                        mEtAmount.setHint("请输入充值金额(大于等于" + mUserServiceResult.getMin_charge() + ")");
                    } else {
                        mEtAmount.setHint("请输入充值金额");
                    }

                }
                break;
        }
    }

    @Override
    public void refreshVoucher() {
        if (mPresenter != null && mGamesItem != null && mGamesItem.order != null) {
            mPresenter.getVoucherList(mGamesItem.order.getPlatformid(), mGamesItem.order.getGameid());
        }

    }

    @Override
    public void getdiscount(String channelAccount, String vchannel, String vchannelName) {
        packageAccount = channelAccount;
        channel = vchannel;
        channelName = vchannelName;

        // The result arrives in showDiscount. Writing the account into the field below also fires
        // mListener, so a lookup follows 1500 ms later.
        mPresenter.getDiscount(gameid, pid, packageAccount, channel);

        if (mEtPayAccount != null) {
            mEtPayAccount.setText(packageAccount);
        }

    }

    @Override
    public void showMinimumLading(String data) {
        // pid is set by initUi, so a reply that comes before the order is ignored.
        if (TextUtils.isEmpty(data) || TextUtils.isEmpty(pid)) {
            return;
        }
        miniLading = Integer.parseInt(data);
        // Platforms 1, 8, 11, 12 and 13 show the minimum from this reply, and all others show
        // min_charge; checkParams enforces only min_charge.
        if (pid.equals("1") || pid.equals("8")||pid.equals("11")||pid.equals("12")||pid.equals("13")) {
            if (miniLading > 0) {
                mEtAmount.setHint("请输入充值金额(大于等于" + miniLading + ")");
            } else {
                mEtAmount.setHint("请输入充值金额");
            }
        }else{
            if (mUserServiceResult!=null&&mUserServiceResult.getMin_charge() > 0) {
                mEtAmount.setHint("请输入充值金额(大于等于" + mUserServiceResult.getMin_charge() + ")");
            } else {
                mEtAmount.setHint("请输入充值金额");
            }
        }

    }

    @Override
    public void showErrorMessage(String msg) {
        Toasty.info(getContext(), msg).show();
    }

    @Override
    public void showAccount(List<ChargeAccountResult.Account> data, boolean resume) {
        // One account requests its discount, unless pid is Constant.GoodsPid. Several accounts
        // open the host's chooser unless this is a resume, and none shows an error.
        if (data.size() > 0) {
            if (data.size() == 1) {
                packageAccount = data.get(0).getAccount();
                channel = data.get(0).getChannel();
                channelName = data.get(0).getChannelname();
                if (!pid.equals(Constant.GoodsPid)) {
                    mPresenter.getDiscount(gameid, pid, packageAccount, channel);

                }
            } else {
                if (!resume) {
                    ((PayActivity) getActivity()).showPopup(data, false);
                }

            }
        } else {
            showErrorMessage("该账号不存在");
        }
    }

    @Override
    public void showDiscount(AccountDiscountResult.Data result) {
        try {
            // A discount that fails to parse leaves the earlier value and skips the recompute, but
            // the tips are still updated.
            discount = Float.valueOf(result.getDiscount());
            showMoneyData();

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Passing showAll as false lets the TT text pick the first-charge or refill wording from
        // isFirst.
        setPlatformTips(platformname, result.getIsFirst() == 1, false);
    }

    /**
     * This and the following empty overrides are view callbacks that this form does not use.
     */
    @Override
    public void showPayGameaccount(PayAccountResult.Data data, String gameid) {

    }

    @Override
    public void showGetAccountError() {

    }

    @Override
    public void enterExecutePay(boolean isPay) {

    }

    @Override
    public void showGetAccount() {

    }

    @Override
    public void toMyDownload() {

    }

    @Override
    public void setGameDenomination(PayDenominationResult payDenominationResult) {

    }

    @Override
    public void isHideLogin(String data) {

    }

    @Override
    public void showGameAccount(GameAccountResult.Account data) {

    }


    private TextWatcher mListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            mill = System.currentTimeMillis();
            // Each edit cancels the pending lookup and schedules a new one 1500 ms later, so only
            // a pause in typing triggers it; an empty field only cancels.
            if (delayRun != null) {
                handler.removeCallbacks(delayRun);
            }
            if (!TextUtils.isEmpty(mEtPayAccount.getText().toString().trim())) {
                handler.postDelayed(delayRun, 1500);
            }

        }
    };

    private Runnable delayRun = new Runnable() {
        @Override
        public void run() {
            // Accounts shorter than two characters are not looked up. The savings and price are
            // cleared while the new account's discount is awaited.
            if (mEtPayAccount != null && mEtPayAccount.getText().toString().length() >= 2 && mPresenter != null) {
                postEvent(Event.ACCOUNT);
                mEconomizeTv.setVisibility(View.INVISIBLE);
                mTvAmount.setText("");
                mPresenter.getUserAccount(mEtPayAccount.getText().toString(), pid, gameid, false);
            }
        }
    };


    private TextWatcher mAmountListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The host recomputes on every amount change, even while the amount is empty or no
            // discount is known yet.
            if (getActivity() != null) {
                ((PayActivity) getActivity()).getIntegration(pid, gameid, s.toString(), voucherMoney + "");
            }
            postEvent(Event.MONEY);
            // With no amount or no discount there is nothing to compute, so the savings and price
            // are hidden.
            if (TextUtils.isEmpty(s.toString())||discount==null) {
                mEconomizeLayout.setVisibility(View.GONE);
                mEconomizeTv.setVisibility(View.INVISIBLE);
                mTvAmount.setVisibility(View.INVISIBLE);
            } else {
                try {
                    showMoneyData();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    };

    /**
     * True when the discounted price minus the voucher is near or below zero. An amount of 50 at a
     * discount of 0.8 is 40, and a voucher of 40 gives 0, which is true. An amount that is not an
     * integer, or no discount, gives false.
     */
    private boolean checkVoucher() {
        try {
            if (discount != null) {
                Float amount = Integer.valueOf(mEtAmount.getText().toString().trim()) * discount;
                if (amount - voucherMoney < 0.001) {
                    return true;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Worked case: an amount of 100 at a discount of 0.7 with a voucher of 10 gives a price of 70,
     * savings of 100-70+10=40, and 60元 due.
     */
    private void showMoneyData() {
        if (discount == null) {
            LogUtils.e("----", "discount==null");
        } else {
            mEconomizeLayout.setVisibility(View.VISIBLE);
            mRlShowDiscount.setVisibility(View.GONE);
            mRlDiscount.setVisibility(View.VISIBLE);

            mStockTv.setText("折扣:");

            // Shown in 折 units, so a discount of 0.75 displays as 7.5.
            mTvFirst.setText(ConvertUtils.FloatToString(discount * 10));
            mTvFirst.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(mEtAmount.getText().toString())) {
                Float aFloat = Float.valueOf(mEtAmount.getText().toString());
                Float mAmount = aFloat * discount;
                Float mEconomize = aFloat - mAmount + voucherMoney;

                // Savings never exceed the amount. With an amount of 20 at 0.9 and a voucher of
                // 30, the savings of 2+30=32 are capped to 20, and checkVoucher makes the amount
                // due "0元".
                if (mEconomize > aFloat) {
                    mEconomize = aFloat;
                }
                if (checkVoucher()) {
                    if (getActivity() != null) {
                        ((PayActivity) getActivity()).setVoucherPay();
                    }
                    mTvChargeMoney.setText("0元");
                } else {
                    mTvChargeMoney.setText(ConvertUtils.Float2ToString(mAmount - voucherMoney) + "元");
                }
                mTvAmount.setText(ConvertUtils.Float2ToString(mAmount) + "元");
                mTvAmount.setVisibility(View.VISIBLE);
                mTvChargeMoney.setVisibility(View.VISIBLE);
                String economize = String.format(getResources().getString(R.string.pay_economize), dg.format(mEconomize));
                mEconomizeTv.setText(economize);
                mEconomizeTv.setVisibility(View.VISIBLE);
            } else {
                mEconomizeTv.setVisibility(View.INVISIBLE);
            }
        }
    }


    @Override
    public void showVoucher(List<VoucherResult.VoucherEntity> data) {
        // An empty or null list hides the voucher section and drops any selection.
        if (data == null || data.size() <= 0) {
            mVoucherLayout.setVisibility(View.GONE);
            mVoucherMore.setVisibility(View.GONE);
            mVoucherEntityList.clear();
            mVoucherAdapter.notifyDataSetChanged();
            voucherCode = "";
            voucherMoney = 0;
        } else {
            mVoucherLayout.setVisibility(View.VISIBLE);
            mVoucherEntityList.clear();
            mVoucherEntityList.addAll(data);
            mVoucherAdapter.setNewData(mVoucherEntityList);
            // The new rows come unchecked, so the selected voucher is dropped as well.
            voucherCode = "";
            voucherMoney = 0;
            // The grid has two columns, so up to two vouchers fit in one row. More than two shows
            // the toggle and collapses the grid to one row.
            if (data.size() <= 2) {
                mVoucherMore.setVisibility(View.GONE);

            } else {
                mVoucherMore.setVisibility(View.VISIBLE);
                isExpand = false;
                Drawable drawable_n = getResources().getDrawable(R.drawable.pay_ic_arrow_down);
                drawable_n.setBounds(0, 0, drawable_n.getMinimumWidth(), drawable_n.getMinimumHeight());
                mVoucherMore.setCompoundDrawables(null, null, drawable_n, null);
                ViewGroup.LayoutParams layoutParams = mVoucherRecycler.getLayoutParams();
                layoutParams.height = voucherHeight;
                mVoucherRecycler.setLayoutParams(layoutParams);
            }
        }
        // Recomputes because the voucher amount may have just been reset to 0.
        showMoneyData();
    }

    /**
     * Hides the banner, then shows a known platform's text and icon. Unknown names leave it
     * hidden. showAll matters only for TT: it shows both validity rules, and otherwise isFirst
     * picks one.
     */
    public void setPlatformTips(String platformName, boolean isFirst, boolean showAll) {
        mrlTips.setVisibility(View.GONE);
        switch (platformName) {
            case "TT":
                mrlTips.setVisibility(View.VISIBLE);
                tv_platform_tips_second.setText("不可累积叠加");
                iv_icon.setImageResource(R.drawable.pay_ic_cry);

                if (showAll) {
                    mTvPlatformTips.setText("TT首充券当天内有效，续充到30日内有效");
                } else {
                    if (!isFirst) {
                        mTvPlatformTips.setText("TT续充到30日内有效");

                    } else {
                        mTvPlatformTips.setText("TT首充券仅限当日使用");
                    }
                }
                break;

            case "乐游":
                mrlTips.setVisibility(View.VISIBLE);
                mTvPlatformTips.setText("乐游乐币永久有效");
                tv_platform_tips_second.setText("可累积1次");
                iv_icon.setImageResource(R.drawable.pay_ic_smile);

                break;

            case "游戏Fan":
                mrlTips.setVisibility(View.VISIBLE);
                mTvPlatformTips.setText("游戏fan饭团永久有效");
                tv_platform_tips_second.setText("可累积1次");
                iv_icon.setImageResource(R.drawable.pay_ic_smile);

                break;

            case "爱应用":
                mrlTips.setVisibility(View.VISIBLE);
                mTvPlatformTips.setText("爱应用精灵豆永久有效");
                tv_platform_tips_second.setText("可累积1次");
                iv_icon.setImageResource(R.drawable.pay_ic_smile);

                break;

            case "当乐":
                mrlTips.setVisibility(View.VISIBLE);
                mTvPlatformTips.setText("当乐乐豆永久有效");
                tv_platform_tips_second.setText("可累积1次");
                iv_icon.setImageResource(R.drawable.pay_ic_smile);

                break;

            case "快用（推广）":
            case "快用（渠道）":
                mrlTips.setVisibility(View.VISIBLE);
                tv_platform_tips_second.setText("不可累积叠加");
                mTvPlatformTips.setText("快用红包15天内有效");
                iv_icon.setImageResource(R.drawable.pay_ic_cry);

                break;

            case  "果盘":
                mrlTips.setVisibility(View.VISIBLE);
                mTvPlatformTips.setText("果盘果币卡30日内有效");
                tv_platform_tips_second.setText("不可累积叠加");
                iv_icon.setImageResource(R.drawable.pay_ic_cry);

                break;
            default:
                mrlTips.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_charge_voucher_more:
                // The toggle works only when there are more than two vouchers, which is when it is
                // visible.
                if (mVoucherAdapter.getData().size() > 2) {
                    if (isExpand) {
                        Drawable drawable_n = getResources().getDrawable(R.drawable.pay_ic_arrow_down);
                        drawable_n.setBounds(0, 0, drawable_n.getMinimumWidth(), drawable_n.getMinimumHeight());
                        mVoucherMore.setCompoundDrawables(null, null, drawable_n, null);
                        ViewGroup.LayoutParams layoutParams = mVoucherRecycler.getLayoutParams();
                        layoutParams.height = voucherHeight;
                        mVoucherRecycler.setLayoutParams(layoutParams);
                    } else {
                        Drawable drawable_n = getResources().getDrawable(R.drawable.pay_ic_arrow_up);
                        drawable_n.setBounds(0, 0, drawable_n.getMinimumWidth(), drawable_n.getMinimumHeight());
                        mVoucherMore.setCompoundDrawables(null, null, drawable_n, null);
                        ViewGroup.LayoutParams layoutParams = mVoucherRecycler.getLayoutParams();
                        // Rows are the voucher count over two, rounded up by Math.round: 5
                        // vouchers give 2.5, which rounds to 3 rows, so the height is three times
                        // voucherHeight.
                        layoutParams.height = (int) (voucherHeight * Math.round(mVoucherAdapter.getData().size() / 2.0));
                        mVoucherRecycler.setLayoutParams(layoutParams);

                    }
                    isExpand = !isExpand;
                }
                break;
        }
    }
}

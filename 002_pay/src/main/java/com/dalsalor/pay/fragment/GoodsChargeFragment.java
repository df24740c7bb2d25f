/*
 * Runs the purchase form for buying goods in a game. It fills the fields from an order that
 * arrives through setData, lets the user pick at most one voucher, and keeps the final total and
 * the game-currency count up to date as the quantity changes. setData stores the GamesItem, and
 * initUi applies it as soon as the views exist, whichever of setData and onActivityCreated happens
 * first. checkParams checks the input, and getPayParams then packs the fields, quantity, price and
 * chosen voucher into a GamePayMessage. The voucher list comes back through showVoucher. It shares
 * mVoucherEntityList, voucherCode and voucherMoney with the item click handler and showMoneyData.
 */
package com.dalsalor.pay.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsalor.common.monitor.Event;
import com.dalsalor.common.monitor.ReportManager;
import com.dalsalor.common.utils.LogUtils;
import com.dalsalor.common.utils.ScreenTools;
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
import com.dalsalor.pay.entity.RecentPayGame;
import com.dalsalor.pay.entity.UserServiceResult;
import com.dalsalor.pay.entity.VoucherResult;
import com.dalsalor.pay.widget.AmountView;
import com.dalsalor.pay.widget.ReadRechargePop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import es.dmoral.toasty.Toasty;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class GoodsChargeFragment extends PayBaseFragment implements View.OnClickListener {
    /**
     * Formats the final sum to two decimals, e.g. 8 becomes "8.00" and 0.5 becomes "0.50".
     */
    DecimalFormat myformat = new DecimalFormat("0.00");
    private EditText mEtGoodsName;
    private ImageView mRechargeRead2Img;
    private AutoRelativeLayout mRechargeReadLayout2;
    private EditText mEtGoodsAccount;
    private EditText mEtGoodsPassword;
    private EditText mEtGoodsService;
    private EditText mEtGoodsRolename;
    private EditText mEtGoodsQq;
    private AmountView mAmountView;
    private AutoLinearLayout mGoodsEdLayout;
    private TextView mTvGoodsPlace;
    private TextView mTvGoodsTips;
    private RelativeLayout mRlTips;
    private EditText mEtGoodsRemark;
    private TextView mTvGoodsNameFinal;
    private TextView mTvGoodsPriceFinal;
    private TextView mTvGoodsNumberFinal;
    private TextView mTvGoodsSumFinal;
    private TextView mTvGoodsCoinNumberFinal;

    private int miniLading;
    private String pid;
    private String gamename;
    private String account;
    private String gameid;
    private String channel;
    private String channelName;
    private String money;
    private UserServiceResult.DataBean mUserServiceResult;
    /**
     * 购买数量
     */
    private int mAmount = 1;
    /**
     * 首充折扣
     */
    private String firstDiscount = "";
    /**
     * 续充折扣
     */
    private String reFillDiscount = "";
    /**
     * 商品id
     */
    private String goodsid = "0";
    /**
     * 商品名称
     */
    private String goodsname = "";
    /**
     * 商品金额
     */
    private float price = 1;

    /**
     * The current order source. It stays null until setData receives a message with what == 0, and
     * initUi and showMoneyData read its order.
     */
    private GamesItem mGamesItem;
    /**
     * 商品类型
     */
    private String goodstype = "1";
    /**
     * 游戏折扣
     */
    private float discount = 1;
    private AutoRelativeLayout mAutoRelativeLayoutGroup;
    private TextView mVoucherMore;
    private VoucherAdapter mVoucherAdapter;

    /**
     * True while the voucher grid is opened to show every row. showVoucher puts it back to false
     * when a new list of more than two items arrives.
     */
    private boolean isExpand = false;

    private RecyclerView mVoucherRecycler;

    /**
     * Holds the voucher items whose check flags the item click handler toggles. The adapter is
     * refreshed from it after each change.
     */
    private List<VoucherResult.VoucherEntity> mVoucherEntityList = new ArrayList<>();

    /**
     * An empty code with voucherMoney at 0 means no voucher is chosen. The item click handler sets
     * the pair, and showVoucher, initUi and unchecking clear it.
     */
    private String voucherCode = "";
    private int voucherMoney = 0;
    /**
     * The collapsed height of the voucher grid, also used as the height of one row when the grid
     * is opened. initUi sets it, and it stays 0 until then.
     */
    private int voucherHeight = 0;

    /**
     * Created when the fragment object is built, so delayed tasks run on that thread's looper.
     */
    private Handler mHandler = new Handler();

    /**
     * Inflates the form layout and binds its views. It returns the root, which initData and initUi
     * later fill.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // With a null root, the layout_* attributes of the layout's top element are not turned
        // into layout params here.
        View view = inflater.inflate(R.layout.pay_fragmetn_goods_charge, null);
        initView(view);
        return view;
    }

    /**
     * Looks up every input and summary view once, so later methods can use the fields directly.
     * Only the read-rules row and the voucher "more" toggle get click listeners, and both go to
     * onClick.
     */
    private void initView(View view) {
        mEtGoodsName = ((EditText) view.findViewById(R.id.et_pay_goods_name));
        mRechargeRead2Img = ((ImageView) view.findViewById(R.id.rechargeRead2Img));
        mRechargeReadLayout2 = ((AutoRelativeLayout) view.findViewById(R.id.rechargeReadLayout2));
        mEtGoodsAccount = ((EditText) view.findViewById(R.id.et_pay_goods_account));
        mEtGoodsPassword = ((EditText) view.findViewById(R.id.et_pay_account_passord));
        mEtGoodsService = ((EditText) view.findViewById(R.id.et_pay_goods_service));
        mEtGoodsRolename = ((EditText) view.findViewById(R.id.et_pay_goods_rolename));
        mEtGoodsRemark = ((EditText) view.findViewById(R.id.et_pay_goods_remark));
        mEtGoodsQq = ((EditText) view.findViewById(R.id.et_pay_goods_qq));
        mAmountView = ((AmountView) view.findViewById(R.id.amountView));
        mGoodsEdLayout = ((AutoLinearLayout) view.findViewById(R.id.ll_goods_ed_layout));
        mTvGoodsPlace = ((TextView) view.findViewById(R.id.tv_goods_place));
        mTvGoodsTips = ((TextView) view.findViewById(R.id.tv_goods_tips));
        mRlTips = ((RelativeLayout) view.findViewById(R.id.rl_goods_tips));
        mTvGoodsNameFinal = ((TextView) view.findViewById(R.id.tv_goods_name_final));
        mTvGoodsPriceFinal = ((TextView) view.findViewById(R.id.tv_goods_price_final));
        mTvGoodsNumberFinal = ((TextView) view.findViewById(R.id.tv_goods_number_final));
        mTvGoodsSumFinal = ((TextView) view.findViewById(R.id.tv_goods_sum_final));
        mTvGoodsCoinNumberFinal = (TextView) view.findViewById(R.id.tv_goods_coin_number_final);

        // Opens the recharge rules popup through onClick.
        mRechargeReadLayout2.setOnClickListener(this);

        mVoucherRecycler = (RecyclerView) view.findViewById(R.id.rcv_voucher);
        mVoucherMore = (TextView) view.findViewById(R.id.tv_charge_voucher_more);
        mVoucherMore.setOnClickListener(this);
        mAutoRelativeLayoutGroup = (AutoRelativeLayout) view.findViewById(R.id.rl_layout);
    }

    private String packageAccount = "";


    /**
     * Checks the fields in a fixed order and stops at the first failure, which shows an error
     * toast and returns false. Account and password are only required while visible, as
     * isHideLogin decides. Server, role name and QQ/WeChat must hold more than blanks. The
     * quantity must be present, price * mAmount must be positive, and the AmountView value must be
     * at least 1. Only when all of these pass does it return true.
     */
    @Override
    public boolean checkParams() {
        // 账号密码可见时必填，区服、角色名、QQ微信都不可以为空
        if (mEtGoodsAccount.getVisibility() == View.VISIBLE
                && TextUtils.isEmpty(mEtGoodsAccount.getText().toString())) {
            showErrorMessage("请输入游戏登录账号");
        } else if (mEtGoodsPassword.getVisibility() == View.VISIBLE
                && TextUtils.isEmpty(mEtGoodsPassword.getText().toString())) {
            showErrorMessage("请输入游戏登录密码");
        } else if (TextUtils.isEmpty(mEtGoodsService.getText().toString().trim())) {
            showErrorMessage("请输入区服");
        } else if (TextUtils.isEmpty(mEtGoodsRolename.getText().toString().trim())) {
            showErrorMessage("请输入角色名");
        } else if (TextUtils.isEmpty(mEtGoodsQq.getText().toString().trim())) {
            showErrorMessage("请输入QQ或微信号码");
        } else if (mAmountView.isEmpty()) {
            showErrorMessage("请输入购买数量");
        } else {
            // Uses mAmount, the quantity last copied by showMoneyData, which starts at 1. With a
            // price of 0 or below the total is never positive, so the check fails.
            try {
                float amount = price * mAmount;

                if (amount <= 0) {
                    showErrorMessage("输入的金额有误，请重新输入");
                    return false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reads the quantity from the view directly rather than from mAmount.
            if (mAmountView.getAmount() < 1) {
                showErrorMessage("输入购买数量不能小于1");
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds the order message from the current field values. It expects checkParams to have
     * returned true first, because it does no checking of its own.
     */
    @Override
    public GamePayMessage getPayParams() {
        GamePayMessage gamePayMessage = new GamePayMessage();
        // An empty account is sent as "1", and the same value is also used as packageAccount.
        gamePayMessage.setAccount(TextUtils.isEmpty(mEtGoodsAccount.getText().toString().trim()) ?
                "1" : mEtGoodsAccount.getText().toString().trim());
        gamePayMessage.setGameid(gameid);
        gamePayMessage.setPackageAccount(TextUtils.isEmpty(mEtGoodsAccount.getText().toString().trim()) ?
                "1" : mEtGoodsAccount.getText().toString().trim());
        gamePayMessage.setPid(pid);
        gamePayMessage.setGamename(gamename);
        gamePayMessage.setGoodsname(mEtGoodsName.getText().toString().trim());
        // The total before the voucher, made by joining the float to a string, e.g. 6.0 * 3
        // becomes "18.0". The voucher is sent separately as voucherCode and voucherMoney.
        gamePayMessage.setAmount(price * mAmount + "");
        gamePayMessage.setGoodsid(goodsid);
        gamePayMessage.setPlatformname("");
        gamePayMessage.setVoucherCode(voucherCode);
        gamePayMessage.setVoucherMoney(voucherMoney);
        gamePayMessage.setGoodsNumber(mAmount);
        gamePayMessage.setDiscount(discount);

        // An empty password is sent as "1". Server, QQ, role name and remark are sent as empty
        // strings when left blank.
        gamePayMessage.setPassword(TextUtils.isEmpty(mEtGoodsPassword.getText().toString().trim())
                ? "1" : mEtGoodsPassword.getText().toString().trim());
        gamePayMessage.setServer(TextUtils.isEmpty(mEtGoodsService.getText().toString().trim()) ?
                "" : mEtGoodsService.getText().toString().trim());
        gamePayMessage.setQq(TextUtils.isEmpty(mEtGoodsQq.getText().toString().trim()) ? ""
                : mEtGoodsQq.getText().toString().trim());
        gamePayMessage.setRolename(TextUtils.isEmpty(mEtGoodsRolename.getText().toString().trim()) ?
                "" : mEtGoodsRolename.getText().toString().trim());
        gamePayMessage.setUserremark(TextUtils.isEmpty(mEtGoodsRemark.getText().toString().trim())
                ? "" : mEtGoodsRemark.getText().toString().trim());
        gamePayMessage.setGameType("0");
        return gamePayMessage;
    }

    @Override
    public void clearInputAccount() {

    }

    @Override
    public void resetParams() {

    }

    /**
     * Does nothing if called before initView has bound the account field.
     */
    @Override
    public void setAccount(String account) {

        if (mEtGoodsAccount != null) {
            mEtGoodsAccount.setText(account);
        }
    }

    @Override
    public void setAmount(String amount) {

    }

    @Override
    public void showAccount(List<ChargeAccountResult.Account> list, boolean showDrawable) {

    }

    @Override
    public void getdiscount(String channelaccount, String channelid, String channelname) {
    }

    @Override
    public void showDiscount(AccountDiscountResult.Data discount) {
    }

    /**
     * Every message appears as an error toast on the host activity.
     */
    @Override
    public void showErrorMessage(String message) {
        Toasty.error(getActivity(), message).show();
    }

    @Override
    public void showMinimumLading(String data) {

    }

    @Override
    public void setGameDenomination(PayDenominationResult payDenominationResult) {

    }

    /**
     * Shows the login account and password fields only when login is "2". Any other value hides
     * them and moves focus to the server field. login must not be null, since equals is called on
     * it.
     */
    @Override
    public void isHideLogin(String login) {
        if (login.equals("2")) {
            mEtGoodsAccount.setVisibility(View.VISIBLE);
            mEtGoodsPassword.setVisibility(View.VISIBLE);
        } else {
            if (mEtGoodsService != null) {
                mEtGoodsService.requestFocus();
                mEtGoodsService.findFocus();
            }
            mEtGoodsAccount.setVisibility(View.GONE);
            mEtGoodsPassword.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces the voucher list and clears any chosen voucher, then recomputes the total so a
     * voucher that was removed is no longer subtracted. It relies on mVoucherAdapter, which initUi
     * creates.
     */
    @Override
    public void showVoucher(List<VoucherResult.VoucherEntity> voucherList) {
        if (voucherList != null && voucherList.size() > 0) {
            mAutoRelativeLayoutGroup.setVisibility(View.VISIBLE);
            mVoucherEntityList.clear();
            mVoucherEntityList.addAll(voucherList);
            // The new items arrive unchecked, so the chosen voucher is dropped as well.
            voucherCode = "";
            voucherMoney = 0;
            showMoneyData();
            mVoucherAdapter.setNewData(mVoucherEntityList);
            // Two items fill one row of the two-column grid, so the "more" toggle is only needed
            // for three or more.
            if (voucherList.size() <= 2) {
                mVoucherMore.setVisibility(View.GONE);
            } else {
                mVoucherMore.setVisibility(View.VISIBLE);
                isExpand = false;
                Drawable drawable_n = getResources().getDrawable(R.mipmap.ic_down_arrow);
                drawable_n.setBounds(0, 0, drawable_n.getMinimumWidth(),
                        drawable_n.getMinimumHeight());
                mVoucherMore.setCompoundDrawables(null, null, drawable_n, null);

                // A new long list always starts collapsed, with a down arrow and a height of
                // voucherHeight.
                ViewGroup.LayoutParams layoutParams = mVoucherRecycler.getLayoutParams();
                layoutParams.height = voucherHeight;
                mVoucherRecycler.setLayoutParams(layoutParams);
            }
        } else {
            // With a null or empty list the whole voucher block is hidden. The total is not
            // recomputed in this branch.
            mAutoRelativeLayoutGroup.setVisibility(View.GONE);
            mVoucherMore.setVisibility(View.GONE);
            mVoucherEntityList.clear();
            voucherCode = "";
            voucherMoney = 0;
        }
    }

    @Override
    public void showGetAccount() {

    }

    @Override
    public void toMyDownload() {

    }

    @Override
    public void showPayGameaccount(PayAccountResult.Data data, String gameid) {

    }

    @Override
    public void showGetAccountError() {

    }

    @Override
    public void showGameAccount(GameAccountResult.Account result) {

    }

    @Override
    public void enterExecutePay(boolean b) {
    }

    /**
     * initData runs here, once the host activity exists, because it reads views bound in
     * onCreateView and may use the presenter.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    /**
     * Sets up the platform data, asks the presenter for the minimum lading and, when possible, the
     * voucher list. It then fills the form if setData has already stored an order.
     */
    public void initData() {

        initPlatform();

        // The voucher list is requested only when the order is already known. Otherwise
        // refreshVoucher or a later setData must trigger the request.
        if (mPresenter != null) {
            mPresenter.getMinimumLading();
            if (mGamesItem != null && mGamesItem.order != null) {
                mPresenter.getVoucherList(mGamesItem.order.getPlatformid(), mGamesItem.order.getGameid());
            }
        }

        if (mGamesItem != null) {
            initUi();
        }
    }


    /**
     * Handles messages from the host. A message with what 0 carries the GamesItem for the order,
     * and what 1 carries the user service data, which is only stored. Any other value is ignored.
     */
    @Override
    public void setData(Message msg) {

        if (mPlatformMap == null) {
            initPlatform();
        }

        switch (msg.what) {
            case 0:
                this.mGamesItem = (GamesItem) msg.obj;

                // mEtGoodsName is non-null only after initView, so an order that arrives before
                // the view exists waits for initData to apply it.
                if (mEtGoodsName != null) {
                    initUi();
                }
                break;
            case 1:
                mUserServiceResult = (UserServiceResult.DataBean) msg.obj;
                break;
            default:
                break;
        }
    }

    /**
     * Asks for vouchers again for the current platform and game. It does nothing until both the
     * presenter and an order are present.
     */
    @Override
    public void refreshVoucher() {
        if (mPresenter != null && mGamesItem != null && mGamesItem.order != null) {
            mPresenter.getVoucherList(mGamesItem.order.getPlatformid(), mGamesItem.order.getGameid());
        }
    }

    /**
     * Copies the order into the fields, sets up the voucher grid and its click handling, and fills
     * the inputs after a short delay. It then shows price, stock, exchange rate and totals, and
     * hooks quantity changes to showMoneyData.
     */
    private void initUi() {

        if (getActivity() != null) {
            // Scales a base height of 218 by screen height against 1920. A 1280-pixel screen gives
            // 218 * 1280 / 1920 = 145 in integer division. Multiplying first keeps the result from
            // rounding down to 0.
            voucherHeight = 218 * ScreenTools.getWindowsHeight(getActivity()) / 1920;
        }

        if (mGamesItem != null) {
            // The voucher is reset whenever a new order is loaded, so a previous selection is
            // neither subtracted from the new total nor sent with the new order.
            voucherCode = "";
            voucherMoney = 0;

            // 平台id
            this.pid = mGamesItem.order.getPlatformid();
            // 游戏名称
            this.gamename = mGamesItem.order.getPfgamename();
            // 账号
            this.account = mGamesItem.order.getInput_account();
            // 游戏id
            gameid = mGamesItem.order.getGameid();
            // 商品id
            this.goodsid = mGamesItem.order.getGoodsid();
            // 商品名称
            this.goodsname = mGamesItem.order.getGoodsname();
            // 商品类型
            this.goodstype = mGamesItem.order.getGoodstype();
            // 渠道
            this.channel = mGamesItem.order.getChannel();
            this.channelName = mGamesItem.order.getChannelname();


            // mPresenter is used here without a null check, so initUi must only run once the
            // presenter is set.
            mPresenter.getGameisPost(goodsid, mGamesItem);

            // 首充折扣
            firstDiscount = mGamesItem.order.getFrist_discount();
            // 续充折扣
            reFillDiscount = mGamesItem.order.getRefill_discount();

            // The voucher block stays hidden until showVoucher gets a non-empty list.
            mAutoRelativeLayoutGroup.setVisibility(View.GONE);

            if (mVoucherRecycler == null) {
                LogUtils.e("----", mVoucherRecycler == null);
            } else {
                // Every call builds a new two-column grid and a new adapter with an empty list.
                // The item click handler below is attached to that new adapter.
                mVoucherRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 2));
                mVoucherAdapter = new VoucherAdapter(getActivity(),
                        R.layout.rcv_voucher_item, new ArrayList());
                mVoucherRecycler.setAdapter(mVoucherAdapter);

                mVoucherAdapter.bindToRecyclerView(mVoucherRecycler);

                mVoucherRecycler.setNestedScrollingEnabled(false);

                // Keeps at most one voucher checked. Tapping the checked item clears the choice,
                // and tapping another checks it, stores its code and money, and unchecks all the
                // rest.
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
                                    // If the voucher money text is not a whole number, the
                                    // exception is printed and voucherMoney keeps the value it had
                                    // before.
                                    try {
                                        voucherMoney = Integer.valueOf(
                                                mVoucherEntityList.get(i).getMoney());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                // Runs only for the tapped item, so the total reflects the new
                                // voucher choice once per click.
                                showMoneyData();
                            } else {
                                mVoucherEntityList.get(i).setCheck(false);
                            }
                        }

                        mVoucherAdapter.notifyDataSetChanged();
                    }
                });
                // Fills the inputs from the order 100 ms later on mHandler. Each empty field is
                // cleared and asks for focus in turn, so the last empty one in the order QQ,
                // remark, role name, server, goods name, password, account ends up focused.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (TextUtils.isEmpty(mGamesItem.order.getQq())) {
                            mEtGoodsQq.setText("");
                            mEtGoodsQq.requestFocus();
                            mEtGoodsQq.setCursorVisible(true);
                            mEtGoodsQq.findFocus();
                        } else {
                            mEtGoodsQq.setText(mGamesItem.order.getQq());
                        }

                        if (TextUtils.isEmpty(mGamesItem.order.getUser_remark())) {
                            mEtGoodsRemark.setText("");
                            mEtGoodsRemark.requestFocus();
                            mEtGoodsRemark.setCursorVisible(true);
                            mEtGoodsRemark.findFocus();
                        } else {
                            mEtGoodsRemark.setText(mGamesItem.order.getUser_remark());
                        }

                        if (TextUtils.isEmpty(mGamesItem.order.getRolename())) {
                            mEtGoodsRolename.setText("");
                            mEtGoodsRolename.requestFocus();
                            mEtGoodsRolename.setCursorVisible(true);
                            mEtGoodsRolename.findFocus();
                        } else {
                            mEtGoodsRolename.setText(mGamesItem.order.getRolename());
                        }

                        if (TextUtils.isEmpty(mGamesItem.order.getServer())) {
                            mEtGoodsService.setText("");
                            mEtGoodsService.requestFocus();
                            mEtGoodsService.setCursorVisible(true);
                            mEtGoodsService.findFocus();
                        } else {
                            mEtGoodsService.setText(mGamesItem.order.getServer());
                        }
                        if (TextUtils.isEmpty(mGamesItem.order.getGoodsname())) {
                            mEtGoodsName.setText("");
                            mEtGoodsName.requestFocus();
                            mEtGoodsName.setCursorVisible(true);
                            mEtGoodsName.findFocus();
                        } else {
                            mEtGoodsName.setText(mGamesItem.order.getGoodsname());
                        }
                        if (TextUtils.isEmpty(mGamesItem.order.getPassword())) {
                            mEtGoodsPassword.setText("");
                            mEtGoodsPassword.requestFocus();
                            mEtGoodsPassword.setCursorVisible(true);
                            mEtGoodsPassword.findFocus();
                        } else {
                            mEtGoodsPassword.setText(mGamesItem.order.getPassword());
                        }
                        if (TextUtils.isEmpty(mGamesItem.order.getInput_account())) {
                            mEtGoodsAccount.setText("");
                            mEtGoodsAccount.requestFocus();
                            mEtGoodsAccount.setCursorVisible(true);
                            mEtGoodsAccount.findFocus();
                        } else {
                            mEtGoodsAccount.setText(mGamesItem.order.getInput_account());
                        }
                    }
                }, 100);

                // An empty stock value is shown as 0.
                mTvGoodsTips.setText("库存数量为：" + (TextUtils.isEmpty(mGamesItem.order.getStock()) ?
                        "0" : mGamesItem.order.getStock()));

                // Both values are parsed in one try. If the price text fails to parse, price keeps
                // its earlier value (1 at first) and stock stays 0. If only the stock fails, the
                // new price is kept.
                int stock = 0;
                try {
                    price = Float.valueOf(mGamesItem.order.getGoodsmoney());
                    stock = Integer.valueOf(mGamesItem.order.getStock());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The exchange line and the currency count appear only when isShowRatio holds.
                // Otherwise both views are hidden.
                if (isShowRatio(mGamesItem.order)) {
                    mTvGoodsPlace.setVisibility(View.VISIBLE);

                    String exChange = "" + mGamesItem.order.getExchange_money() + "元 = "
                            + mGamesItem.order.getExchange_ratio() + mGamesItem.order.getExchange_unit();

                    mTvGoodsPlace.setText(exChange);

                    try {
                        Float money = Float.valueOf(mGamesItem.order.getGoodsmoney());
                        int exMoney = Integer.valueOf(mGamesItem.order.getExchange_money());
                        int exRatio = Integer.valueOf(mGamesItem.order.getExchange_ratio());

                        // Currency for one unit: price / exchange money * ratio, cut down to an
                        // int. With price 6, exchange money 1 and ratio 10, the count is 60.
                        int count = (int) ((money / exMoney) * exRatio);
                        String tip = "  ( "
                                + mGamesItem.order.getExchange_unit() + "数量：" + count + " ) ";
                        mTvGoodsCoinNumberFinal.setText(tip);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    mTvGoodsPlace.setVisibility(View.GONE);
                    mTvGoodsCoinNumberFinal.setVisibility(View.GONE);
                }

                // These are the starting summary values for a quantity of 1. The sum here is the
                // raw price text, not yet formatted, until showMoneyData runs.
                mTvGoodsNameFinal.setText(mGamesItem.order.getGoodsname());
                mTvGoodsPriceFinal.setText(mGamesItem.order.getGoodsmoney());
                mTvGoodsNumberFinal.setText("1");
                mTvGoodsSumFinal.setText(mGamesItem.order.getGoodsmoney() + "元");

                // Passes the parsed stock to the quantity widget.
                mAmountView.setGoods_storage(stock);
                mAmountView.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
                    @Override
                    public void onAmountChange(View view, int amount) {
                        // Posts a money event first, then recomputes the quantity, total and
                        // currency count.
                        postEvent(Event.MONEY);
                        showMoneyData();
                    }
                });
                resetParams();

            }
        }
    }

    /**
     * Copies the current quantity into mAmount and shows the total minus the voucher, never below
     * 0. It tells PayActivity whether that total is zero and updates the currency count. It reads
     * mGamesItem.order, so an order must already be loaded.
     */
    private void showMoneyData() {
        mAmount = mAmountView.getAmount();

        mTvGoodsNumberFinal.setText("" + mAmount);

        // With price 6.0, quantity 3 and a 10 yuan voucher, the sum is 18 - 10 = 8, shown as
        // "8.00元".
        float sum = (price * mAmount) - voucherMoney;

        // A voucher larger than the total, e.g. 20 against 18, gives -2, which is clamped to 0.
        sum = sum < 0 ? 0 : sum;
        if (getActivity() != null) {
            // Subtracting 0.001 treats any sum below a thousandth as zero when choosing the
            // voucher tip.
            if (sum - 0.001 < 0) {
                ((PayActivity) getActivity()).showVoucherTips(true);
            } else {
                ((PayActivity) getActivity()).showVoucherTips(false);
            }
        }

        // The total is formatted here rather than joined as a raw float, so it always shows two
        // decimals.
        mTvGoodsSumFinal.setText(myformat.format(sum) + "元");

        if (isShowRatio(mGamesItem.order)) {

            try {
                Float money = Float.valueOf(mGamesItem.order.getGoodsmoney());
                int exMoney = Integer.valueOf(mGamesItem.order.getExchange_money());
                int exRatio = Integer.valueOf(mGamesItem.order.getExchange_ratio());

                // The same per-unit calculation as in initUi, times the quantity. With a per-unit
                // count of 60 and a quantity of 3, the count is 180, and any fraction is cut off.
                int count = (int) ((money / exMoney) * exRatio * mAmount);
                String tip = "  ( " + mGamesItem.order.getExchange_unit() + "数量：" + count + " ) ";
                mTvGoodsCoinNumberFinal.setText(tip);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Requires both exchange money and ratio to be positive, so the currency-count division never
     * divides by zero.
     */
    private boolean isShowRatio(RecentPayGame.Order order) {
        return order.getExchange_money() > 0 && order.getExchange_ratio() > 0;
    }

    /**
     * Handles the voucher "more" toggle and the recharge rules row. Any other view id is ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_charge_voucher_more:
                // The toggle only acts when the adapter holds more than two vouchers. It switches
                // between a one-row height with a down arrow and the full height with an up arrow.
                if (mVoucherAdapter.getData().size() > 2) {
                    if (isExpand) {
                        Drawable drawable_n = getResources().getDrawable(R.mipmap.ic_down_arrow);
                        drawable_n.setBounds(0, 0, drawable_n.getMinimumWidth(),
                                drawable_n.getMinimumHeight());
                        mVoucherMore.setCompoundDrawables(null, null, drawable_n, null);

                        ViewGroup.LayoutParams layoutParams = mVoucherRecycler.getLayoutParams();
                        layoutParams.height = voucherHeight;
                        mVoucherRecycler.setLayoutParams(layoutParams);
                    } else {
                        Drawable drawable_n = getResources().getDrawable(R.mipmap.ic_up_arrow);
                        drawable_n.setBounds(0, 0, drawable_n.getMinimumWidth(),
                                drawable_n.getMinimumHeight());
                        mVoucherMore.setCompoundDrawables(null, null, drawable_n, null);

                        ViewGroup.LayoutParams layoutParams = mVoucherRecycler.getLayoutParams();
                        // Rows are the voucher count divided by 2, rounded. Five vouchers give
                        // Math.round(2.5) = 3 rows, for a height of 3 * voucherHeight, and four
                        // vouchers give 2 rows.
                        layoutParams.height =
                                (int) (voucherHeight *
                                        Math.round(mVoucherAdapter.getData().size() / 2.0));
                        mVoucherRecycler.setLayoutParams(layoutParams);
                    }
                    isExpand = !isExpand;
                }

                break;
            // Sends report event 16, then shows the shared ReadRechargePop instance on the host
            // activity.
            case R.id.rechargeReadLayout2:
                ReportManager.onEvent(getActivity(), 16);
                ReadRechargePop.getInstance().show(getActivity());
                break;
            default:
                break;
        }
    }
}

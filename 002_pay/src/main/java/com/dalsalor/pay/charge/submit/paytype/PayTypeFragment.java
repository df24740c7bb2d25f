/*
 * Runs the payment-method step of a recharge. It reads order details from the fragment arguments,
 * lists vouchers horizontally and lets the user pick one of three pay types before submitting. A
 * checked voucher lowers the due amount, and when that reaches zero only balance payment stays
 * visible. Types 1 and 2 go through the presenter's wechatPay and zfbPay, and the results come
 * back through the View callbacks to the host activity, which must implement Action. Type 3 checks
 * the loaded balance and opens a password popup that calls ptbPay itself; discount-adjustment
 * messages open a second popup that can ask for customer service.
 */
package com.dalsalor.pay.charge.submit.paytype;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalsalor.common.factory.base.BasePresenterFragment;
import com.dalsalor.common.monitor.ReportManager;
import com.dalsalor.common.okhttp.listener.DisposeDataListener;
import com.dalsalor.common.utils.AppParamsUtils;
import com.dalsalor.common.utils.ConvertUtils;
import com.dalsalor.common.utils.LogUtils;
import com.dalsalor.common.utils.ScreenTools;
import com.dalsalor.pay.Constant;
import com.dalsalor.pay.R;
import com.dalsalor.pay.adapter.VoucherAdapter;
import com.dalsalor.pay.complete.OrderStatusActivity;
import com.dalsalor.pay.entity.GamePayMessage;
import com.dalsalor.pay.entity.PayBaseResult;
import com.dalsalor.pay.entity.ScoreVoucherResult;
import com.dalsalor.pay.entity.UserServiceResult;
import com.dalsalor.pay.entity.VoucherResult;
import com.dalsalor.pay.entity.WechatResult;
import com.dalsalor.pay.service.IPlatform;
import com.dalsalor.pay.service.PlatformFactory;
import com.dalsalor.pay.widget.PopupUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class PayTypeFragment extends BasePresenterFragment<PayTypePresenter,PayTypeModel> implements PayTypeContract.View{
    @BindView(R.id.rl_wechat)
    RelativeLayout mRlWechat;
    @BindView(R.id.rl_ali)
    RelativeLayout mRlAli;
    @BindView(R.id.tv_gamecoin)
    TextView mTvGameCoin;
    @BindView(R.id.tv_gamecoin_tips)
    TextView mTvGameCoinTips;
    @BindView(R.id.tv_pay_amount)
    TextView mTvPayAmount;
    @BindView(R.id.rl_yue)
    RelativeLayout mRlYue;
    @BindView(R.id.iv_wechat_check)
    ImageView mIvWechatCheck;
    @BindView(R.id.iv_ali_check)
    ImageView mIvAliCheck;
    @BindView(R.id.iv_yue_check)
    ImageView mIvYueCheck;
    @BindView(R.id.ll_container)
    LinearLayout mContainer;
    @BindView(R.id.rcv_voucher)
    RecyclerView mVoucherRecycler;
    @BindView(R.id.tv_score)
    TextView mTvScore;
    @BindView(R.id.tv_yue_show)
    TextView mTvYue;
    @BindView(R.id.btn_pay)
    TextView mPayBtn;

    /**
     * Selected method: 1 is the wechatPay route, 2 the zfbPay route and 3 balance payment. It
     * starts at 1, and hideOrShow forces 3 when nothing is due.
     */
    private int payType = 1;
    /**
     * Whole-number value of the checked voucher, or 0 when none is checked; changeAmountTips
     * subtracts it from payAmount, and it is posted on the voucher_check event.
     */
    private int voucherMoney = 0;
    /**
     * Code of the checked voucher; it goes back to the empty string whenever voucherMoney returns
     * to 0.
     */
    private String voucherCode = "";
    /**
     * Balance rounded to cents by showBalance. Until a balance arrives it stays 0, so balance
     * payment is refused for any positive due amount.
     */
    private float mBalance = 0;
    /**
     * Time of the last accepted tap on the popup's pay button, used for the three-second guard.
     */
    private long lastClick;

    @OnClick({R.id.rl_ali, R.id.rl_wechat, R.id.rl_yue, R.id.btn_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_ali:
                //点击支付宝支付
                ReportManager.sendAppEvent("recharge", "chspaymethod", AppParamsUtils.getFrom(), "");
                // Each method row sets payType and shows only its own check mark.
                payType = 2;
                mIvWechatCheck.setVisibility(View.INVISIBLE);
                mIvAliCheck.setVisibility(View.VISIBLE);
                mIvYueCheck.setVisibility(View.INVISIBLE);
                break;
            case R.id.rl_wechat:
                //点击微信支付
                ReportManager.sendAppEvent("recharge", "chspaymethod", AppParamsUtils.getFrom(), "");
                payType = 1;
                mIvWechatCheck.setVisibility(View.VISIBLE);
                mIvAliCheck.setVisibility(View.INVISIBLE);
                mIvYueCheck.setVisibility(View.INVISIBLE);
                break;
            case R.id.rl_yue:
                ReportManager.sendAppEvent("recharge", "chspaymethod", AppParamsUtils.getFrom(), "");
                payType = 3;
                mIvWechatCheck.setVisibility(View.INVISIBLE);
                mIvAliCheck.setVisibility(View.INVISIBLE);
                mIvYueCheck.setVisibility(View.VISIBLE);
                break;

            // Builds the order from the fields initArgs filled, plus the voucher checked at this
            // moment.
            case R.id.btn_pay:
                GamePayMessage gamePayMessage = new GamePayMessage();
                gamePayMessage.setPid(platformid);
                gamePayMessage.setGameid(gameid);
                gamePayMessage.setGamename(pfgamename);
                gamePayMessage.setAccount(inputAccount);
                gamePayMessage.setPackageAccount(account);
                gamePayMessage.setPackageChannel(channel);
                gamePayMessage.setPackageChannelName(channelname);
                gamePayMessage.setAmount(amount);
                gamePayMessage.setGameType("1");
                gamePayMessage.setVoucherMoney(voucherMoney);
                gamePayMessage.setVoucherCode(voucherCode);
                gamePayMessage.setQq(qq);
                gamePayMessage.setServer(server);
                gamePayMessage.setUserremark(userremark);
                gamePayMessage.setRolename(rolename);
                gamePayMessage.setGoodsid(goodsid);
                gamePayMessage.setPassword(password);

                LogUtils.e("inputAccount", inputAccount);
                LogUtils.e("account", account);
                LogUtils.e("channel", channel);
                LogUtils.e("channelname", channelname);

                // The two online routes disable the pay button, and toWebPay, toWxPay, toAliPay,
                // success or failure enables it again.
                if (payType == 1){
                    //微信支付
                    mPayBtn.setEnabled(false);
                    mPresenter.wechatPay(gamePayMessage);
                }else if (payType == 2){
                    //支付宝支付
                    mPayBtn.setEnabled(false);
                    mPresenter.zfbPay(gamePayMessage);
                }else if (payType == 3){
                    //余额支付
                    ReportManager.sendAppEvent("recharge", "clickpay", AppParamsUtils.getFrom(), "");
                    // Uses a small tolerance for float error. For example, due 10.00 against a
                    // balance of 9.99 differs by 0.01 and is refused, while equal values pass.
                    if (dueAmount - mBalance > 0.001){
                        showInfo("余额不足");
                        return;
                    }
                    // isSetPayPwd chooses which half of the popup appears: password entry, or a
                    // prompt to set a password.
                    showSetPasswordPopup(gamePayMessage,AppParamsUtils.isSetPayPwd());
                }else {
                    showInfo("请选择支付方式");
                }
                break;
        }
    }

    /**
     * Password popup, created on first use and then reused with new content; onDestroy dismisses
     * it.
     */
    private PopupWindow mPasswordWindow;


    /**
     * Callbacks the host activity must provide, because onAttach casts the context to this type.
     * hide and show are called around the popups.
     */
    public interface Action {
        void toWebPay(String data);
        void toWxPay(WechatResult.Params data);
        void toAliPay(PayBaseResult data);
        void finishActivity();
        void toVoucher(List<ScoreVoucherResult.ScoreVoucher> data);
        void show();
        void hide();
    }

    private String qq;
    private String server;
    private String userremark;
    private String rolename;
    private String goodsid;
    private String pfgamename;
    private String platformid;
    private String gameid;
    private String channel;
    private String channelname;
    private String account;
    private String inputAccount;
    private String amount;
    private String chargeTips;
    private String payAmount;
    private String password;
    /**
     * Looked up from platformid in initData. When it is null, initData sets up neither the coin
     * text nor the voucher list.
     */
    private IPlatform mService;
    private VoucherAdapter mVoucherAdapter;
    private int score = 0;
    /**
     * Amount still to pay after the voucher, rounded to cents and floored at 0 by
     * changeAmountTips.
     */
    private float dueAmount;
    private Action mAction;

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach, so callbacks that check for null skip the host after that.
        mAction = null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host context does not implement Action.
        mAction = (Action) context;
    }

    @Override
    protected PayTypePresenter initPresenter() {
        return new PayTypePresenter(this,null);
    }

    @Override
    protected void initArgs(Bundle bundle) {
        super.initArgs(bundle);
        pfgamename = bundle.getString("pfgamename");
        platformid = bundle.getString("platformid");
        gameid = bundle.getString("pfgameid");
        channel = bundle.getString("channel");
        channelname = bundle.getString("channelName");
        account = bundle.getString("account");
        inputAccount = bundle.getString("inputaccount");
        amount = bundle.getString("amount");
        chargeTips = bundle.getString("chargetips");
        payAmount = bundle.getString("payamount");
        score = bundle.getInt("score");
        qq = bundle.getString("qq");
        server = bundle.getString("server");
        userremark = bundle.getString("userremark");
        rolename = bundle.getString("rolename");
        goodsid = bundle.getString("goodsid");
        password = bundle.getString("password");
    }

    @Override
    protected void initData() {
        // platformid must be a decimal integer string, or Integer.valueOf throws
        // NumberFormatException.
        mService = PlatformFactory.getPlatformService(Integer.valueOf(platformid));
        if (mService != null ){
            if (!TextUtils.isEmpty(mService.getCoinName())){
                mTvGameCoinTips.setVisibility(View.VISIBLE);
                mTvGameCoinTips.setText("获得"+mService.getCoinName()+": ");
                // Coins shown are the integer amount times the platform ratio before formatting;
                // for example, amount "10" with ratio 10 gives 100.
                mTvGameCoin.setText(ConvertUtils.FloatToString((Integer.valueOf(amount)*mService.getRatio())));
            }else {
                mTvGameCoin.setVisibility(View.GONE);
                mTvGameCoinTips.setVisibility(View.GONE);
            }
            // Shows the undiscounted price first; changeAmountTips, called from initRecyclerView,
            // rewrites it with the due amount.
            mTvPayAmount.setText("¥"+payAmount+"("+chargeTips+")");

            initRecyclerView();
            // The points line appears only for a positive score.
            if (score > 0){
                mTvScore.setText("积分数："+score);
                mTvScore.setVisibility(View.VISIBLE);
            }else {
                mTvScore.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads vouchers and balance on every resume. showVoucherList then clears the current
        // voucher choice.
        mPresenter.getVoucherList(platformid,gameid);
        mPresenter.getBalance();
    }

    private void initRecyclerView() {
        // Horizontal list of vouchers.
        mVoucherRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mVoucherAdapter = new VoucherAdapter(getActivity(), R.layout.rcv_voucher_item, new ArrayList<VoucherResult.VoucherEntity>());
        mVoucherRecycler.setAdapter(mVoucherAdapter);
        mVoucherAdapter.bindToRecyclerView(mVoucherRecycler);
        mVoucherRecycler.setNestedScrollingEnabled(false);
        // Sets the first due amount with no voucher checked.
        changeAmountTips();

        //代金券选择点击事件
        mVoucherAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ReportManager.sendAppEvent("recharge", "chsvoucher", AppParamsUtils.getFrom(), "");
                int adapterSizes = mVoucherAdapter.getData().size();
                // Keeps the choice single-select: the tapped item toggles and every other item is
                // unchecked, so tapping the checked voucher again clears the choice.
                for (int i = 0; i < adapterSizes; i++) {
                    if (i == position) {
                        if (mVoucherAdapter.getData().get(i).isCheck()) {
                            mVoucherAdapter.getData().get(i).setCheck(false);
                            voucherMoney = 0;
                            voucherCode = "";
                        } else {
                            mVoucherAdapter.getData().get(i).setCheck(true);
                            // The voucher's money string must parse as an integer; for example,
                            // "5" against payAmount "30" leaves 25 due.
                            voucherMoney = Integer.valueOf(mVoucherAdapter.getData().get(i).getMoney());
                            voucherCode = mVoucherAdapter.getData().get(i).getVoucher_code();
                        }
                    } else {
                        mVoucherAdapter.getData().get(i).setCheck(false);
                    }
                }
                //刷新数据
                mVoucherAdapter.notifyDataSetChanged();

                changeAmountTips();
                // Publishes the new voucher value under the voucher_check tag, or 0 when none is
                // checked.
                EventBus.getDefault().post(voucherMoney, "voucher_check");
            }
        });
        // Empty view for a list with no vouchers. Tapping it asks the presenter for exchangeable
        // vouchers, and the answer arrives in showExchangeVoucherList.
        View view = View.inflate(getContext(), R.layout.voucher_empty_view, null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReportManager.sendAppEvent("recharge", "getvoucher", AppParamsUtils.getFrom(), "");
                mPresenter.getExchangeVoucher();
            }
        });
        mVoucherAdapter.setEmptyView(view);
    }

    /**
     * Popup for discount-adjustment messages, created on first use and then reused.
     */
    private PopupWindow mPlatWindow;
    @Override
    public void showPayResultMsg(String msg) {
        // A message without the discount-adjustment phrase only goes to showInfo; a message with
        // it opens the popup instead.
        if (!msg.contains("平台游戏折扣调整")){
            showInfo(msg);
        }else {
            // Stops before inflating when the fragment has no activity.
            if (getActivity() == null) return;
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.pay_type_popup, null);
            TextView mCancel = view.findViewById(R.id.btn_import_account);
            TextView mServiceTv = view.findViewById(R.id.btn_get_account);
            TextView mContentTv = view.findViewById(R.id.content_tv);
            // The service button closes the popup and asks for customer service details, which
            // showUserService displays.
            mServiceTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPlatWindow != null && mPlatWindow.isShowing()){
                        mPlatWindow.dismiss();
                    }
                    mPresenter.getUserService();
                }
            });

            if (mPlatWindow == null) {
                mPlatWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            } else {
                mPlatWindow.setContentView(view);
            }

            mContentTv.setText(msg);
            mPlatWindow.setTouchable(true);
            mPlatWindow.setOutsideTouchable(true);
            mPlatWindow.setFocusable(true);
            mPlatWindow.setBackgroundDrawable(new BitmapDrawable());
            mPlatWindow.showAtLocation(getView().getRootView(), Gravity.CENTER, 0, 0);

            // The other button closes the popup and finishes the host activity.
            mCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPlatWindow.dismiss();
                    if (mAction != null) {
                        mAction.finishActivity();
                    }
                }
            });
            //关闭密码弹窗
            if (mPasswordWindow != null && mPasswordWindow.isShowing()) {
                // The discount popup is already showing at this point, so the password popup's
                // dismiss listener sees it and does not call show on the host.
                mPasswordWindow.dismiss();
            }
            // The host stays hidden while this popup is up.
            if (mAction != null)
            mAction.hide();
        }
    }

    /**
     * Sets dueAmount to payAmount minus voucherMoney, rounded to cents. For example, "30.456" with
     * no voucher gives round(3045.6) = 3046, which is 30.46. A voucher of 10 against 8 gives -2,
     * which is clamped to 0 and hides the online methods. A payAmount that does not parse lands in
     * the catch and leaves the previous text.
     */
    private void changeAmountTips() {
        try {
            float f = Float.valueOf(payAmount) - voucherMoney;
            dueAmount = (float) Math.round(f * 100) / 100;
            if (dueAmount < 0.001){
                dueAmount = 0;
                hideOrShow(true);
            }else {
                hideOrShow(false);
            }
            String temp = ConvertUtils.Float2ToString(dueAmount);
            mTvPayAmount.setText("¥" + temp + "(" + chargeTips + ")");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When nothing is due, it forces balance payment and hides both online rows. Otherwise it only
     * shows the rows again and leaves payType and the check marks as they are.
     */
    private void hideOrShow(boolean isHide){
        if (isHide){
            payType = 3;
            mIvWechatCheck.setVisibility(View.INVISIBLE);
            mIvAliCheck.setVisibility(View.INVISIBLE);
            mIvYueCheck.setVisibility(View.VISIBLE);
            mRlAli.setVisibility(View.GONE);
            mRlWechat.setVisibility(View.GONE);
        }else {
            mRlAli.setVisibility(View.VISIBLE);
            mRlWechat.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_pay_type;
    }

    @Override
    public void showVoucherList(List<VoucherResult.VoucherEntity> data) {
        // No adapter when the platform has no service (initData skips the list).
        if (mVoucherAdapter == null) return;
        // The new list comes unchecked, so the stored choice is dropped with it.
        voucherMoney = 0;
        voucherCode = "";
        mVoucherAdapter.setNewData(data);
        // Recomputes the due amount with no voucher and tells listeners the voucher value is now
        // 0.
        changeAmountTips();
        EventBus.getDefault().post(voucherMoney, "voucher_check");
    }

    @Override
    public void showExchangeVoucherList(List<ScoreVoucherResult.ScoreVoucher> data) {
        // A null or empty list is reported as not enough points; otherwise the host receives the
        // list.
        if (data != null && data.size() != 0){
            if (mAction != null){
                mAction.toVoucher(data);
            }
        }else {
            showInfo("积分不足！");
        }
    }

    @Override
    public void showBalance(String data) {
        try {
            // Rounded to cents for the comparison in onViewClicked, while the label shows the raw
            // string. A null or unparsable string is caught and leaves both the value and the
            // label unchanged.
            mBalance = (float) Math.round(Float.valueOf(data) * 100) / 100;
            mTvYue.setText("余额支付(¥"+data+")");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void toWebPay(String data) {
        // Enables the pay button disabled in onViewClicked and hands the payload to the host;
        // toWxPay and toAliPay below do the same.
        mPayBtn.setEnabled(true);
        if (mAction != null){
            mAction.toWebPay(data);
        }

    }

    @Override
    public void toWxPay(WechatResult.Params data) {
        mPayBtn.setEnabled(true);
        if (mAction != null){
            mAction.toWxPay(data);
        }

    }

    @Override
    public void toAliPay(PayBaseResult data) {
        mPayBtn.setEnabled(true);
        if (mAction != null){
            mAction.toAliPay(data);
        }
    }

    @Override
    public void success(PayBaseResult data) {
        // On a paid order it enables pay again, shows the message, refreshes the balance, opens an
        // order screen and then finishes the host.
        mPayBtn.setEnabled(true);
        showInfo(data.getData());
        mPresenter.getBalance();
        Intent intent = new Intent();
        // For the platform id in Constant.CUSTOM_Pid it opens an order-history activity by class
        // name with select set to 1; any other platform gets OrderStatusActivity with the order
        // id.
        if (Constant.CUSTOM_Pid.equals(platformid)) {
            // Named by string, so startActivity throws ActivityNotFoundException if that class is
            // not in the app.
            intent.setClassName(getActivity(), "com.dalsalor.guardian.mvp.ui.activity.OrderHistoryActivity");
            intent.putExtra("select", 1);
        } else {
            intent.setClass(getActivity(), OrderStatusActivity.class);
            intent.putExtra("order", data.getOrderid());
        }
        startActivity(intent);
        if (mAction != null){
            mAction.finishActivity();
        }
    }

    @Override
    public void failure(String msg) {
        // Routes the message through showPayResultMsg, so a discount-adjustment message gets its
        // popup.
        mPayBtn.setEnabled(true);
        showPayResultMsg(msg);
    }

    /**
     * Builds a new popup view on every call. isset chooses between password entry with cancel and
     * pay buttons, and the set-password prompt shown alone.
     */
    public void showSetPasswordPopup(GamePayMessage gamePayMessage,boolean isset) {
        // Without a view there is no root to anchor the popup at.
        if (getView() == null)
            return;
        // The host is hidden while the popup is open; the dismiss listener below calls show again.
        mAction.hide();
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.pay_popup_set_pwd, null);
        TextView btnEnsure = view.findViewById(R.id.btn_set_pwd);
        RelativeLayout mRlSetPwd = view.findViewById(R.id.rl_set_pwd);
        RelativeLayout mRlInputPwd = view.findViewById(R.id.rl_input_pwd);
        View line = view.findViewById(R.id.view);
        LinearLayout mLLOperater = view.findViewById(R.id.ll_operater);
        TextView btnCancel = view.findViewById(R.id.btn_cancel);
        TextView btnToPay = view.findViewById(R.id.btn_topay);
        final EditText mEtPaypwd = view.findViewById(R.id.btn_input_pwd);
        if (isset){
            mRlSetPwd.setVisibility(View.GONE);
            mRlInputPwd.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            mLLOperater.setVisibility(View.VISIBLE);
        }else {
            mRlSetPwd.setVisibility(View.VISIBLE);
            mRlInputPwd.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            mLLOperater.setVisibility(View.GONE);
        }

        mEtPaypwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    ReportManager.sendAppEvent("recharge", "enterpaypw", AppParamsUtils.getFrom(), "");
                }
            }
        });

        if (mPasswordWindow == null) {
            // Width is 80% of the window; for example, 864 px on a screen 1080 px wide.
            mPasswordWindow = new PopupWindow(view,
                    (int) (ScreenTools.getWindowsWidth(getActivity())*0.8), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        } else {
            mPasswordWindow.setContentView(view);
        }

        mPasswordWindow.setTouchable(true);
        // Outside taps do not close it. It closes through cancel, the set-password button, the
        // discount popup or onDestroy.
        mPasswordWindow.setOutsideTouchable(false);
        mPasswordWindow.setFocusable(true);
        mPasswordWindow.setBackgroundDrawable(new BitmapDrawable());
        mPasswordWindow.showAtLocation(getView().getRootView(), Gravity.CENTER, 0, 0);
        // Calls show on the host when the popup closes, unless the discount popup is on screen,
        // which keeps the host hidden for that popup.
        mPasswordWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if(mPlatWindow == null || !mPlatWindow.isShowing()) {
                    if (mAction != null)
                        mAction.show();
                }
            }
        });

        //取消按钮
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPasswordWindow.dismiss();
            }
        });

        //完成按钮
        btnToPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Accepts one tap per three seconds, so a double tap cannot submit twice. The
                // first tap always passes because lastClick starts at 0. The time is stored before
                // the empty-password check, so a tap with no password also starts the wait.
                if ((System.currentTimeMillis() - lastClick) > 3000){
                    lastClick = System.currentTimeMillis();
                    ReportManager.sendAppEvent("recharge", "clickfinish", AppParamsUtils.getFrom(), "");
                    if (TextUtils.isEmpty(mEtPaypwd.getText().toString())) {
                        showInfo("请输入支付密码");
                    } else {
                        // The balance payment goes through ptbPay with this listener instead of
                        // the view callbacks. Code 0 counts as paid; any other code clears the
                        // entry and goes to failure, which may open the discount popup and close
                        // this one.
                        mPresenter.ptbPay(gamePayMessage,mEtPaypwd.getText().toString() , new DisposeDataListener<PayBaseResult>() {
                            @Override
                            public void onSuccess(PayBaseResult responseObj) {
                                //对支付进行初步判断
                                if (responseObj.getCode() == 0) {
                                    success(responseObj);
                                } else {
                                    //重置密码框
                                    mEtPaypwd.setText("");
                                    //处理失败逻辑
                                    failure(responseObj.getMsg());
                                }
                            }

                            @Override
                            public void onFailure(Object reasonObj) {
                                // A network failure only shows a message and leaves the popup open
                                // for a retry once the guard has passed.
                                showInfo("网络异常");
                            }
                        }, PayBaseResult.class);
                    }
                }
            }
        });

        //设置支付密码按钮
        btnEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the set-password activity by class name in this app's package, then closes
                // the popup and finishes the host.
                ReportManager.sendAppEvent("recharge", "setuppaypw", AppParamsUtils.getFrom(), "");
                Intent intent = new Intent();
                intent.setClassName(getContext().getPackageName(), "com.dalsalor.guardian.mvp.ui.activity.SetPayPwdActivity");
                startActivity(intent);
                mPasswordWindow.dismiss();
                if (mAction != null) {
                    mAction.finishActivity();
                }
            }
        });
    }

    @Override
    public void showUserService(UserServiceResult.DataBean dataBean) {
        // Shows customer service details through PopupUtils, and closing them finishes the host; a
        // null dataBean shows nothing.
        if (dataBean != null){
            dataBean.setHide(false);
            PopupUtils instance = PopupUtils.getInstance();
            instance.setDismissCallBack(new PopupUtils.DismissCallBack() {
                @Override
                public void dismiss() {
                    if (mAction != null) {
                        mAction.finishActivity();
                    }
                }
            });
            instance.show(getActivity(),dataBean);
        }
    }

    @Override
    public void onDestroy() {
        // Dismisses both popups so neither outlives the fragment.
        super.onDestroy();
        if (mPasswordWindow != null){
            mPasswordWindow.dismiss();
        }
        if (mPlatWindow != null){
            mPlatWindow.dismiss();
        }
    }

}

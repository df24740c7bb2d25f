/*
 * Serves the pay-type screen by fetching voucher lists, the balance and user-service data through
 * RequestCenter and handing results to the view. It also checks a GamePayMessage before starting
 * an Alipay, ptb or WeChat payment. Every asynchronous callback checks mView for null before using
 * it. The Alipay and WeChat paths each choose between a server order request and a web payment
 * page, depending on a flag in Constant.
 */
package com.dalsalor.pay.charge.submit.paytype;

import android.text.TextUtils;

import com.dalsalor.common.db.entity.UserDataBean;
import com.dalsalor.common.factory.mvp.BasePresenter;
import com.dalsalor.common.okhttp.RequestCenter;
import com.dalsalor.common.okhttp.listener.DisposeDataListener;
import com.dalsalor.common.utils.AppParamsUtils;
import com.dalsalor.common.utils.Constant;
import com.dalsalor.common.utils.SpUtils;
import com.dalsalor.pay.entity.BaseResult;
import com.dalsalor.pay.entity.GamePayMessage;
import com.dalsalor.pay.entity.PayBaseResult;
import com.dalsalor.pay.entity.ScoreVoucherResult;
import com.dalsalor.pay.entity.UserServiceResult;
import com.dalsalor.pay.entity.VoucherResult;
import com.dalsalor.pay.entity.WechatResult;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Presenter层，负责协调处理Model和View
 */

public class PayTypePresenter extends BasePresenter<PayTypeModel, PayTypeContract.View> implements PayTypeContract.Presenter {

    public PayTypePresenter(PayTypeContract.View view, PayTypeModel model) {
        super(view, model);
    }

    @Override
    public void getVoucherList(String pid, String gameid) {
        // The response data goes straight to the view without checking its code. A failed request
        // is ignored, so the list on screen stays as it was.
        RequestCenter.getVoucherList(pid, gameid, new DisposeDataListener<VoucherResult>() {
            @Override
            public void onSuccess(VoucherResult responseObj) {
                if(mView != null){
                    mView.showVoucherList(responseObj.getData());
                }
            }

            @Override
            public void onFailure(Object reasonObj) {

            }
        }, VoucherResult.class);
    }

    @Override
    public void getExchangeVoucher() {
        RequestCenter.getExchangeVoucherList(new DisposeDataListener<ScoreVoucherResult>() {
            @Override
            public void onSuccess(ScoreVoucherResult responseObj) {
                if(mView != null){
                    // Code 0 means success. Any other code shows the server's message instead of a
                    // list.
                    if(responseObj.getCode() == 0){
                        mView.showExchangeVoucherList(responseObj.getData());
                    }else{
                        mView.showInfo(responseObj.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
                if(mView != null){
                    mView.showError("网络异常");
                }
            }
        }, ScoreVoucherResult.class);
    }

    @Override
    public void getBalance() {
        // On code 0, the cached user data is updated with the new balance before the view is told,
        // so other readers of AppParamsUtils see the same value. A non-zero code or a network
        // failure changes nothing.
        RequestCenter.getBalance(new DisposeDataListener<BaseResult>() {
            @Override
            public void onSuccess(BaseResult result) {
                if (mView != null) {
                    if (result.getCode() == 0) {
                        UserDataBean userData = AppParamsUtils.getUserData();
                        if (userData != null) {
                            userData.setBalance(result.getData());
                            // The cached user is written back to shared preferences under the key
                            // "user" as its toString form, so the new balance is kept.
                            SpUtils.putString(AppParamsUtils.getApplication(), "user", userData.toString());
                        }
                        // The view is updated even when there is no cached user to store the
                        // balance in.
                        mView.showBalance(result.getData());
                    }
                }
            }

            @Override
            public void onFailure(Object reasonObj) {

            }
        }, BaseResult.class);
    }

    @Override
    public void getUserService() {
        RequestCenter.getUserService(new DisposeDataListener<UserServiceResult>() {
            @Override
            public void onSuccess(UserServiceResult result) {
                // Only code 0 reaches the view. Other codes and network failures are dropped
                // silently.
                if(mView != null && result.getCode() == 0){
                    mView.showUserService(result.getData());
                }
            }

            @Override
            public void onFailure(Object reasonObj) {

            }
        }, UserServiceResult.class);
    }

    /**
     * The checks run in order: pid, account, amount, gameid. The first empty one shows its message
     * and nothing is sent. For example, pid "p1" with an empty account shows the account message
     * even if amount is also empty. Unlike ptbPay and wechatPay, gamename and goodsid are not
     * checked here.
     */
    public void zfbPay(GamePayMessage gamePayMessage) {
        if (TextUtils.isEmpty(gamePayMessage.getPid())) {
            mView.showInfo("平台id不能为空");
        } else if (TextUtils.isEmpty(gamePayMessage.getAccount())) {
            mView.showInfo("请输入正确的账号");
        } else if (TextUtils.isEmpty(gamePayMessage.getAmount())) {
            mView.showInfo("请输入正确的金额");
        } else if (TextUtils.isEmpty(gamePayMessage.getGameid())) {
            mView.showInfo("请选择游戏");
        }else {
            // When ALIPAY_TYPE is 1, an order is requested from the server and a successful
            // PayBaseResult goes to toAliPay. Any other value builds the payment page URL locally
            // and opens it with toWebPay.
            if (Constant.ALIPAY_TYPE == 1) {
                // The package account is sent in the account slot and the typed account in the
                // later input-account slot. The goods number is turned into a string by
                // concatenation.
                RequestCenter.aliPay(gamePayMessage.getPid(), gamePayMessage.getPackageAccount(), gamePayMessage.getAmount(), gamePayMessage.getGameid(),
                        gamePayMessage.getPackageChannel(), gamePayMessage.getPackageChannelName(), gamePayMessage.getGamename(),
                        gamePayMessage.getPassword(), gamePayMessage.getServer(), gamePayMessage.getRolename(), gamePayMessage.getUserremark(), gamePayMessage.getAccount(),
                        gamePayMessage.getQq(), gamePayMessage.getGoodsNumber()+"", gamePayMessage.getGoodsid(), "", gamePayMessage.getVoucherCode(), new DisposeDataListener<PayBaseResult>() {
                            @Override
                            public void onSuccess(PayBaseResult responseObj) {
                                if(mView != null){
                                    if(responseObj.getCode() == 0){
                                        mView.toAliPay(responseObj);
                                    }else{
                                        mView.failure(responseObj.getMsg());
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Object reasonObj) {
                                if(mView != null){
                                    mView.failure("网络异常");
                                }
                            }
                        }, PayBaseResult.class);
            } else {
                if(mView != null){
                    // A game type of "1" selects the game recharge URL. Every other type selects
                    // the goods URL, which also carries qq, goods number and goods id.
                    if (gamePayMessage.getGameType().equals("1")) {
                        mView.toWebPay(getZfbPayUrl(gamePayMessage));
                    } else {
                        mView.toWebPay(getZfbGoodsPayUrl(gamePayMessage));
                    }
                }
            }
        }
    }

    /**
     * Every value taken from the message or the app is URL-encoded, while os=1 and wap=1 are
     * fixed. If anything throws while the string is built, for example when there is no cached
     * user to read the id from, the stack trace is printed and an empty string is returned, which
     * toWebPay then receives.
     */
    private String getZfbPayUrl(GamePayMessage gamePayMessage) {
        try {
            String userid = AppParamsUtils.getUserData().getId();
            return "https://app.rechargehub.example/index/recharge/rechargeali?pid="
                    + encodeParam(gamePayMessage.getPid())
                    + "&cid=" + encodeParam(AppParamsUtils.getCid())
                    + "&os=1" +
                    "&appuserid=" + encodeParam(userid) +
                    "&account=" + encodeParam(gamePayMessage.getPackageAccount()) + "&amount="
                    + encodeParam(gamePayMessage.getAmount()) +
                    "&pfgameid=" + encodeParam(gamePayMessage.getGameid())
                    + "&channel=" + encodeParam(gamePayMessage.getPackageChannel())
                    + "&channelName=" + encodeParam(gamePayMessage.getPackageChannelName())
                    + "&pfgamename=" + encodeParam(gamePayMessage.getGamename())
                    + "&password=" + encodeParam(gamePayMessage.getPassword())
                    + "&server=" + encodeParam(gamePayMessage.getServer())
                    + "&rolename=" + encodeParam(gamePayMessage.getRolename())
                    + "&userremark=" + encodeParam(gamePayMessage.getUserremark())
                    + "&inputaccount=" + encodeParam(gamePayMessage.getAccount())+
                    "&wap=1" +
                    "&voucher_code="+encodeParam(gamePayMessage.getVoucherCode());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * This differs from getZfbPayUrl in several ways: account uses the typed account instead of
     * the package account, pfgameid is always 0, channel and channelName are sent empty, and qq,
     * goodsnumber and goodsid are added. On any exception it also returns an empty string.
     */
    private String getZfbGoodsPayUrl(GamePayMessage gamePayMessage) {
        try {
            String userid = AppParamsUtils.getUserData().getId();
            return "https://app.rechargehub.example/index/recharge/rechargeali?pid="
                    + encodeParam(gamePayMessage.getPid())
                    + "&cid=" + encodeParam(AppParamsUtils.getCid())
                    + "&os=1" +
                    "&appuserid=" + encodeParam(userid) +
                    "&account=" + encodeParam(gamePayMessage.getAccount())
                    + "&amount=" + encodeParam(gamePayMessage.getAmount()) +
                    "&pfgameid=" + "0"
                    + "&channel=" + ""
                    + "&channelName=" + ""
                    + "&pfgamename=" + encodeParam(gamePayMessage.getGamename())
                    + "&password=" + encodeParam(gamePayMessage.getPassword())
                    + "&server=" + encodeParam(gamePayMessage.getServer())
                    + "&rolename=" + encodeParam(gamePayMessage.getRolename())
                    + "&userremark=" + encodeParam(gamePayMessage.getUserremark())
                    + "&inputaccount=" + encodeParam(gamePayMessage.getAccount())
                    + "&qq=" + encodeParam(gamePayMessage.getQq())
                    + "&goodsnumber=" + encodeParam(gamePayMessage.getGoodsNumber())
                    + "&goodsid=" + encodeParam(gamePayMessage.getGoodsid())+
                    "&wap=1" +
                    "&voucher_code="+encodeParam(gamePayMessage.getVoucherCode());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * A null value is sent as "", e.g. a missing voucher code as voucher_code=.
     */
    private static String encodeParam(Object value) {
        // Non-string values go through String.valueOf, so a goods number 3 becomes "3". URLEncoder
        // then turns "a b&c" into "a+b%26c". If the UTF-8 encoding is unavailable, the text is
        // returned unencoded.
        String text = value == null ? "" : String.valueOf(value);
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }

    /**
     * The checks run in order: pid, account, amount, gameid, gamename, the security password
     * passWord, then goods id. Only the first failing check shows a message. A valid message is
     * sent with the caller's listener and result class, so this presenter does not handle the ptb
     * response.
     */
    public void ptbPay(GamePayMessage gamePayMessage, String passWord, DisposeDataListener listen, Class<?> clzz) {
        if (TextUtils.isEmpty(gamePayMessage.getPid())) {
            mView.showInfo("平台id不能为空");
        } else if (TextUtils.isEmpty(gamePayMessage.getAccount())) {
            mView.showInfo("请输入正确的账号");
        } else if (TextUtils.isEmpty(gamePayMessage.getAmount())) {
            mView.showInfo("请输入正确的金额");
        }  else if (TextUtils.isEmpty(gamePayMessage.getGameid())) {
            mView.showInfo("请选择游戏");
        } else if (TextUtils.isEmpty(gamePayMessage.getGamename())) {
            mView.showInfo("请选择游戏");
        } else if (TextUtils.isEmpty(passWord)) {
            mView.showInfo("请输入安全密码");
        } else if (!gamePayMessage.getGameType().equals("1") && TextUtils.isEmpty(gamePayMessage.getGoodsid())) {
            mView.showInfo("商品id异常");
        } else {
            // Both the message's own password and the separately entered passWord are sent, in
            // adjacent slots.
            RequestCenter.ptbPay(gamePayMessage.getPid(), gamePayMessage.getPackageAccount(), gamePayMessage.getAmount(), gamePayMessage.getGameid(),
                    gamePayMessage.getPackageChannel(), gamePayMessage.getPackageChannelName(), gamePayMessage.getGamename(),
                    gamePayMessage.getPassword(), passWord, gamePayMessage.getServer(), gamePayMessage.getRolename(), gamePayMessage.getUserremark(), gamePayMessage.getAccount(),
                    gamePayMessage.getQq(), gamePayMessage.getGoodsNumber() + "", gamePayMessage.getGoodsid(), "",gamePayMessage.getVoucherCode(), listen, clzz);
        }
    }

    /**
     * The checks run in order: pid, amount, gameid, gamename, account, goods id. Amount is checked
     * before account here, unlike the other two payment methods, so the message shown for several
     * empty fields differs.
     */
    public void wechatPay(GamePayMessage gamePayMessage) {
        if (TextUtils.isEmpty(gamePayMessage.getPid())) {
            mView.showInfo("平台id不能为空");
        } else if (TextUtils.isEmpty(gamePayMessage.getAmount())) {
            mView.showInfo("请输入正确的金额");
        } else if (TextUtils.isEmpty(gamePayMessage.getGameid())) {
            mView.showInfo("请选择游戏");
        } else if(TextUtils.isEmpty(gamePayMessage.getGamename())){
            mView.showInfo("请选择游戏");
        } else if (TextUtils.isEmpty(gamePayMessage.getAccount())) {
            mView.showInfo("请输入账号");
        } else if (!gamePayMessage.getGameType().equals("1") && TextUtils.isEmpty(gamePayMessage.getGoodsid())) {
            mView.showInfo("商品id异常");
        } else {
            // When WECHAT_TYPE is 1, a successful WechatResult's data goes to toWxPay. Any other
            // value asks the server for a web payment address instead.
            if(Constant.WECHAT_TYPE == 1){
                RequestCenter.wechatPay(gamePayMessage.getPid(), gamePayMessage.getPackageAccount(), gamePayMessage.getAmount(), gamePayMessage.getGameid(),
                        gamePayMessage.getPackageChannel(), gamePayMessage.getPackageChannelName(), gamePayMessage.getGamename(),
                        gamePayMessage.getPassword(), gamePayMessage.getServer(), gamePayMessage.getRolename(), gamePayMessage.getUserremark(), gamePayMessage.getAccount(),
                        gamePayMessage.getQq(), gamePayMessage.getGoodsNumber() + "", gamePayMessage.getGoodsid(), "",gamePayMessage.getVoucherCode(), new DisposeDataListener<WechatResult>() {
                            @Override
                            public void onSuccess(WechatResult responseObj) {
                                if(mView != null){
                                    if(responseObj.getCode() == 0){
                                        mView.toWxPay(responseObj.getData());
                                    }else{
                                        mView.failure(responseObj.getMsg());
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Object reasonObj) {
                                if(mView != null){
                                    mView.failure("网络异常");
                                }
                            }
                        }, WechatResult.class);
            }else{
                // This request matches the one above except that it passes "1" instead of "" in
                // the slot before the voucher code and parses a BaseResult.
                RequestCenter.wechatPay(gamePayMessage.getPid(), gamePayMessage.getPackageAccount(), gamePayMessage.getAmount(), gamePayMessage.getGameid(),
                        gamePayMessage.getPackageChannel(), gamePayMessage.getPackageChannelName(), gamePayMessage.getGamename(),
                        gamePayMessage.getPassword(), gamePayMessage.getServer(), gamePayMessage.getRolename(), gamePayMessage.getUserremark(), gamePayMessage.getAccount(),
                        gamePayMessage.getQq(), gamePayMessage.getGoodsNumber() + "", gamePayMessage.getGoodsid(), "1",gamePayMessage.getVoucherCode(), new DisposeDataListener<BaseResult>() {
                            @Override
                            public void onSuccess(BaseResult responseObj) {
                                if(mView != null){
                                    // Success also requires non-null data, since that data is
                                    // passed to toWebPay. Code 0 with null data is reported
                                    // through failure with the server's message.
                                    if(responseObj.getCode() == 0 && responseObj.getData() != null){
                                        mView.toWebPay(responseObj.getData());
                                    }else{
                                        mView.failure(responseObj.getMsg());
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Object reasonObj) {
                                if(mView != null){
                                    mView.failure("网络异常");
                                }
                            }
                        }, BaseResult.class);
            }

        }
    }

}

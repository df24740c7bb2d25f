/*
 * Presenter for the recharge screen: each public method turns a view action into an asynchronous
 * call through RequestCenter or CommonOkHttpClient and reports the outcome to the PayContract.View
 * held in mView. Most handlers follow one pattern: they check the input first, send the request
 * with a DisposeDataListener and the result class to parse into, forward the data when the result
 * code is 0, and otherwise show the server message. The three payment paths pick between a server
 * API call and a locally built payment URL based on Constant flags. downloadGame chains three
 * requests and writes local database rows before queuing the download.
 */
package com.dalsalor.pay;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;

import com.dalsalor.common.db.dao.SubPackageDao;
import com.dalsalor.common.db.entity.DownloadTask;
import com.dalsalor.common.db.entity.SubPackage;
import com.dalsalor.common.db.entity.UserDataBean;
import com.dalsalor.common.db.manager.DownloadTaskManager;
import com.dalsalor.common.db.manager.SubPackageManager;
import com.dalsalor.common.download.Request;
import com.dalsalor.common.download.YPDownLoadManager;
import com.dalsalor.common.mvp.BasePresenterImpl;
import com.dalsalor.common.okhttp.CommonOkHttpClient;
import com.dalsalor.common.okhttp.RequestCenter;
import com.dalsalor.common.okhttp.listener.DisposeDataHandle;
import com.dalsalor.common.okhttp.listener.DisposeDataListener;
import com.dalsalor.common.okhttp.request.CommonRequest;
import com.dalsalor.common.okhttp.request.RequestParams;
import com.dalsalor.common.utils.AppParamsUtils;
import com.dalsalor.common.utils.Constant;
import com.dalsalor.common.utils.FileUtils;
import com.dalsalor.common.utils.SpUtils;
import com.dalsalor.pay.entity.BaseResult;
import com.dalsalor.pay.entity.ChargeAccountResult;
import com.dalsalor.pay.entity.ChargeSearchGmaeResult;
import com.dalsalor.pay.entity.DownloadInfoResult;
import com.dalsalor.pay.entity.GameAccountResult;
import com.dalsalor.pay.entity.GamePayMessage;
import com.dalsalor.pay.entity.GamesItem;
import com.dalsalor.pay.entity.PayAccountResult;
import com.dalsalor.pay.entity.PlatformResult;
import com.dalsalor.pay.entity.RecentPayGame;
import com.dalsalor.pay.entity.SubPackageResult;
import com.dalsalor.pay.entity.UserServiceResult;
import com.dalsalor.pay.entity.WechatResult;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 充值presenter
 */

public class PayPresenter extends BasePresenterImpl<PayContract.View> implements PayContract.Presenter {

    /**
     * Requests the user's recent recharge orders and wraps each one in a GamesItem tagged with
     * type 1. Only a result code of 0 reaches the view; any other code and any network failure
     * leave the view unchanged.
     */
    @Override
    public void getGames() {
        //获取最近充值游戏
        RequestCenter.getRecentGames(new DisposeDataListener<RecentPayGame>() {
            @Override
            public void onSuccess(RecentPayGame recentPayGame) {
                if (recentPayGame.getCode() == 0) {
                    List<GamesItem> result = new ArrayList<>();
                    // With code 0 but null data, the view still receives an empty list rather than
                    // no call at all.
                    if (recentPayGame.getData() != null) {
                        for (RecentPayGame.Order order : recentPayGame.getData()) {
                            GamesItem gamesItem = new GamesItem();
                            gamesItem.order = order;
                            gamesItem.setType(1);
                            result.add(gamesItem);
                        }
                    }
                    mView.showRecentGames(result);
                }

            }

            @Override
            public void onFailure(Object reasonObj) {

            }
        }, RecentPayGame.class);
    }

    /**
     * Unlike the other handlers, this one does not check the result code: any response with
     * non-null data is forwarded while the view is still attached.
     */
    @Override
    public void getPlatforms() {
        //先存到本地
        RequestCenter.getPlatform(new DisposeDataListener<PlatformResult>() {
            @Override
            public void onSuccess(PlatformResult platformResult) {
                // Data is passed through to a view that is still there; the view is responsible
                // for storing it locally.
                if (mView != null && platformResult.getData() != null)
                    mView.insertPlatform(platformResult.getData());

            }

            @Override
            public void onFailure(Object reasonObj) {

            }
        }, PlatformResult.class);

    }

    /**
     * Asks the server about the given goods id and returns the reply data together with the
     * original gamesItem. That lets the view match the answer to the item that triggered the
     * check. A non-zero code shows the server message instead.
     */
    @Override
    public void getGameisPost(String goodsid, final GamesItem gamesItem) {
        //判定是否:是自定义游戏
        RequestCenter.checkGameIsLogin(goodsid, new DisposeDataListener<BaseResult>() {
            @Override
            public void onSuccess(BaseResult result) {
                if (result.getCode() == 0) {
                    mView.showCustomGames(result.getData(), gamesItem);
                } else {
                    mView.showErrorMessage(result.getMsg());
                }
            }

            @Override
            public void onFailure(Object reasonObj) {

            }
        }, BaseResult.class);
    }

    @Override
    public void getBalance() {
        // Without a login nothing is requested, so the view's balance display is left as it was.
        if (AppParamsUtils.isLogin()) {
            RequestCenter.getBalance(new DisposeDataListener<BaseResult>() {
                @Override
                public void onSuccess(BaseResult baseResult) {
                    if (baseResult.getCode() == 0) {
                        // Updates the cached user record before notifying the view. The stored
                        // "user" string is then rebuilt from UserDataBean.toString(), so the saved
                        // format depends on that method.
                        UserDataBean userDataBean = AppParamsUtils.getUserData();
                        if (userDataBean != null) {
                            userDataBean.setBalance(baseResult.getData());
                            SpUtils.putString(AppParamsUtils.getApplication(), "user", userDataBean.toString());
                        }
                        mView.showBalance(baseResult.getData());
                    }
                }

                @Override
                public void onFailure(Object reasonObj) {

                }
            }, BaseResult.class);

        }

    }

    /**
     * Runs a paged game-name search. isFresh marks a reload of the list rather than loading one
     * more page. Example: a non-empty page goes to showGameDropList with isFresh. An empty reload
     * calls showNoGames only when isshowToast is true. An empty later page calls
     * showNoMoreGameDropList. A non-zero code or null data shows the server message.
     */
    @Override
    public void getGameNameDropList(String gamename, String page, final boolean isFresh, final boolean isshowToast) {
        RequestCenter.getSearchGames(gamename, page, new DisposeDataListener<ChargeSearchGmaeResult>() {
            @Override
            public void onSuccess(ChargeSearchGmaeResult baseResult) {
                if (baseResult.getCode() == 0 && baseResult.getData() != null) {
                    if (baseResult.getData().getData().size() > 0) {
                        //有数据
                        mView.showGameDropList(baseResult.getData().getData(), isFresh);
                    } else {
                        //没有更多
                        if (isFresh) {
                            if (isshowToast)
                                mView.showNoGames();
                        } else {
                            mView.showNoMoreGameDropList();
                        }
                    }
                } else {
                    mView.showInfo(baseResult.getMsg());

                }
            }

            @Override
            public void onFailure(Object reasonObj) {

            }
        }, ChargeSearchGmaeResult.class);
    }

    @Override
    public void checkGamePayType(String gameid, String pid) {
        // RequestCenter takes pid before gameid, the reverse of this method's parameter order.
        RequestCenter.getGameCanPay(pid, gameid, new DisposeDataListener<BaseResult>() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                if (baseResult.getCode() == 0) {
                    mView.showGamePayType(baseResult.getData());
                } else {
                    //不可支付
                    mView.showCanNotPay(baseResult.getMsg());
                }
            }

            @Override
            public void onFailure(Object reasonObj) {

            }
        }, BaseResult.class);
    }

    /**
     * Forwards the support-contact data on code 0. Any other code and network failures show
     * nothing.
     */
    @Override
    public void getUserService() {

        RequestCenter.getUserService(new DisposeDataListener<UserServiceResult>() {
            @Override
            public void onSuccess(UserServiceResult userServiceResult) {
                if (userServiceResult.getCode() == 0) {
                    mView.showUserService(userServiceResult.getData());
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
            }
        }, UserServiceResult.class);


    }


    /**
     * Checks account, pid and gameid in that order. The first empty one shows a message and
     * returns before checkStart, so the view's busy state is entered only when a request is
     * actually sent.
     */
    @Override
    public void checkAccountToPay(String account, String pid, String gameid) {
        if (TextUtils.isEmpty(account)) {
            mView.showInfo("账号不能为空");
            return;
        }
        if (TextUtils.isEmpty(pid)) {
            mView.showInfo("平台id不能为空");
            return;
        }
        if (TextUtils.isEmpty(gameid)) {
            mView.showInfo("游戏id不能为空");
            return;
        }
        mView.checkStart();

        RequestCenter.getUserAccount(account, pid, gameid, new DisposeDataListener<ChargeAccountResult>() {
            @Override
            public void onSuccess(ChargeAccountResult chargeAccountResult) {
                if (chargeAccountResult.getCode() == 0) {
                    mView.showAccountToPay(chargeAccountResult.getData());
                } else {
                    //跳转领号
                    Log.e("xxxx", "显示领号");
                    // A non-zero code and a network failure both lead the view to the
                    // account-claim path, so the view cannot tell the two apart.
                    mView.showGetAccount();
                }

            }

            @Override
            public void onFailure(Object reasonObj) {
                // The failure handler checks that the view is still attached before using it.
                if (mView != null) {
                    mView.showGetAccount();
                }
            }
        }, ChargeAccountResult.class);
    }

    @Override
    public void getPayGameaccount(String pid, final String gameid) {
        // gameid is captured as final so it can be returned with the account data; the response
        // itself is not relied on to carry it.
        RequestCenter.getPlayGameAccount(pid, gameid, new DisposeDataListener<PayAccountResult>() {
            @Override
            public void onSuccess(PayAccountResult accountResult) {
                if (accountResult.getCode() == 0) {
                    mView.showPayGameaccount(accountResult.getData(), gameid);
                } else {
                    mView.showGetAccountError();
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
                if (mView != null) {
                    mView.showGetAccountError();
                }
            }
        }, PayAccountResult.class);

    }


    /**
     * Fetches details for one game account. A code 0 result goes to showGameAccount; otherwise the
     * server message is shown through showInfo.
     */
    public void getGameAccount(String gaid, final String pfgameid) {
        RequestCenter.getGameAccount(gaid, pfgameid, new DisposeDataListener<GameAccountResult>() {
            @Override
            public void onSuccess(GameAccountResult accountResult) {
                if (accountResult.getCode() == 0) {
                    mView.showGameAccount(accountResult.getData());
                } else {
                    mView.showInfo(accountResult.getMsg());
                }

            }

            @Override
            public void onFailure(Object reasonObj) {

            }
        }, GameAccountResult.class);


    }


    /**
     * Alipay flow. It checks, in order, login, pid, the typed account, amount and game id, and the
     * first failure shows a message and returns. Unlike ptbPay, it does not call checkEnd on these
     * early returns. Constant.ALIPAY_TYPE selects between a server-created order and a locally
     * built payment URL.
     */
    public void zfbPay(final GamePayMessage gamePayMessage) {
        if (!AppParamsUtils.isLogin()) {
            mView.showInfo("请先登录");
            return;
        }
        if (TextUtils.isEmpty(gamePayMessage.getPid())) {
            mView.showErrorMessage("平台id不能为空");
            return;
        }
        if (TextUtils.isEmpty(gamePayMessage.getAccount())) {
            mView.showErrorMessage("请输入正确的账号");
            return;
        }
        if (TextUtils.isEmpty(gamePayMessage.getAmount())) {
            mView.showErrorMessage("请输入正确的金额");
            return;
        }
        if (TextUtils.isEmpty(gamePayMessage.getGameid())) {
            mView.showErrorMessage("请选择游戏");
            return;
        }

        if (Constant.ALIPAY_TYPE == 1) {
            // The empty string passed after the goods id is the same argument that the second
            // branch of wechatPay sets to "1".
            RequestCenter.aliPay(gamePayMessage.getPid(), gamePayMessage.getPackageAccount(), gamePayMessage.getAmount(), gamePayMessage.getGameid(), gamePayMessage.getPackageChannel(),
                    gamePayMessage.getPackageChannelName(), gamePayMessage.getGamename(), gamePayMessage.getPassword(), gamePayMessage.getServer(), gamePayMessage.getRolename(), gamePayMessage.getUserremark(), gamePayMessage.getAccount(), gamePayMessage.getQq(), gamePayMessage.getGoodsNumber() + "", gamePayMessage.getGoodsid(), "", gamePayMessage.getVoucherCode(), new DisposeDataListener<BaseResult>() {
                        @Override
                        public void onSuccess(BaseResult result) {
                            if (result.getCode() == 0) {
                                mView.toPay(result.getData());
                            } else {
                                mView.showPayResult(result.getMsg());
                            }
                        }

                        @Override
                        public void onFailure(Object reasonObj) {

                        }
                    }, BaseResult.class);
        } else {

            // Game type "1" builds the URL with the package account and channel fields. Any other
            // value uses the goods URL, which adds qq and goods fields.
            if (gamePayMessage.getGameType().equals("1")) {

                mView.toAliPay(getZfbPayUrl(gamePayMessage));
            } else {

                mView.toAliPay(getZfbGoodsPayUrl(gamePayMessage));
            }

        }
    }


    /**
     * Pays from the in-app balance, which needs the secret password. Every early return calls
     * checkEnd, so the caller's busy state is closed on each validation failure as well as on
     * success and network failure. The goods id is required only when the game type is not "1".
     */
    public void ptbPay(final GamePayMessage gamePayMessage, String secretPassword) {
        if (TextUtils.isEmpty(gamePayMessage.getPid())) {
            mView.showErrorMessage("平台id不能为空");
            mView.checkEnd();
            return;
        }
        if (TextUtils.isEmpty(gamePayMessage.getAccount())) {
            mView.showErrorMessage("请输入正确的账号");
            mView.checkEnd();
            return;
        }
        if (TextUtils.isEmpty(gamePayMessage.getAmount())) {
            mView.showErrorMessage("请输入正确的金额");
            mView.checkEnd();
            return;
        }
        if (TextUtils.isEmpty(gamePayMessage.getGameid())) {
            mView.showErrorMessage("请选择游戏");
            mView.checkEnd();
            return;
        }
        if (TextUtils.isEmpty(gamePayMessage.getGamename())) {
            mView.showErrorMessage("请选择游戏");
            mView.checkEnd();
            return;
        }
        if (TextUtils.isEmpty(secretPassword)) {
            mView.showErrorMessage("请输入安全密码");
            mView.checkEnd();
            return;
        }
        if (!gamePayMessage.getGameType().equals("1")) {
            if (TextUtils.isEmpty(gamePayMessage.getGoodsid())) {
                mView.showErrorMessage("商品id异常");
                mView.checkEnd();
                return;
            }
        }


        // Same argument order as aliPay, except that secretPassword is inserted right after the
        // account password.
        RequestCenter.ptbPay(gamePayMessage.getPid(), gamePayMessage.getPackageAccount(), gamePayMessage.getAmount(), gamePayMessage.getGameid(), gamePayMessage.getPackageChannel(),
                gamePayMessage.getPackageChannelName(), gamePayMessage.getGamename(), gamePayMessage.getPassword(), secretPassword, gamePayMessage.getServer(), gamePayMessage.getRolename(), gamePayMessage.getUserremark(), gamePayMessage.getAccount(), gamePayMessage.getQq(), gamePayMessage.getGoodsNumber() + "", gamePayMessage.getGoodsid(), "", gamePayMessage.getVoucherCode(), new DisposeDataListener<BaseResult>() {
                    @Override
                    public void onSuccess(BaseResult result) {
                        // checkEnd runs before the code is inspected, so the busy state ends on
                        // both success and refusal.
                        mView.checkEnd();
                        if (result.getCode() == 0) {
                            mView.showInfo(result.getData());
                            // getBalance is a separate asynchronous request that also rewrites the
                            // stored user record. The history screen is launched without waiting
                            // for it.
                            getBalance();
                            mView.launchHistoryActivity();
                        } else {
                            mView.showPayResult(result.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Object reasonObj) {
                        if (mView != null) {
                            mView.checkEnd();
                            mView.showErrorMessage("支付失败");

                        }
                    }
                }, BaseResult.class);


    }

    /**
     * WeChat flow. It checks pid, amount, game id, game name, the typed account and, for non-"1"
     * game types, the goods id; the first failure shows a message and returns.
     * Constant.WECHAT_TYPE 1 expects a WechatResult for toWxPay. Otherwise the same request is
     * sent with "1" in the extra argument and the returned string is handed to toAliPay.
     */
    public void wechatPay(final GamePayMessage gamePayMessage) {
        if (TextUtils.isEmpty(gamePayMessage.getPid())) {
            mView.showErrorMessage("平台id不能为空");
            return;
        }
        if (TextUtils.isEmpty(gamePayMessage.getAmount())) {
            mView.showErrorMessage("请输入正确的金额");
            return;
        }
        if (TextUtils.isEmpty(gamePayMessage.getGameid())) {
            mView.showErrorMessage("请选择游戏");
            return;
        }
        if (TextUtils.isEmpty(gamePayMessage.getGamename())) {
            mView.showErrorMessage("请选择游戏");
            return;
        }
        if (TextUtils.isEmpty(gamePayMessage.getAccount())) {
            mView.showErrorMessage("请输入账号");
            return;
        }
        if (!gamePayMessage.getGameType().equals("1")) {
            if (TextUtils.isEmpty(gamePayMessage.getGoodsid())) {
                mView.showErrorMessage("商品id异常");
                return;
            }
        }

        if (Constant.WECHAT_TYPE == 1) {
            RequestCenter.wechatPay(gamePayMessage.getPid(), gamePayMessage.getPackageAccount(), gamePayMessage.getAmount(), gamePayMessage.getGameid(), gamePayMessage.getPackageChannel(),
                    gamePayMessage.getPackageChannelName(), gamePayMessage.getGamename(), gamePayMessage.getPassword(), gamePayMessage.getServer(), gamePayMessage.getRolename(), gamePayMessage.getUserremark(), gamePayMessage.getAccount(), gamePayMessage.getQq(), gamePayMessage.getGoodsNumber() + "", gamePayMessage.getGoodsid(), "", gamePayMessage.getVoucherCode(), new DisposeDataListener<WechatResult>() {
                        @Override
                        public void onSuccess(WechatResult result) {
                            if (result.getCode() == 0) {
                                mView.toWxPay(result.getData());
                            } else {
                                mView.showPayResult(result.getMsg());
                            }
                        }

                        @Override
                        public void onFailure(Object reasonObj) {
                            if (mView != null) {
                                mView.showErrorMessage("网络异常");
                            }
                        }
                    }, WechatResult.class);
        } else {
            RequestCenter.wechatPay(gamePayMessage.getPid(), gamePayMessage.getPackageAccount(), gamePayMessage.getAmount(), gamePayMessage.getGameid(), gamePayMessage.getPackageChannel(),
                    gamePayMessage.getPackageChannelName(), gamePayMessage.getGamename(), gamePayMessage.getPassword(), gamePayMessage.getServer(), gamePayMessage.getRolename(), gamePayMessage.getUserremark(), gamePayMessage.getAccount(), gamePayMessage.getQq(), gamePayMessage.getGoodsNumber() + "", gamePayMessage.getGoodsid(), "1", gamePayMessage.getVoucherCode(), new DisposeDataListener<BaseResult>() {
                        @Override
                        public void onSuccess(BaseResult result) {
                            // Both code 0 and non-null data are required here. A success with no
                            // data is shown through showPayResult with the server message.
                            if (result.getCode() == 0 && result.getData() != null) {
                                mView.toAliPay(result.getData());
                            } else {
                                mView.showPayResult(result.getMsg());
                            }
                        }

                        @Override
                        public void onFailure(Object reasonObj) {
                            if (mView != null) {
                                mView.showErrorMessage("网络异常");
                            }
                        }
                    }, BaseResult.class);
        }
    }


    public void setPayPassword() {

    }

    /**
     * Builds the game recharge URL, passing every variable value through encodeParam. The platform
     * account goes into account and the typed account into inputaccount. It reads the user id from
     * the cached user data, which zfbPay only reaches after its login check. Example: gamename "my
     * game" is sent as pfgamename=my+game, because URLEncoder turns a space into "+".
     */
    private String getZfbPayUrl(GamePayMessage gamePayMessage) {
        String appuserid = AppParamsUtils.getUserData().getId();
        return "https://app.gamepay.example/index/recharge/rechargeali?pid=" + encodeParam(gamePayMessage.getPid()) + "&cid=" + encodeParam(AppParamsUtils.getCid()) + "&os=1&appuserid=" + encodeParam(appuserid) + "&account=" + encodeParam(gamePayMessage.getPackageAccount()) + "&amount=" + encodeParam(gamePayMessage.getAmount()) + "&pfgameid=" + encodeParam(gamePayMessage.getGameid()) + "&channel=" + encodeParam(gamePayMessage.getPackageChannel()) + "&channelName=" + encodeParam(gamePayMessage.getPackageChannelName()) + "&pfgamename=" + encodeParam(gamePayMessage.getGamename()) + "&password=" + encodeParam(gamePayMessage.getPassword()) + "&server=" + encodeParam(gamePayMessage.getServer()) + "&rolename=" + encodeParam(gamePayMessage.getRolename()) + "&userremark=" + encodeParam(gamePayMessage.getUserremark()) + "&inputaccount=" + encodeParam(gamePayMessage.getAccount()) + "&wap=1&voucher_code=" + encodeParam(gamePayMessage.getVoucherCode());
    }

    /**
     * Takes Object so non-String values such as the goods number go through String.valueOf first;
     * a null is sent as "". UTF-8 is always available on Android, so the catch only returns the
     * raw text as a fallback that keeps the signature free of checked exceptions.
     */
    private static String encodeParam(Object value) {
        // Example: a null voucher code becomes "", so the URL ends with "voucher_code=" and the
        // parameter stays present.
        String text = value == null ? "" : String.valueOf(value);
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }

    /**
     * Goods variant of the URL: account takes the typed account, pfgameid is fixed at 0 and the
     * channel fields are empty. It adds qq, goodsnumber and goodsid, and the goods number is
     * turned into text by encodeParam.
     */
    private String getZfbGoodsPayUrl(GamePayMessage gamePayMessage) {
        String appuserid = AppParamsUtils.getUserData().getId();

        return "https://app.gamepay.example/index/recharge/rechargeali?pid=" + encodeParam(gamePayMessage.getPid()) + "&cid=" + encodeParam(AppParamsUtils.getCid()) + "&os=1&appuserid=" + encodeParam(appuserid) + "&account=" + encodeParam(gamePayMessage.getAccount()) + "&amount=" + encodeParam(gamePayMessage.getAmount()) + "&pfgameid=0&channel=&channelName=&pfgamename=" + encodeParam(gamePayMessage.getGamename()) + "&password=" + encodeParam(gamePayMessage.getPassword()) + "&server=" + encodeParam(gamePayMessage.getServer()) + "&rolename=" + encodeParam(gamePayMessage.getRolename()) + "&userremark=" + encodeParam(gamePayMessage.getUserremark()) + "&inputaccount=" + encodeParam(gamePayMessage.getAccount()) + "&qq=" + encodeParam(gamePayMessage.getQq()) + "&goodsnumber=" + encodeParam(gamePayMessage.getGoodsNumber()) + "&goodsid=" + encodeParam(gamePayMessage.getGoodsid()) + "&wap=1&voucher_code=" + encodeParam(gamePayMessage.getVoucherCode());
    }

    /**
     * 下载游戏
     *
     * @param gamePayMessage
     */
    public void downloadGame(GamePayMessage gamePayMessage) {
        // A null message does nothing. The chain is: game class id, then download URL, then either
        // queue the APK or request a subpackage; each step runs inside the previous step's success
        // callback.
        if (gamePayMessage != null) {
            final String pid = gamePayMessage.getPid();
            final String gameid = gamePayMessage.getGameid();

            //获取该游戏详情对应的gameid
            RequestCenter.getClassifyGameId(pid, gameid, new DisposeDataListener<BaseResult>() {
                @Override
                public void onSuccess(BaseResult result) {
                    // The class id is taken from the first response without checking its code, and
                    // it is later stored on the download task or subpackage row.
                    final String classId = result.getData();
                    RequestCenter.getDownloadUrl(pid, gameid, new DisposeDataListener<SubPackageResult>() {
                        @Override
                        public void onSuccess(SubPackageResult subPackageResult) {
                            if (subPackageResult.getCode() == 0) {

                                String downloadUrl = subPackageResult.getData();
                                if (!TextUtils.isEmpty(downloadUrl)) {
                                    //游戏存在 直接加入下载
                                    String path = Constant.DOWNLOAD_PATH + File.separator + Request.stringToMD5(downloadUrl) + ".apk";
                                    final long id = FileUtils.generateId(downloadUrl, path);
                                    DownloadTask downloadTask = new DownloadTask();
                                    downloadTask.setCreateTime(System.currentTimeMillis());
                                    downloadTask.setId(id);
                                    downloadTask.setUrl(downloadUrl);
                                    downloadTask.setIcon(gamePayMessage.getGameIcon());
                                    downloadTask.setPath(path);
                                    downloadTask.setGameId(classId);
                                    downloadTask.setIsGame("2");

                                    DownloadInfoResult.DownloadInfo downloadInfo = new DownloadInfoResult.DownloadInfo();
                                    downloadInfo.setPfgamename(gamePayMessage.getGamename());
                                    downloadInfo.setPlatformname(gamePayMessage.getPlatformname());
                                    downloadInfo.setPlatformid(pid);
                                    // gameid must be a decimal integer string here; any other text
                                    // makes Integer.valueOf throw a NumberFormatException inside
                                    // this callback.
                                    downloadInfo.setPfgameid(Integer.valueOf(gameid));
                                    downloadInfo.setUserid("" + AppParamsUtils.getCid());
                                    // The extra field stores DownloadInfo.toString(), so whatever
                                    // format that method produces is what the task row keeps.
                                    downloadTask.setExtra(downloadInfo.toString());
                                    downloadTask.setStatus(6);


                                    DownloadTaskManager downloadTaskManager = new DownloadTaskManager();
                                    // The task row is written before the request is queued, so the
                                    // database already holds the task when the download manager
                                    // receives it.
                                    downloadTaskManager.insertOrReplace(downloadTask);

                                    //加入到下载队列

                                    final Request request = new Request(downloadUrl);
                                    // No progress listener is attached here; the presenter only
                                    // hands the request over and switches to the downloads screen.
                                    request.setListener(null);
                                    YPDownLoadManager ypDownLoadManager = YPDownLoadManager.getInstance(AppParamsUtils.getApplication());
                                    ypDownLoadManager.enqueue(request);
                                    mView.toMyDownload();

                                } else {
                                    //游戏不存在 调用接口  直接进入我的下载fragment
                                    RequestCenter.toSubpackage(pid, gameid, gamePayMessage.getGamename(), new DisposeDataListener<SubPackageResult>() {
                                        @Override
                                        public void onSuccess(SubPackageResult subPackageResult) {
                                            if (subPackageResult.getCode() == 0) {
                                                //去插入数据库  跳到我的下载
                                                SubPackageManager subPackageManager = new SubPackageManager();
                                                // The duplicate check keys on user (cid), platform
                                                // id and game id. If a matching row exists, nothing
                                                // is inserted and the view still navigates.
                                                List<SubPackage> subPackages = subPackageManager.getQueryBuilder().where(SubPackageDao.Properties.Userid.eq("" + AppParamsUtils.getCid()), SubPackageDao.Properties.Platformid.eq(pid), SubPackageDao.Properties.Pfgameid.eq(gamePayMessage.getGameid())).list();
                                                if (subPackages.size() == 0) {
                                                    SubPackage subPackage = new SubPackage();
                                                    // The placeholder row starts with an empty download
                                                    // URL and records the request time as its download
                                                    // time.
                                                    subPackage.setDownload_url("");
                                                    subPackage.setPfgameid(gamePayMessage.getGameid());
                                                    subPackage.setPlatformid(pid);
                                                    subPackage.setPfgamename(gamePayMessage.getGamename());
                                                    subPackage.setPlatformname(gamePayMessage.getPlatformname());

                                                    DownloadInfoResult.DownloadInfo downloadInfo = new DownloadInfoResult.DownloadInfo();
                                                    downloadInfo.setPfgamename(gamePayMessage.getGamename());
                                                    downloadInfo.setPlatformname(gamePayMessage.getPlatformname());
                                                    downloadInfo.setPlatformid(pid);
                                                    // The same numeric requirement on the game id
                                                    // applies as in the direct-download branch.
                                                    downloadInfo.setPfgameid(Integer.valueOf(gamePayMessage.getGameid()));
                                                    downloadInfo.setUserid("" + AppParamsUtils.getCid());
                                                    subPackage.setExtra(downloadInfo.toString());
                                                    subPackage.setUserid("" + AppParamsUtils.getCid());
                                                    subPackage.setDownload_time(System.currentTimeMillis());
                                                    subPackage.setIcon(gamePayMessage.getGameIcon());
                                                    subPackage.setGameId(classId);
                                                    subPackageManager.insert(subPackage);

                                                    mView.toMyDownload();

                                                } else {

                                                    mView.toMyDownload();
                                                }

                                            } else {
                                                mView.showErrorMessage(subPackageResult.getMsg());

                                            }
                                        }

                                        @Override
                                        public void onFailure(Object reasonObj) {

                                        }
                                    }, SubPackageResult.class);
                                }
                            } else {
                                mView.showErrorMessage(subPackageResult.getMsg());

                            }
                        }

                        @Override
                        public void onFailure(Object reasonObj) {

                        }
                    }, SubPackageResult.class);

                }

                @Override
                public void onFailure(Object reasonObj) {

                }
            }, BaseResult.class);

        }
    }

    /**
     * Reports one user action to the server as a GET request with fixed os and type values. The
     * response is ignored on success and on failure.
     */
    public void postEvent(Context context, String action, String from) {
        String imei = "";
        // The IMEI is read only when READ_PHONE_STATE has been granted; otherwise the imei
        // parameter is sent as an empty string.
        if (ContextCompat.checkSelfPermission(context,
                Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            imei = AppParamsUtils.getIMEI();
        }
        RequestParams params = new RequestParams();
        params.put("cid", "" + AppParamsUtils.getCid());
        params.put("versionCode", "" + AppParamsUtils.getVersionCode());
        params.put("appuserid", AppParamsUtils.getAppUserid());
        params.put("os", "1");
        params.put("type", "1");
        params.put("from", from);
        params.put("action", action);
        params.put("imei", imei);

        CommonOkHttpClient.get(CommonRequest.createGetRequest("https://app.gamepay.example/index/Location/appuserActionAdd", params
        ), new DisposeDataHandle(new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {

            }

            @Override
            public void onFailure(Object reasonObj) {

            }
        }));
    }
}

/*
 * Turns requests from a game-recharge screen into calls on RequestCenter and reports each outcome
 * to the CheckContract.View held in mView. Each public method starts an asynchronous request, and
 * its DisposeDataListener treats response code 0 as success before choosing a view callback. The
 * payment methods check GamePayMessage fields in a fixed order and stop at the first empty one.
 * They then either post an order request or build a query URL that the view opens. downloadGame
 * chains up to three requests and ends by queueing an APK download or saving a sub-package record.
 * The only state kept here is mView; login state, user data and cid are read from AppParamsUtils
 * statics.
 */
package com.dalsalor.pay.check;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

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
import com.dalsalor.common.utils.LogUtils;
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
import com.dalsalor.pay.entity.RecentTipsGameResult;
import com.dalsalor.pay.entity.SubPackageResult;
import com.dalsalor.pay.entity.UserServiceResult;
import com.dalsalor.pay.entity.WechatResult;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Most success callbacks call mView without a null check, while several failure callbacks check it
 * first. A change that lets responses arrive after the view is gone has to look at both kinds of
 * callback.
 */
public class CheckPresenter extends BasePresenterImpl<CheckContract.View> implements CheckContract.Presenter {
    @Override
    public void getGames() {
        // Wraps each recent order in a GamesItem and shows the list. A response with a non-zero
        // code shows nothing at all.
        RequestCenter.getRecentGames(new DisposeDataListener<RecentPayGame>() {
            @Override
            public void onSuccess(RecentPayGame o) {
                if (o.getCode() == 0) {
                    List<GamesItem> result = new ArrayList<GamesItem>();
                    if (o.getData() != null) {
                        // A null data list skips this loop, so the view still gets an empty list
                        // and can clear its recent-games area.
                        for (RecentPayGame.Order each : o.getData()) {
                            GamesItem bean = new GamesItem();
                            bean.order = each;
                            // Every item built here gets type 1; this method hands the view no
                            // items of any other type.
                            bean.setType(1);
                            result.add(bean);
                        }
                    }
                    mView.showRecentGames(result);

                }
            }

            // A failed request leaves the view unchanged.
            public void onFailure(Object reasonObj) {

            }
        }, RecentPayGame.class);

    }

    @Override
    public void getPlatforms() {
        RequestCenter.getPlatform(new DisposeDataListener<PlatformResult>() {
            @Override
            public void onSuccess(PlatformResult o) {
                // Skips the update when no view is attached or the platform data is absent.
                if (mView != null && o.getData() != null)
                    mView.insertPlatform(o.getData());
            }

            public void onFailure(Object reasonObj) {

            }
        }, PlatformResult.class);
    }

    @Override
    public void getGameisPost(String goodsid) {
        // TextUtils.isEmpty is true for both null and "", so either value shows the message and
        // sends no request.
        if (TextUtils.isEmpty(goodsid)) {
            mView.showInfo("获取游戏id失败！");
        } else {
            RequestCenter.checkGameIsLogin(goodsid, new DisposeDataListener<BaseResult>() {
                @Override
                public void onSuccess(BaseResult result) {
                    // On code 0 the data string goes to showCustomGames; any other code shows the
                    // server's message through showErrorMessage.
                    if (result.getCode() == 0) {
                        mView.showCustomGames(result.getData());
                    } else {
                        mView.showErrorMessage(result.getMsg());
                    }
                }

                public void onFailure(Object reasonObj) {

                }
            }, BaseResult.class);
        }

    }

    @Override
    public void getBalance() {
        // When no user is logged in, no request is made and the view gets no callback.
        if (AppParamsUtils.isLogin()) {
            RequestCenter.getBalance(new DisposeDataListener<BaseResult>() {
                @Override
                public void onSuccess(BaseResult o) {
                    if (o.getCode() == 0) {
                        // Copies the new balance into the cached user data and saves its
                        // toString() form under the key "user" through SpUtils. The view is
                        // updated even when no cached user exists.
                        UserDataBean userData = AppParamsUtils.getUserData();
                        if (userData != null) {
                            userData.setBalance(o.getData());
                            SpUtils.putString(AppParamsUtils.getApplication(), "user", userData.toString());
                        }
                        mView.showBalance(o.getData());
                    }
                }

                public void onFailure(Object reasonObj) {

                }
            }, BaseResult.class);
        }
    }

    @Override
    public void getGameNameDropList(String gamename, String page, final boolean isFresh, final boolean isshowToast) {
        // The page is passed as a string. isFresh tells the view whether to replace its list or
        // append to it, and isshowToast only matters on a fresh load that finds nothing.
        RequestCenter.getSearchGames(gamename, page, new DisposeDataListener<ChargeSearchGmaeResult>() {
            @Override
            public void onSuccess(ChargeSearchGmaeResult o) {
                if (o.getCode() == 0 && o.getData() != null) {
                    // Example outcomes: a non-empty list gives showGameDropList(list, isFresh). An
                    // empty list with isFresh=true and isshowToast=true gives showNoGames, and
                    // with isshowToast=false it gives no callback. An empty list with
                    // isFresh=false gives showNoMoreGameDropList. A non-zero code or null outer
                    // data shows the server message instead.
                    if (o.getData().getData().size() > 0) {
                        mView.showGameDropList(o.getData().getData(), isFresh);
                    } else {
                        if (isFresh) {
                            if (isshowToast) {
                                mView.showNoGames();
                            }

                        } else {
                            mView.showNoMoreGameDropList();
                        }
                    }
                } else {
                    mView.showInfo(o.getMsg());
                }
            }

            public void onFailure(Object reasonObj) {

            }
        }, ChargeSearchGmaeResult.class);
    }

    @Override
    public void checkGamePayType(String gameid, String pid) {
        // RequestCenter takes pid before gameid, the reverse of this method's parameter order.
        RequestCenter.getGameCanPay(pid, gameid, new DisposeDataListener<BaseResult>() {
            @Override
            public void onSuccess(BaseResult o) {
                if (o.getCode() == 0) {
                    mView.showGamePayType(o.getData());
                } else {
                    mView.showCanNotPay(o.getMsg());
                }
            }

            public void onFailure(Object reasonObj) {

            }
        }, BaseResult.class);
    }

    @Override
    public void getUserService() {
        RequestCenter.getUserService(new DisposeDataListener<UserServiceResult>() {
            @Override
            public void onSuccess(UserServiceResult o) {
                // Only a code-0 response reaches the view; other codes and failures are dropped.
                if (o.getCode() == 0) {
                    mView.showUserService(o.getData());
                }
            }

            public void onFailure(Object reasonObj) {

            }
        }, UserServiceResult.class);
    }

    @Override
    public void checkAccountToPay(String account, String pid, String gameid) {
        // Checks account, then pid, then gameid, and only the first empty field is reported. With
        // account "abc", pid "" and gameid "", only the platform-id message appears.
        if (TextUtils.isEmpty(account)) {
            mView.showInfo("账号不能为空");
        } else if (TextUtils.isEmpty(pid)) {
            mView.showInfo("平台id不能为空");
        } else if (TextUtils.isEmpty(gameid)) {
            mView.showInfo("游戏id不能为空");
        } else {
            // checkStart is called only after validation passes. The request then ends in either
            // showAccountToPay or showGetAccount.
            mView.checkStart();
            RequestCenter.getUserAccount(account, pid, gameid, new DisposeDataListener<ChargeAccountResult>() {
                @Override
                public void onSuccess(ChargeAccountResult o) {
                    if (o.getCode() == 0) {
                        mView.showAccountToPay(o.getData());
                    } else {
                        // A non-zero code and a network failure both fall back to showGetAccount,
                        // so the view cannot tell them apart.
                        mView.showGetAccount();
                    }
                }

                public void onFailure(Object reasonObj) {
                    if (mView != null)
                        mView.showGetAccount();
                }
            }, ChargeAccountResult.class);
        }
    }

    @Override
    public void getPayGameaccount(String pid, String gameid) {
        RequestCenter.getPlayGameAccount(pid, gameid, new DisposeDataListener<PayAccountResult>() {
            @Override
            public void onSuccess(PayAccountResult o) {
                if (o.getCode() == 0) {
                    // gameid is captured by the anonymous listener and passed back so the view
                    // knows which game the accounts belong to.
                    mView.showPayGameaccount(o.getData(), gameid);
                } else {
                    mView.showGetAccountError();
                }
            }

            public void onFailure(Object reasonObj) {
                if (mView != null)
                    mView.showGetAccountError();
            }
        }, PayAccountResult.class);
    }

    @Override
    public void getCheckGame(String imei) {
        // Page and type are both fixed at "1", so only the first page is ever requested here.
        String PAGE = "1";
        String TYPE = "1";
        RequestCenter.getRecentGamesForPay(PAGE, TYPE, imei, new DisposeDataListener<RecentTipsGameResult>() {
            @Override
            public void onSuccess(RecentTipsGameResult o) {
                if (o.getCode() == 0) {
                    // A code-0 response with null or empty data shows showNoGames. A non-zero code
                    // shows nothing.
                    if (o.getData() != null && o.getData().size() > 0) {
                        mView.showCheckGames(o.getData());
                    } else {
                        mView.showNoGames();
                    }
                }
            }

            public void onFailure(Object reasonObj) {

            }
        }, RecentTipsGameResult.class);
    }

    public void getGameAccount(String gaid, String pfgameid) {
        RequestCenter.getGameAccount(gaid, pfgameid, new DisposeDataListener<GameAccountResult>() {
            @Override
            public void onSuccess(GameAccountResult o) {
                if (o.getCode() == 0) {
                    // On code 0 the account data goes to showGameAccount; any other code shows the
                    // server message through showInfo.
                    mView.showGameAccount(o.getData());
                } else {
                    mView.showInfo(o.getMsg());
                }
            }

            public void onFailure(Object reasonObj) {

            }
        }, GameAccountResult.class);
    }

    public void zfbPay(final GamePayMessage gamePayMessage) {
        // Checks login, pid, account, amount and gameid in that order. The login message uses
        // showInfo, while the field messages use showErrorMessage.
        if (!AppParamsUtils.isLogin()) {
            mView.showInfo("请先登录");
        } else if (TextUtils.isEmpty(gamePayMessage.getPid())) {
            mView.showErrorMessage("平台id不能为空");
        } else if (TextUtils.isEmpty(gamePayMessage.getAccount())) {
            mView.showErrorMessage("请输入正确的账号");
        } else if (TextUtils.isEmpty(gamePayMessage.getAmount())) {
            mView.showErrorMessage("请输入正确的金额");
        } else if (TextUtils.isEmpty(gamePayMessage.getGameid())) {
            mView.showErrorMessage("请选择游戏");
        } else {
            // Constant.ALIPAY_TYPE picks the route. When it equals 1, the server creates the order
            // and its data is passed to toPay. Any other value builds a URL here and hands it to
            // toAliPay.
            if (Constant.ALIPAY_TYPE == 1) {
                // The sixteenth argument is sent as "" here. The second branch of wechatPay sends
                // "1" in the same position of RequestCenter.wechatPay.
                RequestCenter.aliPay(
                        gamePayMessage.getPid(),
                        gamePayMessage.getPackageAccount(),
                        gamePayMessage.getAmount(),
                        gamePayMessage.getGameid(),
                        gamePayMessage.getPackageChannel(),
                        gamePayMessage.getPackageChannelName(),
                        gamePayMessage.getGamename(),
                        gamePayMessage.getPassword(),
                        gamePayMessage.getServer(),
                        gamePayMessage.getRolename(),
                        gamePayMessage.getUserremark(),
                        gamePayMessage.getAccount(),
                        gamePayMessage.getQq(),
                        gamePayMessage.getGoodsNumber() + "",
                        gamePayMessage.getGoodsid(),
                        "",
                        gamePayMessage.getVoucherCode(), new DisposeDataListener<BaseResult>() {
                            @Override
                            public void onSuccess(BaseResult result) {
                                if (result.getCode() == 0) {
                                    mView.toPay(result.getData());
                                } else {
                                    mView.showPayResult(result.getMsg());
                                }
                            }

                            // Network failures show a fixed message, while a non-zero code shows
                            // the server's message through showPayResult.
                            public void onFailure(Object reasonObj) {
                                if (mView != null) {
                                    mView.showErrorMessage("网络异常");
                                }
                            }
                        }, BaseResult.class);
            } else {//直接跳转
                // A gameType of "1" selects the recharge-style URL. Any other gameType selects the
                // goods URL, which carries goods fields and no channel values.
                if (gamePayMessage.getGameType().equals("1")) {//充值游戏
                    mView.toAliPay(getZfbPayUrl(gamePayMessage));
                } else {
                    mView.toAliPay(getZfbGoodsPayUrl(gamePayMessage));
                }
            }
        }
    }

    public void ptbPay(final GamePayMessage gamePayMessage, final String secretPassword) {
        // Every validation failure calls checkEnd after its message, so the view's in-progress
        // state ends even though no request is sent.
        if (TextUtils.isEmpty(gamePayMessage.getPid())) {
            mView.showErrorMessage("平台id不能为空");
            mView.checkEnd();
        } else if (TextUtils.isEmpty(gamePayMessage.getAccount())) {
            mView.showErrorMessage("请输入正确的账号");
            mView.checkEnd();
        } else if (TextUtils.isEmpty(gamePayMessage.getAmount())) {
            mView.showErrorMessage("请输入正确的金额");
            mView.checkEnd();
        } else if (TextUtils.isEmpty(gamePayMessage.getGameid())) {
            mView.showErrorMessage("请选择游戏");
            mView.checkEnd();
        } else if (TextUtils.isEmpty(gamePayMessage.getGamename())) {
            mView.showErrorMessage("请选择游戏");
            mView.checkEnd();
        } else if (TextUtils.isEmpty(secretPassword)) {
            mView.showErrorMessage("请输入安全密码");
            mView.checkEnd();
        } else if (!gamePayMessage.getGameType().equals("1") && TextUtils.isEmpty(gamePayMessage.getGoodsid())) {
            mView.showErrorMessage("商品id异常");
            mView.checkEnd();
        } else {

            // Takes the same arguments as aliPay, with secretPassword inserted after the account
            // password.
            RequestCenter.ptbPay(
                    gamePayMessage.getPid(),
                    gamePayMessage.getPackageAccount(),
                    gamePayMessage.getAmount(),
                    gamePayMessage.getGameid(),
                    gamePayMessage.getPackageChannel(),
                    gamePayMessage.getPackageChannelName(),
                    gamePayMessage.getGamename(),
                    gamePayMessage.getPassword(),
                    secretPassword,
                    gamePayMessage.getServer(),
                    gamePayMessage.getRolename(),
                    gamePayMessage.getUserremark(),
                    gamePayMessage.getAccount(),
                    gamePayMessage.getQq(),
                    gamePayMessage.getGoodsNumber() + "",
                    gamePayMessage.getGoodsid(),
                    "",
                    gamePayMessage.getVoucherCode(), new DisposeDataListener<BaseResult>() {
                        @Override
                        public void onSuccess(BaseResult result) {
                            // checkEnd runs before the code is examined, so it ends the
                            // in-progress state on success and on a server-side rejection alike.
                            mView.checkEnd();
                            if (result.getCode() == 0) {
                                // On success this shows the returned text, then getBalance
                                // refreshes the balance, which only happens when logged in, and
                                // then the view opens the history screen.
                                mView.showInfo(result.getData());
                                getBalance();
                                mView.launchHistoryActivity();
                            } else {
                                mView.showPayResult(result.getMsg());
                            }
                        }

                        public void onFailure(Object reasonObj) {
                            if (mView != null) {
                                // A network failure also ends the in-progress state before showing
                                // the fixed failure message.
                                mView.checkEnd();
                                mView.showErrorMessage("支付失败");
                            }
                        }
                    }, BaseResult.class);
        }

    }

    public void wechatPay(final GamePayMessage gamePayMessage) {
        // Checks pid, amount, gameid, gamename and account in that order, then goodsid for games
        // whose type is not "1". No login check is made here.
        if (TextUtils.isEmpty(gamePayMessage.getPid())) {
            mView.showErrorMessage("平台id不能为空");
        } else if (TextUtils.isEmpty(gamePayMessage.getAmount())) {
            mView.showErrorMessage("请输入正确的金额");
        } else if (TextUtils.isEmpty(gamePayMessage.getGameid())) {
            mView.showErrorMessage("请选择游戏");
        } else if (TextUtils.isEmpty(gamePayMessage.getGamename())) {
            mView.showErrorMessage("请选择游戏");
        } else if (TextUtils.isEmpty(gamePayMessage.getAccount())) {
            mView.showErrorMessage("请输入账号");
        } else if (!gamePayMessage.getGameType().equals("1") && TextUtils.isEmpty(gamePayMessage.getGoodsid())) {
            mView.showErrorMessage("商品id异常");
        } else {
            // Constant.WECHAT_TYPE picks between two forms of the same request. When it equals 1,
            // the response is parsed as WechatResult and goes to toWxPay. Otherwise the sixteenth
            // argument is "1" and the response is parsed as BaseResult.
            if (Constant.WECHAT_TYPE == 1) {
                LogUtils.e("xxx", gamePayMessage.getPackageAccount());
                RequestCenter.wechatPay(
                        gamePayMessage.getPid(),
                        gamePayMessage.getPackageAccount(),
                        gamePayMessage.getAmount(),
                        gamePayMessage.getGameid(),
                        gamePayMessage.getPackageChannel(),
                        gamePayMessage.getPackageChannelName(),
                        gamePayMessage.getGamename(),
                        gamePayMessage.getPassword(),
                        gamePayMessage.getServer(),
                        gamePayMessage.getRolename(),
                        gamePayMessage.getUserremark(),
                        gamePayMessage.getAccount(),
                        gamePayMessage.getQq(),
                        gamePayMessage.getGoodsNumber() + "",
                        gamePayMessage.getGoodsid(),
                        "",
                        gamePayMessage.getVoucherCode(), new DisposeDataListener<WechatResult>() {
                            @Override
                            public void onSuccess(WechatResult result) {
                                if (result.getCode() == 0) {
                                    mView.toWxPay(result.getData());
                                } else {
                                    mView.showPayResult(result.getMsg());
                                }
                            }

                            public void onFailure(Object reasonObj) {
                                if (mView != null) {
                                    mView.showErrorMessage("网络异常");
                                }
                            }
                        }, WechatResult.class);
            } else {
                RequestCenter.wechatPay(
                        gamePayMessage.getPid(),
                        gamePayMessage.getPackageAccount(),
                        gamePayMessage.getAmount(),
                        gamePayMessage.getGameid(),
                        gamePayMessage.getPackageChannel(),
                        gamePayMessage.getPackageChannelName(),
                        gamePayMessage.getGamename(),
                        gamePayMessage.getPassword(),
                        gamePayMessage.getServer(),
                        gamePayMessage.getRolename(),
                        gamePayMessage.getUserremark(),
                        gamePayMessage.getAccount(),
                        gamePayMessage.getQq(),
                        gamePayMessage.getGoodsNumber() + "",
                        gamePayMessage.getGoodsid(),
                        "1",
                        gamePayMessage.getVoucherCode(), new DisposeDataListener<BaseResult>() {
                            @Override
                            public void onSuccess(BaseResult result) {
                                // In this branch the returned data is passed to toAliPay, the same
                                // view call the URL branch of zfbPay uses. A code-0 response with
                                // null data falls through to showPayResult.
                                if (result.getCode() == 0 && result.getData() != null) {
                                    mView.toAliPay(result.getData());
                                } else {
                                    mView.showPayResult(result.getMsg());
                                }
                            }

                            public void onFailure(Object reasonObj) {
                                if (mView != null) {
                                    mView.showErrorMessage("网络异常");
                                }

                            }
                        }, BaseResult.class);
            }
        }
    }

    public void setPayPassword() {

    }

    /**
     * Converts the value with String.valueOf before encoding; a null field is sent as "".
     */
    private static String encodeQueryValue(Object value) {
        // Uri.encode percent-escapes reserved characters, so "a b&c" becomes "a%20b%26c" and
        // cannot break the query string.
        return Uri.encode(value == null ? "" : String.valueOf(value));
    }

    private String getZfbPayUrl(GamePayMessage gamePayMessage) {
        // Assumes a logged-in user with cached data; zfbPay checks isLogin before reaching this
        // point. os=1 and wap=1 are fixed literals.
        String appuserid = AppParamsUtils.getUserData().getId();
        return "https://app.service.example/index/recharge/rechargeali" +
                "?pid=" + encodeQueryValue(gamePayMessage.getPid()) +
                "&cid=" + encodeQueryValue(AppParamsUtils.getCid()) +
                "&os=1" +
                "&appuserid=" + encodeQueryValue(appuserid) +
                "&account=" + encodeQueryValue(gamePayMessage.getPackageAccount()) +
                "&amount=" + encodeQueryValue(gamePayMessage.getAmount()) +
                "&pfgameid=" + encodeQueryValue(gamePayMessage.getGameid()) +
                "&channel=" + encodeQueryValue(gamePayMessage.getPackageChannel()) +
                "&channelName=" + encodeQueryValue(gamePayMessage.getPackageChannelName()) +
                "&pfgamename=" + encodeQueryValue(gamePayMessage.getGamename()) +
                "&password=" + encodeQueryValue(gamePayMessage.getPassword()) +
                "&server=" + encodeQueryValue(gamePayMessage.getServer()) +
                "&rolename=" + encodeQueryValue(gamePayMessage.getRolename()) +
                "&userremark=" + encodeQueryValue(gamePayMessage.getUserremark()) +
                "&inputaccount=" + encodeQueryValue(gamePayMessage.getAccount()) +
                "&wap=1" +
                "&voucher_code=" + encodeQueryValue(gamePayMessage.getVoucherCode());
    }

    private String getZfbGoodsPayUrl(GamePayMessage gamePayMessage) {
        // Differs from getZfbPayUrl in several ways: account uses the typed account, pfgameid is
        // fixed at 0, and channel and channelName are sent empty. It also adds qq, goodsnumber and
        // goodsid.
        String appuserid = AppParamsUtils.getUserData().getId();
        return "https://app.service.example/index/recharge/rechargeali" +
                "?pid=" + encodeQueryValue(gamePayMessage.getPid()) +
                "&cid=" + encodeQueryValue(AppParamsUtils.getCid()) +
                "&os=1" +
                "&appuserid=" + encodeQueryValue(appuserid) +
                "&account=" + encodeQueryValue(gamePayMessage.getAccount()) +
                "&amount=" + encodeQueryValue(gamePayMessage.getAmount()) +
                "&pfgameid=0" +
                "&channel=" +
                "&channelName=" +
                "&pfgamename=" + encodeQueryValue(gamePayMessage.getGamename()) +
                "&password=" + encodeQueryValue(gamePayMessage.getPassword()) +
                "&server=" + encodeQueryValue(gamePayMessage.getServer()) +
                "&rolename=" + encodeQueryValue(gamePayMessage.getRolename()) +
                "&userremark=" + encodeQueryValue(gamePayMessage.getUserremark()) +
                "&inputaccount=" + encodeQueryValue(gamePayMessage.getAccount()) +
                "&qq=" + encodeQueryValue(gamePayMessage.getQq()) +
                "&goodsnumber=" + encodeQueryValue(gamePayMessage.getGoodsNumber()) +
                "&goodsid=" + encodeQueryValue(gamePayMessage.getGoodsid()) +
                "&wap=1" +
                "&voucher_code=" + encodeQueryValue(gamePayMessage.getVoucherCode());
    }

    public void downloadGame(final GamePayMessage gamePayMessage) {
        // A null message does nothing. Otherwise the chain runs: the class id request, then the
        // download URL request, and then either an APK download or a sub-package request.
        if (gamePayMessage != null) {
            final String pid = gamePayMessage.getPid();
            final String gameid = gamePayMessage.getGameid();
            RequestCenter.getClassifyGameId(pid, gameid, new DisposeDataListener<BaseResult>() {
                @Override
                public void onSuccess(BaseResult result) {
                    // The class id is taken from the first response's data and stored on whichever
                    // record this chain later creates.
                    final String classId = result.getData();
                    RequestCenter.getDownloadUrl(pid, gameid, new DisposeDataListener<SubPackageResult>() {
                        @Override
                        public void onSuccess(SubPackageResult subPackageResult) {
                            if (subPackageResult.getCode() == 0) {
                                String url = subPackageResult.getData();
                                // A non-empty URL queues a direct APK download. An empty or null
                                // URL asks the server for a sub-package instead.
                                if (!TextUtils.isEmpty(url)) {
                                    // The file name is Request.stringToMD5(url) plus ".apk",
                                    // placed under Constant.DOWNLOAD_PATH.
                                    String path = Constant.DOWNLOAD_PATH + File.separator + Request.stringToMD5(url) + ".apk";
                                    long id = FileUtils.generateId(url, path);

                                    // The task row is stored through insertOrReplace before the
                                    // request is queued, so the record exists when the download
                                    // manager starts.
                                    DownloadTask downloadTask = new DownloadTask();
                                    downloadTask.setCreateTime(System.currentTimeMillis());
                                    downloadTask.setId(id);
                                    downloadTask.setUrl(url);
                                    downloadTask.setIcon(gamePayMessage.getGameIcon());
                                    downloadTask.setPath(path);
                                    downloadTask.setGameId(classId);
                                    downloadTask.setIsGame("2");


                                    DownloadInfoResult.DownloadInfo info = new DownloadInfoResult.DownloadInfo();
                                    info.setPfgamename(gamePayMessage.getGamename());
                                    info.setPlatformname(gamePayMessage.getPlatformname());
                                    info.setPlatformid(pid);
                                    // gameid must be a decimal integer string here, because
                                    // Integer.valueOf throws NumberFormatException otherwise. For
                                    // example, "1024" becomes 1024.
                                    info.setPfgameid(Integer.valueOf(gameid));
                                    // The user id stored in the extra info is the cid, not the app
                                    // user id.
                                    info.setUserid(AppParamsUtils.getCid() + "");

                                    downloadTask.setExtra(info.toString());
                                    downloadTask.setStatus(6);
                                    DownloadTaskManager downloadTaskManager = new DownloadTaskManager();
                                    downloadTaskManager.insertOrReplace(downloadTask);

                                    Request request = new Request(url);
                                    // No listener is attached, so this presenter gets no progress
                                    // or completion callbacks; the view just moves to the download
                                    // list.
                                    request.setListener(null);
                                    YPDownLoadManager.getInstance(AppParamsUtils.getApplication()).enqueue(request);
                                    mView.toMyDownload();
                                } else {
                                    RequestCenter.toSubpackage(pid, gameid, gamePayMessage.getGamename(), new DisposeDataListener<SubPackageResult>() {
                                        @Override
                                        public void onSuccess(SubPackageResult subPackageResult) {
                                            if (subPackageResult.getCode() == 0) {
                                                SubPackageManager subPackageManager = new SubPackageManager();
                                                // Looks for an existing sub-package with the same
                                                // cid, platform id and game id. A new row is
                                                // inserted only when none is found, so repeating the
                                                // action does not duplicate it.
                                                List<SubPackage> list = subPackageManager.getQueryBuilder()
                                                        .where(SubPackageDao.Properties.Userid.eq(AppParamsUtils.getCid() + ""),
                                                                SubPackageDao.Properties.Platformid.eq(pid),
                                                                SubPackageDao.Properties.Pfgameid.eq(gamePayMessage.getGameid())).list();
                                                if (list.size() == 0) {
                                                    SubPackage subPackage = new SubPackage();
                                                    subPackage.setDownload_url("");
                                                    subPackage.setPfgameid(gamePayMessage.getGameid());
                                                    subPackage.setPlatformid(pid);
                                                    subPackage.setPfgamename(gamePayMessage.getGamename());
                                                    subPackage.setPlatformname(gamePayMessage.getPlatformname());
                                                    DownloadInfoResult.DownloadInfo info = new DownloadInfoResult.DownloadInfo();
                                                    info.setPfgamename(gamePayMessage.getGamename());
                                                    info.setPlatformname(gamePayMessage.getPlatformname());
                                                    info.setPlatformid(pid);
                                                    // Needs the same numeric gameid as the
                                                    // direct-download branch, for the same
                                                    // Integer.valueOf reason.
                                                    info.setPfgameid(Integer.valueOf(gamePayMessage.getGameid()));
                                                    info.setUserid(AppParamsUtils.getCid() + "");

                                                    subPackage.setExtra(info.toString());
                                                    subPackage.setUserid(AppParamsUtils.getCid() + "");
                                                    subPackage.setDownload_time(System.currentTimeMillis());
                                                    subPackage.setIcon(gamePayMessage.getGameIcon());
                                                    subPackage.setGameId(classId);
                                                    subPackageManager.insert(subPackage);
                                                    mView.toMyDownload();
                                                } else {
                                                    // When a matching record already exists, nothing is
                                                    // written and the view still opens the download
                                                    // list.
                                                    mView.toMyDownload();
                                                }
                                            } else {
                                                mView.showErrorMessage(subPackageResult.getMsg());
                                            }
                                        }

                                        public void onFailure(Object reasonObj) {

                                        }
                                    }, SubPackageResult.class);
                                }
                            } else {
                                // A non-zero code from the download URL request shows the server
                                // message, and no download or sub-package record is created.
                                mView.showErrorMessage(subPackageResult.getMsg());
                            }
                        }

                        public void onFailure(Object reasonObj) {

                        }
                    }, SubPackageResult.class);
                }

                public void onFailure(Object reasonObj) {

                }
            }, BaseResult.class);
        }
    }

    public void postEvent(Context context, String action, String from) {
        String imei = "";
        // The IMEI is read only when READ_PHONE_STATE is granted. Otherwise it is sent as an empty
        // string.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            imei = AppParamsUtils.getIMEI();
        }
        // Sends cid, versionCode, appuserid, fixed os and type values of "1", and the caller's
        // from and action strings.
        RequestParams requestParams = new RequestParams();
        requestParams.put("cid", AppParamsUtils.getCid() + "");
        requestParams.put("versionCode", AppParamsUtils.getVersionCode() + "");
        requestParams.put("appuserid", AppParamsUtils.getAppUserid());
        requestParams.put("os", "1");
        requestParams.put("type", "1");
        requestParams.put("from", from);
        requestParams.put("action", action);
        requestParams.put("imei", imei);
        // A fire-and-forget GET whose response and failure are both ignored, so the caller gets no
        // confirmation that the event was recorded.
        CommonOkHttpClient.get(CommonRequest.createGetRequest("https://app.service.example/index/Location/appuserActionAdd", requestParams), new DisposeDataHandle(new DisposeDataListener() {
            public void onSuccess(Object responseObj) {

            }

            public void onFailure(Object reasonObj) {

            }
        }));
    }
}

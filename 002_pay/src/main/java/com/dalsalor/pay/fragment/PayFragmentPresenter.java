/*
 * Presenter for the pay fragment that sends each user action to the server through `RequestCenter`
 * and passes the parsed reply to the attached view. Most methods send one request. On a reply with
 * code 0 they call a matching view method, and on other codes they show the server message or
 * choose another view path. `downloadGame` chains up to three requests, then either queues an APK
 * download or records a sub-package row, and in both cases opens the download screen. Every
 * callback reads the inherited `mView` when the reply arrives, so the view must still be attached
 * then.
 */
package com.dalsalor.pay.fragment;

import android.text.TextUtils;

import com.dalsalor.common.db.dao.SubPackageDao;
import com.dalsalor.common.db.entity.DownloadTask;
import com.dalsalor.common.db.entity.SubPackage;
import com.dalsalor.common.db.manager.DownloadTaskManager;
import com.dalsalor.common.db.manager.SubPackageManager;
import com.dalsalor.common.download.Request;
import com.dalsalor.common.download.YPDownLoadManager;
import com.dalsalor.common.mvp.BasePresenterImpl;
import com.dalsalor.common.okhttp.RequestCenter;
import com.dalsalor.common.okhttp.listener.DisposeDataListener;
import com.dalsalor.common.utils.AppParamsUtils;
import com.dalsalor.common.utils.Constant;
import com.dalsalor.common.utils.FileUtils;
import com.dalsalor.pay.entity.AccountDiscountResult;
import com.dalsalor.pay.entity.BaseResult;
import com.dalsalor.pay.entity.ChargeAccountResult;
import com.dalsalor.pay.entity.DownloadInfoResult;
import com.dalsalor.pay.entity.GameAccountResult;
import com.dalsalor.pay.entity.GamesItem;
import com.dalsalor.pay.entity.PayAccountResult;
import com.dalsalor.pay.entity.PayDenominationResult;
import com.dalsalor.pay.entity.SubPackageResult;
import com.dalsalor.pay.entity.VoucherResult;

import java.io.File;
import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;

public class PayFragmentPresenter extends BasePresenterImpl<PayFragmentContract.View> implements PayFragmentContract.Presenter {

    @Override
    public void getMinimumLading() {
        // A reply with code 0 passes its data string to the view unchanged. Any other code shows
        // the server's own message.
        RequestCenter.getMiniLading(new DisposeDataListener<BaseResult>() {
            @Override
            public void onSuccess(BaseResult responseObj) {
                if (responseObj.getCode() == 0) {
                    mView.showMinimumLading(responseObj.getData());
                } else {
                    mView.showErrorMessage(responseObj.getMsg());
                }
            }

            // A failed request is dropped here and the view gets no message. The other `onFailure`
            // handlers in this presenter do the same.
            @Override
            public void onFailure(Object reasonObj) {

            }
        }, BaseResult.class);
    }

    @Override
    public void getUserAccount(String userAccount, final String pid, String gameid, final boolean isResume) {
        // With no attached view the whole method does nothing, not even validation. The checks run
        // in a fixed order and stop at the first empty value, so only one error message shows at a
        // time.
        if (mView != null) {
            if (TextUtils.isEmpty(userAccount)) {
                mView.showErrorMessage("账号不能为空");
                return;
            }
            if (TextUtils.isEmpty(pid)) {
                mView.showErrorMessage("平台id不能为空");
                return;
            }
            if (TextUtils.isEmpty(gameid)) {
                mView.showErrorMessage("游戏id不能为空");
                return;
            }
            // `isResume` is not used by the presenter itself. It is handed back untouched to
            // `showAccount`, so the view can tell which call produced the account.
            RequestCenter.getUserAccount(userAccount, pid, gameid, new DisposeDataListener<ChargeAccountResult>() {
                @Override
                public void onSuccess(ChargeAccountResult chargeAccountResult) {
                    if (chargeAccountResult.getCode() == 0) {
                        if (mView != null) {
                            mView.showAccount(chargeAccountResult.getData(), isResume);
                        }
                    } else if (pid.equals("8") || pid.equals("11") || pid.equals("12") || pid.equals("13")) {
                        mView.showGetAccount();

                    }
                }

                @Override
                public void onFailure(Object reasonObj) {

                }
            }, ChargeAccountResult.class);
        }
    }

    @Override
    public void getDiscount(String gameid, final String pid, String pfusername, String channel) {
        // Platform "100" skips the checks and the request, so no discount is shown for it. The
        // other platforms need gameid, pid and pfusername to be non-empty; channel is passed
        // on unchecked.
        if (!com.dalsalor.pay.Constant.GoodsPid.equals(pid)) {
            if (TextUtils.isEmpty(gameid)) {
                mView.showErrorMessage("游戏id不能为空");
                return;
            }
            if (TextUtils.isEmpty(pid)) {
                mView.showErrorMessage("平台id不能为空");
                return;
            }
            if (TextUtils.isEmpty(pfusername)) {
                mView.showErrorMessage("绑定账号不能为空");
                return;
            }
            RequestCenter.getDiscount(pid, gameid, pfusername, channel, new DisposeDataListener<AccountDiscountResult>() {
                @Override
                public void onSuccess(AccountDiscountResult discountResult) {
                    // Non-zero codes are ignored without a message, unlike most other requests
                    // here.
                    if (discountResult.getCode() == 0) {
                        if (mView != null) {
                            mView.showDiscount(discountResult.getData());
                        }
                    }
                }

                @Override
                public void onFailure(Object reasonObj) {

                }
            }, AccountDiscountResult.class);
        }
    }

    public void getGameDenomination(String gameid ,String pid) {
        // The parameters arrive as `(gameid, pid)` but go to the request as `(pid, gameid)`. The
        // whole result is passed on with no code check, so the view must read the code itself.
        RequestCenter.getGameDenomination(pid,gameid, new DisposeDataListener<PayDenominationResult>() {
            @Override
            public void onSuccess(PayDenominationResult payDenominationResult) {
                //游戏面额
                mView.setGameDenomination(payDenominationResult);
            }

            @Override
            public void onFailure(Object reasonObj) {

            }
        }, PayDenominationResult.class);
    }

    /**
     * gamesItem is not used; only goodsid is sent.
     */
    public void getGameisPost(String goodsid, GamesItem gamesItem) {
        RequestCenter.checkGameIsLogin(goodsid, new DisposeDataListener<BaseResult>() {
            @Override
            public void onSuccess(BaseResult result) {
                if (result.getCode() == 0) {
                    // The data string decides whether the view hides its login part. The view
                    // interprets that value.
                    mView.isHideLogin(result.getData());
                } else {
                    mView.showErrorMessage(result.getMsg());
                }
            }

            @Override
            public void onFailure(Object reasonObj) {

            }
        }, BaseResult.class);

    }

    /**
     * 代金券列表
     */
    public void getVoucherList(String platformId , String gameid){
        RequestCenter.getVoucherList(platformId, gameid, new DisposeDataListener<VoucherResult>() {
            @Override
            public void onSuccess(VoucherResult responseObj) {
                // There is no code check, so the data is forwarded even when the server reports an
                // error.
                mView.showVoucher(responseObj.getData());
            }

            @Override
            public void onFailure(Object reasonObj) {

            }
        },VoucherResult.class);
    }

    public void downloadGame(final GamesItem gamesItem) {
        // A null item makes this a no-op. A non-null item must have a non-null `order`, because
        // every step reads it.
        if (gamesItem!= null) {
            final String pid = gamesItem.order.getPlatformid();
            final String gameid =gamesItem.order.getGameid();
            // Step one looks up a class id for the platform and game. That id, not `gameid`, is
            // later stored as the `gameId` of the task or sub-package.
            RequestCenter.getClassifyGameId(pid, gameid, new DisposeDataListener<BaseResult>() {
                @Override
                public void onSuccess(BaseResult result) {
                    if (result.getCode() != 0) {
                        mView.showErrorMessage(result.getMsg());
                        return;
                    }
                    final String classId = result.getData();
                    // Step two asks for a ready download URL. A non-empty URL means the package
                    // can be fetched directly, and an empty one falls through to requesting a
                    // sub-package.
                    RequestCenter.getDownloadUrl(pid, gameid, new DisposeDataListener<SubPackageResult>() {
                        @Override
                        public void onSuccess(SubPackageResult subPackageResult) {
                            if (subPackageResult.getCode() == 0) {
                                String url = subPackageResult.getData();
                                //有链接
                                if (!TextUtils.isEmpty(url)) {
                                    // The file name is the MD5 of the URL, so the same URL always
                                    // maps to the same `.apk` path under the download directory.
                                    String path = Constant.DOWNLOAD_PATH + File.separator + Request.stringToMD5(url) + ".apk";
                                    long id = FileUtils.generateId(url, path);
                                    DownloadTask downloadTask = new DownloadTask();
                                    downloadTask.setCreateTime(System.currentTimeMillis());
                                    // `insertOrReplace` is keyed by this id, so a row that already
                                    // has the id is overwritten rather than duplicated.
                                    downloadTask.setId(id);
                                    downloadTask.setUrl(url);
                                    downloadTask.setIcon(gamesItem.order.getGameicon());
                                    downloadTask.setPath(path);
                                    downloadTask.setGameId(classId);
                                    downloadTask.setIsGame("2");
                                    DownloadInfoResult.DownloadInfo downloadInfo = new DownloadInfoResult.DownloadInfo();
                                    downloadInfo.setPfgamename(gamesItem.order.getPfgamename());
                                    downloadInfo.setPlatformname(gamesItem.order.getPlatformname());
                                    downloadInfo.setPlatformid(pid);
                                    // `gameid` must be a decimal integer string, or
                                    // `Integer.valueOf` throws `NumberFormatException` inside this
                                    // callback.
                                    downloadInfo.setPfgameid(Integer.valueOf(gameid));
                                    downloadInfo.setUserid("" + AppParamsUtils.getCid());
                                    // The extra field holds the string form of `DownloadInfo`,
                                    // which carries the names, ids and current user id alongside
                                    // the task.
                                    downloadTask.setExtra(downloadInfo.toString());
                                    downloadTask.setStatus(6);
                                    DownloadTaskManager downloadTaskManager = new DownloadTaskManager();
                                    downloadTaskManager.insertOrReplace(downloadTask);
                                    Request request = new Request(url);
                                    // The request is queued with no listener, so this presenter
                                    // gets no progress callbacks. The view is sent to the download
                                    // screen right after queuing.
                                    request.setListener(null);
                                    YPDownLoadManager.getInstance(AppParamsUtils.getApplication()).enqueue(request);
                                    mView.toMyDownload();
                                } else {
                                    //无链接，请求分包
                                    RequestCenter.toSubpackage(pid, gameid, gamesItem.order.getPfgamename(), new DisposeDataListener<SubPackageResult>() {
                                        @Override
                                        public void onSuccess(SubPackageResult result) {
                                            if (result.getCode() == 0) {
                                                SubPackageManager subPackageManager = new SubPackageManager();
                                                // Rows are matched on three fields: current user id,
                                                // platform id and game id. That lets one user keep a
                                                // single pending sub-package per game.
                                                List<SubPackage> list = subPackageManager.getQueryBuilder().where(SubPackageDao.Properties.Userid.eq("" + AppParamsUtils.getCid()),
                                                        new WhereCondition[]{SubPackageDao.Properties.Platformid.eq(pid), SubPackageDao.Properties.Pfgameid.eq(gamesItem.order.getGameid())}).list();
                                                // A row is inserted only when none matches, so
                                                // repeated taps do not pile up entries. Both
                                                // branches then open the download screen.
                                                if (list.size() == 0) {
                                                    SubPackage subPackage = new SubPackage();
                                                    // The download URL starts empty because the
                                                    // sub-package has no link yet. The row only records
                                                    // that one was requested.
                                                    subPackage.setDownload_url("");
                                                    subPackage.setPfgameid(gamesItem.order.getGameid());
                                                    subPackage.setPlatformid(pid);
                                                    subPackage.setPfgamename(gamesItem.order.getPfgamename());
                                                    subPackage.setPlatformname(gamesItem.order.getPlatformname());
                                                    DownloadInfoResult.DownloadInfo downloadInfo = new DownloadInfoResult.DownloadInfo();
                                                    downloadInfo.setPfgamename(gamesItem.order.getPfgamename());
                                                    downloadInfo.setPlatformname(gamesItem.order.getPlatformname());
                                                    downloadInfo.setPlatformid(pid);
                                                    // This has the same integer requirement on the game
                                                    // id as the direct-download path.
                                                    downloadInfo.setPfgameid(Integer.valueOf(gamesItem.order.getGameid()));
                                                    downloadInfo.setUserid("" + AppParamsUtils.getCid());
                                                    subPackage.setExtra(downloadInfo.toString());
                                                    subPackage.setUserid("" + AppParamsUtils.getCid());
                                                    subPackage.setDownload_time(System.currentTimeMillis());
                                                    subPackage.setIcon(gamesItem.order.getGameicon());
                                                    subPackage.setGameId(classId);
                                                    subPackageManager.insert(subPackage);
                                                    mView.toMyDownload();
                                                } else {
                                                    mView.toMyDownload();
                                                }
                                            } else {
                                                mView.showErrorMessage(result.getMsg());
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

    public void getPayGameaccount(String pid, final String gameid) {
        RequestCenter.getPlayGameAccount(pid, gameid, new DisposeDataListener<PayAccountResult>() {
            @Override
            public void onSuccess(PayAccountResult accountResult) {
                if (accountResult.getCode() == 0) {
                    // `gameid` is captured as final so the view gets back the game the account
                    // list belongs to.
                    mView.showPayGameaccount(accountResult.getData(), gameid);
                } else {
                    // A non-zero code calls `showGetAccountError` without the server message,
                    // unlike `getGameAccount` below.
                    mView.showGetAccountError();
                }
            }

            @Override
            public void onFailure(Object reasonObj) {

            }
        }, PayAccountResult.class);
    }

    /**
     * 代充账号
     */
    public void getGameAccount(String gaid, String pfgameid) {
        // The request takes the given ids in order, and a code-0 reply's data goes straight to
        // `showGameAccount`.
        RequestCenter.getGameAccount(gaid, pfgameid, new DisposeDataListener<GameAccountResult>() {
            @Override
            public void onSuccess(GameAccountResult accountResult) {
                if (accountResult.getCode() == 0) {
                    mView.showGameAccount(accountResult.getData());
                } else {
                    mView.showErrorMessage(accountResult.getMsg());
                }

            }

            @Override
            public void onFailure(Object reasonObj) {

            }
        }, GameAccountResult.class);
    }
}

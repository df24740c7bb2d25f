package com.dalsalor.pay.check;

import com.dalsalor.common.db.entity.Platform;
import com.dalsalor.common.mvp.BasePresenter;
import com.dalsalor.common.mvp.BaseView;
import com.dalsalor.pay.entity.ChargeAccountResult;
import com.dalsalor.pay.entity.ChargeSearchGmaeResult;
import com.dalsalor.pay.entity.GameAccountResult;
import com.dalsalor.pay.entity.GamesItem;
import com.dalsalor.pay.entity.PayAccountResult;
import com.dalsalor.pay.entity.PaySearchCharge;
import com.dalsalor.pay.entity.UserServiceResult;
import com.dalsalor.pay.entity.WechatResult;

import java.util.List;

/**
 * The contract for the check screen, covering the account lookup, game search, balance and
 * payment.
 */
public class CheckContract {

    interface View extends BaseView {
        void initView();

        void initListener();

        void initData();

        void checkStart();

        void checkEnd();

        void showAccountToPay(List<ChargeAccountResult.Account> accounts);

        void showCheckGames(List<PaySearchCharge> games);

        void showGameAccount(GameAccountResult.Account account);

        void showUserService(UserServiceResult.DataBean dataBean);

        /**
         * The three pay methods take an Alipay order string, a pay page URL or WeChat
         * parameters.
         */
        void toPay(String orderInfo);

        void toAliPay(String url);

        void toWxPay(WechatResult.Params params);

        void showBalance(String balance);

        void toMyDownload();

        void showErrorMessage(String message);

        void showPayResult(String s);

        void showCanNotPay(String msg);

        void showCustomGames(String data);

        void launchHistoryActivity();

        void insertPlatform(List<Platform> platforms);

        void showPayGameaccount(PayAccountResult.Data data, String gameid);

        void showRecentGames(List<GamesItem> gameslist);

        void showNoGames();

        /**
         * isFresh replaces the list with this page; false appends it as the next page.
         */
        void showGameDropList(List<ChargeSearchGmaeResult.DataBeanX.DataBean> dataX, boolean isFresh);

        void showNoMoreGameDropList();

        void showGamePayType(String type);

        void showInfo(String message);

        void showGetAccount();

        void showGetAccountError();
    }

    interface Presenter extends BasePresenter<View> {

        void getPlatforms();

        void getGames();

        void getCheckGame(String imei);

        void getUserService();

        void checkGamePayType(String gameid, String pid);

        void checkAccountToPay(String account, String pid, String gameid);

        void getPayGameaccount(String pid, String gameid);

        void getGameisPost(String goodsid);

        void getBalance();

        /**
         * page is passed as a String; isFresh asks for a fresh list instead of the next page, and
         * isShowToast tells the user when no game matches.
         */
        void getGameNameDropList(String gameName, String page, boolean isFresh, boolean isShowToast);
    }
}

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
         * The three pay methods take what the server returns: a JSON pay message, an Alipay order
         * string or WeChat parameters.
         */
        void toPay(String jsonpayMsg);

        void toAliPay(String payMsg1);

        void toWxPay(WechatResult.Params params);

        void showBalance(String balance);

        void toMyDownload();

        void showErrorMessage(String message);

        void showPayResult(String s);

        void showCanNotPay(String msg);

        void showCustomGames(String errorMessage);

        void launchHistoryActivity();

        void insertPlatform(List<Platform> platforms);

        void showPayGameaccount(PayAccountResult.Data data, String msg);

        void showRecentGames(List<GamesItem> gameslist);

        void showNoGames();

        /**
         * hasNextPage tells the view whether it can ask for another page; otherwise
         * showNoMoreGameDropList applies.
         */
        void showGameDropList(List<ChargeSearchGmaeResult.DataBeanX.DataBean> dataX, boolean hasNextPage);

        void showNoMoreGameDropList();

        void showGamePayType(String type);

        void showInfo(String message);

        void showGetAccount();

        void showGetAccountError();
    }

    interface Presenter extends BasePresenter<View> {

        void getPlatforms();

        void getGames();

        void getCheckGame(String inputAccount);

        void getUserService();

        void checkGamePayType(String game, String gameUrl);

        void checkAccountToPay(String payUrl, String game, String action);

        void getPayGameaccount(String game, String action);

        void getGameisPost(String game);

        void getBalance();

        /**
         * page is passed as a String; isClear and isRefresh control whether the current drop list
         * is replaced or added to.
         */
        void getGameNameDropList(String gameName, String page, boolean isClear, boolean isRefresh);
    }
}

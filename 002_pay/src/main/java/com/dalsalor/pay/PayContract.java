package com.dalsalor.pay;

import com.dalsalor.common.db.entity.Platform;
import com.dalsalor.common.mvp.BasePresenter;
import com.dalsalor.common.mvp.BaseView;
import com.dalsalor.pay.entity.ChargeAccountResult;
import com.dalsalor.pay.entity.ChargeSearchGmaeResult;
import com.dalsalor.pay.entity.GameAccountResult;
import com.dalsalor.pay.entity.GamesItem;
import com.dalsalor.pay.entity.PayAccountResult;
import com.dalsalor.pay.entity.UserServiceResult;
import com.dalsalor.pay.entity.WechatResult;

import java.util.List;

/**
 * Holder for the view and presenter contracts of the pay screen; both interfaces are
 * package-private, so implementations must live in com.dalsalor.pay.
 */
public class PayContract {

    interface  View extends BaseView {

        void initData();

        void initView();

        void initListener();

        void showErrorMessage(String message);

        void showRecentGames(List<GamesItem> gamesItems);

        /**
         * isHasMore tells the view whether a further page can be requested for the same game name.
         */
        void showGameDropList(List<ChargeSearchGmaeResult.DataBeanX.DataBean> data, boolean isHasMore);

        void showInfo(String message);

        void showNoGames();

        void showNoMoreGameDropList();

        void showGamePayType(String payType);

        void showBalance(String balance);

        void toPay(String url);

        void showCanNotPay(String message);

        void launchHistoryActivity();

        void showGetAccount();

        void showGetAccountError();

        void showAccountToPay(List<ChargeAccountResult.Account> chargeAccountResult);

        void showCustomGames(String typeName, GamesItem platform);

        void checkStart();

        void checkEnd();

        void toAliPay(String orderInfo);

        void toWxPay(WechatResult.Params params);

        void toMyDownload();

        void showPayResult(String message);

        void insertPlatform(List<Platform> platformDb);

        void showGameAccount(GameAccountResult.Account accounts);

        void showUserService(UserServiceResult.DataBean userService);

        /**
         * The password is passed as plain text alongside the account data.
         */
        void showPayGameaccount(PayAccountResult.Data data, String password);
    }

    /**
     * Every call reports back through the attached View rather than returning a value.
     */
    interface Presenter extends BasePresenter<View>{
        void getGames();

        void getGameisPost(String isGame, GamesItem games);

        void getUserService();

        /**
         * isLoadMore asks for the next page instead of a fresh list; isFromSearch marks a request
         * started from the search box.
         */
        void getGameNameDropList(String gameName, String isGame, boolean isLoadMore, boolean isFromSearch);

        void checkGamePayType(String gameId,String userAcc);

        void getBalance();

        /**
         * The amount is a string, so the caller formats it and nothing here checks it is a number.
         */
        void checkAccountToPay(String amount, String gameId,String vc);

        void getPayGameaccount(String gameId, String userAcc);

        void getPlatforms();
    }

}

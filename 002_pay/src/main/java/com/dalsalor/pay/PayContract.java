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
         * isFresh replaces the list with this page; false appends it as the next page.
         */
        void showGameDropList(List<ChargeSearchGmaeResult.DataBeanX.DataBean> data, boolean isFresh);

        void showInfo(String message);

        void showNoGames();

        void showNoMoreGameDropList();

        void showGamePayType(String payType);

        void showBalance(String balance);

        void toPay(String orderInfo);

        void showCanNotPay(String message);

        void launchHistoryActivity();

        void showGetAccount();

        void showGetAccountError();

        void showAccountToPay(List<ChargeAccountResult.Account> accounts);

        void showCustomGames(String postFlag, GamesItem gamesItem);

        void checkStart();

        void checkEnd();

        void toAliPay(String url);

        void toWxPay(WechatResult.Params params);

        void toMyDownload();

        void showPayResult(String message);

        void insertPlatform(List<Platform> platformDb);

        void showGameAccount(GameAccountResult.Account account);

        void showUserService(UserServiceResult.DataBean userService);

        void showPayGameaccount(PayAccountResult.Data data, String pfgameid);
    }

    /**
     * Every call reports back through the attached View rather than returning a value.
     */
    interface Presenter extends BasePresenter<View>{
        void getGames();

        void getGameisPost(String goodsid, GamesItem gamesItem);

        void getUserService();

        /**
         * isFresh asks for a fresh list instead of the next page; isShowToast tells the user when no
         * game matches.
         */
        void getGameNameDropList(String gameName, String page, boolean isFresh, boolean isShowToast);

        void checkGamePayType(String gameid, String pid);

        void getBalance();

        void checkAccountToPay(String account, String pid, String gameid);

        void getPayGameaccount(String pid, String gameid);

        void getPlatforms();
    }

}

/*
 * Defines the link between the pay fragment and its presenter: the presenter starts the network
 * requests listed in Presenter, and results come back through the View callbacks. Both interfaces
 * are package-private, so only types in this package, such as PayBaseFragment, can implement them.
 */
package com.dalsalor.pay.fragment;

import com.dalsalor.common.mvp.BasePresenter;
import com.dalsalor.common.mvp.BaseView;
import com.dalsalor.pay.entity.AccountDiscountResult;
import com.dalsalor.pay.entity.ChargeAccountResult;
import com.dalsalor.pay.entity.GameAccountResult;
import com.dalsalor.pay.entity.PayAccountResult;
import com.dalsalor.pay.entity.PayDenominationResult;
import com.dalsalor.pay.entity.VoucherResult;

import java.util.List;

public class PayFragmentContract {
    /**
     * Declares the calls the presenter makes to show results, errors and navigation in the
     * fragment.
     */
    interface View extends BaseView{
        void isHideLogin(String ishide);
        void enterExecutePay(boolean isEnter);
        void showGetAccountError();
        void showErrorMessage(String msg);
        void showGetAccount();
        void showDiscount(AccountDiscountResult.Data discount);
        void showGameAccount(GameAccountResult.Account account);
        void showVoucher(List<VoucherResult.VoucherEntity> vouchers);
        void showMinimumLading(String money);
        void showPayGameaccount(PayAccountResult.Data data,String gameid);
        /**
         * isResume marks a refresh on resume: several accounts then open no chooser.
         */
        void showAccount(List<ChargeAccountResult.Account> account,boolean isResume);
        void setGameDenomination(PayDenominationResult result);
        void toMyDownload();
    }

    /**
     * Declares the network requests; their results come back through the View methods above.
     */
    interface Presenter extends BasePresenter<View>{
        //网络请求
        void getUserAccount(String userAccount,String pid,String gameid,boolean isResume);
        void getDiscount(String gameid, String pid, String pfusername,String channel);
        void getMinimumLading();
    }
}

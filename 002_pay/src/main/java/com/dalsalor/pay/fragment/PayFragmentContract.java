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
     * Callbacks the presenter uses to push network results and UI state back into a pay fragment.
     */
    interface View extends BaseView{
        void isHideLogin(String ishide);
        void enterExecutePay(boolean isEnable);
        void showGetAccountError();
        void showErrorMessage(String msg);
        void showGetAccount();
        void showDiscount(AccountDiscountResult.Data discount);
        void showGameAccount(GameAccountResult.Account account);
        void showVoucher(List<VoucherResult.VoucherEntity> vouchers);
        void showMinimumLading(String money);
        /**
         * The platform argument is passed separately because the result data alone does not
         * identify which platform it belongs to.
         */
        void showPayGameaccount(PayAccountResult.Data data,String platform);
        /**
         * plu is a flag passed through alongside the account list and left to the view to
         * interpret.
         */
        void showAccount(List<ChargeAccountResult.Account> account,boolean plu);
        void setGameDenomination(PayDenominationResult result);
        void toMyDownload();
    }

    /**
     * Presenter operations; each result comes back through the matching View callback rather than
     * a return value.
     */
    interface Presenter extends BasePresenter<View>{
        //网络请求
        void getUserAccount(String gameid,String pfgaemid,String account,boolean isLogin);
        void getDiscount(String pfgameid, String chargevalue, String gameid,String payType);
        void getMinimumLading();
    }
}

/*
 * Declares the contract for the pay-method screen. The presenter loads user service details,
 * exchangeable vouchers, the voucher list for a platform and game, and the balance. The view
 * receives each result, a payment hand-off or an outcome through its callbacks. Model adds nothing
 * to the base model.
 */
package com.dalsalor.pay.charge.submit.paytype;

import com.dalsalor.common.factory.mvp.BaseContract;
import com.dalsalor.pay.entity.PayBaseResult;
import com.dalsalor.pay.entity.ScoreVoucherResult;
import com.dalsalor.pay.entity.UserServiceResult;
import com.dalsalor.pay.entity.VoucherResult;
import com.dalsalor.pay.entity.WechatResult;

import java.util.List;

public class PayTypeContract implements BaseContract {

    interface View extends BaseContract.View<PayTypePresenter> {
        void showVoucherList(List<VoucherResult.VoucherEntity> data);

        /**
         * Receives a string payload for a web payment; the fragment passes it unchanged to its
         * host activity.
         */
        void toWebPay(String data);

        void toWxPay(WechatResult.Params params);

        void toAliPay(PayBaseResult data);

        void success(PayBaseResult data);

        void failure(String msg);

        void showUserService(UserServiceResult.DataBean dataBean);

        void showPayResultMsg(String msg);

        void showExchangeVoucherList(List<ScoreVoucherResult.ScoreVoucher> data);

        void showBalance(String data);
    }


    interface Presenter extends BaseContract.Presenter {
        void getUserService();

        void getExchangeVoucher();

        void getVoucherList(String platformId, String gameId);

        void getBalance();
    }

    interface Model extends BaseContract.Model {

    }
}

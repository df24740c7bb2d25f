/*
 * Groups the model, view and presenter interfaces for the goods charge screen. Model and Presenter
 * add nothing to the base contracts, so every screen-specific call here is a view callback.
 */
package com.dalsalor.pay.charge.goods;

import com.dalsalor.common.factory.mvp.BaseContract;
import com.dalsalor.pay.entity.PayBaseResult;
import com.dalsalor.pay.entity.VoucherResult;
import com.dalsalor.pay.entity.WechatResult;

import java.util.List;

public class GoodsChargeContract implements BaseContract {

    interface Model extends BaseContract.Model {
    }

    interface View extends BaseContract.View<GoodsChargePresenter> {
        void isHideLogin(String isHide);
        //显示可用券
        void showVoucher(List<VoucherResult.VoucherEntity> list);
        void showBalance(String balance);
        /**
         * These are three payment hand-offs: Alipay with a PayBaseResult, WeChat with its Params,
         * or a web page by URL.
         */
        void toAliPay(PayBaseResult data);
        void toWxPay(WechatResult.Params parms);
        void toWebPay(String url);
        void toDetail(String url);
    }

    interface Presenter extends BaseContract.Presenter {
    }
}

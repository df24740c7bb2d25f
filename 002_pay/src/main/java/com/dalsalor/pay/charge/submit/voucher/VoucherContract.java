/*
 * Groups the empty view, presenter and model interfaces of the voucher screen; the view is typed
 * to the concrete VoucherPresenter.
 */
package com.dalsalor.pay.charge.submit.voucher;

import com.dalsalor.common.factory.mvp.BaseContract;

public class VoucherContract implements BaseContract{

    interface View extends BaseContract.View<VoucherPresenter>{

    }

    interface Presenter extends BaseContract.Presenter{

    }
    interface Model extends BaseContract.Model{

    }
}

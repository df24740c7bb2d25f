/*
 * Adds nothing to the base presenter beyond handing it the view and model.
 */
package com.dalsalor.pay.charge.submit.voucher;

import com.dalsalor.common.factory.mvp.BasePresenter;

public class VoucherPresenter extends BasePresenter<VoucherModel,VoucherContract.View> implements VoucherContract.Presenter{
    public VoucherPresenter(VoucherContract.View view, VoucherModel model) {
        super(view, model);
    }
}

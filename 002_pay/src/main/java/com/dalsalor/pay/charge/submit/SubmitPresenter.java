package com.dalsalor.pay.charge.submit;

import com.dalsalor.common.factory.mvp.BasePresenter;

/**
 * Adds no logic; it only hands the view and the model, which is null from SubmitActivity, to
 * BasePresenter.
 */
public class SubmitPresenter extends BasePresenter<SubmitModel, SubmitContract.View> implements SubmitContract.Presenter {
    public SubmitPresenter(SubmitContract.View view, SubmitModel model) {
        super(view, model);
    }

}

/*
 * Groups the submit screen's model, view and presenter interfaces; all of them are empty beyond
 * BaseContract.
 */
package com.dalsalor.pay.charge.submit;

import com.dalsalor.common.factory.mvp.BaseContract;

public class SubmitContract implements BaseContract {
    interface Model extends BaseContract.Model {
    }

    interface View extends BaseContract.View<SubmitPresenter> {
    }

    interface Presenter extends BaseContract.Presenter {
    }
}

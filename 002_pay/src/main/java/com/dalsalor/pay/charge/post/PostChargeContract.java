/*
 * Groups the charge screen's interfaces: the View that PostChargeActivity implements and the
 * presenter calls back, a Presenter that declares getPlatforms, and an empty Model.
 */
package com.dalsalor.pay.charge.post;

import com.dalsalor.common.db.entity.Platform;
import com.dalsalor.common.factory.mvp.BaseContract;
import com.dalsalor.pay.entity.AccountDiscountResult;
import com.dalsalor.pay.entity.ScoreResult;

import java.util.List;

public class PostChargeContract implements BaseContract {

    interface View extends BaseContract.View<PostChargePresenter> {

        void showLimit(int minCharge);

        void showDiscount(AccountDiscountResult.Data data);

        void showScoreTips(ScoreResult.Score data);

        void hideScoreTips();

        /**
         * Hands fetched platforms to the view, which caches them.
         */
        void insertPlatform(List<Platform> result);


    }

    interface Presenter extends BaseContract.Presenter {
        void getPlatforms();
    }

    interface Model extends BaseContract.Model {

    }

}

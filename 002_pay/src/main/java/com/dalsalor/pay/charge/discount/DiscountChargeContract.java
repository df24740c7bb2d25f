/*
 * Declares the three roles of the discount charge screen. View holds the callbacks the presenter
 * uses to deliver the discount, platforms, score tips and minimum charge. Presenter holds the
 * requests the activity makes. Model is empty.
 */
package com.dalsalor.pay.charge.discount;

import com.dalsalor.common.db.entity.Platform;
import com.dalsalor.common.factory.mvp.BaseContract;
import com.dalsalor.pay.entity.AccountDiscountResult;
import com.dalsalor.pay.entity.ScoreResult;

import java.util.List;

public class DiscountChargeContract implements BaseContract {
    interface Model extends BaseContract.Model {

    }

    interface View extends BaseContract.View<DiscountChargePresenter>{
        void showDiscount(AccountDiscountResult.Data data);
        void insertPlatform(List<Platform> result);
        void showScoreTips(ScoreResult.Score tips);
        void hideScoreTips();
        void showLimit(int min_charge);
    }

    interface Presenter extends BaseContract.Presenter{
        void getDiscount(String platformid,String gameid,String account,String channel);
        void getPlatforms();
        void getScoreTips(String platformid,String gameid,String amount,String pfgamename,String account,String channel);
        void initLimit();
    }
}

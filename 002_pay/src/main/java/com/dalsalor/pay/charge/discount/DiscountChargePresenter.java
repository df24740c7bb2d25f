/*
 * Presenter for the discount charge screen: each method starts one asynchronous request through
 * RequestCenter and passes the parsed result to the view. Every callback checks mView for null
 * first, so a response that arrives after the view has gone is dropped. getDiscount, getScoreTips
 * and initLimit act only on a response code of 0. Network failures are reported as "网络异常", except
 * in getPlatforms, which ignores them.
 */
package com.dalsalor.pay.charge.discount;

import com.dalsalor.common.factory.mvp.BasePresenter;
import com.dalsalor.common.okhttp.RequestCenter;
import com.dalsalor.common.okhttp.listener.DisposeDataListener;
import com.dalsalor.pay.entity.AccountDiscountResult;
import com.dalsalor.pay.entity.PlatformResult;
import com.dalsalor.pay.entity.ScoreResult;
import com.dalsalor.pay.entity.UserServiceResult;

/**
 * 折扣充值页
 */

public class DiscountChargePresenter extends BasePresenter<DiscountChargeModel, DiscountChargeContract.View> implements DiscountChargeContract.Presenter {

    public DiscountChargePresenter(DiscountChargeContract.View view, DiscountChargeModel model) {
        super(view, model);
    }

    @Override
    public void getDiscount(String pid, String gameid, String account, String channel) {
        RequestCenter.getDiscount(pid, gameid, account, channel, new DisposeDataListener<AccountDiscountResult>() {
            @Override
            public void onSuccess(AccountDiscountResult discountResult) {
                // A non-zero code is dropped without any message to the user, unlike getScoreTips,
                // which shows the server's msg in that case.
                if (discountResult.getCode() == 0 && mView != null) {
                    mView.showDiscount(discountResult.getData());
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
                if (mView != null) {
                    mView.showError("网络异常");
                }
            }
        }, AccountDiscountResult.class);
    }

    @Override
    public void getScoreTips(String pid, String gameid, String amount, String pfgamename, String playAccount, String channel) {
        // The amount is forwarded as the caller gave it; this method does no parsing or checking
        // of it.
        RequestCenter.getPayIntegration(pid, gameid, amount, "", pfgamename, playAccount, channel, new DisposeDataListener<ScoreResult>() {
            @Override
            public void onSuccess(ScoreResult responseObj) {
                if (mView != null) {
                    // There are three outcomes: code 0 with data shows the tips, code 0 with null
                    // data hides them, and any other code shows the server's msg through showInfo.
                    if (responseObj.getCode() == 0) {
                        if (responseObj.getData() == null) {
                            mView.hideScoreTips();
                        } else {
                            mView.showScoreTips(responseObj.getData());
                        }
                    } else {
                        mView.showInfo(responseObj.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
                if (mView != null) {
                    mView.showError("网络异常");
                }
            }
        }, ScoreResult.class);
    }

    /**
     * 充值的限制条件 例如最低充多少
     */
    @Override
    public void initLimit() {
        RequestCenter.getUserService(new DisposeDataListener<UserServiceResult>() {
            @Override
            public void onSuccess(UserServiceResult userServiceResult) {
                if (mView != null && userServiceResult.getCode() == 0)
                    mView.showLimit(userServiceResult.getData().getMin_charge());
            }

            @Override
            public void onFailure(Object reasonObj) {
                // The failure goes through showInfo here, whereas the other requests use
                // showError, so the view may present it differently.
                if (mView != null)
                    mView.showInfo("网络异常");
            }
        }, UserServiceResult.class);
    }

    @Override
    public void getPlatforms() {
        // The platform list is handed to the view as returned, if the view is still attached.
        // Failures are ignored, so the view keeps whatever it already shows.
        RequestCenter.getPlatform(new DisposeDataListener<PlatformResult>() {
            @Override
            public void onSuccess(PlatformResult responseObj) {
                // No response code is checked here; any response with non-null data is inserted
                // into the view.
                if (mView != null && responseObj.getData() != null) {
                    mView.insertPlatform(responseObj.getData());
                }
            }

            @Override
            public void onFailure(Object reasonObj) {

            }
        }, PlatformResult.class);
    }
}

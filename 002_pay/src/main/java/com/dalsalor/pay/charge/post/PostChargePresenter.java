/*
 * Fetches the charge limit, the account discount, the score tips and the platform list for the
 * post-charge screen, each as its own asynchronous request through RequestCenter. Each reply is
 * parsed into its own result class and handed to the view. The only state the callbacks share is
 * mView from BasePresenter. The calls can run in any order because none reads another's result.
 * Every failure shows the same network-error message.
 */
package com.dalsalor.pay.charge.post;

import com.dalsalor.common.factory.mvp.BasePresenter;
import com.dalsalor.common.okhttp.RequestCenter;
import com.dalsalor.common.okhttp.listener.DisposeDataListener;
import com.dalsalor.pay.entity.AccountDiscountResult;
import com.dalsalor.pay.entity.PlatformResult;
import com.dalsalor.pay.entity.ScoreResult;
import com.dalsalor.pay.entity.UserServiceResult;

/**
 * Presenter for the post-charge screen. Every callback checks the view before use because replies
 * can arrive after the view is gone.
 */
public class PostChargePresenter extends BasePresenter<PostChargeModel,PostChargeContract.View>implements PostChargeContract.Presenter{
    public PostChargePresenter(PostChargeContract.View view,PostChargeModel model) {
        super(view,model);
    }

    /**
     * Shows the minimum lading value only when the reply code is 0; a reply with any other code
     * changes nothing on screen.
     */
    public void initLimit() {
        RequestCenter.getUserService(new DisposeDataListener<UserServiceResult>() {
            @Override
            public void onSuccess(UserServiceResult userServiceResult) {
                if (mView!=null && userServiceResult.getCode()==0)
                mView.showLimit(userServiceResult.getData().getMinimum_lading());
            }

            public void onFailure(Object reasonObj) {
                if (mView!=null)
                    mView.showError("网络异常");
            }
        },UserServiceResult.class);
    }

    /**
     * Passes the four arguments to the discount request unchanged; the view sees the discount data
     * only for code 0.
     */
    public void getDiscount(String platformid, String gameid, String account, String channel) {
        RequestCenter.getDiscount(platformid,gameid,account,channel, new DisposeDataListener<AccountDiscountResult>() {
            @Override
            public void onSuccess(AccountDiscountResult discountResult) {
                if (discountResult.getCode()==0 && mView!=null ){
                    mView.showDiscount(discountResult.getData());
                }
            }

            public void onFailure(Object reasonObj) {
                if (mView!=null)
                    mView.showError("网络异常");
            }
        },AccountDiscountResult.class);
    }

    /**
     * Passes an empty string as the fourth request argument, between amount and pfgamename, so the
     * server gets all six caller values plus that blank.
     */
    public void getScoreTips(String pid, String gameid,String amount, String pfgamename, String playAccount,String channel) {
        RequestCenter.getPayIntegration(pid,gameid,amount,"",pfgamename,playAccount,channel, new DisposeDataListener<ScoreResult>() {
            @Override
            public void onSuccess(ScoreResult responseObj) {
                if (mView!=null) {
                    // There are three outcomes: code 0 with data shows the tips, code 0 with null
                    // data hides them, and any other code shows the server's own message.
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

            public void onFailure(Object reasonObj) {
                if (mView!=null) {
                    mView.showError("网络异常");
                }
            }
        },ScoreResult.class);
    }

    @Override
    public void getPlatforms() {
        // Unlike the other three requests, the result is judged by its data alone.
        RequestCenter.getPlatform(new DisposeDataListener<PlatformResult>() {
            @Override
            public void onSuccess(PlatformResult responseObj) {
                // The reply carries no code; a refused one has no data.
                if (mView!=null && responseObj.getData()!=null)
                    mView.insertPlatform(responseObj.getData());
            }

            public void onFailure(Object reasonObj) {
                if (mView!=null)
                    mView.showError("网络异常");
            }
        },PlatformResult.class);
    }
}

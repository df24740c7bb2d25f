/*
 * Presenter that requests an order's details and reports the outcome to the bound view; start and
 * destroy do nothing.
 */
package com.dalsalor.pay.complete;

import com.dalsalor.common.factory.mvp.BasePresenter;
import com.dalsalor.common.okhttp.RequestCenter;
import com.dalsalor.common.okhttp.listener.DisposeDataListener;
import com.dalsalor.pay.entity.OrderDetailResult;

public class OrderStatusPresenter extends BasePresenter<OrderStatusModel, OrderStatusContract.View> implements OrderStatusContract.Presenter{

    public OrderStatusPresenter(OrderStatusContract.View view, OrderStatusModel model) {
        super(view, model);
    }

    @Override
    public void start() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public void getOrderDetail(String orderNum) {

        // The response is parsed as OrderDetailResult. Code 0 shows the order detail, any other
        // code shows the server message as info, and a failed request shows a fixed error text.
        RequestCenter.orderDetail(orderNum, new DisposeDataListener<OrderDetailResult>() {
            @Override
            public void onSuccess(OrderDetailResult responseObj) {
                if (responseObj.getCode() == 0){
                    // Every callback checks mView, so a response that arrives with no view
                    // attached is dropped silently.
                    if (mView != null){
                        mView.showOrderDetail(responseObj.getData());
                    }
                }else {
                    if (mView != null){
                        mView.showInfo(responseObj.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
                if (mView != null){
                    mView.showError("网络异常");
                }
            }
        }, OrderDetailResult.class);
    }

}

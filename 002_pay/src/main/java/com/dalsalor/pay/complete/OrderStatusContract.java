/*
 * Groups the order-status screen's contracts: the presenter fetches an order's details by order
 * number and passes them to the view's showOrderDetail, and the model declares nothing.
 */
package com.dalsalor.pay.complete;

import com.dalsalor.common.factory.mvp.BaseContract;
import com.dalsalor.pay.entity.OrderDetailResult;

public class OrderStatusContract implements BaseContract {
    interface View extends BaseContract.View<OrderStatusPresenter> {

        void showOrderDetail(OrderDetailResult.OrderDetail orderDetail);

    }

    interface Presenter extends BaseContract.Presenter {
        void getOrderDetail(String orderNum);

    }

    interface Model extends BaseContract.Model{

    }
}

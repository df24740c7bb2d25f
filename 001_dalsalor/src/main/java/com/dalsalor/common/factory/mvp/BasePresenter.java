package com.dalsalor.common.factory.mvp;

/**
 * Holds the view until destroy(); callbacks that arrive later find mView null.
 */
public class BasePresenter<M, V extends BaseContract.View> implements BaseContract.Presenter {
    protected V mView;

    public BasePresenter(V view, M model) {
        mView = view;
    }

    @Override
    public void start() {
    }

    @Override
    public void destroy() {
        mView = null;
    }
}

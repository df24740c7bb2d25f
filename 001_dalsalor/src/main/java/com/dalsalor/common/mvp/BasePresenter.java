package com.dalsalor.common.mvp;

/**
 * Presenter side of the reflective MVP framework: bound to its view for the view's lifetime.
 */
public interface BasePresenter<V extends BaseView> {
    void attachView(V view);

    void detachView();
}

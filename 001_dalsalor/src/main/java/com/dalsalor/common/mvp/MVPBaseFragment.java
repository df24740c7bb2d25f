package com.dalsalor.common.mvp;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * Creates the presenter named by the second type argument in onCreate, before any view callback,
 * and attaches this fragment to it. Until then (e.g. an instance never added) mPresenter is null.
 * Detached in onDestroy. getContext() comes from Fragment.
 */
public abstract class MVPBaseFragment<V extends BaseView, T extends BasePresenterImpl<V>> extends Fragment
        implements BaseView {
    protected T mPresenter;

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = PresenterFactory.create(getClass(), MVPBaseFragment.class);
        mPresenter.attachView((V) this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }
}

package com.dalsalor.common.factory.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.dalsalor.common.factory.mvp.BaseContract;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import es.dmoral.toasty.Toasty;

/**
 * onCreate sets the layout, binds the views, creates the presenter, then runs initWidget and
 * initData, so both hooks can use bound views and mPresenter. onDestroy destroys the presenter
 * and unbinds.
 */
public abstract class BasePresenterActivity<P extends BaseContract.Presenter> extends FragmentActivity
        implements BaseContract.View<P> {
    protected P mPresenter;
    private Unbinder mUnbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentLayoutId());
        mUnbinder = ButterKnife.bind(this);
        mPresenter = initPresenter();
        initWidget();
        initData();
    }

    protected abstract P initPresenter();

    protected abstract int getContentLayoutId();

    protected void initWidget() {
    }

    protected void initData() {
    }

    @Override
    public void showInfo(String msg) {
        Toasty.info(this, msg).show();
    }

    @Override
    public void showError(String msg) {
        Toasty.error(this, msg).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.destroy();
        mUnbinder.unbind();
    }
}

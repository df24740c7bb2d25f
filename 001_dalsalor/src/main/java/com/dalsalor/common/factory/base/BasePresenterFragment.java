package com.dalsalor.common.factory.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalsalor.common.factory.mvp.BaseContract;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import es.dmoral.toasty.Toasty;

/**
 * onCreate reads the arguments (initArgs) and creates the presenter; onCreateView inflates the
 * layout and binds the views; initData runs once the view is bound. The views are unbound with
 * the view, the presenter is destroyed with the fragment.
 */
public abstract class BasePresenterFragment<P extends BaseContract.Presenter, M extends BaseContract.Model>
        extends Fragment implements BaseContract.View<P> {
    protected P mPresenter;
    private Unbinder mUnbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initArgs(getArguments());
        mPresenter = initPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(getContentLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    protected abstract P initPresenter();

    protected abstract int getContentLayoutId();

    protected void initArgs(Bundle bundle) {
    }

    protected void initData() {
    }

    @Override
    public void showInfo(String msg) {
        Toasty.info(getActivity(), msg).show();
    }

    @Override
    public void showError(String msg) {
        Toasty.error(getActivity(), msg).show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.destroy();
    }
}

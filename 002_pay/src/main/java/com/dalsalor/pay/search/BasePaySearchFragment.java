/*
 * Base fragment that shows search rows in a RecyclerView through PaySearchAdapter and receives the
 * SearchContract.View callbacks from PaySearchPresenter. refreshView replaces the list,
 * refreshMore appends a page, and refreshNoMore either shows the end footer or redraws an empty
 * list. Scrolling to the bottom calls loadMore, which does nothing here and is meant to be
 * overridden. The hosting PaySearchActiviy1 is captured in onAttach, and getCurSearchText reads
 * the search box through it.
 */
package com.dalsalor.pay.search;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalsalor.common.mvp.MVPBaseFragment;
import com.dalsalor.pay.R;
import com.dalsalor.pay.adapter.PaySearchAdapter;
import com.dalsalor.pay.entity.IPaySearchVO;
import com.dalsalor.pay.entity.PaySearchGameBean;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePaySearchFragment extends MVPBaseFragment<SearchContract.View,PaySearchPresenter> implements SearchContract.View {
    RecyclerView rv;
    PaySearchAdapter searchAdapter;

    /**
     * Set in onAttach by casting the context, so attaching this fragment to any other activity
     * throws ClassCastException.
     */
    PaySearchActiviy1 mActivity;
    private boolean mIsHistory;
    protected View rootView;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (PaySearchActiviy1) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent, the layout_* attributes on the root of pay_view_rv are ignored.
        rootView = inflater.inflate(R.layout.pay_view_rv,null);
        rv = (RecyclerView) rootView.findViewById(R.id.rv);
        // The adapter starts with no rows; they arrive through refreshView and refreshMore.
        searchAdapter = new PaySearchAdapter(null);
        // The adapter must be bound before the load-more listener is set, because that call is
        // also given rv.
        searchAdapter.bindToRecyclerView(rv);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        //设置加载显示
        searchAdapter.isUseEmpty(false);
        //设置加载更多
        searchAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // mIsHistory is only read here and is never assigned in this class, so it stays
                // false and every request reaches loadMore.
                if(!mIsHistory){
                    searchAdapter.setEnableLoadMore(true);
                    loadMore();
                }
            }
        },rv);
        return rootView;
    }
    /**
     * Empty hook for the next page; subclasses override it to ask the presenter for more.
     */
    public void loadMore(){

    }

    @Override
    public <T extends IPaySearchVO> void refreshView(List<T> voList,boolean isHistory) {
        // The whole list is replaced. Load-more stays on for network results and is switched off
        // for the local history list.
        searchAdapter.setEmptyView(R.layout.pay_view_blank);
        searchAdapter.isUseEmpty(false);
        // The list is copied into a new ArrayList because setNewData takes a List<IPaySearchVO>,
        // while voList is a List<T>.
        searchAdapter.setNewData(new ArrayList<IPaySearchVO>(voList));

        searchAdapter.setEnableLoadMore(!isHistory);
    }
    @Override
    public <T extends IPaySearchVO> void refreshMore(List<T> voList) {
        // Appends the page and clears the loading state, so the next scroll to the bottom can
        // request another page.
        searchAdapter.addData(voList);
        searchAdapter.loadMoreComplete();
    }

    @Override
    public void refreshNoMore() {
        // If rows exist, the end footer is shown. If none exist, for example after clearAdapter,
        // the list is only redrawn.
        if (searchAdapter.getData().size() > 0) {
            searchAdapter.loadMoreEnd();
        } else {
            searchAdapter.notifyDataSetChanged();
            searchAdapter.isUseEmpty(false);
        }
    }

    @Override
    public void refreshError() {

    }

    @Override
    public void clearAdapter() {
        // Clears the backing list in place without notifying the adapter. refreshNoMore then finds
        // size 0 and redraws.
        searchAdapter.getData().clear();
    }

    @Override
    public void showPopWindow(List data,PaySearchGameBean gameBean) {

    }

    @Override
    public String getCurSearchText() {
        // Returns "" until onAttach has run.
        return mActivity!=null?mActivity.getSearchText():"";
    }

    @Override
    public void setEmptyView() {
        searchAdapter.setEmptyView(R.layout.pay_view_blank);
    }
}

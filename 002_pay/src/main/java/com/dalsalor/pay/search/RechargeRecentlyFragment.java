/*
 * Lists recently recharged games in paged form for the recent-recharge tab of the pay search
 * screen. onStart resets paging and requests page 1 from the presenter, and the adapter type is
 * set to 1. onResume locks the search box for typing but keeps it clickable, and attaches a click
 * listener. A purchase-history row opens goods charging, and any other row opens the game check
 * screen.
 */
package com.dalsalor.pay.search;

import android.os.Bundle;
import android.view.View;

import com.dalsalor.pay.entity.IPaySearchVO;
import com.dalsalor.pay.entity.PaySearchCharge;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 近期充值Fragment
 * Use the {@link RechargeRecentlyFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class RechargeRecentlyFragment extends BasePaySearchFragment {

    private int curRecentGamesPage = 1;

    public static RechargeRecentlyFragment newInstance() {
        Bundle args = new Bundle();
        RechargeRecentlyFragment fragment = new RechargeRecentlyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Resetting here means the first loadMore after a restart requests page 2, not a page
        // after the one reached before.
        curRecentGamesPage = 1;
        mPresenter.getRecentGames(getActivity(), 1);
        searchAdapter.setType(1);
    }

    @Override
    public void onResume() {
        super.onResume();
        mActivity.edtEnable(false);
        mActivity.edtOnClick(true);
        // Set on resume, so this listener replaces the one the search result fragment sets in its
        // onStart whenever this tab comes back.
        searchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                IPaySearchVO data = (IPaySearchVO) adapter.getItem(position);
                if (adapter.getItemViewType(position) == IPaySearchVO.TYPE_PURCHASE_HISTORY) {
                    mActivity.navToGoodsCharge((PaySearchCharge) data);
                } else {
                    // 无平台的游戏搜索
                    PaySearchCharge paySearchCharge = (PaySearchCharge) data;
                    mActivity.navToCheckGame(paySearchCharge);
                }

            }
        });
    }

    /**
     * The pre-increment means calls after onStart ask for pages 2, 3 and so on.
     */
    @Override
    public void loadMore() {
        //加载更多最近玩过的游戏
        mPresenter.getRecentGames(getActivity(), ++curRecentGamesPage);
    }
}

/*
 * Drives the search tab of the pay search screen, showing either saved search history or network
 * results through the shared search adapter. Each onStart clears the search box, opens the
 * keyboard, switches the adapter to type 2 and attaches the item-click, delete and scroll
 * listeners that onStop partly tears down. search() stores the query and restarts paging at page
 * 1, and loadMore() reuses that stored query with the next page number. A game result either
 * navigates straight away or asks the presenter for platforms, and the platform list comes back
 * through showPopWindow as a dimmed popup. refreshEmpty() and the delayed runnable together show
 * the empty layout when no data arrived.
 */
package com.dalsalor.pay.search;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.dalsalor.common.monitor.ReportManager;
import com.dalsalor.common.utils.AppParamsUtils;
import com.dalsalor.common.utils.KeyboardUtils;
import com.dalsalor.pay.R;
import com.dalsalor.pay.adapter.PaySearchAdapter;
import com.dalsalor.pay.entity.IPaySearchVO;
import com.dalsalor.pay.entity.PayChargePlatformItemBean;
import com.dalsalor.pay.entity.PaySearchCharge;
import com.dalsalor.pay.entity.PaySearchGameBean;
import com.dalsalor.pay.widget.PayChannelToRechargedPop;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class PaySearchResultFragment extends BasePaySearchFragment {



    public static PaySearchResultFragment newInstance() {
        return new PaySearchResultFragment();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onStart() {
        super.onStart();
        // Clears the query on every start, so coming back to this tab begins with an empty box
        // rather than the previous search.
        mActivity.setSearchEdtContent("");
        KeyboardUtils.showSoftInput(mActivity.mSearchEd);
        // RechargeRecentlyFragment sets 1 on the same base adapter field, so the value set here
        // switches the adapter's behaviour for this tab.
        searchAdapter.setType(2);
        mActivity.edtEnable(true);
        mActivity.edtOnClick(false);
        // The listener is attached in onStart, so each start replaces the one set before,
        // including the one RechargeRecentlyFragment sets on resume.
        searchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The row's view type picks the branch, and the item is then cast to the concrete
                // bean that type is expected to hold.
                IPaySearchVO data = (IPaySearchVO) adapter.getItem(position);
                String name = data.getGameName();
                switch (adapter.getItemViewType(position)) {
                    case IPaySearchVO.TYPE_HISTORY:
                        // 搜索历史
                        ReportManager.sendAppEvent("recharge", "clkhtschrecord", AppParamsUtils.getFrom(), "");
                        // A history click only refills the search box and saves no new record.
                        mActivity.setSearchEdtContent(name);
                        break;
                    case IPaySearchVO.TYPE_RECHARGE_DOWNLOAD_INSTALL:
                        ReportManager.sendAppEvent("recharge", "clkschgame", AppParamsUtils.getFrom(), "");

                        // The record is saved before navigation, so the game shows up in history
                        // even if the next screen is left at once.
                        mPresenter.saveSearchRecord(getActivity(), data);
                        // 无平台的游戏搜索
                        PaySearchCharge paySearchCharge = (PaySearchCharge) data;
                        mActivity.navToCheckGame(paySearchCharge);
                        break;
                    case IPaySearchVO.TYPE_SEARCH_RESULT:
                        ReportManager.sendAppEvent("recharge", "clkschgame", AppParamsUtils.getFrom(), "");
                        // 有平台的游戏搜索
                        PaySearchGameBean paySearchGameBean = (PaySearchGameBean) data;
                        mPresenter.saveSearchRecord(getActivity(), data);

                        // type 为 "1" 时直接进入游戏，否则先获取平台列表
                        if (paySearchGameBean.getType().equals("1")) {
                            mActivity.navToCheckGame(paySearchGameBean);
                        } else {
                            mPresenter.getPlatform(paySearchGameBean);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        // Deleting a history entry is passed to the presenter by the entry's name alone.
        searchAdapter.setOnDelListener(new PaySearchAdapter.OnDelListener() {
            @Override
            public void delAction(String name) {
                mPresenter.delSearchRecord(getActivity(), name);
            }
        });

        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Only a user drag hides the keyboard, because programmatic scrolls and flings
                // report other states.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    KeyboardUtils.hideSoftInput(mActivity.mSearchEd);
                }
            }
        });

    }


    /**
     * Kept as a field so the dismiss listener can restore the background alpha on this same popup,
     * and each showPopWindow call replaces it.
     */
    PayChannelToRechargedPop payChannelToRechargedPop;

    @Override
    public void showPopWindow(List data, PaySearchGameBean paySearchGameBean) {
        payChannelToRechargedPop = new PayChannelToRechargedPop(mActivity, data, paySearchGameBean, new PayChannelToRechargedPop.OnItemClick() {
            @Override
            public void navTo(PaySearchGameBean paySearchGameBean, PayChargePlatformItemBean payChargePlatformItemBean) {
                ReportManager.sendAppEvent("recharge", "chsplatform", AppParamsUtils.getFrom(), "");
                mActivity.navToCheckGame(paySearchGameBean, payChargePlatformItemBean);
            }
        });

        // Dims the activity to half alpha while the popup is shown, and the dismiss listener sets
        // it back to 1.
        payChannelToRechargedPop.setBackgroundAlpha(mActivity, 0.5f);
        payChannelToRechargedPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                payChannelToRechargedPop.setBackgroundAlpha(mActivity, 1f);
            }
        });


        payChannelToRechargedPop.show(rootView);

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Bound to the looper of the thread that builds the fragment, and used only to post the
     * delayed empty-view refresh.
     */
    Handler handler = new Handler();


    /**
     * Holds the last query so loadMore asks for further pages of the same term.
     */
    private String searchText;

    public void search(String s) {
        searchText = s;
        if (mPresenter != null) {
            // Paging restarts here, so the first loadMore after a new search requests page 2.
            // Without a presenter the query is stored but no request is sent.
            page = 1;
            mPresenter.searchGameResultFromNet(getActivity(), s, 1);
        }
    }

    /**
     * Number of the last result page requested, starting at 1.
     */
    int page = 1;

    public void showHistory() {
        mPresenter.getSearchRecord(getContext());
    }

    @Override
    public void loadMore() {
        // The pre-increment sends the next page, for example 2 after search(), then 3.
        mPresenter.searchGameResultFromNet(getActivity(), searchText, ++page);
    }

    public void refreshEmpty() {
        // Cancels any refresh still pending, so repeated calls leave at most one runnable queued.
        handler.removeCallbacks(runnable);
        if (searchAdapter != null) {
            // Only an empty list gets the empty layout, and a non-empty adapter is left as it is.
            if (searchAdapter.getData().size() == 0) {
                // After 3000 ms the runnable calls notifyDataSetChanged so the adapter redraws
                // with the empty view now enabled.
                handler.postDelayed(runnable, 3000);
                searchAdapter.setEmptyView(R.layout.pay_search_empty);
                searchAdapter.isUseEmpty(true);
            }
        }
    }

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (searchAdapter != null) {
                searchAdapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public void onStop() {
        super.onStop();
        // Drops the pending refresh so it cannot touch the adapter after the fragment stops, and
        // the scroll listener, which onStart adds again.
        handler.removeCallbacks(runnable);
        rv.clearOnScrollListeners();
    }
}

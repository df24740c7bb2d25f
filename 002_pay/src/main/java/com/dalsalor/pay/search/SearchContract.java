/*
 * Pairs the search screen's presenter and view in an MVP contract. The presenter loads, saves and
 * deletes search records, runs paged game searches, fetches recent games and asks for a game's
 * platforms. The view receives fresh, appended or empty results and the platform popup data.
 */
package com.dalsalor.pay.search;

import android.content.Context;

import com.dalsalor.common.mvp.BasePresenter;
import com.dalsalor.common.mvp.BaseView;
import com.dalsalor.pay.entity.IPaySearchVO;
import com.dalsalor.pay.entity.PaySearchGameBean;

import java.util.List;

/**
 * 搜索的Contract
 */
public class SearchContract {

    /**
     * Presenter side of the search screen. The page parameters are page numbers starting at 1.
     */
    interface Presenter extends BasePresenter<SearchContract.View> {


        void getSearchRecord(Context context);

        void delSearchRecord(Context context, String name);

        <T extends IPaySearchVO> void saveSearchRecord(Context context, T item);

        /**
         * The fragments call this with page 1 for a new query and with increasing page numbers for
         * more results.
         */
        void searchGameResultFromNet(Context context, String search, int page);


        /**
         * Used when a result's type is not "1", and the platforms found are later shown through
         * View.showPopWindow together with the same game bean.
         */
        void getPlatform(PaySearchGameBean item);


        void getRecentGames(Context context, int page);

    }

    interface View extends BaseView {

        <T extends IPaySearchVO> void refreshView(List<T> result, boolean isHistory);

        /**
         * The list is untyped, and the result fragment passes it on to the platform popup
         * unchanged.
         */
        void showPopWindow(List dataList, PaySearchGameBean gameBean);

        void clearAdapter();

        String getCurSearchText();

        void setEmptyView();

        <T extends IPaySearchVO> void refreshMore(List<T> data);

        void refreshNoMore();

        void refreshError();
    }


}

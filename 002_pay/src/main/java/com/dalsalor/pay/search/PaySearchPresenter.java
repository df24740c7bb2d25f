/*
 * Presenter for the pay search screens. It requests recent games and search results one page at a
 * time through RequestCenter and pushes them to the view: page 1 replaces the list, later pages
 * append, and an empty page ends paging. It also fetches a game's platforms for showPopWindow.
 * Search history is kept in SpUtils under "searchGamesForPay" as a comma-terminated list of names,
 * newest first. Failure callbacks and non-zero codes leave the view unchanged.
 */
package com.dalsalor.pay.search;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.dalsalor.common.mvp.BasePresenterImpl;
import com.dalsalor.common.okhttp.RequestCenter;
import com.dalsalor.common.okhttp.listener.DisposeDataListener;
import com.dalsalor.common.utils.AppParamsUtils;
import com.dalsalor.common.utils.SpUtils;
import com.dalsalor.common.utils.StringUtil;
import com.dalsalor.pay.entity.IPaySearchVO;
import com.dalsalor.pay.entity.PayChargePlatform;
import com.dalsalor.pay.entity.PayChargePlatformItemBean;
import com.dalsalor.pay.entity.PaySearchGameBean;
import com.dalsalor.pay.entity.PaySearchHistory;
import com.dalsalor.pay.entity.RecentTipsGameResult;
import com.dalsalor.pay.entity.SearchGameForPayResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class PaySearchPresenter extends BasePresenterImpl<SearchContract.View> implements SearchContract.Presenter {
    @Override
    public void getRecentGames(Context context, final int page) {
        String TYPE = "2";
        String imei = "";
        // The IMEI is sent only when READ_PHONE_STATE is granted; otherwise it is an empty string.
        if(ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)== PackageManager.PERMISSION_GRANTED){
            imei = AppParamsUtils.getIMEI();
        }
            RequestCenter.getRecentGamesForPay("" + page, TYPE,imei, new DisposeDataListener<RecentTipsGameResult>() {
                @Override
                public void onSuccess(final RecentTipsGameResult responseObj) {
                    // Only code 0 updates the view. Data on page 1 replaces the list, data on a
                    // later page appends, and an empty page on any page number ends loading.
                    if (responseObj.getCode() == 0) {

                        if (responseObj.getData().size() > 0) {
                            if (page == 1) {
                                mView.refreshView(responseObj.getData(),false);
                            } else {
                                mView.refreshMore(responseObj.getData());
                            }
                        } else {
                            mView.refreshNoMore();
                        }

                    }
                }

                @Override
                public void onFailure(Object reasonObj) {

                }
            }, RecentTipsGameResult.class);

    }

    @Override
    public void getPlatform(final PaySearchGameBean gameBean) {
        // The game id is sent as a string. On code 0, the platform list and the game it belongs to
        // are both handed to showPopWindow.
        RequestCenter.getGamePlatform("" +gameBean.getGameID(), new DisposeDataListener<PayChargePlatform>() {

            @Override
            public void onSuccess(PayChargePlatform responseObj) {
                if (responseObj.getCode() == 0) {

                    List<PayChargePlatformItemBean> data = responseObj.getData();
                    mView.showPopWindow(data,gameBean);

                }
            }

            @Override
            public void onFailure(Object reasonObj) {

            }
        }, PayChargePlatform.class);
    }

    @Override
    public void searchGameResultFromNet(Context context, final String queryStr, final int page) {
        String imei = "";
        if(ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)== PackageManager.PERMISSION_GRANTED){
            imei = AppParamsUtils.getIMEI();
        }
        RequestCenter.getSearchGamesForPay(queryStr, "" + page,imei, new DisposeDataListener<SearchGameForPayResult>() {
            @Override
            public void onSuccess(SearchGameForPayResult responseObj) {

                // Drops replies that no longer match the box. For example, "ab" is sent, the user
                // types "abc", and the "ab" reply is ignored. Replies are also dropped once the
                // box is empty.
                if (!TextUtils.isEmpty(mView.getCurSearchText()) && mView.getCurSearchText().equals(queryStr)) {
                    if (responseObj.getCode() == 0) {
                        List<IPaySearchVO> volist = responseObj.transform();
                        if (volist.size()>0){
                            if (page == 1){
                                mView.refreshView(volist,false);
                            }else{
                                mView.refreshMore(volist);
                            }
                        }else{
                            // An empty first page clears the adapter first, so refreshNoMore finds
                            // no rows and redraws a blank list instead of showing the end footer.
                            if (page == 1){
                                mView.clearAdapter();
                            }
                            mView.refreshNoMore();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Object reasonObj) {

            }
        }, SearchGameForPayResult.class);
    }

    @Override
    public void getSearchRecord(Context context) {
        // The stored form is "c,b,a,". String.split drops the trailing empty string, which gives
        // [c, b, a]. The list is sent as history, which turns load-more off.
        String history = SpUtils.getString(context, "searchGamesForPay", new String[]{""});
        if(!StringUtil.isEmpty(history)){
            List<String> names = Arrays.asList(history.split(","));
            LinkedList<IPaySearchVO> list = new LinkedList<>();
            for (String s : names) {
                PaySearchHistory paySearchHistory = new PaySearchHistory();
                paySearchHistory.setGameName(s);
                list.add(paySearchHistory);
            }
            mView.refreshView(list,true);
        }else{
            mView.refreshView(new ArrayList<IPaySearchVO>(),true);
        }
    }

    @Override
    public <T extends IPaySearchVO> void saveSearchRecord(Context context, T searchVO) {
        String oldText = SpUtils.getString(context, "searchGamesForPay", new String[]{""});
        // A comma is put in front so that the first entry also matches ",name,". For example, with
        // "b,a," stored, saving "a" finds ",a," in ",b,a," and stores nothing, while saving "c"
        // stores "c,b,a,". Empty names are skipped.
        if(!TextUtils.isEmpty(searchVO.getGameName()) && !("," + oldText).contains("," + searchVO.getGameName() + ",")){
            SpUtils.putString(context, "searchGamesForPay",searchVO.getGameName()+","+oldText);
        }
    }

    @Override
    public void delSearchRecord(Context context, String name) {
        // Each entry is stored as name plus comma; with a comma put in front of the whole string,
        // ",name," matches only whole entries, and the added comma is cut off again.
        String entry = "," + name + ",";
        // literal replacement: game names may contain regex metacharacters
        String newText = ("," + SpUtils.getString(context, "searchGamesForPay", new String[]{""})).replace(entry, ",").substring(1);
        // Example: deleting "b" from "c,b,a," turns ",c,b,a," into ",c,a,", and cutting the first
        // comma stores "c,a,".
        SpUtils.putString(context, "searchGamesForPay",newText);
    }

}

/*
 * Game-picker screen with a search box above a fragment container. RechargeRecentlyFragment is
 * shown first; navToSearchResult replaces it with a new PaySearchResultFragment. After
 * edtEnable(false), each text change in the box either runs a search on that fragment or shows its
 * history. The navTo* methods copy the fields of a chosen game or charge record into extras and
 * start CheckGameActivity or GoodsChargeActivity. Hosted fragments read the query through
 * getSearchText.
 */
package com.dalsalor.pay.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsalor.common.monitor.ReportManager;
import com.dalsalor.common.mvp.MVPBaseActivity;
import com.dalsalor.common.utils.AppParamsUtils;
import com.dalsalor.common.utils.KeyboardUtils;
import com.dalsalor.common.utils.StatusBarCompat;
import com.dalsalor.pay.Constant;
import com.dalsalor.pay.R;
import com.dalsalor.pay.charge.goods.GoodsChargeActivity;
import com.dalsalor.pay.check.CheckGameActivity;
import com.dalsalor.pay.entity.PayChargePlatformItemBean;
import com.dalsalor.pay.entity.PaySearchCharge;
import com.dalsalor.pay.entity.PaySearchGameBean;
import com.dalsalor.pay.widget.SearchTextWatch;

public class PaySearchActiviy1 extends MVPBaseActivity<SearchContract.View, PaySearchPresenter> implements View.OnClickListener {

    ImageView mBackImg;
    EditText mSearchEd;
    View del;
    private FragmentManager supportFragmentManager;
    /**
     * The instance made in onCreate is not added to the container here; navToSearchResult replaces
     * this reference with the instance it commits. The search key and the text watcher always act
     * on the current reference.
     */
    private PaySearchResultFragment paySearchResultFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_activity_search1);
        StatusBarCompat.compat(this);

        // This listener is overwritten at mBackImg.setOnClickListener below, because mBackImg is
        // the same pay_rl_back view and a view holds only one click listener.
        findViewById(R.id.pay_rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView)findViewById(R.id.pay_title_tv)).setText("选择游戏");
        mSearchEd = (EditText) findViewById(R.id.pay_edt_search);
        mBackImg = (ImageView)findViewById(R.id.pay_rl_back);
        del = findViewById(R.id.btn_search_del);
        del.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clearing the text fires any watcher added by edtEnable(false) with an empty
                // string, and that watcher shows history when the result fragment is visible.
                mSearchEd.setText("");
            }
        });
        supportFragmentManager = getSupportFragmentManager();
        paySearchResultFragment = PaySearchResultFragment.newInstance();

        // The screen opens on the recent-games list; the result fragment appears only after
        // navToSearchResult.
        supportFragmentManager.beginTransaction().add(R.id.fl_container,RechargeRecentlyFragment.newInstance()).commit();
        // Replaces the plain finish listener set on pay_rl_back above, so a back press also sends
        // the report event handled in onClick.
        mBackImg.setOnClickListener(this);
        mSearchEd.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The actions are IME_ACTION_SEARCH (3), which the soft keyboard sends without a key
                // event, and IME_ACTION_UNSPECIFIED (0) with a key event. Returning true consumes
                // the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (actionId == EditorInfo.IME_ACTION_UNSPECIFIED && event != null)) {
                    // refreshEmpty runs only when the box holds text. The keyboard is hidden and
                    // the action is consumed either way.
                    if (paySearchResultFragment != null&&!TextUtils.isEmpty(mSearchEd.getText().toString())){
                        paySearchResultFragment.refreshEmpty();
                    }
                    KeyboardUtils.hideSoftInput(mSearchEd);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * true makes the box focusable and focuses it. false locks it and adds a text watcher.
     * Watchers are never removed here, so each call with false adds one more, and each text change
     * then runs once for every watcher added.
     */
    public void edtEnable(boolean edtEnable){
        if (mSearchEd !=null){
            if (edtEnable){
                mSearchEd.setFocusable(true);
                mSearchEd.setCursorVisible(true);
                mSearchEd.setFocusableInTouchMode(true);
                mSearchEd.requestFocus();
            }else{
                mSearchEd.setFocusable(false);
                mSearchEd.setCursorVisible(false);
                mSearchEd.setFocusableInTouchMode(false);
                mSearchEd.addTextChangedListener(new SearchTextWatch(){
                    @Override
                    public void afterTextChanged(Editable s) {
                        super.afterTextChanged(s);
                        // The text is trimmed before both the check and the search. For example, "
                        // abc " searches "abc", while whitespace alone counts as empty.
                        if (!TextUtils.isEmpty(s.toString().trim())) {
                            ReportManager.sendAppEvent("recharge", "schgame",
                                    AppParamsUtils.getFrom(), "");
                            if (paySearchResultFragment != null){
                                paySearchResultFragment.search(s.toString().trim());
                            }
                        } else {
                            // History is shown only while the result fragment is visible. Before
                            // navToSearchResult has committed it, clearing the box does nothing.
                            if (paySearchResultFragment !=null&&paySearchResultFragment.isVisible()){
                                paySearchResultFragment.showHistory();
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * setText fires the watchers, so setting non-empty content also starts a search and reports
     * the event.
     */
    public void setSearchEdtContent(String content){
        if (mSearchEd !=null){
            mSearchEd.setText(content);
        }
    }

    /**
     * Each call replaces the box's click listener. isClick is fixed at call time, so after a call
     * with false, taps do nothing until the method is called again with true.
     */
    public void edtOnClick(final boolean isClick){
        if (mSearchEd !=null){
            mSearchEd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(isClick)
                        navToSearchResult();
                }
            });
        }
    }

    /**
     * A new fragment is made on every call and replaces whatever is in fl_container. commit() is
     * asynchronous, so the fragment is not attached yet when this method returns.
     */
    public void navToSearchResult(){
        paySearchResultFragment = PaySearchResultFragment.newInstance();
        supportFragmentManager.beginTransaction().replace(R.id.fl_container,paySearchResultFragment).commit();
    }

    /**
     * Returns the raw, untrimmed text. PaySearchPresenter compares it with the query of each
     * response through getCurSearchText.
     */
    public String getSearchText(){
        return mSearchEd.getText().toString();
    }

    /**
     * Passes every field of a charge record. Extras are matched by key on the receiving side, so
     * the key strings must stay spelled exactly as they are. stock is sent as a String.
     */
    public void navToCheckGame(PaySearchCharge paySearchCharge){
        Intent intent = new Intent(this, CheckGameActivity.class);
        intent.putExtra("gameIcon",paySearchCharge.getGameicon());
        intent.putExtra("gameName",paySearchCharge.getGameName());
        intent.putExtra("platformId",paySearchCharge.getPlatformid());
        intent.putExtra("gameId",paySearchCharge.getGameid());
        intent.putExtra("gameAccound",paySearchCharge.getGameAccount());
        intent.putExtra("channel",paySearchCharge.getChannel());
        intent.putExtra("channelname",paySearchCharge.getChannelName());
        intent.putExtra("goodsid",paySearchCharge.getGoodsid());
        intent.putExtra("qq",paySearchCharge.getQQ());
        intent.putExtra("rolename",paySearchCharge.getRolename());
        intent.putExtra("user_remark",paySearchCharge.getUserRemark());
        intent.putExtra("server",paySearchCharge.getServer());
        intent.putExtra("platformName",paySearchCharge.getPlatformName());
        intent.putExtra("platformicon",paySearchCharge.getPlatformicon());
        intent.putExtra("stock",String.valueOf(paySearchCharge.getStock()));
        intent.putExtra("goodsmoney",paySearchCharge.getGoodsmoney());
        startActivity(intent);
    }

    /**
     * Game fields come from gameBean, while the platform id, the game id (pfgameid) and the
     * platform name and icon come from the chosen platform item. The platform id is turned into a
     * String with ""+. channel and goodsid are empty, and no stock or goodsmoney extra is sent.
     */
    public void navToCheckGame(PaySearchGameBean gameBean, PayChargePlatformItemBean payChargePlatformItemBean){
        Intent intent = new Intent(this,CheckGameActivity.class);
        intent.putExtra("gameIcon",gameBean.getGameicon());
        intent.putExtra("gameName",gameBean.getGameName());
        intent.putExtra("platformId",""+payChargePlatformItemBean.getPlatformid());
        intent.putExtra("gameId",payChargePlatformItemBean.getPfgameid());
        intent.putExtra("gameAccound",gameBean.getGameAccount());
        intent.putExtra("channel","");
        intent.putExtra("channelname",gameBean.getChannelName());
        intent.putExtra("goodsid","");
        intent.putExtra("qq",gameBean.getQQ());
        intent.putExtra("rolename",gameBean.getRolename());
        intent.putExtra("user_remark",gameBean.getUserRemark());
        intent.putExtra("server",gameBean.getServer());
        intent.putExtra("platformName",payChargePlatformItemBean.getPlatformname());
        intent.putExtra("platformicon",payChargePlatformItemBean.getPlatformicon());
        startActivity(intent);
    }

    /**
     * Used when no platform was picked: platformId is fixed to Constant.CUSTOM_Pid and
     * platformicon is empty.
     */
    public void navToCheckGame(PaySearchGameBean paySearchGameBean){
        Intent intent = new Intent(this,CheckGameActivity.class);
        intent.putExtra("gameIcon",paySearchGameBean.getGameicon());
        intent.putExtra("gameName",paySearchGameBean.getGameName());
        intent.putExtra("platformId",Constant.CUSTOM_Pid);
        intent.putExtra("gameId",paySearchGameBean.getGameid());
        intent.putExtra("gameAccound",paySearchGameBean.getGameAccount());
        intent.putExtra("channel","");
        intent.putExtra("channelname",paySearchGameBean.getChannelName());
        intent.putExtra("goodsid","");
        intent.putExtra("qq",paySearchGameBean.getQQ());
        intent.putExtra("rolename",paySearchGameBean.getRolename());
        intent.putExtra("user_remark",paySearchGameBean.getUserRemark());
        intent.putExtra("server",paySearchGameBean.getServer());
        intent.putExtra("platformName",paySearchGameBean.getPlatformName());
        intent.putExtra("platformicon","");
        startActivity(intent);
    }

    /**
     * GoodsChargeActivity uses its own key set ("pid", "goodsId", "account", and others) rather
     * than the CheckGameActivity keys. stock is sent as a String through ""+.
     */
    public void navToGoodsCharge(PaySearchCharge paySearchCharge){
        Intent intent = new Intent(this,GoodsChargeActivity.class);
        intent.putExtra("pid", paySearchCharge.getPlatformid());
        intent.putExtra("goodsId", paySearchCharge.getGoodsID());
        intent.putExtra("gameName", paySearchCharge.getGameName());
        intent.putExtra("platformName", paySearchCharge.getPlatformName());
        intent.putExtra("stock", ""+paySearchCharge.getStock());
        intent.putExtra("goodsmoney", paySearchCharge.getGoodsmoney());
        intent.putExtra("server", paySearchCharge.getServer());
        intent.putExtra("exchange_money", paySearchCharge.getExchange_money());
        intent.putExtra("exchange_ratio", paySearchCharge.getExchange_ratio());
        intent.putExtra("exchange_unit", paySearchCharge.getExchange_unit());
        intent.putExtra("account", paySearchCharge.getAccount());
        intent.putExtra("input_account",paySearchCharge.getInput_account());
        intent.putExtra("qq",paySearchCharge.getQQ());
        intent.putExtra("rolename",paySearchCharge.getRolename());
        intent.putExtra("user_remark",paySearchCharge.getUser_remark());
        intent.putExtra("goodsname", paySearchCharge.getGoodsname());
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Only pay_rl_back is handled: it sends the "gamereturn" report event and then closes the
        // screen.
        switch (v.getId()){
            case R.id.pay_rl_back:
                ReportManager.sendAppEvent("recharge","gamereturn"
                        ,AppParamsUtils.getFrom(), "");
                finish();
                break;
        }
    }
}

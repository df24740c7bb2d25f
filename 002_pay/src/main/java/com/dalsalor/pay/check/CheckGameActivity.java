/*
 * Lets the user pick a game and enter a game account before a recharge, then forwards the whole
 * selection to the charge screen that the game's platform calls for. The game, platform and
 * account fields are filled from the launching intent (again in onNewIntent), from the presenter's
 * getCheckGame answer in showCheckGames, or from an account lookup, and setGameData draws them on
 * the game card. Pressing next sends the typed account to the presenter. showAccountToPay then
 * takes a single match straight to goNextPage or lists several matches in a popup. goNextPage
 * picks the target screen by the IPlatform UI type, and platform names and icons come from the
 * platform list that initData loads before anything reads it.
 */
package com.dalsalor.pay.check;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsalor.common.db.entity.Platform;
import com.dalsalor.common.db.manager.PlatformManager;
import com.dalsalor.common.loader.UpingLoader;
import com.dalsalor.common.monitor.ReportManager;
import com.dalsalor.common.mvp.MVPBaseActivity;
import com.dalsalor.common.okhttp.RequestCenter;
import com.dalsalor.common.okhttp.listener.DisposeDataListener;
import com.dalsalor.common.utils.AppParamsUtils;
import com.dalsalor.common.utils.ImageLoader;
import com.dalsalor.common.utils.LogUtils;
import com.dalsalor.common.utils.ScreenTools;
import com.dalsalor.common.utils.StatusBarCompat;
import com.dalsalor.common.utils.StringUtil;
import com.dalsalor.pay.Constant;
import com.dalsalor.pay.R;
import com.dalsalor.pay.adapter.AccountAdapter;
import com.dalsalor.pay.charge.discount.DiscountChargeActivity;
import com.dalsalor.pay.charge.goods.GoodsChargeActivity;
import com.dalsalor.pay.charge.post.PostChargeActivity;
import com.dalsalor.pay.entity.BaseResult;
import com.dalsalor.pay.entity.ChargeAccountResult;
import com.dalsalor.pay.entity.ChargeSearchGmaeResult;
import com.dalsalor.pay.entity.GameAccountResult;
import com.dalsalor.pay.entity.GamesItem;
import com.dalsalor.pay.entity.GetPayAccountResult;
import com.dalsalor.pay.entity.PayAccountResult;
import com.dalsalor.pay.entity.PaySearchCharge;
import com.dalsalor.pay.entity.UserServiceResult;
import com.dalsalor.pay.entity.WechatResult;
import com.dalsalor.pay.search.PaySearchActiviy1;
import com.dalsalor.pay.service.IPlatform;
import com.dalsalor.pay.service.PlatformFactory;
import com.dalsalor.pay.widget.CustomPopupWindow;
import com.dalsalor.pay.widget.GetAccountedPop;
import com.dalsalor.pay.widget.LoginDialog;
import com.dalsalor.pay.widget.RoundImageView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;

import es.dmoral.toasty.Toasty;

import java.util.List;

/**
 * 充值：选择游戏并填写账号
 */
public class CheckGameActivity extends MVPBaseActivity<CheckContract.View, CheckPresenter>
        implements CheckContract.View, View.OnClickListener {

    /**
     * View references bound in initView; initListener and initData dereference them, so initView
     * has to run first.
     */
    TextView mTitleTv;
    ImageView mBackImg;
    TextView mHistoryTv;
    TextView mTipsTv;
    RelativeLayout mCheckLayout;
    RelativeLayout mGameInfoLayout;
    ImageView mGameIconImg;
    TextView mGameNameTv;
    RoundImageView mPlatformIconImg;
    TextView mPlatformNameTv;
    EditText mGameAccountEd;
    ImageView mDeleteAccountImg;
    TextView mNextPayBtn;

    /**
     * Current selection, copied into the outgoing intent by goNextPage. The fields start as "" but
     * initIntentData may replace them with null from getStringExtra; every check here uses
     * TextUtils.isEmpty, which treats null and "" alike.
     */
    private String gameName = "";
    private String gameIcon = "";
    private String platformId = "";
    private String gameId = "";
    private String gameAccount = "";
    /**
     * Text put into the account box; when only gameAccount is known it is copied here so the box
     * still shows it.
     */
    private String input_account = "";
    private String channel = "";
    private String channelname = "";
    private String goodsid = "";
    private String qq = "";
    private String rolename = "";
    private String user_remark = "";
    private String server = "";
    private String platformname = "";
    private String platformicon = "";
    /**
     * Forwarded only for platform UI type 3; they stay null until an intent or showCheckGames sets
     * them.
     */
    private String stock, goodsmoney;
    /**
     * Stays 0 in this class, so goNextPage(IS_ZDYGAME) ends in the branch of the default case that
     * asks the presenter instead of opening a screen.
     */
    private int IS_ZDYGAME = 0;

    /**
     * Snapshot of the selection taken whenever a game is chosen; an account result with a blank
     * game or platform falls back to these values.
     */
    private String chosenGameId = "";
    private String chosenPlatformId = "";
    private String chosenPlatformName = "";

    /**
     * Latest account-list popup; its cancel button and item click dismiss through this field, so
     * each showPopup call replaces the reference.
     */
    PopupWindow mPopupWindow;
    private LoginDialog mLoginDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // initData reads the views and listeners set up by the two calls before it, and the token
        // check comes last so it works on a fully built screen.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_activity_main2);

        initView();
        initListener();
        initData();
        // Only checks the token when already logged in; the not-logged-in prompt is raised in
        // onResume through initLogin.
        checkToken();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                ReportManager.sendAppEvent("recharge", "out", AppParamsUtils.getFrom(), "");
                finish();
                break;
            case R.id.tv_history:
                Intent intent = new Intent();
                // The history screen is addressed by class name inside this app's own package, not
                // by a class reference.
                intent.setClassName(getPackageName(), "com.dalsalor.guardian.mvp.ui.activity.OrderHistoryActivity");
                startActivity(intent);
                break;
            case R.id.rl_check_game:
                ReportManager.sendAppEvent("recharge", "choosegame", AppParamsUtils.getFrom(), "");

                Intent searchIntent = new Intent(this, PaySearchActiviy1.class);
                startActivity(searchIntent);
                break;
            case R.id.imv_game_account_del:
                // Setting the text to "" also fires afterTextChanged, which hides the delete icon
                // and disables next in the same way.
                mGameAccountEd.setText("");
                mDeleteAccountImg.setVisibility(View.GONE);
                mNextPayBtn.setEnabled(false);
                break;
            case R.id.btn_next_pay:
                // Next requires both a game id and a game name; the button is also disabled while
                // the account box is empty.
                if (!TextUtils.isEmpty(gameId) && !TextUtils.isEmpty(gameName)) {
                    ReportManager.sendAppEvent("recharge", "clicknext", AppParamsUtils.getFrom(), "");
                    // This local shadows the gameAccount field; the field is set later from the
                    // account that the lookup returns.
                    String gameAccount = mGameAccountEd.getText().toString().trim();
                    // The loader shown by checkStart is stopped by checkEnd, which both
                    // showAccountToPay and showGetAccount call first.
                    mPresenter.checkAccountToPay(gameAccount, platformId, gameId);
                } else {
                    showInfo("请先选择游戏");
                }
                break;

        }
    }


    @Override
    public void initData() {
        mTitleTv.setText("充值");
        mHistoryTv.setText("充值历史");

        ReportManager.sendAppEvent("recharge", "enter", AppParamsUtils.getFrom(), "");

        // The platform list has to exist before initIntentData, because setGameData reads it
        // through getPlatformIconOrName; calling initIntentData first would hit a null list.
        platformManager = new PlatformManager();
        platforms = platformManager.loadAll();

        // The platform table comes from the local database. Only when that is empty is it fetched,
        // and insertPlatform then appends the result to this list, persists it and redraws the
        // game card, whose lookups made before that returned null.
        if (platforms.size() == 0) {
            mPresenter.getPlatforms();
        } else {
            LogUtils.e("----", platforms.size());
        }

        initIntentData();
    }


    /**
     * Builds one intent carrying the whole selection, then chooses the target from the platform
     * service's UI type. type matters only when the UI type is none of 1 to 3. Example: UI type 2
     * always opens PostChargeActivity; an unknown UI type with type 1 opens
     * DiscountChargeActivity, and with type 0 it asks the presenter and returns without starting
     * anything.
     */
    private void goNextPage(int type) {
        Intent intent = new Intent();
        intent.putExtra("gameicon", gameIcon);
        intent.putExtra("pfgamename", gameName);
        intent.putExtra("platformid", platformId);
        intent.putExtra("gameid", gameId);
        intent.putExtra("account", gameAccount);
        // Takes the live text of the account box, not the input_account field, so edits made after
        // loading are passed on.
        intent.putExtra("input_account", mGameAccountEd.getText().toString());
        intent.putExtra("channel", channel);
        intent.putExtra("channelname", channelname);
        intent.putExtra("goodsid", goodsid);
        intent.putExtra("qq", qq);
        intent.putExtra("rolename", rolename);
        intent.putExtra("user_remark", user_remark);
        intent.putExtra("server", server);
        intent.putExtra("platformname", platformname);
        intent.putExtra("platformicon", platformicon);
        // An empty or null platform id stops here with a toast and no screen is opened.
        if (TextUtils.isEmpty(platformId)) {
            showInfo("获取平台id失败！请重新选择游戏");
        } else {
            // platformId must be a decimal integer string here; when the factory returns no
            // service nothing is started and nothing is shown.
            IPlatform service = PlatformFactory.getPlatformService(Integer.parseInt(platformId));
            if (null != service) {
                LogUtils.d("", "getUIType======" + service.getUIType() + ",platformId==" + platformId + ",type==" + type + ",goodsid==" + goodsid+",gameid=="+gameId);
                switch (service.getUIType()) {
                    case 1: //折扣
                        intent.setClass(this, DiscountChargeActivity.class);
                        break;
                    case 2: //普通
                        intent.setClass(this, PostChargeActivity.class);
                        break;
                    case 3: //先币后货
                        intent.setClass(this, GoodsChargeActivity.class);
                        // The goods screen gets extra copies of some values under different key
                        // names (pid, goodsId, gameName, platformName), in addition to stock and
                        // goodsmoney.
                        intent.putExtra("pid", platformId);
                        intent.putExtra("goodsId", goodsid);
                        intent.putExtra("gameName", gameName);
                        intent.putExtra("platformName", platformname);
                        intent.putExtra("stock", stock);
                        intent.putExtra("goodsmoney", goodsmoney);
                        break;
                    default:
                        if (type == 1) {
                            intent.setClass(this, DiscountChargeActivity.class);
                        } else if (type == 2) {
                            intent.setClass(this, PostChargeActivity.class);
                        } else {
                            //调用自定义接口
                            mPresenter.getGameisPost(goodsid);
                            return;
                        }
                        break;
                }
                startActivity(intent);
            }
        }
    }

    /**
     * Called from initData at creation and from onNewIntent, so a new intent can replace the
     * current selection.
     */
    private void initIntentData() {
        Intent intent = getIntent();
        String mGameId = intent.getStringExtra("gameId");
        String mGameName = intent.getStringExtra("gameName");
        // A missing or zero chargeFrom leaves AppParamsUtils.payfrom as it was; only a positive
        // value overwrites it.
        int from = intent.getIntExtra("chargeFrom",0);
        if(from > 0){
            AppParamsUtils.payfrom = from;
        }
        // The block is skipped only when the intent has neither gameId nor gameName and both
        // fields already hold values; a new intent without game data then keeps the current
        // selection. At creation the fields are "" so it always runs.
        if (!TextUtils.isEmpty(mGameId)
                || !TextUtils.isEmpty(mGameName)
                || (TextUtils.isEmpty(gameId) || TextUtils.isEmpty(gameName))) {
            gameId = intent.getStringExtra("gameId");
            gameName = intent.getStringExtra("gameName");
            // Senders may use either the "platformId" or the "pid" key; "pid" is read only when
            // the first is absent or empty.
            platformId = intent.getStringExtra("platformId");
            if (TextUtils.isEmpty(platformId)) {
                platformId = intent.getStringExtra("pid");
            }
            gameIcon = intent.getStringExtra("gameIcon");
            gameAccount = intent.getStringExtra("gameAccound");
            input_account = intent.getStringExtra("input_account");
            // When only the account is given, it is also shown as the typed account.
            if (!TextUtils.isEmpty(gameAccount) && TextUtils.isEmpty(input_account)) {
                input_account = gameAccount;
            }
            channel = intent.getStringExtra("channel");
            channelname = intent.getStringExtra("channelname");
            goodsid = intent.getStringExtra("goodsid");
            qq = intent.getStringExtra("qq");
            rolename = intent.getStringExtra("rolename");
            user_remark = intent.getStringExtra("user_remark");
            server = intent.getStringExtra("server");
            platformname = intent.getStringExtra("platformName");
            platformicon = intent.getStringExtra("platformicon");
            stock = intent.getStringExtra("stock");
            goodsmoney = intent.getStringExtra("goodsmoney");

            // For the custom platform the goods id is the game id, overriding any goodsid extra.
            if (Constant.CUSTOM_Pid.equals(platformId)) {
                goodsid = gameId;
            }

            // Records the fallback values that showAccountToPay and the popup item click use when
            // an account result has no game or platform.
            chosenGameId = gameId;
            chosenPlatformId = platformId;
            chosenPlatformName = platformname;

            LogUtils.d("-----AppLogUtil------", "gameName==" + gameName + ",gameIcon==" + gameIcon + ",platformId==" + platformId + ",gameId==" + gameId + ",gameAccount==" + gameAccount + ",input_account==" + input_account + ",channel=" + channel + ",channelname==" + channelname + ",goodsid==" + goodsid + ",qq==" + qq + ",rolename==" + rolename + ",user_remark==" + user_remark + ",server==" + server + ",platformname==" + platformname + ",platformicon==" + platformicon);

            // With neither a game name nor a platform the presenter is asked for a game, with the
            // IMEI only when READ_PHONE_STATE is granted and "" otherwise; its answer is drawn by
            // showCheckGames.
            if (TextUtils.isEmpty(gameName) && TextUtils.isEmpty(platformId)) {
                String imei = "";
                if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                    imei = AppParamsUtils.getIMEI();
                }
                mPresenter.getCheckGame(imei);
            }
            // setGameData does nothing while gameName is empty, so this call only draws the card
            // when the intent named a game.
            setGameData(gameName, gameIcon, platformId, input_account, platformname);
        }
    }


    @Override
    public void initView() {
        StatusBarCompat.compat(this);
        mTitleTv = (TextView) findViewById(R.id.tv_title_top);
        mBackImg = (ImageView) findViewById(R.id.rl_back);
        mHistoryTv = (TextView) findViewById(R.id.tv_history);
        mTipsTv = (TextView) findViewById(R.id.tv_check_game_tips);
        mCheckLayout = (RelativeLayout) findViewById(R.id.rl_check_game);
        mGameInfoLayout = (RelativeLayout) findViewById(R.id.rl_check_game_info);
        mGameIconImg = (ImageView) findViewById(R.id.imv_game_icon);
        mGameNameTv = (TextView) findViewById(R.id.tv_game_name);
        mPlatformIconImg = (RoundImageView) findViewById(R.id.rimv_platform_icon);
        mPlatformNameTv = (TextView) findViewById(R.id.tv_platform_name);
        mGameAccountEd = (EditText) findViewById(R.id.ed_game_account);
        mDeleteAccountImg = (ImageView) findViewById(R.id.imv_game_account_del);
        mNextPayBtn = (TextView) findViewById(R.id.btn_next_pay);
    }

    /**
     * Only the first back press (KEYCODE_BACK with repeat count 0) closes both the dialog and the
     * screen, and it returns false so the event is not consumed. Every other key returns true and
     * is swallowed while the login dialog is showing.
     */
    DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode,
                             KeyEvent event) {
            boolean flag = true;
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                mLoginDialog.dismiss();
                CheckGameActivity.this.finish();
                flag = false;
            }
            return flag;
        }
    };

    /**
     * A success whose code is not 0 opens the login screen without finishing this one; a failure
     * is ignored.
     */
    private void checkToken() {
        if (AppParamsUtils.isLogin()) {
            RequestCenter.checkToken(new DisposeDataListener<BaseResult>() {
                @Override
                public void onSuccess(BaseResult responseObj) {
                    if (responseObj.getCode() != 0) {
                        Intent intent = new Intent();
                        intent.setClassName(getPackageName(), "com.dalsalor.guardian.mvp.ui.activity.LoginActivity");
                        startActivity(intent);
                    }
                }

                public void onFailure(Object reasonObj) {

                }
            }, BaseResult.class);
        }
    }

    /**
     * Runs on every onResume, so coming back from the login or register screen checks again; an
     * open dialog is dismissed before a new one is made, so they do not stack.
     */
    private void initLogin() {
        //判断是否登陆
        if (!AppParamsUtils.isLogin()) {
            if (mLoginDialog != null && mLoginDialog.isShowing()) {
                mLoginDialog.dismiss();
            }
            mLoginDialog = new LoginDialog(CheckGameActivity.this, R.style.dialog_custom1, new LoginDialog
                    .OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    // Confirm goes to registration, the other button to login; both tell the
                    // target it came from this screen through the "operate" extra.
                    if (confirm) {
                        //立即注册
                        Intent intent = new Intent();
                        intent.setClassName(getPackageName(), "com.dalsalor.guardian" +
                                ".mvp.ui.activity.RegisterActivity");
                        intent.putExtra("operate", "to_check_game");
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent();
                        intent.setClassName(getPackageName(), "com.dalsalor.guardian.mvp.ui.activity.LoginActivity");
                        intent.putExtra("operate", "to_check_game");
                        startActivity(intent);
                    }
                }
            });
            mLoginDialog.setOnKeyListener(keylistener);
            mLoginDialog.show();
        } else {
            // Already logged in: no dialog, only the soft keyboard is hidden.
            ScreenTools.hideInputKeyboard(this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        initIntentData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        initLogin();
    }

    @Override
    public void initListener() {
        mHistoryTv.setVisibility(View.VISIBLE);
        mBackImg.setOnClickListener(this);
        mHistoryTv.setOnClickListener(this);
        mCheckLayout.setOnClickListener(this);
        mDeleteAccountImg.setOnClickListener(this);
        mNextPayBtn.setOnClickListener(this);

        // Returning false leaves the touch to the EditText itself, so the cursor and keyboard
        // still work. The report is sent for each touch event delivered, not once per tap.
        mGameAccountEd.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ReportManager.sendAppEvent("recharge", "enteraccount", AppParamsUtils.getFrom(), "");

                mGameAccountEd.setFocusable(true);
                mGameAccountEd.setFocusableInTouchMode(true);
                mGameAccountEd.requestFocus();
                return false;
            }
        });

        mGameAccountEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The next button and the delete icon follow the box content: enabled and visible
                // only while it is not empty.
                if (!StringUtil.isEmpty(s.toString())) {
                    mNextPayBtn.setEnabled(true);
                    mDeleteAccountImg.setVisibility(View.VISIBLE);
                } else {
                    mDeleteAccountImg.setVisibility(View.GONE);
                    mNextPayBtn.setEnabled(false);
                }
            }
        });
    }

    @Override
    public void insertPlatform(List<Platform> result) {
        platforms.addAll(result);
        platformManager.insertList(result);
        setGameData(gameName, gameIcon, platformId, mGameAccountEd.getText().toString(), platformname);
    }

    @Override
    public void showRecentGames(List<GamesItem> result) {

    }

    @Override
    public void showBalance(String data) {

    }

    @Override
    public void showInfo(String msg) {
        Toasty.warning(this, msg).show();
    }

    @Override
    public void showGameDropList(List<ChargeSearchGmaeResult.DataBeanX.DataBean> data, boolean isFresh) {

    }

    @Override
    public void showNoGames() {
        // The null check keeps this from failing if it is called before initView has bound the
        // views.
        if (null != mTipsTv && null != mGameInfoLayout) {
            mTipsTv.setVisibility(View.VISIBLE);
            mGameInfoLayout.setVisibility(View.GONE);

            // Clears the selection, including the chosen fallbacks, so next shows "choose a game
            // first" until a new game is picked.
            gameName = "";
            gameIcon = "";
            platformId = "";
            gameAccount = "";
            gameId = "";
            channel = "";
            channelname = "";
            goodsid = "";
            qq = "";
            rolename = "";
            user_remark = "";
            server = "";
            platformname = "";
            platformicon = "";
            chosenGameId = "";
            chosenPlatformId = "";
            chosenPlatformName = "";
        }
    }

    @Override
    public void showNoMoreGameDropList() {

    }

    @Override
    public void showGamePayType(String data) {

    }

    @Override
    public void showCanNotPay(String msg) {

    }

    @Override
    public void showUserService(UserServiceResult.DataBean data) {

    }

    @Override
    public void showAccountToPay(List<ChargeAccountResult.Account> data) {
        checkEnd();
        if (data != null && data.size() > 0) {
            if (data.size() == 1) {
                gameAccount = data.get(0).getAccount();
                channel = data.get(0).getChannel();
                channelname = data.get(0).getChannelname();
                String mGameId = data.get(0).getGameid();
                String mPlatformId = data.get(0).getPlatform();
                // Example: an account with game id "" keeps chosenGameId, while a non-empty id
                // from the result replaces the chosen one.
                if (!TextUtils.isEmpty(mGameId)) {
                    gameId = mGameId;
                } else {
                    gameId = chosenGameId;
                }
                if (!TextUtils.isEmpty(mPlatformId)) {
                    platformId = mPlatformId;
                    // The name is looked up in the cached platform list and is null when that
                    // platform is not cached.
                    platformname = getPlatformIconOrName(platformId, 1);
                } else {
                    platformId = chosenPlatformId;
                    platformname = chosenPlatformName;
                }
                // With IS_ZDYGAME at 0, a platform whose UI type is not 1 to 3 goes through the
                // presenter's custom-game query.
                goNextPage(IS_ZDYGAME);
            } else {
                showPopup(data, true);
            }
        } else {
            showInfo("该账号不存在");
        }
    }

    @Override
    public void showGetAccount() {
        checkEnd();
        if (!AppParamsUtils.isLogin()) {
            Toasty.warning(this, "请先登录").show();
        } else {
            RequestCenter.getPayAccount(platformId, gameId,
                    new DisposeDataListener<GetPayAccountResult>() {
                        @Override
                        public void onSuccess(GetPayAccountResult result) {
                            if (result.getCode() == 0) {
                                showAccountErrPop(result.getData().getShow_download(),
                                        result.getData().getType(),
                                        result.getData().getAccount(),
                                        result.getData().getPassword()
                                );
                            } else {
                                showInfo(result.getMsg());
                            }
                        }

                        public void onFailure(Object reasonObj) {

                        }
                    }, GetPayAccountResult.class);
        }
    }

    @Override
    public void showPayGameaccount(PayAccountResult.Data data, String gameid) {
        if (!AppParamsUtils.isLogin()) {
            Toasty.warning(this, "请先登录").show();
        } else {
            if (data != null) {
                mPresenter.getGameAccount(data.getGaid() + "", gameid);
            }
        }
    }

    @Override
    public void showGameAccount(GameAccountResult.Account accountResult) {
        if (null != accountResult) {
            GetAccountedPop.getInstance().show("2",
                    CheckGameActivity.this,
                    accountResult.getAccount(),
                    accountResult.getPassword(),
                    new GetAccountedPop.OnCloseListener() {
                        @Override
                        public void onClick(CustomPopupWindow dialog, boolean confirm) {
                            mGameAccountEd.setText(accountResult.getAccount());
                        }
                    });
        }
    }


    @Override
    public void showErrorMessage(String msg) {
        Toasty.error(this, msg).show();
    }

    @Override
    public void showGetAccountError() {
        Toasty.error(this, "暂无折扣号领取").show();
    }

    @Override
    public void toAliPay(String zfbPayUrl) {
    }

    @Override
    public void toPay(String data) {
    }

    @Override
    public void showPayResult(String msg) {

    }

    @Override
    public void launchHistoryActivity() {


    }

    @Override
    public void toWxPay(WechatResult.Params data) {
    }

    @Override
    public void toMyDownload() {

    }

    @Override
    public void showCustomGames(String data) {
        if (!TextUtils.isEmpty(data)) {
            if (data.equals("2")) {
                goNextPage(2);
            } else {
                goNextPage(1);
            }
        }
    }

    @Override
    public void checkEnd() {
        UpingLoader.stopLoading();
    }

    @Override
    public void checkStart() {
        UpingLoader.showLoading(this);
    }

    @Override
    public void showCheckGames(List<PaySearchCharge> dataBeanList) {
        if (dataBeanList != null && dataBeanList.size() > 0) {
            gameName = dataBeanList.get(0).getGameName();
            gameIcon = dataBeanList.get(0).getGameicon();
            platformId = dataBeanList.get(0).getPlatformid();
            gameAccount = dataBeanList.get(0).getAccount();
            gameId = dataBeanList.get(0).getGameid();
            input_account = dataBeanList.get(0).getInput_account();
            if (!TextUtils.isEmpty(gameAccount) && TextUtils.isEmpty(input_account)) {
                input_account = gameAccount;
            }
            channel = dataBeanList.get(0).getChannel();
            channelname = dataBeanList.get(0).getChannelName();
            goodsid = dataBeanList.get(0).getGoodsID();
            qq = dataBeanList.get(0).getQQ();
            rolename = dataBeanList.get(0).getRolename();
            user_remark = dataBeanList.get(0).getUserRemark();
            server = dataBeanList.get(0).getServer();
            platformname = dataBeanList.get(0).getPlatformName();
            platformicon = dataBeanList.get(0).getPlatformIcon();
            // String.valueOf turns stock into text for the extra passed to the goods screen.
            stock = String.valueOf(dataBeanList.get(0).getStock());
            goodsmoney = dataBeanList.get(0).getGoodsmoney();

            chosenGameId = gameId;
            chosenPlatformId = platformId;
            chosenPlatformName = platformname;
            setGameData(gameName, gameIcon, platformId, input_account, platformname);
        }
    }

    /**
     * Set in initData and read back in insertPlatform; it stores fetched platforms in the local
     * database.
     */
    private PlatformManager platformManager;
    /**
     * 平台
     */
    private List<Platform> platforms;
    private PopupWindow popupWindow;
    /**
     * Re-inflated on every showPopup call.
     */
    private View popupView;
    private View channelPopRootView;
    private PopupWindow channelPopupWindow;

    /**
     * Linear scan of the cached list; type 0 returns the icon and any other type the name. Ids are
     * compared as strings, so pid "5" matches an id of 5, entries with a null id are skipped, and
     * no match gives null.
     */
    private String getPlatformIconOrName(String pid, int type) {
        for (int i = 0; i < platforms.size(); i++) {
            if (platforms.get(i).getId() != null) {
                if (String.valueOf(platforms.get(i).getId()).equals(pid)) {
                    return type == 0 ? platforms.get(i).getIcon() : platforms.get(i).getName();
                }
            }
        }

        return null;
    }

    /**
     * Does nothing when gameName is empty, so the card keeps its earlier content. For the custom
     * platform the platformname argument is shown with no icon; otherwise name and icon come from
     * the cached list and the argument is not used.
     */
    private void setGameData(String gameName, String gameIcon, String platformId, String gameAccount, String platformname) {
        if (!TextUtils.isEmpty(gameName)) {
            mTipsTv.setVisibility(View.GONE);
            mGameInfoLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(gameIcon)) {
                ImageLoader.load(this, R.mipmap.place_default, R.mipmap.place_default, gameIcon, mGameIconImg);
            } else {
                mGameIconImg.setImageResource(R.mipmap.place_default);
            }
            if (Constant.CUSTOM_Pid.equals(platformId)) {
                mPlatformIconImg.setImageDrawable(null);
                mPlatformNameTv.setText(platformname);
            } else {
                String platformIcon = getPlatformIconOrName(platformId, 0);
                String platformName = getPlatformIconOrName(platformId, 1);
                if (!TextUtils.isEmpty(platformIcon)) {
                    try {
                        // Loading the icon is wrapped in a try so a Glide exception only leaves
                        // the icon unset instead of ending the method.
                        Glide.with(CheckGameActivity.this).load(platformIcon).into(mPlatformIconImg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    mPlatformIconImg.setImageDrawable(null);
                }
                mPlatformNameTv.setText(platformName);
            }
            mGameNameTv.setText(gameName);
            // Setting the text fires afterTextChanged, which enables next and shows the delete
            // icon when the account is not empty.
            mGameAccountEd.setText(gameAccount);
        }
    }

    /**
     * Shows the matching accounts as a bottom sheet over a background dimmed to 0.5; the dismiss
     * listener brings it back to 1, whether dismissal comes from cancel or from an item click.
     */
    public void showPopup(List<ChargeAccountResult.Account> data, boolean topay) {
        popupView = LayoutInflater.from(this).inflate(R.layout.charge_account_popup, null);
        RecyclerView accountRcv = (RecyclerView) popupView.findViewById(R.id.rcv_accounts);
        TextView mCancelBtn = (TextView) popupView.findViewById(R.id.btn_account_cancel);

        AccountAdapter popAdapter = new AccountAdapter(this, R.layout.pay_rcv_account_item, data);
        accountRcv.setAdapter(popAdapter);
        accountRcv.setLayoutManager(new LinearLayoutManager(this));

        mCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });

        popAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Uses the same rules as the single-result branch of showAccountToPay: a blank
                // game or platform id in the row falls back to the chosen values.
                gameAccount = ((ChargeAccountResult.Account) adapter.getData().get(position)).getAccount();
                channel = ((ChargeAccountResult.Account) adapter.getData().get(position)).getChannel();
                channelname = ((ChargeAccountResult.Account) adapter.getData().get(position)).getChannelname();
                String mgameId = ((ChargeAccountResult.Account) adapter.getData().get(position)).getGameid();
                String mplatformId = ((ChargeAccountResult.Account) adapter.getData().get(position)).getPlatform();
                if (!TextUtils.isEmpty(mgameId)) {
                    gameId = mgameId;
                } else {
                    gameId = chosenGameId;
                }
                if (!TextUtils.isEmpty(mplatformId)) {
                    platformId = mplatformId;
                    platformname = getPlatformIconOrName(platformId, 1);
                } else {
                    platformId = chosenPlatformId;
                    platformname = chosenPlatformName;
                }
                // Navigation starts before the popup is dismissed; both happen in the same click.
                goNextPage(IS_ZDYGAME);

                mPopupWindow.dismiss();
            }
        });
        // The last constructor argument makes the popup focusable; setOutsideTouchable(false)
        // keeps a touch outside it from closing it.
        mPopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setAnimationStyle(R.style.pay_popup_anim_style);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(false);
        ScreenTools.setBackgroundAlpha(this, 0.5f);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ScreenTools.setBackgroundAlpha(CheckGameActivity.this, 1f);
            }
        });
        mPopupWindow.showAtLocation(mNextPayBtn, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Explains that the typed account is not accepted and offers to get an account or re-enter
     * one. The tip text depends on the platform id: "8" and "11" share one text, "13" has another,
     * and every other id, or an empty one, gets the default.
     */
    private void showAccountErrPop(int show_download, String type, String account, String password) {

        View view = LayoutInflater.from(this).inflate(R.layout.pay_popup_get_account_copy, null);

        TextView mGetAccountTv = (TextView) view.findViewById(R.id.btn_get_account);
        TextView mImportTv = (TextView) view.findViewById(R.id.btn_import_account);
        TextView mAccountTipsTv = (TextView) view.findViewById(R.id.btn_account_tips);
        LinearLayout mGetAccountLayout = (LinearLayout) view.findViewById(R.id.ll_get_account);

        String tips = "此账号不是折扣号，请确认所填的游戏、平台、账号是否正确。";
        if (!TextUtils.isEmpty(platformId)) {
            switch (platformId) {
                case "8":
                case "11":
                    tips = "此账号不是折扣号或注册未满30分钟，请确认所填的游戏、平台、账号是否正确和账号注册已满30分钟。";
                    break;
                case "13":
                    tips = "此账号不是折扣号或注册未满2小时，请确认所填的游戏、平台、账号是否正确和账号注册已满2小时。";
                    break;
                default:
                    tips = "此账号不是折扣号，请确认所填的游戏、平台、账号是否正确。";
                    break;
            }
        }
        mAccountTipsTv.setText(tips);
        // Type "3" hides the get-account row, so only re-entering the account is offered.
        if (type.equals("3")) {
            mGetAccountLayout.setVisibility(View.GONE);
        } else {
            mGetAccountLayout.setVisibility(View.VISIBLE);
        }

        // The width is 90% of the window width, truncated to an int; for example 1080 pixels gives
        // 972.
        final PopupWindow mAccountErrorPopup = new PopupWindow(view, (int) (ScreenTools.getWindowsWidth(this) * 0.9), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mAccountErrorPopup.setTouchable(true);
        mAccountErrorPopup.setOutsideTouchable(true);
        mAccountErrorPopup.setFocusable(true);
        mAccountErrorPopup.setBackgroundDrawable(new BitmapDrawable());

        ScreenTools.setBackgroundAlpha(this, 0.5f);

        mAccountErrorPopup.showAtLocation(mNextPayBtn, Gravity.CENTER, 0, 0);

        // The listener is attached after show; that is enough, since dismissal can only happen
        // later through a click or an outside touch.
        mAccountErrorPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ScreenTools.setBackgroundAlpha(CheckGameActivity.this, 1f);
            }
        });

        mGetAccountTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReportManager.sendAppEvent("recharge", "getacc", AppParamsUtils.getFrom(), "");

                mAccountErrorPopup.dismiss();
                // Type "1" shows the given account and password only when both are non-empty, and
                // fills the box only on confirm; any other type asks the presenter for a game
                // account when logged in.
                if (type.equals("1")) {
                    if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(password)) {
                        GetAccountedPop.getInstance().show(type, CheckGameActivity.this, account, password, new GetAccountedPop.OnCloseListener() {
                            @Override
                            public void onClick(CustomPopupWindow dialog, boolean confirm) {
                                if (confirm) {
                                    mGameAccountEd.setText(account);
                                }
                            }
                        });
                    }
                } else {
                    if (!AppParamsUtils.isLogin()) {
                        showInfo("获取用户ID失败，请重新登录！");
                    } else {
                        mPresenter.getPayGameaccount(platformId, gameId);
                    }
                }
            }
        });

        mImportTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReportManager.sendAppEvent("recharge", "reenteracc", AppParamsUtils.getFrom(), "");

                mAccountErrorPopup.dismiss();
                // Clearing the box also disables next through the text watcher, so the user has to
                // type a new account.
                mGameAccountEd.setText("");

            }
        });
    }
}

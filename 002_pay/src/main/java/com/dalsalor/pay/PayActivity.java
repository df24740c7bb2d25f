/*
 * Runs the game recharge screen: it chooses one of three charge fragments (post, discount or
 * goods) for the selected game, lets the user pick a payment channel, and drives payment through
 * the presenter. A selection can come from the launch intent, a tap on a recent game, a tap on a
 * search result or the presenter's answer for custom games. It always passes through
 * initFragmentGame or showCustomGames, which show a fragment and then hand it the item as Message
 * what 0 and service data as what 1. The `position` field, read through getPayUi, decides which
 * fragment owns the amount, account and parameters. A pay tap validates the input, checks the
 * account where needed, then runs executePay, which dispatches on payType; Alipay results return
 * to mHandler from a worker thread.
 */
package com.dalsalor.pay;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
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
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.dalsalor.common.db.dao.PlatformDao;
import com.dalsalor.common.db.entity.Platform;
import com.dalsalor.common.db.manager.PlatformManager;
import com.dalsalor.common.loader.UpingLoader;
import com.dalsalor.common.monitor.Event;
import com.dalsalor.common.monitor.ReportManager;
import com.dalsalor.common.mvp.MVPBaseActivity;
import com.dalsalor.common.okhttp.RequestCenter;
import com.dalsalor.common.okhttp.listener.DisposeDataListener;
import com.dalsalor.common.plugin.UpingPluginManager;
import com.dalsalor.common.utils.AppParamsUtils;
import com.dalsalor.common.utils.KeyboardUtils;
import com.dalsalor.common.utils.LogUtils;
import com.dalsalor.common.utils.PermissionUtil;
import com.dalsalor.common.utils.ScreenTools;
import com.dalsalor.common.utils.SpUtils;
import com.dalsalor.common.utils.StatusBarCompat;
import com.dalsalor.pay.adapter.AccountAdapter;
import com.dalsalor.pay.adapter.ChargeRecentGameAdapter;
import com.dalsalor.pay.adapter.ChargeSearchGameAdapter;
import com.dalsalor.pay.adapter.GameDenominationAdapter;
import com.dalsalor.pay.entity.BaseResult;
import com.dalsalor.pay.entity.ChargeAccountResult;
import com.dalsalor.pay.entity.ChargeSearchGmaeResult;
import com.dalsalor.pay.entity.GameAccountResult;
import com.dalsalor.pay.entity.GamePayMessage;
import com.dalsalor.pay.entity.GamesItem;
import com.dalsalor.pay.entity.GetPayAccountResult;
import com.dalsalor.pay.entity.PayAccountResult;
import com.dalsalor.pay.entity.PayResult;
import com.dalsalor.pay.entity.RecentPayGame;
import com.dalsalor.pay.entity.ScoreResult;
import com.dalsalor.pay.entity.UserServiceResult;
import com.dalsalor.pay.entity.WechatResult;
import com.dalsalor.pay.fragment.DiscountChargeFragment;
import com.dalsalor.pay.fragment.GoodsChargeFragment;
import com.dalsalor.pay.fragment.PayBaseFragment;
import com.dalsalor.pay.fragment.PostChargeFragment;
import com.dalsalor.pay.widget.GetAccountErrorPop;
import com.dalsalor.pay.widget.GetAccountedPop;
import com.dalsalor.pay.widget.LoginDialog;
import com.dalsalor.pay.widget.PopupUtils;
import com.dalsalor.pay.widget.RoundImageView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.heepay.plugin.api.HeepayPlugin;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Serves as the MVP view, whose callback methods receive the presenter's results, and as the
 * single click listener for its own buttons, with onClick switching on the view id.
 */
public class PayActivity extends MVPBaseActivity<PayContract.View, PayPresenter> implements PayContract.View, View.OnClickListener {

    TextView mTitle;
    ImageView mBack;
    TextView mTvAccount, mTvAppCoin;
    ImageView mServiceImg;
    ImageView mSearchImg;
    LinearLayout mSearchLayout;
    EditText mGameNameEd;
    AutoRelativeLayout mRlSetPassword;
    RelativeLayout mRelativeLayout_tips;
    ImageView mBtnCancelShowTips;
    /**
     * Payment password input. It is shown only for platform-coin payment once a pay password
     * exists, and it is cleared on restart, on a recent-game tap and by initPayParams.
     */
    EditText mEtSecretPassword;
    RoundImageView mPlatformImg;
    private LinearLayout mRightLayout;
    TextView mPlatformTv;
    AutoLinearLayout mLLPaytype;
    /**
     * Rows for the three payment channels. Tapping one sets payType and makes only that row's
     * check mark visible.
     */
    RelativeLayout mRlPtb, mRlZfb, mRlwx;
    ImageView mIvPtbCheck, mIvZfbCheck, mivWxCheck;
    TextView mQuestionTv;
    TextView mBtnPay;
    /**
     * Account chooser built by showPopup. It is replaced on each call and dismissed when an
     * account is tapped.
     */
    PopupWindow mPopupWindow;
    private View popupView;
    /**
     * 登陆框
     */
    private LoginDialog mLoginDialog;
    /**
     * Anchor view for the centred popups: account error, set password, pay result and
     * denominations.
     */
    LinearLayout mContentLayout;

    RecyclerView mRecyclerView;
    /**
     * Horizontal list of recent games. It is created once in initRecentCharge and refilled by
     * showRecentGames.
     */
    private ChargeRecentGameAdapter mAdapter;

    /**
     * Starts at 1. setVoucherPay forces it to 2 when vouchers cover the whole price.
     */
    private int payType = 1;// 1支付宝  2平台币  3微信

    /**
     * Item last passed to initFragmentGame. getIntegration reads its game name, input account and
     * channel, so a game must have been selected before that call.
     */
    private GamesItem mGamesItem;
    /**
     * Platforms loaded from the local database and extended by insertPlatform. getPlatformIcon
     * reads this list to find icons.
     */
    private List<Platform> platforms;

    private FragmentManager fragmentManager;
    /**
     * All three fragments are created lazily in showFragment and then kept; they are hidden and
     * shown rather than replaced.
     */
    private DiscountChargeFragment discountFragment;
    private GoodsChargeFragment mGoodsChargeFragment;
    private PostChargeFragment postFragment;
    AutoLinearLayout ll_show_intergration;
    /**
     * Row in the main layout whose measured height sizes the search popup to four rows.
     */
    AutoRelativeLayout mItemHeight;

    /**
     * When true, showRecentGames selects the first recent game automatically. It comes from the
     * isHome extra and is forced true when the intent carries no pid.
     */
    private boolean isSelectFirstGame = false;
    //历史消费记录
    TextView mtvChargeRecord;

    /**
     * Customer-service data cached from showUserService. It is forwarded to each newly selected
     * fragment as what 1 and shown by the service popup.
     */
    private UserServiceResult.DataBean mDataBean;
    /**
     * Snapshot of the active fragment's pay parameters, taken on the pay tap. The account
     * callbacks fill in the package account and channel, and executePay reads amount, discount and
     * voucher money from it.
     */
    private GamePayMessage mGamePayMessage;
    /**
     * Charge source kept as a string; postEvent sends it with every tracked event.
     */
    private String from = "0";
    /**
     * Search result dropdown, recreated for every fresh page-one result.
     */
    private PopupWindow mSearchPopupWindow;
    private View mSearchView;
    private String HOST_PACKAGE = "com.dalsalor.guardian";
    private PlatformManager platformManager;
    TextView mIntergrationTips, mtvToTask;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_activity_main);
        // Order matters: views must be bound before initData touches them, and initData creates
        // the fragment manager and first fragment before listeners can fire.
        initView();
        initData();
        initListener();
        // Verifies the stored token only when logged in; a logged-out user is handled by initLogin
        // in onResume instead.
        checkToken();
        postEvent(Event.ENTER);

    }

    @Override
    public void initData() {
        // 设置标题
        mTitle.setText("游戏充值");
        // Must be set before initShowUi, because showFragment opens a transaction on it.
        fragmentManager = getSupportFragmentManager();
        mRightLayout.setVisibility(View.VISIBLE);
        KeyboardUtils.hideSoftInput(this);
        platformManager = new PlatformManager();
        // When the cache is empty, the presenter fetches the platforms and insertPlatform appends
        // them to this same list object. Until then, icon lookups find nothing.
        platforms = platformManager.loadAll();
        if (platforms.size() == 0) {
            mPresenter.getPlatforms();
        } else {
            LogUtils.e("----", platforms.size());
        }
        // The discount fragment is shown before intent data or service info is processed, so
        // getPayUi already has a fragment to hand data to.
        initShowUi();
        initIntentData();
        initRecentCharge();
        initBalance();
        initSearch();
        initKefu();
    }

    /**
     * Text before the latest edit. afterTextChanged compares against it so that callbacks which
     * leave the text unchanged do nothing.
     */
    private String searchName;

    /**
     * Set by touching the game name field. It is cleared when a search runs from the keyboard or
     * the search icon, or when a game is picked from a list.
     */
    private boolean isUserEditing = false;

    /**
     * Rebuilds a GamesItem from the launch extras. Without a pid, it only marks the first recent
     * game for selection. A pid matching a stored platform becomes a game order of type 2.
     * Otherwise the goodstype extra picks goods type ZB for "1" or custom type ZDY for any other
     * value, both as type 1. A non-game pid with no goodstype yields an order without a type, so
     * initFragmentGame only updates the labels.
     */
    private void initIntentData() {
        Intent intent = getIntent();
        isSelectFirstGame = intent.getBooleanExtra("isHome", false);
        // getIntExtra defaults to 0, so `from` becomes "0" when the extra is missing.
        from = intent.getIntExtra("chargeFrom", 0) + "";
        String pid = intent.getStringExtra("pid");
        if (TextUtils.isEmpty(pid)) {
            isSelectFirstGame = true;
        } else {
            String server = intent.getStringExtra("server");
            String rolename = intent.getStringExtra("rolename");
            String user_remark = intent.getStringExtra("user_remark");
            String qq = intent.getStringExtra("qq");
            LogUtils.e("intent isSelectFirstGame", isSelectFirstGame);
            LogUtils.e("intent pid", pid);
            LogUtils.e("intent server", server);
            LogUtils.e("intent rolename", rolename);
            LogUtils.e("intent user_remark", user_remark);
            LogUtils.e("intent qq", qq);
            if (!TextUtils.isEmpty(pid)) {
                GamesItem gamesItem = new GamesItem();
                RecentPayGame.Order order = new RecentPayGame.Order();
                // Decided by a database lookup on the pid, so platforms must already be stored for
                // a game pid to be recognised.
                if (isGames(pid)) {
                    String gameId = intent.getStringExtra("gameId");
                    String platformName = intent.getStringExtra("platformName");
                    String gameName = intent.getStringExtra("gameName");
                    String firstDiscount = intent.getStringExtra("firstDiscount");
                    String refillDiscount = intent.getStringExtra("refillDiscount");
                    String channel = intent.getStringExtra("channnel");
                    String account = intent.getStringExtra("account");
                    LogUtils.e("intent gameId", gameId);
                    LogUtils.e("intent platformName", platformName);
                    LogUtils.e("intent gameName", gameName);
                    LogUtils.e("intent firstDiscount", firstDiscount);
                    LogUtils.e("intent firstDiscount", firstDiscount);
                    LogUtils.e("intent refillDiscount", refillDiscount);
                    LogUtils.e("intent channel", channel);
                    LogUtils.e("intent account", account);
                    // -1 marks a missing money extra; the order then gets an empty money string
                    // instead of "-1".
                    int money = intent.getIntExtra("money", -1);
                    LogUtils.e("intent money", money);
                    if (money != -1) {
                        order.money = money + "";
                    } else {
                        order.money = "";
                    }
                    order.setServer(server);
                    order.setUser_remark(user_remark);
                    order.setRolename(rolename);
                    order.setQq(qq);
                    order.setInput_account(account);
                    order.setChannel(channel);
                    order.setGameid(gameId);
                    order.setPlatformid(pid);
                    order.setPlatformname(platformName);
                    order.setPfgamename(gameName);
                    order.setFrist_discount(firstDiscount);
                    order.setRefill_discount(refillDiscount);
                    // Type "2" sends initFragmentGame down the game branch, where the platform id
                    // chooses post or discount charge.
                    order.setType("2");
                } else {
                    String goodstype = intent.getStringExtra("goodstype");
                    if (!TextUtils.isEmpty(goodstype)) {
                        // Goods on sale: gameid is fixed to "0" and the goods type is ZB, so
                        // initFragmentGame shows the goods fragment.
                        if (goodstype.equals("1")) {
                            String goodsId = intent.getStringExtra("goodsId");
                            String gameName = intent.getStringExtra("gameName");
                            String goodsname = intent.getStringExtra("platformName");
                            String stock = intent.getStringExtra("stock");
                            String goodsmoney = intent.getStringExtra("goodsmoney");
                            String exchange_unit = intent.getStringExtra("exchange_unit");
                            // exchange_money and exchange_ratio default to 1 when the extras are
                            // absent.
                            int exchange_money = intent.getIntExtra("exchange_money", 1);
                            int exchange_ratio = intent.getIntExtra("exchange_ratio", 1);
                            LogUtils.e("intent goodsId", goodsId);
                            LogUtils.e("intent gameName", gameName);
                            LogUtils.e("intent goodsname", goodsname);
                            LogUtils.e("intent stock", stock);
                            LogUtils.e("intent goodsmoney", goodsmoney);
                            LogUtils.e("intent exchange_unit", exchange_unit);
                            LogUtils.e("intent exchange_money", exchange_money);
                            LogUtils.e("intent exchange_ratio", exchange_ratio);
                            order.setPlatformid(pid);
                            order.setPfgamename(gameName);
                            order.setGoodsname(goodsname);
                            order.setGoodsid(goodsId);
                            order.setGameid("0");
                            order.setStock(stock);
                            order.setGoodsmoney(goodsmoney);
                            order.setServer(server);
                            order.setUser_remark(user_remark);
                            order.setRolename(rolename);
                            order.setQq(qq);
                            order.setExchange_unit(exchange_unit);
                            order.setExchange_money(exchange_money);
                            order.setExchange_ratio(exchange_ratio);
                            order.setGoodstype(Constant.GoodsType_ZB);
                            order.setType("1");
                        } else {
                            // Custom game: the game id also serves as the goods id, and goods type
                            // ZDY makes initFragmentGame ask the presenter which fragment to use.
                            String gameId = intent.getStringExtra("gameId");
                            String cuspid = intent.getStringExtra("pid");
                            String platformName = intent.getStringExtra("platformName");
                            String gameName = intent.getStringExtra("gameName");
                            String refillDiscount = intent.getStringExtra("refillDiscount");
                            String firstDiscount = intent.getStringExtra("firstDiscount");
                            LogUtils.e("intent gameId", gameId);
                            LogUtils.e("intent pid", pid);
                            LogUtils.e("intent platformName", platformName);
                            LogUtils.e("intent gameName", gameName);
                            LogUtils.e("intent refillDiscount", refillDiscount);
                            LogUtils.e("intent firstDiscount", firstDiscount);
                            order.setPlatformid(cuspid);//平台id
                            order.setPfgamename(gameName);
                            order.setPlatformname(platformName);
                            order.setGoodsname(gameName);//道具名
                            order.setGoodsid(gameId);//道具id
                            order.setServer(server);//区服
                            order.setUser_remark(user_remark);
                            order.setRolename(rolename);
                            order.setQq(qq);
                            order.setGameid(gameId);
                            order.setFrist_discount(firstDiscount);
                            order.setRefill_discount(refillDiscount);
                            order.setGoodstype(Constant.GoodsType_ZDY);
                            order.setType("1");
                        }
                    }
                }
                gamesItem.order = order;
                initFragmentGame(gamesItem);
            }
        }
    }

    /**
     * 初始化显示页面
     */
    private void initShowUi() {
        showFragment(Constant.DISCOUNT_CHARGE_UI);
    }

    private void initKefu() {
        // Asynchronous; the result arrives in showUserService.
        mPresenter.getUserService();
    }

    private void initSearch() {
        mGameNameEd.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Clears the field on every touch. The resulting empty text hides the platform
                // icon and label in afterTextChanged. Returning false lets the EditText still
                // handle the touch, so the cursor and keyboard appear.
                isUserEditing = true;
                mGameNameEd.setText("");
                mGameNameEd.setFocusable(true);
                mGameNameEd.setFocusableInTouchMode(true);
                mGameNameEd.requestFocus();
                return false;
            }
        });
        mGameNameEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                searchName = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Skips callbacks that do not change the text. For example, setting the same game
                // name again produces no search and no visibility change.
                if (!searchName.equals(s.toString())) {
                    searchName = s.toString();
                    if (TextUtils.isEmpty(s.toString())) {
                        // An empty field means no game is chosen, so the platform badge is hidden.
                        mPlatformImg.setVisibility(View.GONE);
                        mPlatformTv.setVisibility(View.GONE);
                    } else {
                        // isUserEditing is true only after the user touches the field. Text set by
                        // code, as in initFragmentGame, then only cancels a pending search and never
                        // starts one.
                        if (isUserEditing) {
                            mill = System.currentTimeMillis();
                            if (delayRun != null) {
                                //每次editText有变化的时候，则移除上次发出的延迟线程
                                handler.removeCallbacks(delayRun);
                            }
                            if (!TextUtils.isEmpty(mGameNameEd.getText().toString().trim())) {
                                // Each user edit restarts a 1500 ms timer. Typing "a" then "b" 300
                                // ms apart posts a single run 1500 ms after "b". delayRun then
                                // searches only if the text is still at least 2 characters long.
                                handler.postDelayed(delayRun, 1500);
                            }
                        } else {
                            handler.removeCallbacks(delayRun);
                        }
                    }
                }
            }
        });


        mGameNameEd.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search action runs an immediate page-one search with the same
                // arguments as the search icon, and cancels any pending debounced search.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(mGameNameEd.getText().toString().trim())) {
                        if (delayRun != null) {
                            handler.removeCallbacks(delayRun);
                        }
                        page = 1;
                        mPresenter.getGameNameDropList(mGameNameEd.getText().toString().trim(), page + "", true, true);

                    } else {
                        Toasty.warning(PayActivity.this, "请输入搜索内容").show();
                    }
                    KeyboardUtils.hideSoftInput(PayActivity.this);
                    // Hiding the keyboard and clearing the editing flag happen even for an empty
                    // query. Returning true consumes the action, so the IME does nothing further.
                    isUserEditing = false;
                    return true;
                }
                return false;
            }
        });
    }

    private void initBalance() {
        mPresenter.getBalance();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen. It shows the login dialog when logged out, or hides
        // the keyboard and shows the one-time tips when logged in, and then refreshes the balance.
        initLogin();
        initBalance();
    }

    private void checkToken() {
        if (AppParamsUtils.isLogin()) {
            RequestCenter.checkToken(new DisposeDataListener<BaseResult>() {
                @Override
                public void onSuccess(BaseResult responseObj) {
                    // A non-zero code opens the host's login screen. A network failure is ignored
                    // and leaves the screen as it is.
                    if (responseObj.getCode() != 0) {
                        Intent intent = new Intent();
                        intent.setClassName(getPackageName(), "com.dalsalor.guardian.mvp.ui.activity.LoginActivity");
                        startActivity(intent);
                    }
                }

                @Override
                public void onFailure(Object reasonObj) {
                }
            }, BaseResult.class);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Must come before initIntentData so that method reads the new extras rather than those
        // from creation.
        setIntent(intent);
        // Clears the current fragment's amount and the password before the new selection is
        // applied.
        initPayParams();
        showTips();
        initIntentData();
        // The adapter already exists, so this only requests the recent games again.
        initRecentCharge();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        LogUtils.e("-----", "onRestart");
        // Refreshes vouchers in the current fragment whenever the screen comes back from being
        // stopped, and clears the password so it must be typed again.
        getPayUi().refreshVoucher();
        mEtSecretPassword.setText("");
    }

    @Override
    public void initView() {
        StatusBarCompat.compat(this);
        // Binds every view field. This must run before initData, initListener and any presenter
        // callback that touches these fields.
        mTitle = (TextView) findViewById(R.id.out_pay_activity_tv_topTitle);
        mBack = (ImageView) findViewById(R.id.out_pay_activity_img_back);
        mRightLayout = (LinearLayout) findViewById(R.id.out_pay_activity_layout_rightLayout);

        mTvAppCoin = (TextView) findViewById(R.id.pay_appcoin);
        mSearchImg = (ImageView) findViewById(R.id.pay_img_search);
        mRecyclerView = findViewById(R.id.rcv_pay_recent_game);

        mtvChargeRecord = (TextView) findViewById(R.id.tv_charge_record);

        mRelativeLayout_tips = (RelativeLayout) findViewById(R.id.rl_show_tips);
        mBtnCancelShowTips = (ImageView) findViewById(R.id.btn_hide_tips);
        mPlatformTv = (TextView) findViewById(R.id.pay_tv_search_game);
        mPlatformImg = (RoundImageView) findViewById(R.id.pay_img_search_game);
        mGameNameEd = (EditText) findViewById(R.id.pay_ed_game);
        mEtSecretPassword = (EditText) findViewById(R.id.pay_et_secret_password);
        mTvAccount = (TextView) findViewById(R.id.pay_tv_balance);
        mRlSetPassword = (AutoRelativeLayout) findViewById(R.id.rl_set_secure);
        ll_show_intergration = (AutoLinearLayout) findViewById(R.id.ll_show_intergration);
        mIvPtbCheck = (ImageView) findViewById(R.id.pay_iv_pt_check);
        mRlPtb = (RelativeLayout) findViewById(R.id.rl_pay_pt);
        mivWxCheck = (ImageView) findViewById(R.id.pay_iv_wx_check);
        mRlwx = (RelativeLayout) findViewById(R.id.rl_pay_wx);

        mIvZfbCheck = (ImageView) findViewById(R.id.pay_iv_zfb_check);
        mRlZfb = (RelativeLayout) findViewById(R.id.rl_pay_zfb);
        mQuestionTv = (TextView) findViewById(R.id.btn_question);
        mItemHeight = (AutoRelativeLayout) findViewById(R.id.rl_item_height);
        mSearchLayout = (LinearLayout) findViewById(R.id.ll_search);
        mBtnPay = (TextView) findViewById(R.id.pay_pay_btn);
        mServiceImg = (ImageView) findViewById(R.id.pay_img_get_service);
        mContentLayout = (LinearLayout) findViewById(R.id.pay_content_layout);
        mIntergrationTips = (TextView) findViewById(R.id.tv_intergration_tips);
        mLLPaytype = (AutoLinearLayout) findViewById(R.id.ll_pay_type);
        mtvToTask = (TextView) findViewById(R.id.tv_to_task);
    }


    @Override
    public void initListener() {
        // Every button routes to onClick, which switches on the view id.
        mBack.setOnClickListener(this);
        mRightLayout.setOnClickListener(this);
        mSearchImg.setOnClickListener(this);
        mRlPtb.setOnClickListener(this);
        mRlwx.setOnClickListener(this);
        mRlZfb.setOnClickListener(this);
        mQuestionTv.setOnClickListener(this);
        mServiceImg.setOnClickListener(this);
        mBtnPay.setOnClickListener(this);
        mtvToTask.setOnClickListener(this);
        mRlSetPassword.setOnClickListener(this);
    }

    @Override
    public void insertPlatform(List<Platform> result) {
        // Both steps are needed: getPlatformIcon scans the in-memory list, while isGames queries
        // the database.
        platforms.addAll(result);
        platformManager.insertList(result);
    }

    //近期充值数据
    @Override
    public void showRecentGames(List<GamesItem> data) {
        // A null or empty result hides the history header and the list.
        if (data != null && data.size() > 0) {
            mtvChargeRecord.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.VISIBLE);
            mAdapter.setNewData(data);
            // The flag is not cleared here, so while it is true every response selects the first
            // recent item again.
            if (isSelectFirstGame) {
                initFragmentGame(data.get(0));
            }
        } else {
            mtvChargeRecord.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.GONE);
        }

    }

    /**
     * 显示用户余额
     *
     * @param data
     */
    @Override
    public void showBalance(String data) {
        // executePay parses this text as a float for the platform-coin balance check, so
        // non-numeric text makes that payment stop with an amount error.
        mTvAccount.setText(data);
    }

    @Override
    public void showInfo(String msg) {
        Toasty.warning(PayActivity.this, msg).show();
    }

    @Override
    public void showGameDropList(List<ChargeSearchGmaeResult.DataBeanX.DataBean> dataBeanList, boolean isFresh) {
        if (dataBeanList.size() > 0) {
            if (isFresh) {
                mDataBeanList.clear();
                mDataBeanList.addAll(dataBeanList);
                searchGameAdapter = null;
                mSearchView = LayoutInflater.from(PayActivity.this).inflate(R.layout.pay_popup_search_game, null);
                RecyclerView rcv_popup = mSearchView.findViewById(R.id.rcv_popup);
                searchGameAdapter = new ChargeSearchGameAdapter(PayActivity.this, R.layout.pay_popup_recharge_search_game, dataBeanList);
                searchGameAdapter.bindToRecyclerView(rcv_popup);
                searchGameAdapter.openLoadAnimation();
                searchGameAdapter.setDuration(1000);
                rcv_popup.setAdapter(searchGameAdapter);

                searchGameAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Clears the editing flag before toMarket, so the name that
                        // initFragmentGame writes into the field does not start a new search.
                        isUserEditing = false;
                        ChargeSearchGmaeResult.DataBeanX.DataBean dataBean = searchGameAdapter.getData().get(position);
                        toMarket(dataBean);
                        mPlatformImg.setVisibility(View.VISIBLE);
                        mPlatformTv.setVisibility(View.VISIBLE);
                        if (mSearchPopupWindow.isShowing()) {
                            mSearchPopupWindow.dismiss();
                        }
                    }
                });
                searchGameAdapter.setNewData(mDataBeanList);
                searchGameAdapter.setEnableLoadMore(true);
                // Load-more requests the next page with isFresh false, so the response goes to the
                // append branch.
                searchGameAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {
                        searchGameAdapter.setEnableLoadMore(true);
                        page++;
                        if (mPresenter != null) {
                            mPresenter.getGameNameDropList(mGameNameEd.getText().toString().trim(), "" + page, false, false);
                        }
                    }

                }, rcv_popup);
                rcv_popup.setLayoutManager(new LinearLayoutManager(this));
                int height = ViewGroup.LayoutParams.WRAP_CONTENT;
                if (mDataBeanList.size() > 4) {
                    // Beyond four results, the height is capped at four row heights plus 15 dp.
                    // For example, 120 px rows at density 2 give 4×120+30 = 510 px. This relies on
                    // mItemHeight already being measured.
                    height = mItemHeight.getMeasuredHeight() * 4 + ScreenTools.dip2px(this, 15);
                }

                // The old popup is dismissed before the reference is replaced; otherwise it would
                // stay on screen with nothing left to dismiss it.
                if (mSearchPopupWindow != null && mSearchPopupWindow.isShowing()) {
                    mSearchPopupWindow.dismiss();
                }
                // Focusable is false, so the search field keeps focus and the keyboard while the
                // dropdown is open.
                mSearchPopupWindow = new PopupWindow(mSearchView, ViewGroup.LayoutParams.MATCH_PARENT, height, false);
                mSearchPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                mSearchPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
                mSearchPopupWindow.setTouchable(true);
                mSearchPopupWindow.setOutsideTouchable(true);
                // A background drawable is set so that outside touches dismiss the popup on older
                // platform versions.
                mSearchPopupWindow.setBackgroundDrawable(new BitmapDrawable());
                int of = ScreenTools.dip2px(PayActivity.this, 5);
                // Drops down under the search bar, shifted up by 5 dp so it overlaps the bar's
                // lower edge.
                mSearchPopupWindow.showAsDropDown(mSearchLayout, 0, -of);
            } else {
                searchGameAdapter.addData(dataBeanList);
                // Ends the load-more footer's loading state so the next page can be requested.
                searchGameAdapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void showNoGames() {
        Toasty.warning(getApplicationContext(), "没有搜索游戏结果").show();
    }

    @Override
    public void showNoMoreGameDropList() {
        // The adapter is null if no fresh result page has been shown yet, so there is no footer to
        // end.
        if (mBtnPay != null && searchGameAdapter != null) {
            searchGameAdapter.loadMoreEnd();
        }
    }

    @Override
    public void showGamePayType(String data) {
        // Only the exact string "可以充值" enables the pay button. Any other text, including null,
        // disables it.
        if ("可以充值".equals(data)) {
            mBtnPay.setEnabled(true);
        } else {
            mBtnPay.setEnabled(false);
        }
    }

    @Override
    public void showCanNotPay(String msg) {
        mBtnPay.setEnabled(false);
        showInfo(msg);
    }

    @Override
    public void showUserService(UserServiceResult.DataBean serviceResult) {
        if (serviceResult != null) {
            // Cached so that later game selections in initFragmentGame can pass it to the newly
            // shown fragment; it is also sent now, as what 1, to the current fragment.
            mDataBean = serviceResult;
            Message message = new Message();
            message.what = 1;
            message.obj = mDataBean;
            if (getPayUi() != null) {
                getPayUi().setData(message);
            }
            // The app-coin label is updated only when the value is non-empty, so an empty value
            // keeps the previous text.
            if (mTvAppCoin != null && mDataBean != null && !TextUtils.isEmpty(mDataBean.getAppcoin())) {
                mTvAppCoin.setText(mDataBean.getAppcoin());
            }
        }
    }

    private void initRecentCharge() {
        // The adapter is built only on the first call. Every call asks the presenter for recent
        // games, which are answered in showRecentGames.
        if (mAdapter == null) {
            mAdapter = new ChargeRecentGameAdapter(this, R.layout.pay_rcv_charge_recent_game_item, new ArrayList<>(), platforms);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.bindToRecyclerView(mRecyclerView);
            mAdapter.setEmptyView(R.layout.empty_view);
            // The adapter's empty view is kept hidden, because showRecentGames hides the whole
            // list when there is no data.
            mAdapter.getEmptyView().setVisibility(View.GONE);
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    postEvent(Event.CHOOSE);
                    mPlatformImg.setVisibility(View.VISIBLE);
                    mPlatformTv.setVisibility(View.VISIBLE);
                    KeyboardUtils.hideSoftInput(PayActivity.this);
                    mEtSecretPassword.setText("");
                    // Clears the editing flag so the name that initFragmentGame writes does not
                    // trigger the debounced search.
                    isUserEditing = false;
                    initFragmentGame(mAdapter.getData().get(position));
                }
            });
        }
        mPresenter.getGames();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_set_secure:
                showSetPasswordPopup();
                break;
            case R.id.tv_to_task:
                // The integral shop lives in a plugin. The first tap only starts loading it and
                // asks the user to wait; a later tap opens it once it is loaded.
                if (!UpingPluginManager.getInstance(this).isPluginLoad("com.dalsalor.integration")) {
                    UpingPluginManager.getInstance(this).loadPlugin("com.dalsalor.integration");
                    Toasty.info(this, "正在加载，请稍后").show();
                    return;
                }
                Intent integralShopIntent = new Intent();
                integralShopIntent.setClassName("com.dalsalor.integration", "com.dalsalor.integration.mvp.ui.activity.IntegralShopActivity");
                startActivity(integralShopIntent);
                break;
            case R.id.rl_pay_zfb://支付宝

                postEvent(Event.CHANNEL);

                payType = 1;
                mIvPtbCheck.setVisibility(View.INVISIBLE);
                mivWxCheck.setVisibility(View.INVISIBLE);
                mIvZfbCheck.setVisibility(View.VISIBLE);

                // Only platform-coin payment uses the pay password, so both the password field and
                // the set-password row are hidden.
                mEtSecretPassword.setVisibility(View.GONE);
                mRlSetPassword.setVisibility(View.GONE);
                break;
            case R.id.rl_pay_wx://微信
                postEvent(Event.CHANNEL);


                payType = 3;
                mIvPtbCheck.setVisibility(View.INVISIBLE);
                mIvZfbCheck.setVisibility(View.INVISIBLE);
                mivWxCheck.setVisibility(View.VISIBLE);

                mEtSecretPassword.setVisibility(View.GONE);
                mRlSetPassword.setVisibility(View.GONE);
                break;
            case R.id.btn_question:
                ReportManager.onEvent(this, 17);
                Intent questionIntent = new Intent();
                questionIntent.setClassName(getPackageName(), "com.dalsalor.guardian.mvp.ui.activity.WebActivity");
                questionIntent.putExtra("url", "http://app.example/Index/Index/commonproblem");
                startActivity(questionIntent);
                break;
            case R.id.rl_pay_pt://平台币
                postEvent(Event.CHANNEL);
                payType = 2;
                mIvPtbCheck.setVisibility(View.VISIBLE);
                mIvZfbCheck.setVisibility(View.INVISIBLE);
                mivWxCheck.setVisibility(View.INVISIBLE);

                // With a pay password set, the field for typing it is shown; otherwise the row
                // inviting the user to set one is shown.
                if (AppParamsUtils.isSetPayPwd()) {
                    mEtSecretPassword.setVisibility(View.VISIBLE);
                    mRlSetPassword.setVisibility(View.GONE);
                } else {
                    mRlSetPassword.setVisibility(View.VISIBLE);
                    mEtSecretPassword.setVisibility(View.GONE);
                }

                break;
            case R.id.pay_pay_btn://支付
                postEvent(Event.PAY);
                // Taps within 5 s of the last accepted one are ignored without a message.
                // lastClick is updated before validation, so a tap that fails checkParams still
                // starts the 5 s window.
                if (System.currentTimeMillis() - lastClick > 5000) {
                    lastClick = System.currentTimeMillis();
                    if (getPayUi().checkParams()) {
                        // Platform coin without a pay password opens the set-password popup
                        // instead of paying.
                        if (payType == 2 && !AppParamsUtils.isSetPayPwd()) {
                            showSetPasswordPopup();
                            return;
                        }
                        mGamePayMessage = getPayUi().getPayParams();
                        // The fragment's game name must be present and exactly equal to the search
                        // field text. Editing the field after choosing a game blocks payment until
                        // a game is picked again.
                        if (TextUtils.isEmpty(mGamePayMessage.getGamename())) {
                            showInfo("请输入正确的游戏名后重新搜索");
                            return;
                        }
                        if (!mGamePayMessage.getGamename().equals(mGameNameEd.getText().toString())) {
                            showInfo("请输入正确的游戏名后重新搜索");
                            return;
                        }
                        // The goods fragment pays straight away, with no account check.
                        if (position == Constant.MARKET_CHARGE_UI) {
                            executePay();
                            return;
                        }
                        String account = mGamePayMessage.getAccount();
                        String gameid = mGamePayMessage.getGameid();
                        String pid = mGamePayMessage.getPid();
                        // The other fragments check the account first; showAccountToPay receives
                        // any matching accounts.
                        mPresenter.checkAccountToPay(account, pid, gameid);
                    }
                }
                break;
            case R.id.out_pay_activity_img_back:
                finish();
                break;
            case R.id.out_pay_activity_layout_rightLayout:
                ReportManager.onEvent(this, 18);
                Intent intent = new Intent();
                intent.setClassName(getPackageName(), "com.dalsalor.guardian.mvp.ui.activity.OrderHistoryActivity");
                startActivity(intent);
                break;
            case R.id.pay_img_search:
                // Whitespace-only text passes this check, but the trimmed check below sends no
                // request even though the 5 s window starts.
                if (TextUtils.isEmpty(mGameNameEd.getText().toString())) {
                    Toasty.warning(this, "请输入游戏名字").show();
                    return;
                }
                isUserEditing = false;
                // The search icon has its own 5 s throttle through mClickTime, separate from the
                // pay button's lastClick, and it does warn when tapped too fast.
                if (System.currentTimeMillis() - mClickTime > 5000) {
                    if (handler != null) {
                        handler.removeCallbacks(delayRun);
                    }
                    mClickTime = System.currentTimeMillis();
                    ReportManager.onEvent(this, 14, mGameNameEd.getText().toString().trim());
                    if (!TextUtils.isEmpty(mGameNameEd.getText().toString().trim())) {
                        page = 1;
                        postEvent(Event.SEARCH);
                        mPresenter.getGameNameDropList(mGameNameEd.getText().toString().trim(), "1", true, true);
                    }
                    ScreenTools.hideInputKeyboard(PayActivity.this);
                } else {
                    Toasty.warning(this, "请别点击太快哦").show();
                    LogUtils.d("", "return==========");
                    return;
                }
                break;
            case R.id.pay_img_get_service:
                // If the service data has not loaded yet, it is requested, and the user has to tap
                // again to see the popup.
                if (mDataBean != null) {
                    PopupUtils.getInstance().show(this, mDataBean);
                } else {

                    mPresenter.getUserService();
                }
                break;
        }
    }

    @Override
    public void checkEnd() {
        UpingLoader.stopLoading();
        getPayUi().enterExecutePay(false);
    }

    @Override
    public void checkStart() {
        // Shows the shared loader and puts the current fragment into its executing state.
        // executePay calls checkEnd on every branch except when it hands a platform-coin payment
        // to ptbPay.
        UpingLoader.showLoading(this);
        getPayUi().enterExecutePay(true);
    }

    @Override
    public void showAccountToPay(List<ChargeAccountResult.Account> data) {
        // Exactly one account pays immediately using that account. Several accounts open the
        // chooser in pay mode. None ends loading and reports that the account does not exist.
        if (data != null && data.size() > 0) {
            if (data.size() == 1) {
                if (mGamePayMessage != null) {
                    mGamePayMessage.setPackageAccount(data.get(0).getAccount());
                    mGamePayMessage.setPackageChannel(data.get(0).getChannel());
                    mGamePayMessage.setPackageChannelName(data.get(0).getChannelname());
                    // A negative discount is replaced with 1, which means full price, so executePay
                    // does not reject a single matched account.
                    if (mGamePayMessage.getDiscount() < 0) {
                        mGamePayMessage.setDiscount(1f);
                    }
                }
                executePay();

            } else {
                // Loading is ended before the chooser opens, so the loader does not cover it.
                checkEnd();
                showPopup(data, true);
            }
        } else {
            checkEnd();
            showInfo("该账号不存在");
        }
    }

    public void setVoucherPay() {
        // Switches to platform coin unless it is already selected. The UI changes match a tap on
        // the platform-coin row, but no CHANNEL event is posted.
        if (payType != 2) {
            payType = 2;
            mIvPtbCheck.setVisibility(View.VISIBLE);
            mIvZfbCheck.setVisibility(View.INVISIBLE);
            mivWxCheck.setVisibility(View.INVISIBLE);
            if (AppParamsUtils.isSetPayPwd()) {
                mEtSecretPassword.setVisibility(View.VISIBLE);
                mRlSetPassword.setVisibility(View.GONE);
            } else {
                mRlSetPassword.setVisibility(View.VISIBLE);
                mEtSecretPassword.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 登陆框
     */
    private void initLogin() {
        // While logged out, a new dialog is built on each onResume. It offers registration when
        // confirm is true and login otherwise, both tagged with operate "to_charge_detail".
        if (!AppParamsUtils.isLogin()) {
            mLoginDialog = new LoginDialog(this, R.style.dialog_custom1, new LoginDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    if (confirm) {
                        Intent intent = new Intent();
                        intent.setClassName(getPackageName(), "com.dalsalor.guardian.mvp.ui.activity.RegisterActivity");
                        intent.putExtra("operate", "to_charge_detail");
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent();
                        intent.setClassName(getPackageName(), "com.dalsalor.guardian.mvp.ui.activity.LoginActivity");
                        intent.putExtra("operate", "to_charge_detail");
                        startActivity(intent);
                    }

                }
            });
            mLoginDialog.setOnKeyListener(keylistener);
            mLoginDialog.show();
        } else {
            ScreenTools.hideInputKeyboard(PayActivity.this);
            showTips();
        }
    }

    DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            // Only a non-repeated back press dismisses the dialog and finishes the activity; any
            // other key is swallowed, so back cannot close the dialog while leaving the screen
            // open.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                mLoginDialog.dismiss();
                finish();
                return false;
            } else {
                //返回true不让其退出
                return true;
            }
        }
    };

    /**
     * Maps a search result to the same Order shape that the intent and recent list use, so every
     * selection goes through initFragmentGame. The result's money becomes goodsmoney, and no input
     * account or channel is set.
     */
    public void toMarket(ChargeSearchGmaeResult.DataBeanX.DataBean dataBean) {
        GamesItem gamesItem = new GamesItem();
        RecentPayGame.Order order = new RecentPayGame.Order();
        order.setType(dataBean.getType());
        order.setGoodsname(dataBean.getGoodsname());
        order.setGameid(dataBean.getGameid());
        order.setGoodstype(dataBean.getGoodstype());
        order.setGoodsid(dataBean.getGoodsid());
        order.setPfgamename(dataBean.getGamename());
        order.setPlatformid(dataBean.getPlatformid());
        order.setPlatformname(dataBean.getPlatformname());
        order.setExchange_money(dataBean.getExchange_money());
        order.setExchange_unit(dataBean.getExchange_unit());
        order.setExchange_ratio(dataBean.getExchange_ratio());
        order.setServer(dataBean.getServer());
        order.setStock(dataBean.getStock());
        order.setGoodsmoney(dataBean.getMoney());
        order.setFrist_discount(dataBean.getFrist_discount());
        order.setRefill_discount(dataBean.getRefill_discount());
        gamesItem.order = order;
        initFragmentGame(gamesItem);
    }

    private long mClickTime;//模拟防抖动

    private void showTips() {
        // The close listener is re-attached on every call.
        mBtnCancelShowTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRelativeLayout_tips.setVisibility(View.GONE);
            }
        });
        // The tips show once in total: the preference defaults to true, the first call shows them
        // and stores false, and later calls hide them.
        if (SpUtils.getBoolean(this, Constant.IS_FIRST_SHOW_CHARGE_TIPS, true) == true) {
            mRelativeLayout_tips.setVisibility(View.VISIBLE);
            SpUtils.putBoolean(this, Constant.IS_FIRST_SHOW_CHARGE_TIPS, false);
        } else {
            mRelativeLayout_tips.setVisibility(View.GONE);
        }
    }

    @Override
    public void showGetAccount() {
        // Ends loading and, when logged in, asks the server for a pay account for this platform
        // and game, then shows the account error popup with what it returns. A network failure
        // shows nothing.
        checkEnd();
        if (!AppParamsUtils.isLogin()) {
            Toasty.warning(this, "请先登录").show();
        } else {
            RequestCenter.getPayAccount(mGamePayMessage.getPid(), mGamePayMessage.getGameid(), new DisposeDataListener<GetPayAccountResult>() {
                @Override
                public void onSuccess(GetPayAccountResult result) {
                    if (result.getCode() == 0) {
                        showAccountErrPop(result.getData().getShow_download(), result.getData().getType(), result.getData().getAccount(), result.getData().getPassword());
                    } else {
                        showInfo(result.getMsg());
                    }
                }

                @Override
                public void onFailure(Object reasonObj) {
                }
            }, GetPayAccountResult.class);
        }
    }

    @Override
    public void showPayGameaccount(PayAccountResult.Data result, String pfgameid) {
        if (!AppParamsUtils.isLogin()) {
            Toasty.warning(this, "请先登录").show();
        } else {
            if (result != null) {
                // The gaid is sent as a string, together with the platform game id, to fetch the
                // account credentials.
                mPresenter.getGameAccount("" + result.getGaid(), pfgameid);
            }
        }

    }

    /**
     * Explains an account check failure and offers two actions. Type "3" hides the get-account
     * button, and show_download 1 shows the import button. Only tips1 is written into the view.
     */
    private void showAccountErrPop(int show_download, String type, String account, String password) {
        String tips1 = "";
        View view = LayoutInflater.from(this).inflate(R.layout.pay_popup_get_account_copy, null);
        TextView mGetAccountTv = (TextView) view.findViewById(R.id.btn_get_account);
        TextView mImportTv = (TextView) view.findViewById(R.id.btn_import_account);
        TextView mAccountTipsTv = (TextView) view.findViewById(R.id.btn_account_tips);


        if (type.equals("3")) {
            mGetAccountTv.setVisibility(View.GONE);
        } else {
            mGetAccountTv.setVisibility(View.VISIBLE);
        }
        if (show_download == 1) {
            mImportTv.setVisibility(View.VISIBLE);
        } else {
            mImportTv.setVisibility(View.GONE);
        }

        tips1 = "如果您确定自己的账号没有错，那原因是您的账号不支持折扣充值。您可以选择：";
        String s1 = "";
        String s2 = "";
        String tips = "";
        String tips2 = "";
        switch (mGamePayMessage.getPlatformname()) {
            case "快用（渠道）":
            case "快用（推广）":
                tips = "红包";
                tips2 = "红包";
                s1 = "再次打开APP在底栏选择“充值”按钮进行充值，充值订单完成后游戏内将获得对应金额的" + mGamePayMessage.getPlatformname() + tips;
                s2 = "再次打开游戏，在游戏内商城点击【充值】，选择面额后选择" + tips2 + "进行支付。";
                break;
            case "果盘":
                tips = "果币卡";
                tips2 = "果币卡";
                s1 = "再次打开APP在底栏选择“充值”按钮进行充值，充值订单完成后游戏内将获得对应金额的" + mGamePayMessage.getPlatformname() + tips;
                s2 = "再次打开游戏，在游戏内商城点击【充值】，选择面额后选择" + tips2 + "进行支付。";
                break;
            case "百度":
            case "TT":
            case "当乐":
                tips = "代金券";
                tips2 = "代金券";
                s1 = "再次打开APP在底栏选择“充值”按钮进行充值，充值订单完成后游戏内将获得对应金额的" + mGamePayMessage.getPlatformname() + tips;
                s2 = "再次打开游戏，在游戏内商城点击【充值】，选择面额后选择" + tips2 + "进行支付。";
                break;
            case "九游":
            case "九游-BT":
                // For these platform names, the lead text instead asks the user to make sure the
                // account was registered long enough ago.
                tips1 = "请确保您的账号注册已经超过30分钟,如果已超过30分钟,那原因是您的账号不支持折扣充值,您可以选择:";
                break;
            case "360":
                tips1 = "请确保您的账号注册已经超过2小时,如果已超过2小时,那原因是您的账号不支持折扣充值,您可以选择:";
                break;
            case "游戏Fan":
                tips = "专用饭团";
                tips2 = "专用饭团";
                s1 = "再次打开APP在底栏选择“充值”按钮进行充值，充值订单完成后游戏内将获得对应金额的" + mGamePayMessage.getPlatformname() + tips;
                s2 = "再次打开游戏，在游戏内商城点击【充值】，选择面额后选择" + tips2 + "进行支付。";
                break;
            default:
                tips = "游戏币";
                tips2 = "游戏币";
                s1 = "再次打开APP在底栏选择“充值”按钮进行充值，充值订单完成后游戏内将获得对应金额的" + mGamePayMessage.getPlatformname() + tips;
                s2 = "再次打开游戏，在游戏内商城点击【充值】，选择面额后选择" + tips2 + "进行支付。";
                break;
        }


        mAccountTipsTv.setText(tips1);
        final PopupWindow mAccountErrorPopup = new PopupWindow(view,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mAccountErrorPopup.setTouchable(true);
        mAccountErrorPopup.setOutsideTouchable(true);
        mAccountErrorPopup.setFocusable(true);
        mAccountErrorPopup.setBackgroundDrawable(new BitmapDrawable());
        // Dims the window behind the popup; the dismiss listener restores full opacity.
        ScreenTools.setBackgroundAlpha(PayActivity.this, 0.5f);
        mAccountErrorPopup.showAtLocation(mContentLayout, Gravity.CENTER, 0, 0);
        mAccountErrorPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                ScreenTools.setBackgroundAlpha(PayActivity.this, 1f);
            }
        });
        mGetAccountTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAccountErrorPopup.dismiss();
                // Type "1" means the server already returned credentials: they are shown and
                // filled into the fragment, but only if both are non-empty. Any other type asks
                // the presenter for a game account while logged in.
                if (type.equals("1")) {
                    if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(password)) {
                        GetAccountedPop.getInstance().show(type, PayActivity.this, account, password, null);
                        getPayUi().setAccount(account);
                    }
                } else {
                    if (AppParamsUtils.isLogin()) {
                        mPresenter.getPayGameaccount(mGamePayMessage.getPid(), mGamePayMessage.getGameid());
                    }
                }
            }
        });
        mImportTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAccountErrorPopup.dismiss();
                // Import clears the typed account and resets the fragment's parameters.
                getPayUi().clearInputAccount();
                getPayUi().resetParams();
            }
        });
    }

    private long mill;

    private void toDownloadGame() {
        mPresenter.downloadGame(mGamePayMessage);
    }

    /**
     * Time of the last accepted pay tap. It starts at 0, so the first tap always passes the 5 s
     * check.
     */
    private long lastClick = 0;

    /**
     * Central selection step. It fills the search field and platform label, loads the platform
     * icon, then picks a fragment from the order type and hands it the item as what 0, followed by
     * any cached service data as what 1.
     */
    private void initFragmentGame(GamesItem gamesItem) {
        isGoods = false;
        mGamesItem = gamesItem;
        mGameNameEd.setText(gamesItem.order.getPfgamename());
        mPlatformTv.setText(gamesItem.order.getPlatformname());
        mGameNameEd.clearFocus();

        // Starts as the discount UI, which stays the choice for types other than 1, 2 and 3 when a
        // type is present.
        int type = Constant.DISCOUNT_CHARGE_UI;
        // Hides the points tip from any previous selection until getIntegration sets it again.
        mIntergrationTips.setVisibility(View.GONE);
        String platformIcon = getPlatformIcon(gamesItem.order.getPlatformid());
        if (!TextUtils.isEmpty(platformIcon)) {
            try {
                // Glide.with rejects a destroyed activity; the catch absorbs that.
                Glide.with(this).load(platformIcon).into(mPlatformImg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // No icon match clears the image, so the previous game's icon does not remain.
            mPlatformImg.setImageDrawable(null);
        }
        // Without a type, only the labels and icon are updated and the current fragment stays as
        // it is.
        if (TextUtils.isEmpty(gamesItem.order.getType())) {
            return;
        }
        /*
         * 如果是游戏，就是帖子充值或折扣充值
         * 如果是道具，就有可能是折扣充值(自定义游戏)或者商品充值(道具在售)
         */


        if (gamesItem.order.getType().equals("3") || gamesItem.order.getType().equals("2")) {
            String platformid = gamesItem.order.getPlatformid();
            if (isPostCharge(platformid)) {
                type = Constant.POST_CHARGE_UI;
            } else {
                type = Constant.DISCOUNT_CHARGE_UI;
            }

        } else if (gamesItem.order.getType().equals("1")) {
            // A goods item of goodstype "3" is a custom game. The presenter decides the fragment,
            // and the result arrives in showCustomGames, so setup stops here.
            if (gamesItem.order.getGoodstype().equals(Constant.GoodsType_ZDY)) {
                mPresenter.getGameisPost(gamesItem.order.getGoodsid(), gamesItem);
                return;

            } else {
                isGoods = true;
                type = Constant.MARKET_CHARGE_UI;

            }
        }
        // showFragment updates position first, so getPayUi returns the fragment that was just
        // shown.
        showFragment(type);
        Message message = new Message();
        message.what = 0;
        message.obj = gamesItem;
        getPayUi().setData(message);
        if (mDataBean != null) {
            Message serviceMessage = new Message();
            serviceMessage.what = 1;
            serviceMessage.obj = mDataBean;
            getPayUi().setData(serviceMessage);
        }
    }


    /**
     * Linear scan comparing each id, as a string, with pid; the first match wins. The result is
     * null when nothing matches, including when pid is null.
     */
    private String getPlatformIcon(String pid) {
        String icon = null;
        for (int i = 0; i < platforms.size(); i++) {
            if (platforms.get(i).getId() != null && String.valueOf(platforms.get(i).getId()).equals(pid)) {
                icon = platforms.get(i).getIcon();
                break;
            }
        }
        return icon;
    }

    private boolean isPostCharge(String pid) {
        // A fixed set of platform ids that use post charge. pid must not be null, since equals is
        // called on it.
        return pid.equals("1") || pid.equals("8") || pid.equals("11") || pid.equals("12") || pid.equals("13");
    }

    private boolean isGoods = false;
    /**
     * Index of the shown fragment, which getPayUi maps to a fragment. It starts as post, but
     * onCreate's initShowUi sets it to discount.
     */
    private int position = Constant.POST_CHARGE_UI;

    public void showFragment(int index) {
        // Hides every existing fragment and then adds or shows the requested one in a single
        // transaction. position is updated even for an unknown index, which leaves all fragments
        // hidden.
        FragmentTransaction ft = fragmentManager.beginTransaction();
        hideFragment(ft);
        position = index;
        switch (index) {
            case Constant.POST_CHARGE_UI://帖子充值
                if (postFragment == null) {
                    postFragment = new PostChargeFragment();
                    ft.add(R.id.fragment_layout, postFragment);
                } else {
                    ft.show(postFragment);
                }
                break;
            case Constant.DISCOUNT_CHARGE_UI://折扣充值
                if (discountFragment == null) {
                    discountFragment = new DiscountChargeFragment();
                    ft.add(R.id.fragment_layout, discountFragment);
                } else {
                    ft.show(discountFragment);
                }
                break;
            case Constant.MARKET_CHARGE_UI://商品充值
                if (mGoodsChargeFragment == null) {
                    mGoodsChargeFragment = new GoodsChargeFragment();
                    ft.add(R.id.fragment_layout, mGoodsChargeFragment);
                } else {
                    ft.show(mGoodsChargeFragment);
                }
                break;
        }
        // Allows the change when the screen is driven by callbacks after its state has been saved,
        // at the cost of the change being lost if that state is restored.
        ft.commitAllowingStateLoss();
    }

    /**
     * 隐藏所有的fragment
     *
     * @param ft
     */
    public void hideFragment(FragmentTransaction ft) {

        if (discountFragment != null) {
            ft.hide(discountFragment);
        }
        if (postFragment != null) {
            ft.hide(postFragment);
        }
        if (mGoodsChargeFragment != null) {
            ft.hide(mGoodsChargeFragment);
        }
    }

    private PayBaseFragment getPayUi() {
        // Any position other than discount or post yields the goods fragment, which is null until
        // the goods UI has been shown once.
        return (position == Constant.DISCOUNT_CHARGE_UI) ? discountFragment : (position == Constant.POST_CHARGE_UI) ? postFragment : mGoodsChargeFragment;
    }

    public void checkGamePay(String pid, String gameid) {
        // The presenter call takes the game id first and the pid second.
        mPresenter.checkGamePayType(gameid, pid);
    }

    /**
     * 绑定的account列表
     */
    public void showPopup(List<ChargeAccountResult.Account> data, boolean topay) {
        // With topay true, a tapped account is stored on mGamePayMessage and payment runs. With
        // false, the current fragment fetches the discount for that account.
        popupView = LayoutInflater.from(this).inflate(R.layout.charge_account_popup, null);
        RecyclerView accountRcv = (RecyclerView) popupView.findViewById(R.id.pop_account_rcv);
        AccountAdapter popAdapter = new AccountAdapter(this, R.layout.pay_rcv_account_item, data);
        accountRcv.setAdapter(popAdapter);
        accountRcv.setLayoutManager(new LinearLayoutManager(this));
        popAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String channelAccount = ((ChargeAccountResult.Account) adapter.getData().get(position)).getAccount();
                String channel = ((ChargeAccountResult.Account) adapter.getData().get(position)).getChannel();
                String channelName = ((ChargeAccountResult.Account) adapter.getData().get(position)).getChannelname();
                if (mGamePayMessage != null) {
                    mGamePayMessage.setPackageAccount(channelAccount);
                    mGamePayMessage.setPackageChannel(channel);
                    mGamePayMessage.setPackageChannelName(channelName);
                }
                if (topay) {
                    executePay();
                } else {
                    getPayUi().getdiscount(channelAccount, channel, channelName);
                }
                mPopupWindow.dismiss();
            }
        });

        // Focusable, with outside touches turned off, so only an item tap or the back key
        // dismisses the chooser.
        mPopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setAnimationStyle(R.style.anim_menu_bottombar);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        mPopupWindow.showAtLocation(mBtnPay, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Final pay step, reached after checkParams and any account check. A negative discount means
     * none was fetched, so it stops. doVoucherCheck may switch to platform coin before the
     * dispatch on payType.
     */
    private void executePay() {
        if (mGamePayMessage != null) {
            if (mGamePayMessage.getDiscount() < 0) {
                checkEnd();
                LogUtils.e("----", "没有获取到折扣");
                Toasty.info(this, "没有获取到折扣，请输入正确的账号重试").show();
                return;
            }
            // Must run before the payType branch, so a price fully covered by vouchers is paid by
            // platform coin whatever channel was chosen.
            doVoucherCheck();

            if (payType == 1) {
                checkEnd();
                mPresenter.zfbPay(mGamePayMessage);

            } else if (payType == 2) {
                try {
                    // Payable sum is amount × discount − voucher money. For example, "100" × 0.8 −
                    // 10 = 70: a balance of "70.00" passes through the tolerance check, while
                    // "69.99" gets the insufficient-balance message.
                    float money = Float.valueOf(mGamePayMessage.getAmount()) * mGamePayMessage.getDiscount() - mGamePayMessage.getVoucherMoney();
                    float yueFloat = Float.valueOf(mTvAccount.getText().toString().trim());
                    // The 0.001 tolerance absorbs float rounding, so a balance equal to the price
                    // counts as enough.
                    if (Math.abs(money - yueFloat) < 0.001 || yueFloat > money) {
                        mPresenter.ptbPay(mGamePayMessage, mEtSecretPassword.getText().toString().trim());
                    } else {
                        checkEnd();
                        showInfo("余额不足");
                    }
                } catch (Exception e) {
                    checkEnd();
                    e.printStackTrace();
                    showInfo("请输入正确的金额");
                }
            } else if (payType == 3) {
                checkEnd();
                // WeChat payment needs the client to be installed; otherwise the user is told to
                // install it.
                if (PermissionUtil.isWeixinAvailable(getContext())) {
                    mPresenter.wechatPay(mGamePayMessage);
                } else {
                    showInfo("请先安装微信客户端");
                }
            } else {
                checkEnd();
                showInfo("请选择支付方式");
            }
        } else {
            checkEnd();
        }
    }

    public void showSetPasswordPopup() {
        View view = LayoutInflater.from(this).inflate(R.layout.pay_popup_set_pwd, null);
        TextView btnEnsure = view.findViewById(R.id.btn_set_pwd);
        // The popup is 80% of the window width. Its button opens the host's set-password screen
        // and leaves the popup open.
        final PopupWindow mSetPwdPopup = new PopupWindow(view,
                (int) (ScreenTools.getWindowsWidth(this) * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mSetPwdPopup.setTouchable(true);
        mSetPwdPopup.setOutsideTouchable(true);
        mSetPwdPopup.setFocusable(true);
        mSetPwdPopup.setBackgroundDrawable(new BitmapDrawable());
        ScreenTools.setBackgroundAlpha(this, 0.5f);
        mSetPwdPopup.showAtLocation(mContentLayout, Gravity.CENTER, 0, 0);
        mSetPwdPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                ScreenTools.setBackgroundAlpha(PayActivity.this, 1f);
            }
        });
        btnEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClassName(getPackageName(), "com.dalsalor.guardian.mvp.ui.activity.SetPayPwdActivity");
                startActivity(intent);
            }
        });
    }

    /**
     * Asks the server for the points a charge earns and shows the message. It needs mGamesItem
     * from an earlier selection; a failed request hides the tip.
     */
    public void getIntegration(String pid, String gameid, String amount, String voucher_value) {
        RequestCenter.getPayIntegration(pid, gameid, amount, voucher_value, mGamesItem.order.getPfgamename(),
                mGamesItem.order.getInput_account(), mGamesItem.order.getChannel(), new DisposeDataListener<ScoreResult>() {
                    @Override
                    public void onSuccess(ScoreResult responseObj) {
                        // Code 0 with no data means this charge earns no points.
                        if (responseObj.getCode() == 0 && responseObj.getData() != null) {
                            mIntergrationTips.setText(responseObj.getData().getMsg());
                            mIntergrationTips.setVisibility(View.VISIBLE);
                        } else {
                            mIntergrationTips.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(Object reasonObj) {
                        mIntergrationTips.setVisibility(View.GONE);
                    }
                }, ScoreResult.class);
    }


    /**
     * When amount × discount is at most the voucher money, vouchers cover the whole price and
     * payment switches to platform coin. For example, 30 × 0.9 = 27 ≤ 30 switches. A parse error
     * is logged and leaves payType unchanged.
     */
    private void doVoucherCheck() {
        try {
            Float amount = Float.valueOf(mGamePayMessage.getAmount());
            float discount = mGamePayMessage.getDiscount();
            int money = mGamePayMessage.getVoucherMoney();

            if (amount * discount <= money) {
                setVoucherPay();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True hides the channel choice and shows the password UI, either the field or the set prompt.
     * False restores the channel row and hides the password UI unless platform coin is selected.
     * payType itself is not changed.
     */
    public void showVoucherTips(boolean isShow) {
        if (isShow) {
            mLLPaytype.setVisibility(View.GONE);
            if (AppParamsUtils.isSetPayPwd()) {
                mEtSecretPassword.setVisibility(View.VISIBLE);
                mRlSetPassword.setVisibility(View.GONE);
            } else {
                mRlSetPassword.setVisibility(View.VISIBLE);
                mEtSecretPassword.setVisibility(View.GONE);
            }
        } else {
            if (payType != 2) {
                mEtSecretPassword.setVisibility(View.GONE);
                mRlSetPassword.setVisibility(View.GONE);
            }
            mLLPaytype.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showGameAccount(GameAccountResult.Account accountResult) {
        if (accountResult != null) {
            // Fills the account into the current fragment and shows the credentials in a popup of
            // kind "2".
            getPayUi().setAccount(accountResult.getAccount());
            GetAccountedPop.getInstance().show("2", PayActivity.this, accountResult.getAccount(), accountResult.getPassword(), null);
        }
    }

    @Override
    public void showErrorMessage(String msg) {
        Toasty.error(this, msg).show();
    }

    @Override
    public void showGetAccountError() {
        GetAccountErrorPop.getInstance().show(this);
    }

    @Override
    public void toAliPay(String url) {
        Intent intent = new Intent();
        intent.setClassName(getPackageName(), "com.dalsalor.guardian.mvp.ui.activity.WebFullActivity");
        intent.putExtra("url", url);
        startActivity(intent);
    }

    /**
     * Main-thread handler used only to post and cancel the debounced search.
     */
    private Handler handler = new Handler();

    /**
     * Holds the first page of search results given to the adapter through setNewData; later pages
     * are appended through the adapter.
     */
    private List<ChargeSearchGmaeResult.DataBeanX.DataBean> mDataBeanList = new ArrayList<>();
    private ChargeSearchGameAdapter searchGameAdapter;

    /**
     * Current search page. Each new search resets it to 1, and load-more increments it.
     */
    private int page = 1;

    private Runnable delayRun = new Runnable() {
        @Override
        public void run() {
            //在这里调用服务器的接口，获取数据
            if (mGameNameEd != null && mGameNameEd.getText().toString().length() >= 2 && mPresenter != null) {
                postEvent(Event.SEARCH);
                page = 1;
                mPresenter.getGameNameDropList(mGameNameEd.getText().toString().trim(), page + "", true, false);
            }
        }
    };

    @Override
    public void toPay(final String order) {

        // PayTask.payV2 blocks, so it runs on a new thread. The result map is posted to mHandler,
        // which handles it on the main thread. The second argument lets the SDK show its own
        // loading view.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(PayActivity.this);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(order, true);

                Message msg = new Message();
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private boolean isGames(String pid) {
        // A pid counts as a game platform when a stored Platform row has that id; unique() returns
        // null when there is none.
        Platform unique = platformManager.getQueryBuilder().where(PlatformDao.Properties.Id.eq(pid)).unique();
        return unique != null;
    }

    @Override
    public void showPayResult(String resultInfo) {
        // An empty result text shows nothing.
        if (!TextUtils.isEmpty(resultInfo)) {
            showPayResultMsg(resultInfo);
        }
    }

    @Override
    public void launchHistoryActivity() {
        Intent intent = new Intent();
        intent.setClassName(getPackageName(), "com.dalsalor.guardian.mvp.ui.activity.OrderHistoryActivity");
        intent.putExtra("select", 1);
        startActivity(intent);
    }

    @Override
    public void toWxPay(WechatResult.Params data) {
        // The payment plugin is called only if READ_PHONE_STATE is already granted. This screen
        // does not request the permission; it only tells the user to grant it in settings. The
        // parameters are joined with commas: token id, agent id, order id and a fixed last field.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            HeepayPlugin.pay(this, data.getTokenId() + "," + data.getAgentId() + "," + data.getOrderId() + ",30");
        } else {
            Toasty.info(this, "请前往应用设置APP权限").show();
        }
    }

    @Override
    public void toMyDownload() {
        Intent intent = new Intent();
        intent.setClassName(getPackageName(), "com.dalsalor.guardian.mvp.ui.activity.MyDownloadActivity");
        startActivity(intent);
    }

    /**
     * Created on the main thread, so it handles toPay's result there.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            /**
             对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
             */
            String resultInfo = payResult.getResult();// 同步返回需要验证的信息
            String resultStatus = payResult.getResultStatus();
            // 判断resultStatus 为9000则代表支付成功
            LogUtils.e("----", resultStatus);
            // On success, initPayParams clears the amount and password before the order history
            // opens.
            if (TextUtils.equals(resultStatus, "9000")) {
                // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                initPayParams();
                Intent intent = new Intent();
                intent.setClassName(getPackageName(), "com.dalsalor.guardian.mvp.ui.activity.OrderHistoryActivity");
                intent.putExtra("select", 1);
                startActivity(intent);
                Toast.makeText(getApplicationContext(), "支付成功", Toast.LENGTH_SHORT).show();
            } else {
                // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                Toast.makeText(getApplicationContext(), "支付失败", Toast.LENGTH_SHORT).show();

            }
        }
    };

    @Override
    public void showCustomGames(String postFlag, GamesItem gamesItem) {
        // Answer to getGameisPost from initFragmentGame for custom games. It shows the chosen
        // fragment and hands it the item but, unlike initFragmentGame, does not resend the cached
        // service data.
        int type = Constant.DISCOUNT_CHARGE_UI;
        if (!TextUtils.isEmpty(postFlag)) {
            // postFlag "2" selects the post fragment. Anything else, including empty, selects the
            // discount fragment.
            if (postFlag.equals("2")) {
                type = Constant.POST_CHARGE_UI;

            } else {
                type = Constant.DISCOUNT_CHARGE_UI;
            }
        }
        showFragment(type);
        Message message = new Message();
        message.what = 0;
        message.obj = gamesItem;
        getPayUi().setData(message);
    }

    private void initPayParams() {
        // Clears the current fragment's amount, the password and the keyboard, after a successful
        // payment or when a new intent arrives.
        getPayUi().setAmount("");
        mEtSecretPassword.setText("");
        ScreenTools.hideInputKeyboard(PayActivity.this);
    }

    /**
     * Popup showing a pay result message. Its service button shows the service popup if the data
     * is loaded; otherwise it requests the data again and reports that loading failed.
     */
    private void showPayResultMsg(String msg) {
        PopupWindow mNoneDownload;
        View view = LayoutInflater.from(this).inflate(R.layout.pay_popup_none_download, null);
        TextView mCancel = (TextView) view.findViewById(R.id.btn_no_wifi_cancel);
        TextView mService = (TextView) view.findViewById(R.id.btn_no_wifi_to_service);
        TextView mContentTv = (TextView) view.findViewById(R.id.tv_no_download);

        mNoneDownload = new PopupWindow(view,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mContentTv.setText(msg);
        mNoneDownload.setTouchable(true);
        mNoneDownload.setOutsideTouchable(true);
        mNoneDownload.setFocusable(true);
        mNoneDownload.setBackgroundDrawable(new BitmapDrawable());
        ScreenTools.setBackgroundAlpha(this, 0.5f);
        mNoneDownload.showAtLocation(mContentLayout, Gravity.CENTER, 0, 0);
        mNoneDownload.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ScreenTools.setBackgroundAlpha(PayActivity.this, 1f);
            }
        });
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mNoneDownload.dismiss();
            }
        });
        mService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mNoneDownload.dismiss();
                if (mDataBean != null) {
                    PopupUtils.getInstance().show(PayActivity.this, mDataBean);
                } else {
                    mPresenter.getUserService();
                    Toast.makeText(getApplicationContext(), "获取数据失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 4128 is handled. respCode "01" resets the inputs and opens order
        // history with a success toast, "00" shows processing, "-1" shows failure, and any other
        // code is ignored.
        if (resultCode == 4128) {
            String respCode = data.getExtras().getString("respCode");
            String respMessage = data.getExtras().getString("respMessage");
            if (!TextUtils.isEmpty(respCode)) {
                if ("01".equals(respCode)) {
                    initPayParams();
                    Intent intent = new Intent();
                    intent.setClassName(getPackageName(), "com.dalsalor.guardian.mvp.ui.activity.OrderHistoryActivity");
                    intent.putExtra("select", 1);
                    startActivity(intent);
                    Toast.makeText(getApplicationContext(), "支付成功", Toast.LENGTH_SHORT).show();
                }
                if ("00".equals(respCode)) {
                    Toast.makeText(getApplicationContext(), "处理中...", Toast.LENGTH_SHORT).show();
                }
                if ("-1".equals(respCode)) {
                    Toast.makeText(getApplicationContext(), "支付失败", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    public void showPayMoney(List<String> payAmountList) {
        // Shows the denominations in a three-column grid; tapping one writes it into the current
        // fragment's amount and closes the popup.
        View showPayMoneyView = LayoutInflater.from(this).inflate(R.layout.pay_popup_show_pay_money, null);
        RecyclerView mRcv = (RecyclerView) showPayMoneyView.findViewById(R.id.rcv_show_pay_money);
        mRcv.setLayoutManager(new GridLayoutManager(this, 3));
        final GameDenominationAdapter gameDenominationAdapter = new GameDenominationAdapter(this, R.layout.pay_rcv_show_pay_money, payAmountList);
        mRcv.setAdapter(gameDenominationAdapter);
        final PopupWindow mPayMoneyPopup = new PopupWindow(showPayMoneyView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPayMoneyPopup.setTouchable(true);
        mPayMoneyPopup.setOutsideTouchable(true);
        mPayMoneyPopup.setFocusable(true);
        mPayMoneyPopup.setBackgroundDrawable(new BitmapDrawable());
        ScreenTools.setBackgroundAlpha(this, 0.5f);
        mPayMoneyPopup.showAtLocation(mContentLayout, Gravity.CENTER, 0, 0);
        mPayMoneyPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ScreenTools.setBackgroundAlpha(PayActivity.this, 1f);
            }
        });
        gameDenominationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String data = gameDenominationAdapter.getData().get(position);
                getPayUi().setAmount(data);
                mPayMoneyPopup.dismiss();
            }
        });
    }

    /**
     * 统计事件
     *
     * @param event
     */
    public void postEvent(String event) {
        // Skipped while there is no presenter. Every event carries the charge source from the
        // launch intent.
        if (mPresenter != null) {
            mPresenter.postEvent(this, event, from);
        }
    }
}

/*
 * Hosts the charge-submit screen. Its container holds a pay-type fragment with a voucher fragment
 * stacked on top when needed, and it dispatches each payment channel: a web page, a WeChat-type
 * payment through the Heepay plugin, or Alipay. initData must find the caller's bundle before any
 * fragment exists; without it the activity finishes at once. Alipay runs on a worker thread and
 * sends its result back through mHandler, using orderid and platformId stored earlier. Heepay
 * results return through onActivityResult. The back key, the rl_submit button and back() share one
 * rule: a fragment is popped only while more than one is stacked.
 */
package com.dalsalor.pay.charge.submit;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.dalsalor.common.factory.base.BasePresenterActivity;
import com.dalsalor.common.okhttp.RequestCenter;
import com.dalsalor.common.okhttp.listener.DisposeDataListener;
import com.dalsalor.common.utils.AppParamsUtils;
import com.dalsalor.common.utils.LogUtils;
import com.dalsalor.pay.Constant;
import com.dalsalor.pay.R;
import com.dalsalor.pay.charge.submit.paytype.PayTypeFragment;
import com.dalsalor.pay.charge.submit.voucher.VoucherFragment;
import com.dalsalor.pay.complete.OrderStatusActivity;
import com.dalsalor.pay.entity.BaseResult;
import com.dalsalor.pay.entity.PayBaseResult;
import com.dalsalor.pay.entity.PayResult;
import com.dalsalor.pay.entity.ScoreVoucherResult;
import com.dalsalor.pay.entity.WechatResult;
import com.heepay.plugin.api.HeepayPlugin;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SubmitActivity extends BasePresenterActivity<SubmitPresenter> implements SubmitContract.View, PayTypeFragment.Action, VoucherFragment.BackAction {
    @BindView(R.id.fl_container)
    FrameLayout mFrameLayout;

    @Override
    protected SubmitPresenter initPresenter() {
        // The model is null; SubmitPresenter adds no logic that would use it.
        return new SubmitPresenter(this, null);
    }

    private PayTypeFragment mPayTypeFragment;
    private VoucherFragment mVoucherFragment;
    private FragmentManager mFragmentManager;
    /**
     * Key of the Bundle extra that callers must supply; every entry in it is passed on to the
     * pay-type fragment.
     */
    public static final String PAY_BUNDLE_NAME = "payparams";
    private Bundle mBundle;

    protected int getContentLayoutId() {

        return R.layout.pay_activity_submit;
    }

    /**
     * mBundle must be set before initPayType, because the fragment takes it as its arguments.
     */
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            mBundle = intent.getBundleExtra(PAY_BUNDLE_NAME);
            if (mBundle != null) {
                platformId = mBundle.getString("platformid");
                LogUtils.e("plat", platformId);
            }
        }

        // With no bundle the activity shows an error and finishes, so no fragment is added and
        // mFragmentManager stays null.
        if (mBundle == null) {
            showError("参数异常");
            finish();
        } else {
            initPayType();
            checkToken();
        }
    }

    /**
     * The pay-type fragment becomes the first back-stack entry, so the count is 1 while it alone
     * is shown; that is why the back rules test for more than 1.
     */
    private void initPayType() {
        mPayTypeFragment = new PayTypeFragment();
        mPayTypeFragment.setArguments(mBundle);
        mFragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.fl_container, mPayTypeFragment, "pay");
        fragmentTransaction.addToBackStack("pay");
        // Allowing state loss lets the commit go through even after the activity state is saved,
        // instead of throwing.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Runs only for a logged-in user. A non-zero code opens the login activity by class name while
     * this screen stays open beneath it. A failed request does nothing.
     */
    private void checkToken(){
        if (AppParamsUtils.isLogin()){
            RequestCenter.checkToken(new DisposeDataListener<BaseResult>() {
                @Override
                public void onSuccess(BaseResult responseObj) {
                    if (responseObj.getCode()!=0){
                        Intent intent = new Intent();
                        intent.setClassName(getPackageName(),"com.dalsalor.guardian.mvp.ui.activity.LoginActivity");
                        startActivity(intent);
                    }
                }

                public void onFailure(Object reasonObj) {

                }
            },BaseResult.class);

        }
    }

    @OnClick(R.id.rl_submit)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_submit:
                // The button acts as back. With the voucher fragment on top the count is 2, so it
                // pops back to pay type; at count 1 it finishes the activity.
                if (mFragmentManager.getBackStackEntryCount() > 1) {
                    mFragmentManager.popBackStackImmediate();
                } else {
                    finish();
                }
                break;
            default:
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default handling never runs; every other
        // key goes to super.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            int count = mFragmentManager.getBackStackEntryCount();
            if (count > 1) {
                mFragmentManager.popBackStackImmediate();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void toVoucher(List<ScoreVoucherResult.ScoreVoucher> list) {
        // The list is cast to ArrayList, so the caller must pass an ArrayList or the cast throws.
        mVoucherFragment = new VoucherFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("list", (ArrayList) list);
        mVoucherFragment.setArguments(bundle);
        FragmentTransaction voucherFragmentTransaction = mFragmentManager.beginTransaction();
        voucherFragmentTransaction.add(R.id.fl_container, mVoucherFragment, "voucher");
        voucherFragmentTransaction.addToBackStack("voucher");
        // The pay-type fragment is hidden rather than removed, so popping the voucher entry shows
        // it again with its state intact.
        voucherFragmentTransaction.hide(mPayTypeFragment);
        voucherFragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void toWebPay(String url) {
        // The target activity is named by string, so it must exist in this app's package.
        Intent intent = new Intent();
        intent.setClassName(getPackageName(), "com.dalsalor.guardian.mvp.ui.activity.WebFullActivity");
        intent.putExtra("url", url);
        startActivity(intent);
    }

    @Override
    public void toWxPay(WechatResult.Params data) {
        // Pays only when READ_PHONE_STATE is already granted; otherwise it only asks the user by
        // toast to grant it in settings and makes no request here.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED) {
            // The plugin takes one comma-joined string: token id, agent id, order id and a fixed
            // "30".
            HeepayPlugin.pay(this, data.getTokenId() + "," + data.getAgentId() + "," + data.getOrderId() + ",30");
        } else {
            Toasty.info(this, "请前往应用设置APP权限").show();
        }
    }

    /**
     * Stays empty until initData reads "platformid"; the Alipay success branch compares it to pick
     * the next screen.
     */
    private String platformId="";
    @Override
    public void toAliPay(final PayBaseResult data) {
        if (data !=null) {
            orderid = data.getOrderid();
            Runnable payRunnable = new Runnable() {

                @Override
                public void run() {
                    PayTask alipay = new PayTask(SubmitActivity.this);
                    // payV2 blocks until the payment ends, which is why it runs on a new thread
                    // rather than the UI thread.
                    Map<String, String> result = alipay.payV2(data.getData(), true);

                    Message msg = new Message();
                    msg.obj = result;
                    // The result map travels in msg.obj, the only thing mHandler reads.
                    mHandler.sendMessage(msg);
                }
            };

            // 必须异步调用
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }
    }

    @Override
    public void hide() {
        // Hides the whole container; the fragments stay attached and show() brings them back.
        mFrameLayout.setVisibility(View.GONE);
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void show() {
        mFrameLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void back() {
        if (mFragmentManager.getBackStackEntryCount() > 1) {
            mFragmentManager.popBackStackImmediate();
        }
    }

    @Override
    public void toScore(String goodsId, int type) {
        // isCharge is always true from this screen, and goodsType carries the caller's type.
        Intent intent = new Intent();
        intent.setClassName(getPackageName(), "com.dalsalor.integration.mvp.ui.activity.ExchangeActivity");
        intent.putExtra("goodsId", goodsId);
        intent.putExtra("goodsType", type);
        intent.putExtra("isCharge", true);
        startActivity(intent);
    }


    private String orderid = "";
    /**
     * The no-argument Handler binds to the Looper of the thread that creates the activity, so the
     * result handling, toasts and activity starts run there and not on the pay thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
            super.handleMessage(msg);
            // The unchecked cast holds because toAliPay is the only shown code that sends to this
            // handler, and it always sends payV2's map.
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            /**
             对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
             */
            payResult.getResult();// 同步返回需要验证的信息
            String resultStatus = payResult.getResultStatus();
            LogUtils.e("----", resultStatus);
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                Intent intent = new Intent();
                // On success, the platform matching Constant.CUSTOM_Pid opens order history with
                // select=1; every other platform opens OrderStatusActivity with the saved order
                // id.
                if (Constant.CUSTOM_Pid.equals(platformId)){
                    intent.setClassName(getPackageName(),"com.dalsalor.guardian.mvp.ui.activity.OrderHistoryActivity");
                    intent.putExtra("select",1);

                }else {
                    intent.setClass(SubmitActivity.this, OrderStatusActivity.class);
                    intent.putExtra("order", orderid);
                }
                startActivity(intent);

                // 该笔订单是否真实支付成功，需要依赖服务端的异步通知
                // 本地简单用Toast展示
                Toast.makeText(getApplicationContext(), "支付成功", Toast.LENGTH_SHORT).show();
            } else {
                // Any status other than "9000" is reported as a failed payment.
                Toast.makeText(getApplicationContext(), "支付失败", Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 4128 is handled, and it expects data with extras; any other code is
        // ignored.
        if (resultCode == 4128) {
            String respCode = data.getExtras().getString("respCode");
            data.getExtras().getString("respMessage");
            // "01" shows success, "00" shows processing and "-1" shows failure; any other
            // non-empty code shows nothing.
            if (!TextUtils.isEmpty(respCode)) {
                if ("01".equals(respCode)) {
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
}

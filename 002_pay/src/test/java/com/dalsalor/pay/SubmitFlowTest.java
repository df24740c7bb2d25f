/*
 * Drives the newer charge flow from the discount screen into SubmitActivity against the
 * replacement backend, then checks voucher pricing, balance payment, the Alipay and WeChat paths
 * and the order status page. submit walks the earlier screens and keeps the discount screen in the
 * charge field, so tests can assert that voucher choices also reach that screen. open and vouchers
 * block until the backend's answers have filled the screen, so every click comes after loading.
 * Several tests reopen the same intent with open(again), because paying or leaving can finish the
 * first screen.
 */
package com.dalsalor.pay;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.dalsalor.pay.charge.discount.DiscountChargeActivity;
import com.dalsalor.pay.charge.submit.SubmitActivity;
import com.dalsalor.pay.charge.submit.paytype.PayTypeFragment;
import com.dalsalor.pay.charge.submit.paytype.PayTypePresenter;
import com.dalsalor.pay.charge.submit.voucher.VoucherFragment;
import com.dalsalor.pay.complete.OrderStatusActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static com.dalsalor.pay.ChargeFlowTest.discount;
import static com.dalsalor.pay.ChargeFlowTest.type;
import static com.dalsalor.pay.FlowSupport.adapter;
import static com.dalsalor.pay.FlowSupport.clickRow;
import static com.dalsalor.pay.FlowSupport.started;
import static com.dalsalor.pay.FlowSupport.tap;
import static com.dalsalor.pay.FlowSupport.text;
import static com.dalsalor.pay.FlowSupport.voucher;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** SubmitActivity of the newer flow: pay type, vouchers, payment and the order status. */
public class SubmitFlowTest extends ServerTest {

    /**
     * Set by each submit call; tests read tv_amount_pay from it to see the voucher price reach the
     * screen behind.
     */
    private DiscountChargeActivity charge;

    /** From the check screen: account, amount on the discount screen, charge, the submit screen with its balance. */
    private SubmitActivity submit(String account, String amount) {
        charge = discount(account);
        type(charge, R.id.et_charge_amount, amount);
        // Waits for the score tips, which show that the amount has been priced, before pay is
        // tapped.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(charge, R.id.tv_score_tips).startsWith("本次充值可获得");
            }
        });
        tap(charge, R.id.btn_to_pay);
        // The submit screen is built from the intent the discount screen started, so it gets the
        // same extras.
        return open(started(charge, SubmitActivity.class));
    }

    private static SubmitActivity open(Intent intent) {
        final SubmitActivity screen = Robolectric.buildActivity(SubmitActivity.class, intent).setup().get();
        // The balance label is filled only after the user's data arrives, so its prefix shows the
        // screen is ready.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(screen, R.id.tv_yue_show).startsWith("余额支付(¥");
            }
        });
        return screen;
    }

    private static RecyclerView vouchers(final SubmitActivity screen) {
        final RecyclerView list = screen.findViewById(R.id.rcv_voucher);
        // Blocks until the user's vouchers have loaded; tests that count or pick vouchers must
        // call this first.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return adapter(list).getData().size() > 0;
            }
        });
        return list;
    }

    /** Chooses balance, taps pay and, in the password pop-up, confirms the password. */
    private static View payWithBalance(SubmitActivity screen, String password) {
        tap(screen, R.id.rl_yue);
        tap(screen, R.id.btn_pay);
        PopupWindow pop = latestPopup();
        assertTrue(pop.isShowing());
        View view = pop.getContentView();
        // With null the pop-up is left open and unconfirmed, so callers can inspect it or type a
        // password later.
        if (password != null) {
            ((EditText) view.findViewById(R.id.btn_input_pwd)).setText(password);
            view.findViewById(R.id.btn_topay).performClick();
        }
        return view;
    }

    @Test
    public void payTypeShowsOrderAndVouchersUpdateBothScreens() {
        SubmitActivity screen = submit("tt_9912", "100");
        // An amount of 100 prices at ¥80, and 续充 is shown for the tt_9912 account.
        assertEquals("¥80(续充)", text(screen, R.id.tv_pay_amount));
        assertEquals("余额支付(¥500.00)", text(screen, R.id.tv_yue_show));
        assertTrue(text(screen, R.id.tv_score).startsWith("积分数："));

        RecyclerView list = vouchers(screen);
        assertEquals(3, adapter(list).getData().size());
        // V10ALL takes 10 off, so 80 becomes 70 on both screens.
        clickRow(list, voucher(list, "V10ALL"));
        assertEquals("¥70(续充)", text(screen, R.id.tv_pay_amount));
        assertEquals("¥70(续充)", text(charge, R.id.tv_amount_pay));

        // a voucher that covers everything leaves balance pay only
        clickRow(list, voucher(list, "V100ALL"));
        assertEquals("¥0(续充)", text(screen, R.id.tv_pay_amount));
        assertEquals("¥0(续充)", text(charge, R.id.tv_amount_pay));
        // At ¥0 only balance pay is offered: Alipay and WeChat rows are hidden and balance is
        // checked.
        assertEquals(View.GONE, screen.findViewById(R.id.rl_ali).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.rl_wechat).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_yue_check).getVisibility());

        // tapping the chosen one again clears it
        clickRow(list, voucher(list, "V100ALL"));
        assertEquals("¥80(续充)", text(screen, R.id.tv_pay_amount));
        assertEquals("¥80(续充)", text(charge, R.id.tv_amount_pay));
    }

    @Test
    public void aVoucherChosenBeforeLeavingIsDroppedWhenTheListReloads() {
        // A second SubmitActivity on the same intent, so the test can pause and resume it.
        ActivityController<SubmitActivity> back = Robolectric.buildActivity(SubmitActivity.class, submit("tt_9912", "100").getIntent()).setup();
        RecyclerView list = vouchers(back.get());
        clickRow(list, voucher(list, "V10ALL"));
        assertEquals("¥70(续充)", text(back.get(), R.id.tv_pay_amount));
        // Pausing and resuming reloads the voucher list; the earlier choice is dropped, so the
        // price returns from ¥70 to ¥80 on both screens.
        back.pause().resume();
        waitForText(back.get().getWindow().getDecorView(), R.id.tv_pay_amount, "¥80(续充)");
        assertEquals("¥80(续充)", text(charge, R.id.tv_amount_pay));
    }

    @Test
    public void aPlatformWithNoServiceStillOpens() {
        Bundle params = new Bundle();
        // Platform 2 has no service on the backend; the test only asserts that the screen opens
        // and stays open.
        params.putString("platformid", "2");
        params.putString("pfgameid", "1");
        SubmitActivity screen = open(new Intent(RuntimeEnvironment.getApplication(), SubmitActivity.class)
                .putExtra(SubmitActivity.PAY_BUNDLE_NAME, params));
        settle();
        assertFalse(screen.isFinishing());
    }

    @Test
    public void userServiceAnswerAfterTheScreenClosed() {
        // The presenter's view is a fragment that is never attached; destroy is called before the
        // answer arrives, and settle lets it arrive. The test passes if nothing throws.
        PayTypePresenter presenter = new PayTypePresenter(new PayTypeFragment(), null);
        presenter.getUserService();
        presenter.destroy();
        settle();
    }

    @Test
    public void pointVouchersFromTheServer() {
        SubmitActivity screen = submit("tt_9912", "100");
        RecyclerView list = vouchers(screen);
        // the user's vouchers fill the list, so its empty view (the entry to the points vouchers) is not shown;
        // it is tapped as the user would on an empty list
        View empty = adapter(list).getEmptyView();
        empty.performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The points-voucher fragment is added with the tag "voucher", so its appearance
                // is found by that tag.
                return screen.getSupportFragmentManager().findFragmentByTag("voucher") != null;
            }
        });
        // Lets the points list finish loading before its rows are counted.
        settle();
        VoucherFragment fragment = (VoucherFragment) screen.getSupportFragmentManager().findFragmentByTag("voucher");
        RecyclerView points = fragment.getView().findViewById(R.id.rcv_voucher);
        // 1500 points pay for the 500 and 1000 point vouchers, not the 5000 one
        assertEquals(2, points.getAdapter().getItemCount());
        clickRow(points, 0);
        // Picking a points voucher opens the exchange screen of another module, with goods id 8
        // and type 3.
        Intent exchange = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.dalsalor.integration.mvp.ui.activity.ExchangeActivity", exchange.getComponent().getClassName());
        assertEquals("8", exchange.getStringExtra("goodsId"));
        assertEquals(3, exchange.getIntExtra("goodsType", 0));
        // The fragment's back button removes it again.
        tap(fragment.getView().findViewById(R.id.btn_back));
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("voucher"));

        // no points: nothing to exchange
        signIn("{\"id\":\"36\",\"token\":\"token-36\",\"phone\":\"13800000001\",\"balance\":\"5.00\",\"paypwd\":0}");
        empty.performClick();
        // User 36 has no points, so the same tap only shows 积分不足！.
        waitForToast("积分不足！");
    }

    @Test
    public void balancePayTakesTheBalanceAndOpensTheOrderStatus() {
        SubmitActivity screen = submit("tt_9912", "100");
        // V5TT takes 5 off the ¥80, so the balance payment is 75.
        clickRow(vouchers(screen), voucher(vouchers(screen), "V5TT"));
        payWithBalance(screen, "123456");
        waitForToast("支付成功");
        Intent status = started(screen, OrderStatusActivity.class);
        // After success the submit screen finishes and hands the order id to OrderStatusActivity.
        assertTrue(screen.isFinishing());
        String order = status.getStringExtra("order");
        assertEquals("1", server.orderStatus(order));
        // The server marks the order paid ("1") and takes 75 from the balance: 500 − 75 = 425.
        assertEquals(425.0, server.balance("35"), 0.001);

        final OrderStatusActivity page = Robolectric.buildActivity(OrderStatusActivity.class, status).setup().get();
        waitForText(page.getWindow().getDecorView(), R.id.tv_pay_status, "充值成功");
        assertEquals("三国志", text(page, R.id.tvName));
        assertEquals("75.00", text(page, R.id.tv_pay_amount));
        assertEquals("tt_9912", text(page, R.id.tv_pay_account));
        assertEquals("TT", text(page, R.id.tv_platform));

        // an unpaid (Alipay) order of the user polls as paying
        Intent unpaid = new Intent(RuntimeEnvironment.getApplication(), OrderStatusActivity.class);
        // A fixed order id that the backend holds as unpaid for this user; its status page shows
        // 支付中.
        unpaid.putExtra("order", "D20231114000001");
        OrderStatusActivity paying = Robolectric.buildActivity(OrderStatusActivity.class, unpaid).setup().get();
        waitForText(paying.getWindow().getDecorView(), R.id.tv_pay_status, "支付中");
    }

    @Test
    public void balancePayRefusals() {
        SubmitActivity screen = submit("tt_9912", "100");
        // Kept so that fresh submit screens can be opened after this one is done with.
        Intent again = screen.getIntent();
        payWithBalance(screen, "");
        // An empty password is refused on the device before any request, so the toast is read
        // without waiting.
        assertEquals("请输入支付密码", ShadowToast.getTextOfLatestToast());

        View pop = payWithBalance(open(again), "654321");
        waitForToast("支付密码错误");
        // After a wrong password the field is cleared, and the balance stays at 500.
        assertEquals("", ((EditText) pop.findViewById(R.id.btn_input_pwd)).getText().toString());
        assertEquals(500.0, server.balance("35"), 0.001);

        // user 36: 5.00 is too low for 8; with its 3 voucher it is enough, but no pay password is set
        signIn("{\"id\":\"36\",\"token\":\"token-36\",\"phone\":\"13800000001\",\"balance\":\"5.00\",\"paypwd\":0}");
        // Amount 10 prices at 8, which is more than the 5.00 balance, so 余额不足 shows at once.
        SubmitActivity poor = submit("tt_9912", "10");
        assertEquals("余额支付(¥5.00)", text(poor, R.id.tv_yue_show));
        tap(poor, R.id.rl_yue);
        tap(poor, R.id.btn_pay);
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        clickRow(vouchers(poor), voucher(vouchers(poor), "V3ALL36"));
        // V3ALL36 takes 3 off, so 8 − 3 = 5, exactly the balance.
        assertEquals("¥5(续充)", text(poor, R.id.tv_pay_amount));
        View set = payWithBalance(poor, null);
        // With paypwd 0 the pop-up offers setting a password instead of entering one.
        assertEquals(View.VISIBLE, set.findViewById(R.id.rl_set_pwd).getVisibility());
        assertEquals(View.GONE, set.findViewById(R.id.rl_input_pwd).getVisibility());
        set.findViewById(R.id.btn_set_pwd).performClick();
        assertEquals("com.dalsalor.guardian.mvp.ui.activity.SetPayPwdActivity",
                shadowOf(poor).getNextStartedActivity().getComponent().getClassName());
        // Tapping set password opens the guardian module's SetPayPwdActivity and finishes this
        // screen.
        assertTrue(poor.isFinishing());

        // the server can't be reached: 网络异常, and the pop-up stays open to try again
        signIn("{\"id\":\"35\",\"token\":\"token-35\",\"phone\":\"13800000000\",\"balance\":\"500.00\",\"paypwd\":1}");
        // The screen is opened while the server is still up, so its balance loads; the server is
        // stopped only afterwards.
        View lost = payWithBalance(open(again), null);
        server.stop();
        ((EditText) lost.findViewById(R.id.btn_input_pwd)).setText("123456");
        lost.findViewById(R.id.btn_topay).performClick();
        waitForToast("网络异常");
        assertTrue(latestPopup().isShowing());
    }

    @Test
    public void alipayAndWechatCreateUnpaidOrders() {
        SubmitActivity screen = submit("tt_9912", "100");
        tap(screen, R.id.rl_ali);
        tap(screen, R.id.btn_pay);
        // Pay stays disabled while the order request is running.
        assertFalse(screen.findViewById(R.id.btn_pay).isEnabled());
        // PayTask.payV2 answers resultStatus 6001, so the order stays unpaid ("0") and the test
        // expects 支付失败 with pay enabled again.
        waitForToast("支付失败");
        String order = server.lastOrderId();
        assertEquals("0", server.orderStatus(order));
        assertTrue(screen.findViewById(R.id.btn_pay).isEnabled());

        // READ_PHONE_STATE is granted before the WeChat path is tried.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Clears earlier toasts, so the null check below covers the WeChat attempt alone.
        ShadowToast.reset();
        tap(screen, R.id.rl_wechat);
        tap(screen, R.id.btn_pay);
        assertFalse(screen.findViewById(R.id.btn_pay).isEnabled());
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen.findViewById(R.id.btn_pay).isEnabled();
            }
        });
        // The WeChat attempt re-enables pay without a toast, opens no screen and leaves the
        // balance at 500.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals(500.0, server.balance("35"), 0.001);
    }
}

/*
 * Drives the goods charge screen end to end against the test server. purchaseRecord walks from the
 * check screen through the game search and its recent list to the intent the goods screen is
 * started with. open builds the screen from that intent and waits until it has loaded, and fill
 * types the order fields. The tests then price quantities against the stock, pay with platform
 * coin, run the refusals, and check that a chosen voucher is dropped when the list reloads on
 * resume. Balances are read back from the server for user 35, who starts with 500.
 */
package com.dalsalor.pay;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.dalsalor.pay.charge.goods.GoodsChargeActivity;
import com.dalsalor.pay.charge.goods.GoodsChargePresenter;
import com.dalsalor.pay.entity.GamePayMessage;
import com.dalsalor.pay.check.CheckGameActivity;
import com.dalsalor.pay.search.PaySearchActiviy1;
import com.dalsalor.pay.widget.AmountView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;

import static com.dalsalor.pay.CheckGameFlowTest.indexOfType;
import static com.dalsalor.pay.ChargeFlowTest.type;
import static com.dalsalor.pay.FlowSupport.adapter;
import static com.dalsalor.pay.FlowSupport.clickRow;
import static com.dalsalor.pay.FlowSupport.started;
import static com.dalsalor.pay.FlowSupport.text;
import static com.dalsalor.pay.FlowSupport.voucher;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** GoodsChargeActivity opened from a purchase record in the game search. */
public class GoodsFlowTest extends ServerTest {

    /** Check screen → search → the purchase record among the recent games → the goods screen's intent. */
    private static Intent purchaseRecord() {
        // Clicking the check-game row must start the search screen. started both asserts that and
        // hands over its intent, so the search is built exactly as the app would open it.
        CheckGameActivity check = Robolectric.buildActivity(CheckGameActivity.class).setup().get();
        check.findViewById(R.id.rl_check_game).performClick();
        PaySearchActiviy1 search = Robolectric.buildActivity(PaySearchActiviy1.class,
                started(check, PaySearchActiviy1.class)).setup().get();
        final RecyclerView recent = search.findViewById(R.id.rv);
        // The recent list fills later than setup, so the row of type 8 is looked up again after
        // the wait rather than before it.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return indexOfType(recent, 8) >= 0;
            }
        });
        clickRow(recent, indexOfType(recent, 8));
        return started(search, GoodsChargeActivity.class);
    }

    private static GoodsChargeActivity open(Intent intent, final String balance) {
        // open waits on two things. The balance text must match the expected value, which shows
        // the right signed-in user has loaded. The goods account field must also be visible.
        // Callers can then assert on prices and fields straight away.
        final GoodsChargeActivity goods = Robolectric.buildActivity(GoodsChargeActivity.class, intent).setup().get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return balance.equals(text(goods, R.id.tv_charge_account))
                        && goods.findViewById(R.id.et_goods_account).getVisibility() == View.VISIBLE;
            }
        });
        return goods;
    }

    /**
     * Fills every order field except the goods account. The server name is a parameter so a test
     * can leave it empty and meet the 请输入区服 refusal.
     */
    private static void fill(GoodsChargeActivity goods, String server) {
        type(goods, R.id.et_server, server);
        type(goods, R.id.et_rolename, "赵云");
        type(goods, R.id.et_remark_user, "尽快");
        type(goods, R.id.et_qq, "10001");
    }

    @Test
    public void purchaseRecordItemPriceQuantityStockAndPay() {
        // The intent carries the purchase record's pid 100 and goods id 6001, the ids of the item
        // the screen then shows as 元宝礼包 at 6元 with a stock of 5.
        Intent intent = purchaseRecord();
        assertEquals("100", intent.getStringExtra("pid"));
        assertEquals("6001", intent.getStringExtra("goodsId"));
        GoodsChargeActivity goods = open(intent, "500.00");
        assertEquals("库存数量为：5", text(goods, R.id.tv_goods_tips));
        assertEquals("元宝礼包", text(goods, R.id.tv_goods_name_final));
        assertEquals("6元", text(goods, R.id.tv_goods_sum_final));

        // quantity: + up to the stock, never beyond it
        AmountView amount = goods.findViewById(R.id.tv_goods_count);
        // AmountView's children are used by index: 0 is minus, 1 is the editable count and 2 is
        // plus. One plus takes the count from 1 to 2, so the sum reads 2 × 6 = 12元.
        View plus = amount.getChildAt(2);
        plus.performClick();
        assertEquals("2", text(goods, R.id.tv_goods_number_final));
        assertEquals("12元", text(goods, R.id.tv_goods_sum_final));
        // Five more presses would reach 7, but the count stops at the stock of 5, giving 5 × 6 =
        // 30元.
        for (int i = 0; i < 5; i++) {
            plus.performClick();
        }
        assertEquals(5, amount.getAmount());
        assertEquals("30元", text(goods, R.id.tv_goods_sum_final));
        // Two minus presses leave 3 items, so the order costs 3 × 6 = 18 and the balance of 500
        // falls to the 482 checked below.
        amount.getChildAt(0).performClick();
        amount.getChildAt(0).performClick();

        // platform coin with the pay password
        goods.findViewById(R.id.rl_charge_ptb).performClick();
        ((EditText) goods.findViewById(R.id.et_secret_password)).setText("123456");
        fill(goods, "1区");
        goods.findViewById(R.id.btn_pay).performClick();
        waitForToast("支付成功");
        assertEquals("com.dalsalor.guardian.mvp.ui.activity.OrderHistoryActivity",
                shadowOf(goods).getNextStartedActivity().getComponent().getClassName());
        // The server's balance is checked first, then the screen's, which must refresh to 482.00
        // after the payment.
        assertEquals(482.0, server.balance("35"), 0.001);
        waitForText(goods.getWindow().getDecorView(), R.id.tv_charge_account, "482.00");
    }

    @Test
    public void goodsChecksWrongPasswordAndNoPayPassword() {
        Intent intent = purchaseRecord();
        GoodsChargeActivity goods = open(intent, "500.00");
        // With the server name left empty, the check refuses before anything is sent.
        fill(goods, "");
        goods.findViewById(R.id.btn_pay).performClick();
        assertEquals("请输入区服", ShadowToast.getTextOfLatestToast());

        // a typed quantity over the stock is cut to it; the server refuses a wrong pay password
        GoodsChargeActivity more = open(intent, "500.00");
        AmountView amount = more.findViewById(R.id.tv_goods_count);
        ((EditText) amount.getChildAt(1)).setText("9");
        // Typing 9 into the count field is cut to the stock of 5, and the sum follows at 5 × 6 =
        // 30元.
        assertEquals(5, amount.getAmount());
        assertEquals("30元", text(more, R.id.tv_goods_sum_final));
        more.findViewById(R.id.rl_charge_ptb).performClick();
        ((EditText) more.findViewById(R.id.et_secret_password)).setText("000000");
        fill(more, "1区");
        more.findViewById(R.id.btn_pay).performClick();
        waitForToast("支付密码错误");
        // The refused payment leaves user 35's balance untouched at 500.
        assertEquals(500.0, server.balance("35"), 0.001);

        // no pay password: platform coin offers to set one
        signIn("{\"id\":\"36\",\"token\":\"token-36\",\"phone\":\"13800000001\",\"balance\":\"5.00\",\"paypwd\":0}");
        // User 36 has no pay password and 5.00. open waits for that balance, so the screen shows
        // the new user before platform coin is chosen.
        GoodsChargeActivity none = open(intent, "5.00");
        none.findViewById(R.id.rl_charge_ptb).performClick();
        assertEquals(View.VISIBLE, none.findViewById(R.id.rl_set_secure).getVisibility());
        none.findViewById(R.id.btn_pay).performClick();
        // Paying without a pay password raises a pop-up, and its set-password button opens the
        // set-pay-password screen.
        latestPopup().getContentView().findViewById(R.id.btn_set_pwd).performClick();
        assertEquals("com.dalsalor.guardian.mvp.ui.activity.SetPayPwdActivity",
                shadowOf(none).getNextStartedActivity().getComponent().getClassName());

        // WeChat with no account is refused before any order is sent
        GamePayMessage message = new GamePayMessage();
        message.setPid("100");
        message.setAmount("6.0");
        message.setGameid("0");
        message.setGamename("元宝礼包");
        message.setGameType("2");
        message.setGoodsid("6001");
        // The presenter is built directly on the none screen, whose goods account field was never
        // typed into, with null as its second argument. The message is filled with the same goods
        // order values by hand.
        new GoodsChargePresenter(none, null).wechatPay(message);
        assertEquals("请输入正确的账号", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void voucherChosenThenListReloadedOnResumeIsDropped() {
        GoodsChargeActivity goods = open(purchaseRecord(), "500.00");
        final RecyclerView list = goods.findViewById(R.id.rcv_voucher);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Two vouchers apply to this item. Waiting for both keeps the tap from aiming at a
                // row that is not there yet.
                return adapter(list).getData().size() == 2;
            }
        });
        clickRow(list, voucher(list, "V10ALL"));
        assertEquals("V10ALL", goods.voucherCode);

        // back from another page: the list comes again, all unchecked
        final List<?> shown = adapter(list).getData();
        // Pausing and resuming through the instrumentation runs the screen's resume path, and the
        // voucher list comes again from there.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(goods);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(goods);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return adapter(list).getData() != shown;
            }
        });
        // After the reload no voucher is chosen, so the code is empty and the sum is one item's 6元
        // with nothing taken off.
        assertEquals("", goods.voucherCode);
        assertEquals("6元", text(goods, R.id.tv_goods_sum_final));
    }
}

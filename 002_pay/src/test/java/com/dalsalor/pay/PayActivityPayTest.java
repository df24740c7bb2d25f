/*
 * Pays with platform coin on PayActivity for TT 三国志 and account tt_9912, priced at 0.80 of the
 * typed amount. openWithAmount waits for the discounted amount and the 500.00 balance before a
 * test goes on. Each test ends by reading user 35's balance from the server, so a refused payment
 * must leave it at 500.
 */
package com.dalsalor.pay;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;


import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Paying with platform coin (Alipay and WeChat are in PayActivityChargeTest). */
public class PayActivityPayTest extends PayScreenTest {

    /** Opens on TT 三国志 / tt_9912 (refill 0.80) with the amount typed once its discount is in. */
    private void openWithAmount(String amount) {
        open();
        advance(200);
        advance(1600);
        type(R.id.et_pay_amount, amount);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The amount ends in 元 only once the discount is applied.
                return ((TextView) inFragment(R.id.tv_amount)).getText().toString().endsWith("元");
            }
        });
        // The balance wait makes sure the signed-in user's coin is shown before platform coin is
        // chosen.
        waitForText(activity.getWindow().getDecorView(), R.id.pay_tv_balance, "500.00");
    }

    @Test
    public void platformCoinWithThePayPasswordPaysThePriceAfterDiscountAndVoucher() {
        openWithAmount("100");
        RecyclerView vouchers = vouchers();
        tapRow(vouchers, FlowSupport.voucher(vouchers, "V10ALL"));
        click(R.id.rl_pay_pt);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pay_et_secret_password).getVisibility());
        type(R.id.pay_et_secret_password, "123456");
        click(R.id.pay_pay_btn);
        // Peeking leaves the started intent in place, so the next line can take it and check its
        // class and its select extra of 1.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(activity).peekNextStartedActivity() != null;
            }
        });
        Intent history = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.dalsalor.guardian.mvp.ui.activity.OrderHistoryActivity", history.getComponent().getClassName());
        assertEquals(1, history.getIntExtra("select", 0));
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(430.0, server.balance("35"), 0.001);   // 100 × 0.80 − 10
        waitForText(activity.getWindow().getDecorView(), R.id.pay_tv_balance, "430.00");
    }

    @Test
    public void platformCoinRefusesNoPayPasswordTooLittleBalanceAndAWrongPassword() {
        openWithAmount("100");
        // User 36 has no pay password, so paying with platform coin raises the set-password pop-up
        // instead of sending an order.
        signIn("{\"id\":\"36\",\"token\":\"token-36\",\"phone\":\"13800000001\",\"balance\":\"5.00\",\"paypwd\":0}");
        click(R.id.rl_pay_pt);
        click(R.id.pay_pay_btn);
        waitForPopup(R.id.btn_set_pwd);

        // Signing back in as user 35 and reopening gives a fresh screen with 500.00. The reopened
        // amount of 1000 comes to 1000 × 0.80 = 800, which is over that balance.
        signIn("{\"id\":\"35\",\"token\":\"token-35\",\"phone\":\"13800000000\",\"balance\":\"500.00\",\"paypwd\":1}");
        openWithAmount("1000");   // 800 due, 500 held
        click(R.id.rl_pay_pt);
        type(R.id.pay_et_secret_password, "123456");
        click(R.id.pay_pay_btn);
        waitForToast("余额不足");

        // The third screen pays a reachable 80 but with a wrong password. The message comes in a
        // pop-up and the balance stays at 500.
        openWithAmount("100");
        click(R.id.rl_pay_pt);
        type(R.id.pay_et_secret_password, "654321");
        click(R.id.pay_pay_btn);
        View msg = waitForPopup(R.id.tv_no_download);
        assertEquals("支付密码错误", ((TextView) msg.findViewById(R.id.tv_no_download)).getText().toString());
        assertEquals(500.0, server.balance("35"), 0.001);
    }
}

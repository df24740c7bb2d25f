/*
 * Robolectric tests of the discount and post charge screens, each reached as the app reaches it:
 * through the check screen's next button. chargeController opens the check screen with the
 * CheckGameFlowTest helpers, types the account, waits for the intent the check screen starts, and
 * builds the charge activity from it. chargeScreen then runs that activity through setup. refused
 * resets the toast shadow, taps a button, and checks both the message and that nothing was
 * started. Each test walks the screen's refusal messages in the order the screen checks them, then
 * enters a valid amount and reads the "payparams" bundle passed to SubmitActivity. Two tests open
 * a screen without required extras and expect a toast and finishing. They then destroy the screen
 * and let the late platform answer arrive afterwards.
 */
package com.dalsalor.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.dalsalor.pay.charge.discount.DiscountChargeActivity;
import com.dalsalor.pay.charge.post.PostChargeActivity;
import com.dalsalor.pay.charge.post.PostChargePresenter;
import com.dalsalor.pay.check.CheckGameActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.Callable;

import static com.dalsalor.pay.CheckGameFlowTest.next;
import static com.dalsalor.pay.CheckGameFlowTest.openCheck;
import static com.dalsalor.pay.CheckGameFlowTest.waitStarted;
import static com.dalsalor.pay.FlowSupport.started;
import static com.dalsalor.pay.FlowSupport.tap;
import static com.dalsalor.pay.FlowSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The charge screens of the newer flow: amount, discount, price and their checks. */
public class ChargeFlowTest extends ServerTest {

    /** From the check screen with the account to the charge screen the platform asks for, not yet created. */
    static <T extends Activity> ActivityController<T> chargeController(Class<T> type, String gameId, String gameName,
                                                                       String platformId, String account) {
        // An empty platform name is passed; the check screen gets only the ids and the game name.
        CheckGameActivity check = openCheck(gameId, gameName, platformId, "").get();
        next(check, account);
        Intent intent = waitStarted(check);
        // Which screen is started depends on the platform, so the class is checked before the
        // activity is built from the intent.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Returned without any lifecycle call, so a caller can act between create and start, as
        // the first-charge part of discountAmountGivesPriceAndOpensSubmit does.
        return Robolectric.buildActivity(type, intent);
    }

    static <T extends Activity> T chargeScreen(Class<T> type, String gameId, String gameName, String platformId,
                                               String account) {
        return chargeController(type, gameId, gameName, platformId, account).setup().get();
    }

    static DiscountChargeActivity discount(String account) {
        // Always game 5012 on platform 14, which the check screen routes to the discount screen;
        // only the account varies.
        DiscountChargeActivity screen = chargeScreen(DiscountChargeActivity.class, "5012", "三国志", "14", account);
        // The discount label ends in "折" only after the server's discount answer is shown, so
        // later price checks do not run against an empty rate.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(screen, R.id.tv_check_discount).endsWith("折");
            }
        });
        return screen;
    }

    static void type(Activity screen, int id, String value) {
        ((EditText) screen.findViewById(id)).setText(value);
    }

    /** Taps the button and expects the message, and no next screen. */
    static void refused(Activity screen, int button, String message) {
        // Cleared first so the toast compared below comes from this tap and not from an earlier
        // one.
        ShadowToast.reset();
        tap(screen, button);
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        // getNextStartedActivity takes the next started intent off the shadow's queue; null means
        // the tap opened nothing.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void discountAmountGivesPriceAndOpensSubmit() {
        final DiscountChargeActivity screen = discount("tt_9912");
        assertEquals("续充8折", text(screen, R.id.tv_check_discount));
        assertEquals("三国志", text(screen, R.id.tv_gamename));
        assertEquals("tt_9912", text(screen, R.id.tv_account));
        // The hint carrying the minimum of 10 can arrive separately from the discount, so the test
        // waits for it before checking the minimum rule.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "请输入充值金额(大于等于10)".equals(((EditText) screen.findViewById(R.id.et_charge_amount))
                        .getHint().toString());
            }
        });

        // Refusals come in this order: empty, then not a valid positive amount ("0"), then below
        // the minimum ("9").
        refused(screen, R.id.btn_to_pay, "请输入充值金额");
        type(screen, R.id.et_charge_amount, "0");
        refused(screen, R.id.btn_to_pay, "输入的金额有误，请重新输入");
        type(screen, R.id.et_charge_amount, "9");
        refused(screen, R.id.btn_to_pay, "充值金额需要大于等于10");

        type(screen, R.id.et_charge_amount, "125");
        // Worked number: 125 at 8折 is 125 × 0.8 = 100, shown with the "续充" label.
        assertEquals("¥100(续充)", text(screen, R.id.tv_amount_pay));
        // The score tip depends on a further server answer and must be in before submitting.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(screen, R.id.tv_score_tips).startsWith("本次充值可获得");
            }
        });
        tap(screen, R.id.btn_to_pay);
        Bundle pay = started(screen, com.dalsalor.pay.charge.submit.SubmitActivity.class).getBundleExtra("payparams");
        // amount is the typed value and payamount is the discounted price; the account and ids are
        // passed through from the check screen.
        assertEquals("125", pay.getString("amount"));
        assertEquals("100", pay.getString("payamount"));
        assertEquals("续充", pay.getString("chargetips"));
        assertEquals("tt_9912", pay.getString("account"));
        assertEquals("5012", pay.getString("pfgameid"));
        assertEquals("14", pay.getString("platformid"));
        // Channel "3" is the same channel the check screen put on its intent for platform 14.
        assertEquals("3", pay.getString("channel"));

        // a first charge of another account takes the first-charge discount, also for an amount
        // typed before the discount is in
        ActivityController<DiscountChargeActivity> first = chargeController(DiscountChargeActivity.class, "5012", "三国志",
                "14", "tt_new01").create();
        // The amount is typed after create but before start and resume, so the first-charge rate
        // reaches the screen only after the amount is already there.
        type(first.get(), R.id.et_charge_amount, "100");
        waitForText(first.start().resume().get().getWindow().getDecorView(), R.id.tv_check_discount, "首充6.5折");
        // 100 at 6.5折 is 65, showing that the price is recomputed when the discount arrives and
        // not only when the amount changes.
        assertEquals("¥65(首充)", text(first.get(), R.id.tv_amount_pay));
    }

    @Test
    public void discountScreenWithoutPlatformIdShowsTheErrorAndCloses() {
        // The intent has gameid and account but no platformid.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiscountChargeActivity.class)
                .putExtra("gameid", "5012").putExtra("account", "tt_9912");
        ActivityController<DiscountChargeActivity> screen = Robolectric.buildActivity(DiscountChargeActivity.class, intent)
                .create();
        // The refusal happens during create itself, with no start or resume.
        assertEquals("参数异常", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.get().isFinishing());
        // Destroyed before settle so the request the screen made while starting is answered by a
        // screen that no longer exists.
        screen.destroy();
        settle();   // the platform list it asked for at start comes in after it is gone
    }

    @Test
    public void postDetailsAreCheckedInOrderAndOpenSubmit() {
        final PostChargeActivity screen = chargeScreen(PostChargeActivity.class, "1201", "仙剑奇缘", "12", "bd_user");
        // Both the discount label and the hint with the minimum of 30 must be in before the
        // refusal checks.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(screen, R.id.tv_check_discount).endsWith("折")
                        && "请输入提单金额(大于等于30)".equals(String.valueOf(
                        ((EditText) screen.findViewById(R.id.et_charge_amount)).getHint()));
            }
        });
        assertEquals("续充9.5折", text(screen, R.id.tv_check_discount));
        refused(screen, R.id.btn_pay, "请输入提单金额");
        type(screen, R.id.et_charge_amount, "0");
        refused(screen, R.id.btn_pay, "输入的金额有误，请重新输入");
        // An eleven-digit amount gets the same message as zero.
        type(screen, R.id.et_charge_amount, "99999999999");
        refused(screen, R.id.btn_pay, "输入的金额有误，请重新输入");
        // 20 passes the amount check, but the minimum is checked only after the password, server
        // and role, so those three refusals come first.
        type(screen, R.id.et_charge_amount, "20");
        refused(screen, R.id.btn_pay, "请输入密码");
        type(screen, R.id.et_password, "bdpass1");
        refused(screen, R.id.btn_pay, "请输入区服");
        type(screen, R.id.et_server, "双线1服");
        refused(screen, R.id.btn_pay, "请输入角色名");
        type(screen, R.id.et_role, "李逍遥");
        refused(screen, R.id.btn_pay, "提单金额需要大于等于30");

        // 60 at 9.5折 is 57, shown with the "续充" label.
        type(screen, R.id.et_charge_amount, "60");
        String price = "57";
        assertEquals("¥57(续充)", text(screen, R.id.tv_pay_amount));
        tap(screen, R.id.btn_pay);
        Bundle pay = started(screen, com.dalsalor.pay.charge.submit.SubmitActivity.class).getBundleExtra("payparams");
        assertEquals("60", pay.getString("amount"));
        assertEquals(price, pay.getString("payamount"));
        assertEquals("bdpass1", pay.getString("password"));
        assertEquals("双线1服", pay.getString("server"));
        assertEquals("李逍遥", pay.getString("rolename"));
        assertEquals("bd_user", pay.getString("account"));
    }

    @Test
    public void postWithoutPlatformShowsTheErrorAndCloses() {
        // An empty intent carries no platform at all, so the screen refuses during setup.
        ActivityController<PostChargeActivity> post = Robolectric.buildActivity(PostChargeActivity.class, new Intent()).setup();
        assertEquals("参数异常", ShadowToast.getTextOfLatestToast());
        assertTrue(post.get().isFinishing());
        post.destroy();
        ((PostChargePresenter) ReflectionHelpers.getField(post.get(), "mPresenter")).getPlatforms();
        settle();   // the platform list answers after the screen is gone
    }
}

/*
 * Tests PayActivity's three charge fragments through the PayScreenTest helpers. These are the
 * discount fragment for the prefilled TT account tt_9912, the post fragment for the 百度 game and
 * the goods fragment for 元宝礼包, each reached by tapping a recent game. Field checks go through the
 * check helper, which types a sequence of values and, after each one that should be refused,
 * asserts checkParams and the latest toast. Payment channels then run against the test server,
 * whose order status and user 35 balance show that an unpaid order leaves the money in place. A
 * last test claims a discount account through two pop-ups and the clipboard.
 */
package com.dalsalor.pay;

import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.dalsalor.pay.fragment.GoodsChargeFragment;
import com.dalsalor.pay.fragment.PayBaseFragment;
import com.dalsalor.pay.fragment.PostChargeFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Discount, post and goods charges with their checks, and the discount-account claim. */
public class PayActivityChargeTest extends PayScreenTest {

    /** Opens the screen and waits until the server's discount for the prefilled account tt_9912 is in. */
    private void openWithDiscount() {
        // The two clock steps let the screen's delayed fills and debounce run before the amount is
        // typed. The wait on 80元 confirms the 0.80 discount has turned 100 into 80.
        open();
        advance(200);
        advance(1600);
        type(R.id.et_pay_amount, "100");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "80元".equals(((TextView) inFragment(R.id.tv_amount)).getText().toString());
            }
        });
    }

    /** Types each {field id name, text, message}; where a message is given, the check refuses with it. */
    private void check(String[][] steps) {
        for (String[] step : steps) {
            // Field ids are looked up by resource name so steps can be written as strings. A
            // misspelt name finds no view, and the step then fails on the cast or setText.
            int id = activity.getResources().getIdentifier(step[0], "id", activity.getPackageName());
            ((EditText) inFragment(id)).setText(step[1]);
            // Steps with a null message only fill the field. Each refusing step comes after the
            // earlier fields were given valid values, so the toast it expects names the field
            // under test.
            if (step[2] != null) {
                assertTrue(!shown().checkParams());
                assertEquals(step[2], ShadowToast.getTextOfLatestToast());
            }
        }
    }

    @Test
    public void discountChargeChecksTheAccountAndPricesTheAmountPointsAndVoucher() {
        openWithDiscount();
        // tv_first shows the discount as 8, and the amount due is 100 × 0.8 = 80元.
        assertEquals("8", ((TextView) inFragment(R.id.tv_first)).getText().toString());
        assertEquals("80元", ((TextView) inFragment(R.id.tv_charge_money)).getText().toString());
        waitForText(activity.getWindow().getDecorView(), R.id.tv_intergration_tips, "本次充值可获得1000积分");

        RecyclerView vouchers = vouchers();
        int v10 = FlowSupport.voucher(vouchers, "V10ALL");
        // Choosing V10ALL takes 10 off: 80 − 10 = 70元.
        tapRow(vouchers, v10);
        assertEquals("70元", ((TextView) inFragment(R.id.tv_charge_money)).getText().toString());
        tapRow(vouchers, v10);   // tapping the chosen one again drops it
        assertEquals("80元", ((TextView) inFragment(R.id.tv_charge_money)).getText().toString());
        // The voucher is chosen again before the refresh, so it is the refresh and not a tap that
        // clears it.
        tapRow(vouchers, v10);
        shown().refreshVoucher();   // the refreshed rows come unchecked, and so does the order
        waitForText(shown().getView(), R.id.tv_charge_money, "80元");
        assertEquals("", shown().getPayParams().getVoucherCode());

        // The unknown account gives its 该账号不存在 toast only after the 1600 ms step.
        type(R.id.et_pay_account, "nobody");
        advance(1600);
        waitForToast("该账号不存在");

        // The voucher is chosen, then the first recent game, the one already shown, is tapped
        // again. The fragment is held in a local because the assertion must look at the same
        // instance whose voucher was chosen.
        tapRow(vouchers, v10);
        PayBaseFragment fragment = shown();
        FlowSupport.clickRow((RecyclerView) activity.findViewById(R.id.rcv_pay_recent_game), 0);
        assertEquals("", fragment.getPayParams().getVoucherCode());   // the game chosen again starts without it
    }

    @Test
    public void discountAmountMustBeGivenAndReachTheMinimum() {
        // Amounts are tried in order: empty, zero, below the minimum, a fraction, then 10. The
        // empty case goes through the pay button and the others call checkParams directly. 10.5 is
        // refused as malformed although it is over 10, and 10 itself passes.
        open();
        advance(200);
        type(R.id.et_pay_amount, "");
        click(R.id.pay_pay_btn);
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        type(R.id.et_pay_amount, "0");
        assertTrue(!shown().checkParams());
        assertEquals("输入的金额有误，请重新输入", ShadowToast.getTextOfLatestToast());
        type(R.id.et_pay_amount, "9");
        assertTrue(!shown().checkParams());
        assertEquals("充值的金额必须大于10", ShadowToast.getTextOfLatestToast());
        type(R.id.et_pay_amount, "10.5");
        assertTrue(!shown().checkParams());
        assertEquals("输入的金额有误，请重新输入", ShadowToast.getTextOfLatestToast());
        type(R.id.et_pay_amount, "10");
        assertTrue(shown().checkParams());
    }

    @Test
    public void moreVouchersShowTheMoreToggleAgainAfterAGameWithTwo() {
        open();
        // 问道 has two vouchers, and with only two the more toggle stays hidden.
        tapRecent(1);   // 问道 has the two vouchers for any game
        final RecyclerView list = inFragment(R.id.rcv_voucher);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() == 2;
            }
        });
        assertEquals(View.GONE, inFragment(R.id.tv_charge_voucher_more).getVisibility());
        // Back on 三国志 the three vouchers return, and the toggle must show again rather than keep
        // its hidden state from 问道.
        tapRecent(0);
        vouchers();
        assertEquals(View.VISIBLE, inFragment(R.id.tv_charge_voucher_more).getVisibility());
    }

    @Test
    public void postChargeChecksEachFieldThenAlipayLeavesTheOrderUnpaid() {
        open();
        tapRecent(2);
        assertTrue(shown() instanceof PostChargeFragment);
        assertEquals("仙剑奇缘", text(R.id.pay_ed_game));
        String[][] steps = {
                {"et_amount", "", "请输入金额"},
                {"et_amount", "0", "输入的金额有误，请重新输入"},
                {"et_amount", "20", "提单的金额必须大于30"},
                {"et_amount", "68", null},
                {"et_td_password", "", "请输入充值账号的密码"},
                {"et_td_password", "bdpass1", null},
                {"et_td_server", "", "请输入区服"},
                {"et_td_server", "双线1服", null},
                {"et_td_rolename", "", "请输入角色名"},
                {"et_td_rolename", "李逍遥", null},
                {"et_amount", "12.5", "输入的金额有误，请重新输入"},
                {"et_amount", "68", null},
        };
        // The amount hint carries the post minimum. Waiting until it mentions 30 means the minimum
        // is in before the amount steps rely on it.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((EditText) inFragment(R.id.et_amount)).getHint().toString().contains("30");
            }
        });
        // Traced: 20 is refused as under 30 and 68 passes. After the password, server and role
        // name are filled, 12.5 is refused for its fraction, and 68 is then put back.
        check(steps);
        // The login account bd_user is prefilled for this game, and clearing it makes the check
        // refuse with 请输入登录账号.
        assertEquals("bd_user", ((EditText) inFragment(R.id.et_pay_account)).getText().toString());
        ((EditText) inFragment(R.id.et_pay_account)).setText("");
        assertTrue(!shown().checkParams());
        assertEquals("请输入登录账号", ShadowToast.getTextOfLatestToast());
        ((EditText) inFragment(R.id.et_pay_account)).setText("bd_user");
        ((EditText) inFragment(R.id.et_td_qq)).setText("10001");
        ((EditText) inFragment(R.id.et_td_userremark)).setText("尽快");

        click(R.id.pay_pay_btn);   // Alipay is the default channel
        waitForToast("支付失败");
        // The failed Alipay order stays at status 0 on the server, and user 35 keeps the 500.
        assertEquals("0", server.orderStatus(server.lastOrderId()));
        assertEquals(500.0, server.balance("35"), 0.001);
    }

    @Test
    public void postVoucherChoiceIsDroppedWhenAnotherOrderIsLoaded() {
        open();
        tapRecent(2);
        RecyclerView vouchers = inFragment(R.id.rcv_voucher);
        // The post voucher layout is waited on to become visible, rather than a row count, before
        // its row is looked up.
        waitFor(FlowSupport.showing(inFragment(R.id.layout_charge_voucher)));
        tapRow(vouchers, FlowSupport.voucher(vouchers, "V10ALL"));
        assertEquals("V10ALL", shown().getPayParams().getVoucherCode());
        // Tapping the same post game again loads its order anew, and this must clear the chosen
        // voucher.
        tapRecent(2);
        assertEquals("", shown().getPayParams().getVoucherCode());
    }

    @Test
    public void jiuyouPostAccountMustBeDigits() {
        open();
        // The game comes from the keyboard search's drop-down, where row 1 of the 三国 results is
        // the 九游 platform.
        type(R.id.pay_ed_game, "三国");
        ((EditText) activity.findViewById(R.id.pay_ed_game)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        tapRow((RecyclerView) waitForPopup(R.id.rcv_popup).findViewById(R.id.rcv_popup), 1);
        advance(200);
        assertEquals("九游", text(R.id.pay_tv_search_game));
        ((EditText) inFragment(R.id.et_pay_account)).setText("abc123");
        // A non-digit account is refused only once that rule is in, and a pop-up with
        // btn_colose_ensuore shows, so the wait polls for both.
        waitFor(new Callable<Boolean>() {   // once the server has said 九游 accounts are checked
            @Override
            public Boolean call() {
                return !shown().checkParams() && latestPopup().getContentView().findViewById(R.id.btn_colose_ensuore) != null;
            }
        });
        ((EditText) inFragment(R.id.et_pay_account)).setText("10086001");
        ((EditText) inFragment(R.id.et_amount)).setText("");
        // With a digit account the account check passes, so the next refusal is the empty amount.
        assertTrue(!shown().checkParams());
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void goodsShowStockAndPriceCheckTheirFieldsAndWechatLeavesTheOrderUnpaid() {
        open();
        tapRecent(3);
        assertTrue(shown() instanceof GoodsChargeFragment);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "库存数量为：5".equals(((TextView) inFragment(R.id.tv_goods_tips)).getText().toString());
            }
        });
        // The unit price is 6.00. One plus press makes 2 items, and 2 × 6.00 = 12.00元.
        assertEquals("6.00", ((TextView) inFragment(R.id.tv_goods_price_final)).getText().toString());
        android.view.ViewGroup amount = inFragment(R.id.amountView);
        amount.getChildAt(2).performClick();
        assertEquals("2", ((TextView) inFragment(R.id.tv_goods_number_final)).getText().toString());
        assertEquals("12.00元", ((TextView) inFragment(R.id.tv_goods_sum_final)).getText().toString());
        ((EditText) amount.getChildAt(1)).setText("9");   // capped at the stock
        assertEquals("5", ((EditText) amount.getChildAt(1)).getText().toString());

        String[][] steps = {
                {"et_pay_goods_account", "", "请输入游戏登录账号"},   // a login item: the server says "2"
                {"et_pay_goods_account", "mh_role01", null},
                {"et_pay_account_passord", "", "请输入游戏登录密码"},
                {"et_pay_account_passord", "mhpass", null},
                {"et_pay_goods_service", "", "请输入区服"},
                {"et_pay_goods_service", "梦幻1区", null},
                {"et_pay_goods_rolename", "", "请输入角色名"},
                {"et_pay_goods_rolename", "逍遥生", null},
                {"et_pay_goods_qq", "", "请输入QQ或微信号码"},
                {"et_pay_goods_qq", "10001", null},
        };
        // Traced: each of the five goods fields is first left empty and refused with its own
        // toast, then filled. With all of them filled, clearing the count gives 请输入购买数量.
        check(steps);
        ((EditText) amount.getChildAt(1)).setText("");
        assertTrue(!shown().checkParams());
        assertEquals("请输入购买数量", ShadowToast.getTextOfLatestToast());
        ((EditText) amount.getChildAt(1)).setText("1");

        // A package named com.tencent.mm is installed in the shadow package manager and
        // READ_PHONE_STATE is granted, so the WeChat path can get as far as placing an order.
        android.content.pm.PackageInfo wechat = new android.content.pm.PackageInfo();
        wechat.packageName = "com.tencent.mm";
        org.robolectric.Shadows.shadowOf(activity.getPackageManager()).installPackage(wechat);
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        click(R.id.rl_pay_wx);
        click(R.id.pay_pay_btn);
        // The order id appears once the server has taken the order. settle then runs what remains,
        // and the order must still be unpaid with no screen started.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.lastOrderId() != null;
            }
        });
        settle();
        assertEquals("0", server.orderStatus(server.lastOrderId()));
        assertEquals(null, org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void anAccountWithoutDiscountGetsTheClaimPopupWhoseAccountCanBeCopied() {
        open();
        advance(200);
        // The account noelig has no discount, so paying opens the claim pop-up. Claiming fills the
        // account field with zk_10001, and the copy button puts that account on the clipboard.
        type(R.id.et_pay_account, "noelig");
        type(R.id.et_pay_amount, "100");
        click(R.id.pay_pay_btn);
        View claim = waitForPopup(R.id.btn_get_account);
        assertEquals(View.VISIBLE, claim.findViewById(R.id.btn_get_account).getVisibility());
        claim.findViewById(R.id.btn_get_account).performClick();
        View got = waitForPopup(R.id.btn_copy_account);
        assertEquals("成功领取折扣号！", ((TextView) got.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("zk_10001", ((TextView) got.findViewById(R.id.tv_account)).getText().toString());
        assertEquals("zk_10001", ((EditText) inFragment(R.id.et_pay_account)).getText().toString());
        got.findViewById(R.id.btn_copy_account).performClick();
        assertEquals("已复制到粘贴板", ShadowToast.getTextOfLatestToast());
        ClipboardManager clip = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("zk_10001", clip.getText().toString());
    }
}

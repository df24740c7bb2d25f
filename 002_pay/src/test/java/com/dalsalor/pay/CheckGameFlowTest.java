/*
 * Robolectric tests of CheckGameActivity: opening with or without extras, searching for a game and
 * picking a platform, and checking an account, which leads to a charge screen or to a pop-up. The
 * static helpers openCheck, next, waitStarted, indexOfType and platformRow are shared with
 * ChargeFlowTest. next types an account, waits until PlatformManager's local platform table has
 * rows, and only then taps next. waitStarted polls until the screen has started an activity. The
 * screen talks to the test server, so results are awaited with waitFor, waitForText, waitForToast
 * or settle rather than read right away.
 */
package com.dalsalor.pay;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.dalsalor.common.db.manager.PlatformManager;
import com.dalsalor.pay.charge.discount.DiscountChargeActivity;
import com.dalsalor.pay.charge.goods.GoodsChargeActivity;
import com.dalsalor.pay.charge.post.PostChargeActivity;
import com.dalsalor.pay.check.CheckGameActivity;
import com.dalsalor.pay.entity.IPaySearchVO;
import com.dalsalor.pay.search.PaySearchActiviy1;
import com.dalsalor.pay.search.PaySearchResultFragment;
import com.dalsalor.pay.search.RechargeRecentlyFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;

import static com.dalsalor.pay.FlowSupport.adapter;
import static com.dalsalor.pay.FlowSupport.clickRow;
import static com.dalsalor.pay.FlowSupport.row;
import static com.dalsalor.pay.FlowSupport.showing;
import static com.dalsalor.pay.FlowSupport.started;
import static com.dalsalor.pay.FlowSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The newer flow's entry: CheckGameActivity, the game search and the account check. */
public class CheckGameFlowTest extends ServerTest {

    /** Opens the check screen for a game as the search screen would hand it over. */
    static ActivityController<CheckGameActivity> openCheck(String gameId, String gameName, String platformId,
                                                          String platformName) {
        // These four extras are the keys the check screen reads for a picked game. ChargeFlowTest
        // passes an empty platform name here.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheckGameActivity.class);
        intent.putExtra("gameId", gameId);
        intent.putExtra("gameName", gameName);
        intent.putExtra("platformId", platformId);
        intent.putExtra("platformName", platformName);
        // setup takes the screen through its lifecycle to visible, so its startup requests are
        // already sent when this returns.
        return Robolectric.buildActivity(CheckGameActivity.class, intent).setup();
    }

    /** Types the account, waits until the platform table has arrived, and taps next. */
    static void next(final CheckGameActivity check, String account) {
        ((EditText) check.findViewById(R.id.ed_game_account)).setText(account);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The table is stored locally once the server's platform list has been handled. An
                // empty table means that answer has not arrived yet.
                return new PlatformManager().loadAll().size() > 0;
            }
        });
        // The tap goes through performClick, which calls the click listener directly.
        check.findViewById(R.id.btn_next_pay).performClick();
    }

    @Test
    public void openWithoutExtrasShowsTheServersLastGame() {
        // the platform table (names and icons) is fetched on the first open only; its answer may come after
        // the last game's, and then that first card has no platform name. The host opens the screen again.
        Robolectric.buildActivity(CheckGameActivity.class).setup();
        // The first open only serves to fill the platform table. Opening a second time after it is
        // in makes sure the last-game card can show a platform name.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return new PlatformManager().loadAll().size() > 0;
            }
        });
        CheckGameActivity check = Robolectric.buildActivity(CheckGameActivity.class).setup().get();
        assertEquals("充值", text(check, R.id.tv_title_top));
        // With no extras, the game name comes from the server's last game and is awaited.
        waitForText(check.getWindow().getDecorView(), R.id.tv_game_name, "三国志");
        assertTrue(check.findViewById(R.id.rl_check_game_info).getVisibility() == View.VISIBLE);
        // The tip is shown only when there is no game to display, so it stays hidden here.
        assertEquals(View.GONE, check.findViewById(R.id.tv_check_game_tips).getVisibility());
        assertEquals("tt_9912", text(check, R.id.ed_game_account));
        waitForText(check.getWindow().getDecorView(), R.id.tv_platform_name, "TT");
    }

    @Test
    public void gameExtrasAreShownAndNothingToShowGivesTheTip() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheckGameActivity.class);
        intent.putExtra("gameId", "7002");
        intent.putExtra("gameName", "问道");
        intent.putExtra("platformId", "200");
        intent.putExtra("platformName", "自定义");
        // "gameAccound" is the key spelled as the screen reads it, and its value fills the account
        // field.
        intent.putExtra("gameAccound", "wd_user");
        CheckGameActivity check = Robolectric.buildActivity(CheckGameActivity.class, intent).setup().get();
        assertEquals("问道", text(check, R.id.tv_game_name));
        assertEquals("自定义", text(check, R.id.tv_platform_name));
        assertEquals("wd_user", text(check, R.id.ed_game_account));
        // Next is enabled because the extras already name a game.
        assertTrue(check.findViewById(R.id.btn_next_pay).isEnabled());

        // user 36 has charged nothing: the tip replaces the card, and next asks for a game first
        signIn("{\"id\":\"36\",\"token\":\"token-36\",\"phone\":\"13800000001\",\"balance\":\"5.00\",\"paypwd\":0}");
        // The new screen loads the last game for user 36, who has none.
        CheckGameActivity empty = Robolectric.buildActivity(CheckGameActivity.class).setup().get();
        waitFor(showing(empty.findViewById(R.id.tv_check_game_tips)));
        // The card is hidden, and the tip is shown in its place.
        assertEquals(View.GONE, empty.findViewById(R.id.rl_check_game_info).getVisibility());
        assertFalse(empty.findViewById(R.id.btn_next_pay).isEnabled());
        // Next is disabled, but performClick still runs the listener, so the screen's own "no
        // game" check is reached and shows its toast.
        next(empty, "tt_9912");
        assertEquals("请先选择游戏", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void searchPickPlatformAndReturnToTheCheckScreen() {
        // The controller is kept so the intent the search screen starts later can be delivered to
        // this same activity with newIntent.
        final ActivityController<CheckGameActivity> controller =
                Robolectric.buildActivity(CheckGameActivity.class).setup();
        CheckGameActivity check = controller.get();
        check.findViewById(R.id.rl_check_game).performClick();
        // The search screen is built from the intent the check screen started when its game row
        // was tapped.
        final PaySearchActiviy1 search = Robolectric.buildActivity(PaySearchActiviy1.class,
                started(check, PaySearchActiviy1.class)).setup().get();
        assertEquals("选择游戏", text(search, R.id.pay_title_tv));

        // recent games and purchases of user 35: two pages (3 + the purchase record)
        final RecyclerView recent = search.findViewById(R.id.rv);
        // The search screen opens on the recent-games fragment.
        assertTrue(search.getSupportFragmentManager().findFragmentById(R.id.fl_container)
                instanceof RechargeRecentlyFragment);
        // At least 4 items means both pages are in: three games and the purchase record row.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return recent.getAdapter().getItemCount() >= 4;
            }
        });
        List<IPaySearchVO> rows = adapter(recent).getData();
        assertEquals("三国志", rows.get(0).getGameName());
        // The purchase record row has item type 8.
        assertEquals(8, rows.get(3).getItemType());

        // a tap on the box opens the result list; typing searches the server, page by page
        search.findViewById(R.id.pay_edt_search).performClick();
        // settle lets the tap swap the container's fragment for the result list before it is
        // looked up.
        settle();
        assertTrue(search.getSupportFragmentManager().findFragmentById(R.id.fl_container)
                instanceof PaySearchResultFragment);
        final EditText box = search.findViewById(R.id.pay_edt_search);
        box.setText("三国");
        // The list is taken from whichever fragment now sits in the container, that is the result
        // fragment.
        final RecyclerView results = search.getSupportFragmentManager().findFragmentById(R.id.fl_container)
                .getView().findViewById(R.id.rv);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The search answer is in once a type 7 row, a game with platforms, appears.
                return indexOfType(results, 7) >= 0;
            }
        });
        // the charged game (6) and the game with platforms (7); the empty next page ends paging, the rows stay
        settle();
        // Exactly two rows remain after the empty next page, so that page added nothing and
        // removed nothing.
        assertEquals(2, adapter(results).getData().size());
        // The charged game (type 6) comes first.
        assertEquals(0, indexOfType(results, 6));
        int game = indexOfType(results, 7);
        assertEquals("三国志", ((IPaySearchVO) adapter(results).getData().get(game)).getGameName());

        // several platforms: the pop-up; 360 is not payable here
        clickRow(results, game);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return latestPopup() != null && latestPopup().isShowing();
            }
        });
        PopupWindow pop = latestPopup();
        RecyclerView platforms = pop.getContentView().findViewById(R.id.pay_rv);
        // The pop-up lists four platforms for this game.
        assertEquals(4, platforms.getAdapter().getItemCount());
        // Tapping 360 only toasts and starts nothing, because that platform is not payable for the
        // game.
        clickRow(platforms, platformRow(platforms, "360"));
        assertEquals("该游戏只支持在游戏内充值", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(search).getNextStartedActivity());
        clickRow(platforms, platformRow(platforms, "TT"));

        // back to the same (singleTask) check screen with that game and platform
        controller.newIntent(started(search, CheckGameActivity.class));
        // The same check activity now shows the picked game, and the platform name is awaited.
        assertEquals("三国志", text(check, R.id.tv_game_name));
        waitForText(check.getWindow().getDecorView(), R.id.tv_platform_name, "TT");

        // the pick was saved in the history; a blank box shows it and ✕ deletes it
        box.setText("");
        // After the box is cleared, settle lets the list switch to the history.
        settle();
        // The pick was saved as a history row (type 5) at the top.
        assertEquals(5, ((IPaySearchVO) adapter(results).getData().get(0)).getItemType());
        assertEquals("三国志", ((IPaySearchVO) adapter(results).getData().get(0)).getGameName());
        row(results, 0).findViewById(R.id.v_del_dol).performClick();
        assertEquals(0, adapter(results).getData().size());
        // The history is stored under "searchGamesForPay" in the "dalsalor" preferences and is
        // emptied by the delete.
        assertEquals("", RuntimeEnvironment.getApplication().getSharedPreferences("dalsalor", 0)
                .getString("searchGamesForPay", ""));
    }

    /**
     * Returns the first position whose item type matches, or -1 when there is none, so callers can
     * wait with a ">= 0" check.
     */
    static int indexOfType(RecyclerView rv, int type) {
        List<?> data = adapter(rv).getData();
        for (int i = 0; i < data.size(); i++) {
            if (((IPaySearchVO) data.get(i)).getItemType() == type) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Throws instead of returning -1, so a missing platform fails with its name rather than with a
     * click on a bad position.
     */
    static int platformRow(RecyclerView rv, String name) {
        List<?> data = adapter(rv).getData();
        for (int i = 0; i < data.size(); i++) {
            // Calling equals on the given name means a row with no platform name simply does not
            // match.
            if (name.equals(((com.dalsalor.pay.entity.PayChargePlatformItemBean) data.get(i)).getPlatformname())) {
                return i;
            }
        }
        throw new AssertionError("no platform " + name);
    }

    @Test
    public void oneMatchOpensTheChargeScreenForThePlatform() {
        // Game 5012 on platform 14 with a single matching account goes straight to the discount
        // screen.
        CheckGameActivity check = openCheck("5012", "三国志", "14", "TT").get();
        next(check, "tt_9912");
        Intent discount = waitStarted(check);
        assertEquals(DiscountChargeActivity.class.getName(), discount.getComponent().getClassName());
        assertEquals("14", discount.getStringExtra("platformid"));
        assertEquals("5012", discount.getStringExtra("gameid"));
        assertEquals("三国志", discount.getStringExtra("pfgamename"));
        assertEquals("tt_9912", discount.getStringExtra("account"));
        // input_account is what was typed and account is the matched account; here they are equal.
        assertEquals("tt_9912", discount.getStringExtra("input_account"));
        assertEquals("3", discount.getStringExtra("channel"));
        assertEquals("TT官方", discount.getStringExtra("channelname"));
        assertEquals("TT", discount.getStringExtra("platformname"));

        // Platform 12 routes to the post screen, with channel "7".
        CheckGameActivity post = openCheck("1201", "仙剑奇缘", "12", "百度").get();
        next(post, "bd_user");
        Intent postIntent = waitStarted(post);
        assertEquals(PostChargeActivity.class.getName(), postIntent.getComponent().getClassName());
        assertEquals("bd_user", postIntent.getStringExtra("account"));
        assertEquals("7", postIntent.getStringExtra("channel"));

        // custom games ask the server whether they are charged as post: 7002 is not (discount)
        CheckGameActivity custom = openCheck("7002", "问道", "200", "自定义").get();
        next(custom, "wd_user");
        Intent customIntent = waitStarted(custom);
        assertEquals(DiscountChargeActivity.class.getName(), customIntent.getComponent().getClassName());
        assertEquals("200", customIntent.getStringExtra("platformid"));
        // For this custom game, the game id also goes out as goodsid.
        assertEquals("7002", customIntent.getStringExtra("goodsid"));

        // goods get the keys the goods screen reads, stock and price included
        Intent goods = new Intent(RuntimeEnvironment.getApplication(), CheckGameActivity.class);
        goods.putExtra("gameId", "6001");
        goods.putExtra("gameName", "梦幻西游");
        // Goods are described by pid, goodsid, stock and goodsmoney instead of a platform id.
        goods.putExtra("pid", "100");
        goods.putExtra("goodsid", "6001");
        goods.putExtra("platformName", "元宝礼包");
        goods.putExtra("stock", "5");
        goods.putExtra("goodsmoney", "6.00");
        CheckGameActivity item = Robolectric.buildActivity(CheckGameActivity.class, goods).setup().get();
        next(item, "mh_user");
        Intent goodsIntent = waitStarted(item);
        assertEquals(GoodsChargeActivity.class.getName(), goodsIntent.getComponent().getClassName());
        // The goods screen is built from the forwarded intent to check that stock, price and
        // account came through ("6.00" is shown as "6元").
        GoodsChargeActivity screen = Robolectric.buildActivity(GoodsChargeActivity.class, goodsIntent).setup().get();
        assertEquals("库存数量为：5", text(screen, R.id.tv_goods_tips));
        assertEquals("6元", text(screen, R.id.tv_goods_sum_final));
        assertEquals("mh_user", text(screen, R.id.et_goods_account));
    }

    static Intent waitStarted(final CheckGameActivity check) {
        // A one-element array lets the anonymous Callable store the intent it found. The found
        // intent has to be kept because getNextStartedActivity removes it from the queue.
        final Intent[] got = new Intent[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                got[0] = shadowOf(check).getNextStartedActivity();
                return got[0] != null;
            }
        });
        return got[0];
    }

    @Test
    public void severalUnknownAndNotEligibleAccounts() {
        CheckGameActivity check = openCheck("5012", "三国志", "14", "TT").get();
        // several matches: the picker; the pick goes on with that account
        next(check, "multi");
        // "multi" matches several accounts, so the check screen opens an account picker pop-up
        // instead of starting a screen.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return latestPopup() != null && latestPopup().isShowing();
            }
        });
        RecyclerView accounts = latestPopup().getContentView().findViewById(R.id.rcv_accounts);
        assertEquals(2, accounts.getAdapter().getItemCount());
        // Picking the second row starts the discount screen for "multi_b" with channel "5", while
        // input_account keeps the typed "multi".
        clickRow(accounts, 1);
        Intent picked = started(check, DiscountChargeActivity.class);
        assertEquals("multi_b", picked.getStringExtra("account"));
        assertEquals("5", picked.getStringExtra("channel"));
        assertEquals("multi", picked.getStringExtra("input_account"));

        // unknown account
        next(check, "nobody");
        // An unknown account only shows a toast, which is awaited because it follows a server
        // answer.
        waitForToast("该账号不存在");

        // not eligible: the claim pop-up, and the claimed account from the server fills the field
        next(check, "noelig");
        // The claim pop-up is recognised by its btn_get_account view, which tells it apart from
        // the earlier picker.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return latestPopup() != null && latestPopup().isShowing()
                        && latestPopup().getContentView().findViewById(R.id.btn_get_account) != null;
            }
        });
        View claim = latestPopup().getContentView();
        assertEquals("此账号不是折扣号，请确认所填的游戏、平台、账号是否正确。", FlowSupport.text(claim, R.id.btn_account_tips));
        assertEquals(View.VISIBLE, claim.findViewById(R.id.ll_get_account).getVisibility());
        claim.findViewById(R.id.btn_get_account).performClick();
        // Claiming replaces the content with the claimed account and its copy button, shown after
        // the server answers.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return latestPopup().isShowing() && latestPopup().getContentView().findViewById(R.id.btn_copy_account) != null;
            }
        });
        View got = latestPopup().getContentView();
        assertEquals("成功领取折扣号！", FlowSupport.text(got, R.id.tv_title));
        assertEquals("zk_10001", FlowSupport.text(got, R.id.tv_account));
        // Copying also fills the check screen's account field with the claimed account.
        got.findViewById(R.id.btn_copy_account).performClick();
        assertEquals("zk_10001", text(check, R.id.ed_game_account));
        assertEquals("已复制到粘贴板", ShadowToast.getTextOfLatestToast());
    }
}

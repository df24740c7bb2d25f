/*
 * Tests PayActivity's game search. search types a name, starts the search by the icon or the
 * keyboard's Search action, and waits until the drop-down pop-up holds enough rows; pick then taps
 * the first row. Picking a row sets the game name and platform and shows the fragment for that
 * game's kind. That is post for 九游 and goods for 梦幻西游, while custom games get discount or post as
 * the server answers. Empty and unmatched names are checked for their toasts.
 */
package com.dalsalor.pay;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalsalor.pay.entity.ChargeSearchGmaeResult;
import com.dalsalor.pay.fragment.DiscountChargeFragment;
import com.dalsalor.pay.fragment.GoodsChargeFragment;
import com.dalsalor.pay.fragment.PostChargeFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Search a game by name, page the drop-down and pick a game for its fragment. */
public class PayActivitySearchTest extends PayScreenTest {

    @Test
    public void keyboardSearchPagesTheDropDownAndAPickOpensThatPlatformsFragment() {
        open();
        RecyclerView list = search("三国", false, 4);
        assertEquals(4, list.getAdapter().getItemCount());   // 3 a page: the second page was loaded
        BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        // Row 1 is the 九游 entry for 三国志. Picking it closes the pop-up, fills both fields, shows
        // the platform icon and opens the post fragment.
        ChargeSearchGmaeResult.DataBeanX.DataBean jiuyou = (ChargeSearchGmaeResult.DataBeanX.DataBean) adapter.getData().get(1);
        assertEquals("九游", jiuyou.getPlatformname());
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(!latestPopup().isShowing());
        assertEquals("三国志", text(R.id.pay_ed_game));
        assertEquals("九游", text(R.id.pay_tv_search_game));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pay_img_search_game).getVisibility());
        assertTrue(shown() instanceof PostChargeFragment);
    }

    @Test
    public void searchIconFindsGoodsAndCustomGamesAndIsThrottled() {
        open();
        // 梦幻 is searched by the icon. Typing 问道 and tapping the icon again straight away is
        // refused by the throttle, so the next pick uses the keyboard.
        pick("梦幻", true);
        assertEquals("梦幻西游", text(R.id.pay_ed_game));
        assertTrue(shown() instanceof GoodsChargeFragment);

        type(R.id.pay_ed_game, "问道");
        click(R.id.pay_img_search);
        assertEquals("请别点击太快哦", ShadowToast.getTextOfLatestToast());

        pick("问道", false);   // custom game 7002: the server says it is not a login game
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shown() instanceof DiscountChargeFragment;
            }
        });
        // Custom games show 自定义 as their platform.
        assertEquals("自定义", text(R.id.pay_tv_search_game));

        pick("剑侠", false);   // custom game 7001: a login game, charged as post
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shown() instanceof PostChargeFragment;
            }
        });
    }

    @Test
    public void emptyBoxAsksForANameAndNoMatchSaysSo() {
        open();
        // The icon and the keyboard give different toasts for an empty box. An unknown name is
        // searched, and only the later toast shows it found nothing.
        type(R.id.pay_ed_game, "");
        click(R.id.pay_img_search);
        assertEquals("请输入游戏名字", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.pay_ed_game)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        type(R.id.pay_ed_game, "无此游戏");
        ((EditText) activity.findViewById(R.id.pay_ed_game)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForToast("没有搜索游戏结果");
    }

    /** Searches by the icon or the keyboard's Search and picks the first row. */
    private void pick(String name, boolean icon) {
        search(name, icon, 1).findViewHolderForAdapterPosition(0).itemView.performClick();
    }

    /** Searches by the icon or the keyboard's Search; lays the drop-down out until it holds that many rows. */
    private RecyclerView search(String name, boolean icon, final int rows) {
        type(R.id.pay_ed_game, name);
        if (icon) {
            click(R.id.pay_img_search);
        } else {
            ((EditText) activity.findViewById(R.id.pay_ed_game)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        }
        // Pop-ups are not laid out under Robolectric, so the list is measured and laid out on each
        // poll. The AT_MOST height lets the list size itself to its rows, and each layout binds
        // the rows that have arrived so far.
        final RecyclerView list = (RecyclerView) waitForPopup(R.id.rcv_popup).findViewById(R.id.rcv_popup);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
                list.layout(0, 0, 1080, list.getMeasuredHeight());
                return list.getAdapter().getItemCount() >= rows;
            }
        });
        return list;
    }
}

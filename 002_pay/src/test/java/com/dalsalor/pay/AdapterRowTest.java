/*
 * Robolectric tests that bind the pay module's list adapters to a RecyclerView inside a bare
 * activity and check what one row shows. The list helper attaches an adapter to a new vertical
 * RecyclerView. The rebound helper binds a first item, swaps in a second, and asserts that the
 * same row view was reused, so the second binding must undo whatever the first one set. Image URLs
 * point at the port of the server inherited from ServerTest, so icon loads go to the local test
 * server.
 */
package com.dalsalor.pay;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalsalor.pay.adapter.ChargeSearchGameAdapter;
import com.dalsalor.pay.adapter.PaySearchAdapter;
import com.dalsalor.pay.adapter.ScoreVoucherAdapter;
import com.dalsalor.pay.entity.ChargeSearchGmaeResult;
import com.dalsalor.pay.entity.IPaySearchVO;
import com.dalsalor.pay.entity.PaySearchGameBean;
import com.dalsalor.pay.entity.PaySearchHistory;
import com.dalsalor.pay.entity.ScoreVoucherResult;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.dalsalor.pay.FlowSupport.row;
import static com.dalsalor.pay.FlowSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

/** List rows: a row bound again shows only what its new item has; the history row's delete button. */
public class AdapterRowTest extends ServerTest {

    /**
     * Built and taken through setup when the test instance is made, so every adapter and list in a
     * test shares this context. JUnit makes a new instance for each test method.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void searchRowOfAGameNotPayableThroughTheChannelHidesTheEarlierScore() {
        // The payable item carries score fields and the second item has none, so the score row
        // only disappears if binding a not-payable item hides it explicitly.
        ChargeSearchGmaeResult.DataBeanX.DataBean payable = new Gson().fromJson(
                "{\"ispay\":1,\"show_discount\":1,\"returnscore\":50,\"gamename\":\"三国志\",\"platformname\":\"九游\"}",
                ChargeSearchGmaeResult.DataBeanX.DataBean.class);
        ChargeSearchGmaeResult.DataBeanX.DataBean notPayable = new Gson().fromJson(
                "{\"ispay\":0,\"gamename\":\"三国志\",\"platformname\":\"360\"}", ChargeSearchGmaeResult.DataBeanX.DataBean.class);
        // The adapter starts with null data because rebound supplies both items through
        // setNewData.
        View row = rebound(new ChargeSearchGameAdapter(activity, R.layout.pay_popup_recharge_search_game, null), payable, notPayable);
        assertEquals("360", text(row, R.id.tv_charge_search_platform_name));
        assertEquals(View.GONE, row.findViewById(R.id.ll_scoreIcon).getVisibility());
    }

    @Test
    public void searchResultRowShowsThePlatformIconAfterARowWithout() {
        Gson gson = new Gson();
        // Both parse as PaySearchGameBean with item type 7. Only the second has a platformicon,
        // and its URL points at the local server, so the icon view hidden for the first item must
        // become visible again.
        IPaySearchVO noIcon = gson.fromJson("{\"itemType\":7,\"type\":\"1\",\"gamename\":\"三国志\",\"platformname\":\"TT\"}", PaySearchGameBean.class);
        IPaySearchVO icon = gson.fromJson("{\"itemType\":7,\"type\":\"1\",\"gamename\":\"三国志\",\"platformname\":\"九游\","
                + "\"platformicon\":\"http://127.0.0.1:" + server.getPort() + "/9.png\"}", PaySearchGameBean.class);
        View row = rebound(new PaySearchAdapter(null), noIcon, icon);
        assertEquals(View.VISIBLE, row.findViewById(R.id.ivPlatform).getVisibility());
    }

    @Test
    public void scoreVoucherAdapterMadeWithoutAContextLoadsTheVoucherIcon() {
        ScoreVoucherResult.ScoreVoucher voucher = new Gson().fromJson("{\"goodsname\":\"5元代金券\",\"score\":500,"
                + "\"goodsicon\":\"http://127.0.0.1:" + server.getPort() + "/v.png\"}", ScoreVoucherResult.ScoreVoucher.class);
        // The adapter gets only a layout and the data, with no context, yet the row must still
        // bind and show the score as "500 积分".
        RecyclerView list = list(new ScoreVoucherAdapter(R.layout.pay_rcv_get_voucher_item, new ArrayList<>(Arrays.asList(voucher))));
        assertEquals("500 积分", text(row(list, 0), R.id.tv_voucher_price));
    }

    @Test
    public void deleteTappedTwiceBeforeTheListIsLaidOutRemovesOneHistoryRow() {
        List<IPaySearchVO> history = new ArrayList<>();
        for (String name : new String[]{"三国志", "仙剑奇缘", "问道"}) {
            PaySearchHistory h = new PaySearchHistory();
            h.setGameName(name);
            history.add(h);
        }
        PaySearchAdapter adapter = new PaySearchAdapter(history);
        // Both taps go to the same delete view on the first row before any layout pass.
        View delete = row(list(adapter), 0).findViewById(R.id.v_del_dol);
        delete.performClick();
        // At the second tap the row's first item is already gone from the data, and the test
        // requires that no second item is removed.
        delete.performClick();
        assertEquals(2, adapter.getData().size());
        // Three names minus the first leaves two, with the second name now at the front.
        assertEquals("仙剑奇缘", adapter.getData().get(0).getGameName());
    }

    private RecyclerView list(BaseQuickAdapter adapter) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // bindToRecyclerView sets this adapter on the list, so the adapter can refer back to it.
        adapter.bindToRecyclerView(list);
        return list;
    }

    /** Shows the first item, then the second in its place, and returns the one row view bound to both. */
    @SuppressWarnings("unchecked")
    private View rebound(BaseQuickAdapter adapter, Object first, Object second) {
        RecyclerView list = list(adapter);
        // Arrays.asList returns a fixed-size list, so it is copied into an ArrayList that the
        // adapter can add to or remove from.
        adapter.setNewData(new ArrayList<>(Arrays.asList(first)));
        View row = row(list, 0);
        adapter.setNewData(new ArrayList<>(Arrays.asList(second)));
        // Guards the test's premise. If the list had made a new row view for the second item, the
        // assertions would not exercise rebinding at all.
        assertSame(row, row(list, 0));
        return row;
    }
}

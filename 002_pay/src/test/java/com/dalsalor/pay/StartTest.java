/*
 * Starts PayActivity for the user that ServerTest signs in, then checks the title and the recent
 * games loaded from the backend. The list fills asynchronously, so the test polls through waitFor
 * until the adapter holds four rows before it reads the first one.
 */
package com.dalsalor.pay;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dalsalor.pay.entity.GamesItem;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The start: PayApplication runs, PayActivity opens with no extras for the signed-in user. */
public class StartTest extends ServerTest {

    @Test
    public void launcherShowsTitleAndTheUsersRecentGames() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof PayApplication);
        // Built with no intent extras, which is how the launcher opens it.
        PayActivity activity = Robolectric.buildActivity(PayActivity.class).setup().get();
        assertEquals("游戏充值", ((TextView) activity.findViewById(R.id.out_pay_activity_tv_topTitle)).getText().toString());

        final RecyclerView recent = activity.findViewById(R.id.rcv_pay_recent_game);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The adapter may still be unset when polling starts, so it is null-checked before
                // its count is read.
                return recent.getAdapter() != null && recent.getAdapter().getItemCount() == 4;
            }
        });
        // Rows are GamesItem objects, and each one wraps the order that the title and account are
        // read from.
        GamesItem first = (GamesItem) ((BaseQuickAdapter) recent.getAdapter()).getData().get(0);
        assertEquals("三国志", first.order.getPfgamename());
        assertEquals("tt_9912", first.order.getInput_account());
    }
}

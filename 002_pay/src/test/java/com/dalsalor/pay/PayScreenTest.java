package com.dalsalor.pay;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalsalor.pay.fragment.PayBaseFragment;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/** Helpers for the PayActivity tests: open the screen, find its visible fragment and pop-ups. */
public abstract class PayScreenTest extends ServerTest {

    protected PayActivity activity;

    /** Opens PayActivity with no extras and waits until the first recent game is in its fragment. */
    protected PayActivity open() {
        activity = Robolectric.buildActivity(PayActivity.class).setup().get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "三国志".equals(text(R.id.pay_ed_game));
            }
        });
        return activity;
    }

    /** Moves the main looper's clock on (the screen's debounce and delayed fills). */
    protected static void advance(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    protected String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected void type(int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    protected void click(int id) {
        activity.findViewById(id).performClick();
    }

    /** The charge fragment now shown (post, discount or goods). */
    protected PayBaseFragment shown() {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.isAdded() && !f.isHidden()) {
                return (PayBaseFragment) f;
            }
        }
        return null;
    }

    /** Lays the list out and taps its row at position. */
    protected static void tapRow(RecyclerView list, int position) {
        FlowSupport.clickRow(list, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a recent game: 0 TT 三国志, 1 custom 问道, 2 百度 仙剑奇缘 (post), 3 goods 元宝礼包. */
    protected void tapRecent(int position) {
        tapRow((RecyclerView) activity.findViewById(R.id.rcv_pay_recent_game), position);
        advance(200);
    }

    /** The view of the shown fragment with that id. */
    protected <T extends View> T inFragment(int id) {
        return shown().getView().findViewById(id);
    }

    /** The shown fragment's voucher list, once the user's three vouchers are in. */
    protected RecyclerView vouchers() {
        final RecyclerView vouchers = inFragment(R.id.rcv_voucher);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return vouchers.getAdapter().getItemCount() == 3;
            }
        });
        return vouchers;
    }

    /** Waits until the latest pop-up shows a view with that id. */
    protected static View waitForPopup(final int id) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                PopupWindow p = latestPopup();
                return p != null && p.isShowing() && p.getContentView().findViewById(id) != null;
            }
        });
        return latestPopup().getContentView();
    }

    /** Component class name of the next screen the activity started. */
    protected String nextStarted() {
        android.content.Intent i = shadowOf(activity).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }
}

package com.dalsalor.pay;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalsalor.pay.entity.VoucherResult;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Small helpers shared by the newer-flow tests: screen text, list rows, pop-ups and started screens. */
final class FlowSupport {

    private FlowSupport() {
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The screen the activity started last, which must be of the given class. */
    static Intent started(Activity activity, Class<?> target) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        org.junit.Assert.assertEquals(target.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Taps the view and runs the main looper once (ButterKnife's click guard re-arms there). */
    static void tap(View view) {
        // the guard is static: a test that ended before it re-armed would leave every later click ignored
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        view.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    static BaseQuickAdapter adapter(RecyclerView rv) {
        return (BaseQuickAdapter) rv.getAdapter();
    }

    /** Lays the list out if needed (pop-ups are not laid out under Robolectric) and taps the row. */
    static void clickRow(RecyclerView rv, int position) {
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            rv.scrollToPosition(position);
            layOut(rv);
            holder = rv.findViewHolderForAdapterPosition(position);
        }
        assertNotNull("no row " + position, holder);
        holder.itemView.performClick();
    }

    /** Lays the list out and returns the row view at the position. */
    static View row(RecyclerView rv, int position) {
        layOut(rv);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void layOut(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
    }

    /** The row of the voucher list that holds the voucher with that code. */
    static int voucher(RecyclerView list, String code) {
        List<?> data = adapter(list).getData();
        for (int i = 0; i < data.size(); i++) {
            if (code.equals(((VoucherResult.VoucherEntity) data.get(i)).getVoucher_code())) {
                return i;
            }
        }
        throw new AssertionError("no voucher " + code);
    }

    static Callable<Boolean> showing(final View view) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return view.getVisibility() == View.VISIBLE;
            }
        };
    }
}

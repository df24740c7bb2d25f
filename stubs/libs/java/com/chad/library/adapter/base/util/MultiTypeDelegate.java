/* Stand-in for BaseRecyclerViewAdapterHelper's MultiTypeDelegate (com.github.CymChad), not served by any registry here: only the members this module calls. */
package com.chad.library.adapter.base.util;

import android.util.SparseIntArray;

/**
 * Picks a row type for each item and keeps the layout registered for each type.
 */
public abstract class MultiTypeDelegate<T> {

    private final SparseIntArray layouts = new SparseIntArray();

    /**
     * The row type of one item.
     */
    protected abstract int getItemType(T item);

    /**
     * Registers the layout inflated for rows of the given type.
     */
    public MultiTypeDelegate<T> registerItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
        return this;
    }

    /**
     * The row type of one item, for the adapter.
     */
    public final int getTypeOf(T item) {
        return getItemType(item);
    }

    /**
     * The layout registered for the type, or fallback when none is.
     */
    public final int getLayoutId(int type, int fallback) {
        return layouts.get(type, fallback);
    }
}

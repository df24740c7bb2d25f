/*
 * A callback that receives the position of a group once it has been expanded.
 */
package com.dalsalor.pay.entity;

public interface OnGroupExpandedListener {
    void onGroupExpanded(int groupPosition);
}

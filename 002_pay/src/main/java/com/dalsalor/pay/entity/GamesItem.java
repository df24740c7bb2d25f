/*
 * Serializable list entry that pairs an int item type, 0 by default, with a public order field.
 */
package com.dalsalor.pay.entity;

import java.io.Serializable;

public class GamesItem implements Serializable {

    private int type = 0;
    public RecentPayGame.Order order;

    public void setType(int type) {
        this.type = type;
    }

    public int itemType() {
        return type;
    }
}

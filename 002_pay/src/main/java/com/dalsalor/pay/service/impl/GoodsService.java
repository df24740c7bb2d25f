/*
 * Supplies fixed settings for platform id 100 through BasePlatform overrides: an empty coin name,
 * a ratio of 1, and both the single- and multi-charge tip flags off.
 */
package com.dalsalor.pay.service.impl;

import com.dalsalor.pay.service.BasePlatform;

public class GoodsService extends BasePlatform {
    @Override
    public int getPlatformid() {
        return 100;
    }

    @Override
    public String getCoinName() {
        return "";
    }

    @Override
    public float getRatio() {
        return 1;
    }

    @Override
    public boolean getSingleChargeTips() {
        return false;
    }

    @Override
    public boolean getMultiChargeTips() {
        return false;
    }
}

/*
 * Supplies fixed settings for platform id 12 through BasePlatform overrides: its coin name, a
 * ratio of 1, and both the single- and multi-charge tip flags off.
 */
package com.dalsalor.pay.service.impl;

import com.dalsalor.pay.service.BasePlatform;

public class BDService extends BasePlatform {
    @Override
    public int getPlatformid() {
        return 12;
    }

    @Override
    public String getCoinName() {
        return "代金券";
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

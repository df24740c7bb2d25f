/*
 * Supplies fixed settings for platform id 6 through BasePlatform overrides: its coin name, a ratio
 * of 10, and both the single- and multi-charge tip flags on.
 */
package com.dalsalor.pay.service.impl;

import com.dalsalor.pay.service.BasePlatform;

public class YXFService extends BasePlatform {
    @Override
    public int getPlatformid() {
        return 6;
    }

    @Override
    public String getCoinName() {
        return "饭团";
    }

    @Override
    public float getRatio() {
        return 10;
    }

    @Override
    public boolean getSingleChargeTips() {
        return true;
    }

    @Override
    public boolean getMultiChargeTips() {
        return true;
    }
}

/*
 * Supplies fixed settings for platform id 1 through BasePlatform overrides: a generic coin name, a
 * ratio of 1, and both the single- and multi-charge tip flags off.
 */
package com.dalsalor.pay.service.impl;

import com.dalsalor.pay.service.BasePlatform;

public class MIService extends BasePlatform {
    @Override
    public int getPlatformid() {
        return 1;
    }

    @Override
    public String getCoinName() {
        return "游戏币";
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

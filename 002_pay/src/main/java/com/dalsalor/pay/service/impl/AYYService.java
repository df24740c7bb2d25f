/*
 * Supplies fixed settings for platform id 16 through BasePlatform overrides: its coin name, a
 * ratio of 10, both the single- and multi-charge tip flags on, and a voucher-validity message.
 */
package com.dalsalor.pay.service.impl;

import com.dalsalor.pay.service.BasePlatform;

public class AYYService extends BasePlatform {
    @Override
    public int getPlatformid() {
        return 16;
    }

    @Override
    public String getCoinName() {
        return "精灵豆";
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

    @Override
    public String getVoucherTimes() {
        return "爱应用精灵豆永久有效";
    }

}

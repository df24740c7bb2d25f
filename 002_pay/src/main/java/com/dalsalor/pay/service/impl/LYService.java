/*
 * Supplies fixed settings for platform id 15 through BasePlatform overrides: its coin name, a
 * ratio of 1, both the single- and multi-charge tip flags on, and a voucher-validity message.
 */
package com.dalsalor.pay.service.impl;

import com.dalsalor.pay.service.BasePlatform;

public class LYService extends BasePlatform {
    @Override
    public int getPlatformid() {
        return 15;
    }

    @Override
    public String getCoinName() {
        return "乐币";
    }

    @Override
    public float getRatio() {
        return 1;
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
        return "乐游乐币永久有效";
    }

}

/*
 * Supplies fixed settings for platform id 9 through BasePlatform overrides: its coin name, a ratio
 * of 1, both the single- and multi-charge tip flags on, and a voucher-validity message.
 */
package com.dalsalor.pay.service.impl;

import com.dalsalor.pay.service.BasePlatform;

public class DLService extends BasePlatform {
    @Override
    public int getPlatformid() {
        return 9;
    }

    @Override
    public String getCoinName() {
        return "定向乐豆";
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
        return "定向乐豆永久有效";
    }

}

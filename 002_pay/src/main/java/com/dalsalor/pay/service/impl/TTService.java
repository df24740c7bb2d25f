/*
 * Supplies fixed settings for platform id 14 through BasePlatform overrides: its coin name, a
 * ratio of 1, the single-charge tip on, the multi-charge tip off, and a voucher-validity message.
 */
package com.dalsalor.pay.service.impl;

import com.dalsalor.pay.service.BasePlatform;

public class TTService extends BasePlatform {
    @Override
    public int getPlatformid() {
        return 14;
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
        return true;
    }

    @Override
    public boolean getMultiChargeTips() {
        return false;
    }

    @Override
    public String getVoucherTimes() {
        return "TT首充券当天内有效";
    }
}

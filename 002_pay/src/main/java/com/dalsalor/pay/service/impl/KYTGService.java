/*
 * Supplies fixed settings for platform id 3 through BasePlatform overrides: a ratio of 1, the
 * single-charge tip on, and the multi-charge tip off. Its coin name and validity message match
 * KYQDService.
 */
package com.dalsalor.pay.service.impl;

import com.dalsalor.pay.service.BasePlatform;

public class KYTGService extends BasePlatform {
    @Override
    public int getPlatformid() {
        return 3;
    }

    @Override
    public String getCoinName() {
        return "红包";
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
        return "快用红包15天内有效";
    }
}

/*
 * Supplies fixed values to BasePlatform's hooks for one platform: platform id 20, a coin name
 * string, a ratio of 10, and true for both charge-tip flags.
 */
package com.dalsalor.pay.service.impl;

import com.dalsalor.pay.service.BasePlatform;

/**
 * 功能: GF平台业务接入
 */

public class GFService extends BasePlatform {

    @Override
    public int getPlatformid() {
        return 20;
    }

    @Override
    public String getCoinName() {
        return "专用平台币";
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
        return true ;
    }



}

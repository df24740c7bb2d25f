/*
 * Supplies settings for platform id 200: an empty coin name, a ratio of 1, and both tip flags off.
 * It is the only class here whose custom UI type is mutable.
 */
package com.dalsalor.pay.service.impl;

import com.dalsalor.pay.service.BasePlatform;

public class ZDYService extends BasePlatform {
    /**
     * Returned by getCustomUiType, and stays -1 until setType is called on this instance.
     */
    private int type = -1;

    @Override
    public int getPlatformid() {
        return 200;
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

    @Override
    public int getCustomUiType() {
        return type;
    }

    public void setType(int type){
        this.type = type;
    }
}

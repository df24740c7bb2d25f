/*
 * Supplies fixed settings for platform id 13 through BasePlatform overrides: its coin name, a
 * ratio of 1, both charge-tip flags off, and an account-not-found message that asks for a two-hour
 * registration wait.
 */
package com.dalsalor.pay.service.impl;

import com.dalsalor.pay.service.BasePlatform;

public class SLLService extends BasePlatform {
    @Override
    public int getPlatformid() {
        return 13;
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

    @Override
    public String getAccountNoExistTips() {
        return "此账号不是折扣号或注册未满2小时，请确认所填的游戏、平台、账号是否正确和账号注册已满2小时。";
    }
}

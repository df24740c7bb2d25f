package com.dalsalor.pay.service;

/**
 * 各个平台的接口
 */

public interface IPlatform {
    String getAccountNoExistTips();
    //关于单次充值的说明
    boolean getSingleChargeTips();

    //关于多次充值的说明
    boolean getMultiChargeTips();

    //关于返利比例
    float getRatio();

    //关于返利有效期的提示语
    String getVoucherTimes();

    //获取金币的名称
    String getCoinName();

    //1代表ui样式一，2代表样式2，3代表样式3
    int getUIType();
    // 200 的ui样式
    int getCustomUiType();

    // 平台id
    public int getPlatformid();
}

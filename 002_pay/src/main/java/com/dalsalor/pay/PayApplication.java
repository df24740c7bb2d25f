/*
 * Application subclass whose onCreate logs a start message and then hands itself to
 * AppParamsUtils.init, after super.onCreate.
 */
package com.dalsalor.pay;

import android.app.Application;

import com.dalsalor.common.utils.AppParamsUtils;
import com.dalsalor.common.utils.LogUtils;

public class PayApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.e("", "Pay Application init");
        AppParamsUtils.init(this);
    }
}

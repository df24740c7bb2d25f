package com.dalsalor.common.utils;

import android.os.Environment;

import java.io.File;

/**
 * Module configuration (not com.dalsalor.pay.Constant).
 */
public class Constant {
    /**
     * 1: the server creates the order and the Alipay SDK pays it; otherwise the web cashier.
     */
    public static int ALIPAY_TYPE = 1;
    /**
     * 1: the server creates the order and the Heepay SDK pays it by WeChat; otherwise the web page.
     */
    public static int WECHAT_TYPE = 1;
    /**
     * Folder of the downloaded game APKs.
     */
    public static String DOWNLOAD_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "dalsalor" + File.separator + "download";
    public static String imei = "";
}

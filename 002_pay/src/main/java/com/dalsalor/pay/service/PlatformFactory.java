/*
 * Turns a platform id into a newly built IPlatform implementation, with one case for each
 * supported id. The ids are the same fifteen that BasePlatform.getUIType handles: 1, 3 to 6, 8, 9,
 * 11 to 16, 100 and 200. Each call builds a new object and nothing is cached, so two calls with
 * the same id return distinct instances. Any other id, such as 2, 7 or 10, yields null, which
 * callers must check before use.
 */
package com.dalsalor.pay.service;

import com.dalsalor.pay.service.impl.AYYService;
import com.dalsalor.pay.service.impl.BDService;
import com.dalsalor.pay.service.impl.DLService;
import com.dalsalor.pay.service.impl.GPService;
import com.dalsalor.pay.service.impl.GoodsService;
import com.dalsalor.pay.service.impl.JYBTService;
import com.dalsalor.pay.service.impl.JYService;
import com.dalsalor.pay.service.impl.KYQDService;
import com.dalsalor.pay.service.impl.KYTGService;
import com.dalsalor.pay.service.impl.LYService;
import com.dalsalor.pay.service.impl.MIService;
import com.dalsalor.pay.service.impl.SLLService;
import com.dalsalor.pay.service.impl.TTService;
import com.dalsalor.pay.service.impl.YXFService;
import com.dalsalor.pay.service.impl.ZDYService;

/**
 * 平台对应服务的制造工厂
 */

public class PlatformFactory {

    public static IPlatform getPlatformService(int platformId) {
        IPlatform iPlatform;
        switch (platformId) {
            case 1:
                iPlatform = new MIService();
                break;
            case 3:
                iPlatform = new KYTGService();
                break;
            case 4:
                iPlatform = new KYQDService();
                break;
            case 5:
                iPlatform = new GPService();
                break;
            case 6:
                iPlatform = new YXFService();
                break;
            case 8:
                iPlatform = new JYService();
                break;
            case 9:
                iPlatform = new DLService();
                break;
            case 11:
                iPlatform = new JYBTService();
                break;
            case 12:
                iPlatform = new BDService();
                break;
            case 13:
                iPlatform = new SLLService();
                break;
            case 14:
                iPlatform = new TTService();
                break;
            case 15:
                iPlatform = new LYService();
                break;
            case 16:
                iPlatform = new AYYService();
                break;
            // Id 100 is the goods type, which BasePlatform maps to GOODS_UI.
            case 100:// 商品类型
                iPlatform = new GoodsService();
                break;
            // Id 200 is the custom type, whose UI style comes from getCustomUiType.
            case 200:// 自定义类型
                iPlatform = new ZDYService();
                break;
            default:
                // Unknown ids return null rather than a default service.
                iPlatform= null;
                break;
        }
        return iPlatform;

    }


}

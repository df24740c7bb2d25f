package com.dalsalor.common.utils;

import android.app.Application;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.dalsalor.common.db.AbstractDatabaseManager;
import com.dalsalor.common.db.entity.UserDataBean;
import com.google.gson.Gson;

/**
 * App and signed-in user parameters sent with every request. The user is the JSON the host app
 * stores under SharedPreferences key "user" (see SpUtils).
 */
public class AppParamsUtils {

    private static final int CID = 490;
    private static final int SUB_CID = 0;

    /**
     * Where the pay screens were opened from (intent extra "chargeFrom"); sent as "from".
     */
    public static int payfrom;

    private static Application sApplication;
    private static int sVersionCode;

    /**
     * Called once from Application.onCreate: keeps the application, reads the versionCode and
     * opens the module's database.
     */
    public static void init(Application application) {
        sApplication = application;
        try {
            sVersionCode = application.getPackageManager()
                    .getPackageInfo(application.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            sVersionCode = 0;
        }
        AbstractDatabaseManager.initOpenHelper(application);
    }

    public static Application getApplication() {
        return sApplication;
    }

    /**
     * The signed-in user, or null when signed out.
     */
    public static UserDataBean getUserData() {
        String json = SpUtils.getString(sApplication, "user", "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return new Gson().fromJson(json, UserDataBean.class);
    }

    public static boolean isLogin() {
        UserDataBean user = getUserData();
        return user != null && !TextUtils.isEmpty(user.getToken());
    }

    public static boolean isSetPayPwd() {
        UserDataBean user = getUserData();
        return user != null && user.getPaypwd() == 1;
    }

    /**
     * "" when signed out.
     */
    public static String getToken() {
        UserDataBean user = getUserData();
        return user == null ? "" : user.getToken();
    }

    /**
     * The user id; "" when signed out.
     */
    public static String getAppUserid() {
        UserDataBean user = getUserData();
        return user == null ? "" : user.getId();
    }

    /**
     * "" when signed out.
     */
    public static String getPhone() {
        UserDataBean user = getUserData();
        return user == null ? "" : user.getPhone();
    }

    /**
     * Channel id.
     */
    public static int getCid() {
        return CID;
    }

    /**
     * Sub-channel id.
     */
    public static int getSubCid() {
        return SUB_CID;
    }

    /**
     * The package's versionCode, 0 if unknown.
     */
    public static int getVersionCode() {
        return sVersionCode;
    }

    public static String getIMEI() {
        return Constant.imei;
    }

    public static String getFrom() {
        return String.valueOf(payfrom);
    }
}

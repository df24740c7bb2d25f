package com.dalsalor.common.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import es.dmoral.toasty.Toasty;

/**
 * Contact helpers for the customer-service popup: QQ chat, phone dialer, QQ group, WeChat. When
 * the app that handles the request is missing, a toast says so.
 */
public class PermissionUtil {
    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    /**
     * Opens a QQ chat with the given QQ number.
     */
    public static void initQQ(Activity activity, String qq) {
        start(activity, new Intent(Intent.ACTION_VIEW,
                Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + qq + "&version=1")), "请先安装QQ客户端");
    }

    /**
     * Opens the dialer with the number filled in (nothing is dialled without the user).
     */
    public static void initPhone(Activity activity, String phone) {
        start(activity, new Intent(Intent.ACTION_VIEW, Uri.parse("tel:" + phone)), "无法打开拨号界面");
    }

    /**
     * Opens QQ's join page for the group whose key is given.
     */
    public static void joinQQGroup(Activity activity, String key) {
        start(activity, new Intent(Intent.ACTION_VIEW, Uri.parse(
                "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D"
                        + key)), "请先安装QQ客户端");
    }

    /**
     * Copies the WeChat id to the clipboard (to paste into WeChat's search) and opens WeChat.
     */
    public static void initWeChat(Activity activity, String wechat) {
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("wechat", wechat));
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setComponent(new ComponentName(WECHAT_PACKAGE, "com.tencent.mm.ui.LauncherUI"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (start(activity, intent, "请先安装微信客户端")) {
            Toasty.info(activity, "微信号已复制").show();
        }
    }

    /**
     * True when WeChat is installed.
     */
    public static boolean isWeixinAvailable(Context context) {
        try {
            context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static boolean start(Activity activity, Intent intent, String missingMsg) {
        try {
            activity.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            Toasty.error(activity, missingMsg).show();
            return false;
        }
    }
}

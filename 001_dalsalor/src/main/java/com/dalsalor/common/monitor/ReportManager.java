/*
 * Sends analytics events to a reporting endpoint. init stores the endpoint, channel id and version
 * code as static state that every Monitor report reads, so a report sent before init uses the
 * initial URL with 0 for both ids. Each onEvent overload and send helper fills a Monitor with an
 * event id, a type, a UI path and params, builds the request with
 * CommonRequest.createMonitorRequest, and posts it through CommonOkHttpClient with one shared
 * response handle. The UI path is the simple class name of the Activity found by unwrapping the
 * caller's context. sendAppEvent goes through RequestCenter instead.
 */
package com.dalsalor.common.monitor;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.Log;
import android.view.View;

import com.dalsalor.common.okhttp.CommonOkHttpClient;
import com.dalsalor.common.okhttp.RequestCenter;
import com.dalsalor.common.okhttp.listener.DisposeDataHandle;
import com.dalsalor.common.okhttp.listener.DisposeDataListener;
import com.dalsalor.common.okhttp.request.CommonRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能描述：打点上报管理类
 */
public class ReportManager {
    /**
     * Public and mutable. init replaces it with mainUrl followed by
     * "/index/index/userStatisticsAdd", so a mainUrl that already ends in "/" gives a double
     * slash.
     */
    public static String REPORT_URL = "https://app.example/";
    /**
     * sCid and sVersionCode go into every Monitor request and stay 0 until init runs.
     */
    private static int sCid = 0;
    private static int sVersionCode = 0;

    /**
     * Every report shares this one handle. Success logs the response's toString, while failure
     * logs a fixed line and drops the reason.
     */
    private static DisposeDataHandle handle = new DisposeDataHandle(new DisposeDataListener() {
        @Override
        public void onSuccess(Object responseObj) {
            Log.e("report success", responseObj.toString());
        }

        @Override
        public void onFailure(Object reasonObj) {
            Log.e("report failure", "-----");
        }
    });


    /**
     * Call this before any report is sent. A later call overwrites all three values for the
     * reports sent after it.
     */
    public static void init(int cid, int versionCode, String mainUrl) {
        REPORT_URL = mainUrl + "/index/index/userStatisticsAdd";
        sCid = cid;
        sVersionCode = versionCode;
    }


    /**
     * Reports a user action through RequestCenter.trackPayEvent. dt (the event group, e.g.
     * "recharge") and extra are not part of that request.
     */
    public static void sendAppEvent(String dt, String action, String from, String extra) {
        RequestCenter.trackPayEvent(action, from, handle.mListener, null);
    }

    /**
     * Resolves the UI path from the view's context, whereas onEvent takes a Context directly.
     */
    private static void sendClickReport(int viewId, View view, String params) {
        Monitor monitor = new Monitor();
        monitor.eventId = viewId;
        monitor.monitorType = "VIEW_CLICK";
        monitor.uiPath = getActivityName(view);
        monitor.params = params;
        CommonOkHttpClient.post(CommonRequest.createMonitorRequest(REPORT_URL, monitor, sCid, sVersionCode), handle);
    }

    public static void onEvent(Context context, int eventId) {
        onEvent(context, eventId, "");
    }

    public static void onEvent(Context context, int eventId, String params) {
        Monitor monitor = new Monitor();
        monitor.eventId = eventId;
        monitor.monitorType = "VIEW_CLICK";
        monitor.uiPath = getActivityName(context);
        monitor.params = params;
        CommonOkHttpClient.post(CommonRequest.createMonitorRequest(REPORT_URL, monitor, sCid, sVersionCode), handle);
    }

    public static void onEvent(Context context, int eventId, HashMap<String, String> map) {
        Monitor monitor = new Monitor();
        monitor.eventId = eventId;
        monitor.monitorType = "VIEW_CLICK";
        monitor.uiPath = getActivityName(context);
        monitor.params = "";
        // Joins the entries as key=value pairs separated by "&" in the HashMap's iteration order,
        // e.g. {a=1, b=2} gives "a=1&b=2". An empty map gives "", and map must not be null.
        String params = "";
        for (Map.Entry<String, String> stringEntry : map.entrySet()) {
            params = params + stringEntry.getKey() + "=" + stringEntry.getValue() + "&";
        }
        // Drops the one trailing "&" that the loop leaves after the last pair.
        if (params.endsWith("&")) {
            monitor.params = params.substring(0, params.length() - 1);
        } else {
            monitor.params = params;
        }
        CommonOkHttpClient.post(CommonRequest.createMonitorRequest(REPORT_URL, monitor, sCid, sVersionCode), handle);
    }


    /**
     * Sends LIST_CLICK with the fixed event id 100.
     */
    private static void sendListClickReport(int viewId, View view, String params) {
        Monitor monitor = new Monitor();
        monitor.eventId = 100;
        monitor.monitorType = "LIST_CLICK";
        monitor.uiPath = getActivityName(view);
        monitor.params = params;
        CommonOkHttpClient.post(CommonRequest.createMonitorRequest(REPORT_URL, monitor, sCid, sVersionCode), handle);
    }

    /**
     * Carries the id in display and sets no UI path.
     */
    private static void sendVideoReport(long id, String monitorType, String params) {
        Monitor monitor = new Monitor();
        monitor.eventId = 100;
        monitor.display = id;
        monitor.monitorType = monitorType;
        monitor.params = params;
        CommonOkHttpClient.post(CommonRequest.createMonitorRequest(REPORT_URL, monitor, sCid, sVersionCode), handle);
    }

    /**
     * Both sendPvReport overloads use event id 0 and take the UI path from the caller instead of
     * resolving it from a context.
     */
    private static void sendPvReport(String uiPath, String monitorType, String params) {
        Monitor monitor = new Monitor();
        monitor.eventId = 0;
        monitor.monitorType = monitorType;
        monitor.uiPath = uiPath;
        monitor.params = params;
        CommonOkHttpClient.post(CommonRequest.createMonitorRequest(REPORT_URL, monitor, sCid, sVersionCode), handle);
    }

    private static void sendPvReport(String uiPath, String monitorType, HashMap params) {
        Monitor monitor = new Monitor();
        monitor.eventId = 0;
        monitor.monitorType = monitorType;
        monitor.uiPath = uiPath;
        // HashMap.toString gives the "{k=v, k2=v2}" form, not the "&"-joined form that onEvent
        // builds.
        monitor.params = params.toString();
        CommonOkHttpClient.post(CommonRequest.createMonitorRequest(REPORT_URL, monitor, sCid, sVersionCode), handle);
    }


    /**
     * Returns the Activity's simple name when the view's context is an Activity. A ContextWrapper
     * is unwrapped to look for one, falling back to "MainActivity", and any other context type
     * gives "".
     */
    private static String getActivityName(View view) {
        String activityName = "";
        Context context = view.getContext();
        if (context instanceof Activity) {
            activityName = context.getClass().getSimpleName();
        } else if (context instanceof ContextWrapper) {
            Activity activity = getActivityFromContextWrapper(context);
            activityName = activity != null ? activity.getClass().getSimpleName() : "MainActivity";
        }
        return activityName;
    }

    /**
     * Always yields a name: that of an Activity found in the wrapper chain, otherwise
     * "MainActivity", which a null context also gets.
     */
    private static String getActivityName(Context context) {
        Activity activity = getActivityFromContextWrapper(context);
        return activity != null ? activity.getClass().getSimpleName() : "MainActivity";
    }

    /**
     * Follows getBaseContext links until it reaches an Activity, or a context that is not a
     * ContextWrapper (including null), in which case it returns null.
     */
    private static Activity getActivityFromContextWrapper(Context context) {
        Context chainContext = context;
        while (chainContext instanceof ContextWrapper) {
            if (chainContext instanceof Activity) {
                return (Activity) chainContext;
            }
            chainContext = ((ContextWrapper) chainContext).getBaseContext();
        }
        return null;
    }


}

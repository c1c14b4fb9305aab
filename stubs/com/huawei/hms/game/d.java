// Stand-in for the game SDK's analytics: logs each buoy event instead of reporting it.
package com.huawei.hms.game;

import android.content.Context;

public class d {
    private static d instance;

    public static synchronized d a() {
        if (instance == null) {
            instance = new d();
        }
        return instance;
    }

    private static String app(a appInfo) {
        return appInfo == null ? "null" : appInfo.c();
    }

    // result of showGameboxBuoyWindow
    public void a(Context context, a appInfo, int retCode) {
        h.c("BuoyAnalytics", "show big buoy, app:" + app(appInfo) + ", retCode:" + retCode);
    }

    // small buoy window added
    public void e(Context context, a appInfo) {
        h.c("BuoyAnalytics", "small buoy shown, app:" + app(appInfo));
    }

    // buoy shown again by turning the phone over
    public void d(Context context, a appInfo) {
        h.c("BuoyAnalytics", "buoy reversed up, app:" + app(appInfo));
    }

    // time taken to bind the buoy service
    public void a(Context context, a appInfo, long bindMillis) {
        h.c("BuoyAnalytics", "buoy service bound, app:" + app(appInfo) + ", cost:" + bindMillis + "ms");
    }
}

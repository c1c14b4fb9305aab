// Stand-in for the game SDK's hide-event store: the buoy's hide event per app in SharedPreferences, with the launch that saved it.
package com.huawei.hms.game;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class l {
    private static final String PREFS = "hms_game_buoy_hide_event";
    // made once per process: a saved id that differs means the app was launched again
    private static final String LAUNCH_ID = UUID.randomUUID().toString();
    private static l instance;

    public static synchronized l a() {
        if (instance == null) {
            instance = new l();
        }
        return instance;
    }

    // mode key "<appId>|<package>", launch key "<appId>|<package>|launch"
    private static String key(String appId, String packageName) {
        return (appId == null ? "" : appId) + "|" + (packageName == null ? "" : packageName);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public boolean a(Context context, a appInfo) {
        return appInfo != null && a(context, appInfo.a(), appInfo.c()) != 0;
    }

    public int a(Context context, String appId, String packageName) {
        if (context == null) {
            return 0;
        }
        return prefs(context).getInt(key(appId, packageName), 0);
    }

    public void c(Context context, a appInfo) {
        if (context == null || appInfo == null) {
            return;
        }
        String key = key(appInfo.a(), appInfo.c());
        prefs(context).edit().remove(key).remove(key + "|launch").apply();
    }

    public void a(Context context, a appInfo, int mode) {
        if (context == null || appInfo == null) {
            return;
        }
        String key = key(appInfo.a(), appInfo.c());
        prefs(context).edit().putInt(key, mode).putString(key + "|launch", LAUNCH_ID).apply();
    }

    // whether the app was launched again since the hide event was saved
    public boolean b(Context context, a appInfo) {
        if (context == null || appInfo == null) {
            return false;
        }
        String saved = prefs(context).getString(key(appInfo.a(), appInfo.c()) + "|launch", null);
        return !LAUNCH_ID.equals(saved);
    }
}

// Stand-in for the game SDK's package helper: installed version code of a package, and whether an app is not in the foreground.
package com.huawei.hms.game;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.List;

public class e0 {
    private final Context context;

    public e0(Context context) {
        this.context = context;
    }

    @SuppressWarnings("deprecation")
    public int a(String packageName) {
        if (this.context == null || packageName == null) {
            return 0;
        }
        try {
            return this.context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException ex) {
            return 0;
        }
    }

    public static boolean b(Context context, String packageName) {
        if (context == null || packageName == null) {
            return true;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) {
            return true;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (packageName.equals(process.processName)
                    && process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return false;
            }
        }
        return true;
    }
}

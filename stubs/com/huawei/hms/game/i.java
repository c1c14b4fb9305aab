// Stand-in for the game SDK's buoy window reporter: logs that the buoy window is added or removed.
package com.huawei.hms.game;

import android.content.Context;

public class i {
    private static i instance;

    public static synchronized i a() {
        if (instance == null) {
            instance = new i();
        }
        return instance;
    }

    public void a(Context context) {
        h.c("BuoyWindowReporter", "buoy window added:" + context);
    }

    public void d(Context context) {
        h.c("BuoyWindowReporter", "buoy window removed:" + context);
    }
}

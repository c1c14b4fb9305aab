// Stand-in for the game SDK's log helper: h.a/b/c/d go to Log.d/e/i/w.
package com.huawei.hms.game;

import android.util.Log;

public class h {
    public static void a(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void b(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void c(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.w(tag, msg);
    }
}

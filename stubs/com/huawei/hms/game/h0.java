// Stand-in for the game SDK's screen helper: screen width/height and the buoy's default place (left edge, a quarter down).
package com.huawei.hms.game;

import android.content.Context;
import android.util.DisplayMetrics;

public class h0 {
    // the metrics are read on each call, so there is nothing kept to refresh
    public static void j(Context context) {
    }

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int h(Context context) {
        return metrics(context).widthPixels;
    }

    public static int e(Context context) {
        return metrics(context).heightPixels;
    }

    public static int b(Context context) {
        return 0;
    }

    public static int c(Context context) {
        return e(context) / 4;
    }
}

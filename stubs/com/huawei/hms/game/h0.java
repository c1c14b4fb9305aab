// Stand-in for the game SDK's screen helper: screen width/height and the buoy's default place (left edge, a quarter down).
package com.huawei.hms.game;

import android.content.Context;
import android.util.DisplayMetrics;

public class h0 {
    private static int width;
    private static int height;

    public static void j(Context context) {
        if (context == null) {
            return;
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        width = dm.widthPixels;
        height = dm.heightPixels;
    }

    public static int h(Context context) {
        j(context);
        return width;
    }

    public static int e(Context context) {
        j(context);
        return height;
    }

    public static int b(Context context) {
        return 0;
    }

    public static int c(Context context) {
        return e(context) / 4;
    }
}

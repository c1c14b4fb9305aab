// Stand-in for the game SDK's buoy position store: ratios of the screen in SharedPreferences, -1 when none saved.
package com.huawei.hms.game;

import android.content.Context;
import android.content.SharedPreferences;

public class a0 {
    private static final String PREFS = "hms_game_buoy_position";
    private static final String KEY_X = "x_ratio";
    private static final String KEY_Y = "y_ratio";
    private final float x;
    private final float y;

    private a0(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public static a0 a(Context context) {
        if (context == null) {
            return new a0(-1.0f, -1.0f);
        }
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        return new a0(sp.getFloat(KEY_X, -1.0f), sp.getFloat(KEY_Y, -1.0f));
    }

    // saves the position once a drag ends
    public static void a(Context context, float xRatio, float yRatio) {
        if (context == null) {
            h.d("BuoyPosition", "save position, context is null");
            return;
        }
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putFloat(KEY_X, xRatio)
                .putFloat(KEY_Y, yRatio)
                .apply();
    }

    public float a() {
        return this.x;
    }

    public float b() {
        return this.y;
    }
}

// Stand-in for the game SDK's multi-window helper: whether the context is an activity in multi-window mode.
package com.huawei.hms.game;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

public class n {
    private static n instance;

    public static synchronized n a() {
        if (instance == null) {
            instance = new n();
        }
        return instance;
    }

    public boolean a(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                && context instanceof Activity
                && ((Activity) context).isInMultiWindowMode();
    }
}

// Stand-in for HMS's BuoyClient; it lives in the game SDK's package because m's start method is package-protected.
package com.huawei.hms.game;

import android.app.Activity;

public class BuoyClient {
    private final Activity activity;

    public BuoyClient(Activity activity) {
        this.activity = activity;
    }

    // hands on to the project's own buoy manager; no AppGallery Connect ids here, host package empty = default
    public void showFloatWindow() {
        m.e().a(activity, new a("", "", activity.getPackageName(), ""), 0);
    }
}

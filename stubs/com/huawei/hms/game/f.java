// Stand-in for the game SDK's display-cutout helper: finds the screen's cutout and lets the buoy window lay out into it.
package com.huawei.hms.game;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.Display;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;

import java.util.Map;
import java.util.WeakHashMap;

public class f {
    private static f instance;
    private final Map<Context, DisplayCutout> cutouts = new WeakHashMap<>();

    public static synchronized f a() {
        if (instance == null) {
            instance = new f();
        }
        return instance;
    }

    // whether the screen has a cutout
    @SuppressWarnings("deprecation")
    public boolean i(Context context) {
        if (context == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return false;
        }
        if (c(context) != null) {
            return true;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return false;
        }
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm == null ? null : wm.getDefaultDisplay();
        return display != null && display.getCutout() != null;
    }

    // whether the app lays out into the cutout
    public boolean a(Context context, String packageName) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P || !(context instanceof Activity)
                || ((Activity) context).getWindow() == null) {
            return false;
        }
        int mode = ((Activity) context).getWindow().getAttributes().layoutInDisplayCutoutMode;
        h.a("CutoutHelper", packageName + " layoutInDisplayCutoutMode:" + mode);
        return mode != WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER;
    }

    public void a(WindowManager.LayoutParams params) {
        if (params != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
    }

    public synchronized DisplayCutout c(Context context) {
        return context == null ? null : this.cutouts.get(context);
    }

    // reads the cutout from the activity's window, keeps it, then shows the buoy
    public void b(Activity activity) {
        if (activity != null && activity.getWindow() != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            View decor = activity.getWindow().getDecorView();
            WindowInsets insets = decor.getRootWindowInsets();
            DisplayCutout cutout = insets == null ? null : insets.getDisplayCutout();
            if (cutout != null) {
                synchronized (this) {
                    this.cutouts.put(activity, cutout);
                }
            } else {
                h.d("CutoutHelper", "no cutout in the window insets");
            }
        }
        m.e().p();
    }
}

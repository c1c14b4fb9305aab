// Stand-in for the game SDK's resource helper: keeps the context and looks up string resources by name.
package com.huawei.hms.game;

import android.content.Context;

public class f0 {
    private static Context context;

    public static void a(Context ctx) {
        if (ctx != null) {
            context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        }
    }

    public static String f(String name) {
        if (context == null) {
            h.b("ResourceLoader", "context is null, no string " + name);
            return "";
        }
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        if (id == 0) {
            h.b("ResourceLoader", "no string resource " + name);
            return "";
        }
        return context.getString(id);
    }
}

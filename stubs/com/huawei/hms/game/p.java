// Stand-in for the game SDK's view opener: opens a view of the buoy host app by name.
package com.huawei.hms.game;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

public class p {
    private static final String ACTION_OPEN_VIEW = "com.huawei.gamebox.ACTION_OPEN_VIEW";
    private static final String EXTRA_VIEW_NAME = "viewName";
    private final Context context;

    public p(Context context) {
        this.context = context;
    }

    public void a(String viewName) {
        if (this.context == null) {
            h.b("ViewOpener", "context is null, can't open view:" + viewName);
            return;
        }
        Intent intent = new Intent(ACTION_OPEN_VIEW);
        intent.putExtra(EXTRA_VIEW_NAME, viewName);
        intent.setPackage(o.c().e());
        if (!(this.context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            this.context.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            h.b("ViewOpener", "no activity answers view:" + viewName + " in " + o.c().e());
        }
    }
}

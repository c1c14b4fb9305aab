// Stand-in for the game SDK's request manager: keeps two buoy tasks and sends buoy requests through o to the buoy service.
package com.huawei.hms.game;

import android.content.Context;

import com.huawei.gamebox.plugin.gameservice.service.RequestInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class q {
    private static q instance;
    private t openViewTask;
    private t disconnectTask;

    public static synchronized q a() {
        if (instance == null) {
            instance = new q();
        }
        return instance;
    }

    // the task o runs after the service opened a view
    public void a(t task) {
        this.openViewTask = task;
    }

    // the task o runs when the service disconnects
    public void b(t task) {
        this.disconnectTask = task;
    }

    public t c() {
        return this.openViewTask;
    }

    public t b() {
        return this.disconnectTask;
    }

    public void a(Context context, w.b callback, int type, String appId, String cpId, String packageName) {
        JSONObject body = body(appId, cpId, packageName);
        try {
            body.put("type", type);
        } catch (JSONException ex) {
            h.b("RequestManager", "put type meet JSONException");
        }
        send(context, "showGameboxBuoyWindow", body, callback);
    }

    public void c(Context context, w.b callback, String appId, String cpId, String packageName) {
        send(context, "getBuoyRedInfo", body(appId, cpId, packageName), callback);
    }

    public void a(Context context, w.b callback, String appId, String cpId, String packageName) {
        send(context, "finishBuoyDialog", body(appId, cpId, packageName), callback);
    }

    public void b(Context context, w.b callback, String appId, String cpId, String packageName) {
        send(context, "getBuoyNewRedNotice", body(appId, cpId, packageName), callback);
    }

    private static JSONObject body(String appId, String cpId, String packageName) {
        JSONObject body = new JSONObject();
        try {
            body.put("appId", appId);
            body.put("cpId", cpId);
            body.put("packageName", packageName);
        } catch (JSONException ex) {
            h.b("RequestManager", "build request body meet JSONException");
        }
        return body;
    }

    private void send(Context context, final String method, final JSONObject body, final w.b callback) {
        h.a("RequestManager", "request " + method);
        o.c().a(context, true, (code, s) -> {
            if (code != 0) {
                h.b("RequestManager", "bind buoy service failed:" + code + ", method:" + method);
                callback.a(code, null);
                return;
            }
            RequestInfo info = new RequestInfo(method, body.toString());
            o.c().a(info, (callRet, result) -> callback.a(callRet, result));
        });
    }
}

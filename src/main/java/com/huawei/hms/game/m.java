package com.huawei.hms.game;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.Toast;

import com.huawei.appmarket.component.buoycircle.impl.delegete.BuoyBridgeActivity;
import com.huawei.hms.support.log.HMSLog;

import org.json.JSONException;
import org.json.JSONObject;

public class m {
    private static m a;
    private String j_2;
    private String k;
    private String l_2;
    protected Context g;
    private boolean n_2;
    private WindowManager.LayoutParams d_2;
    private com.huawei.appmarket.component.buoycircle.impl.view.e c;
    private Handler f_2;
    private final Object e = new Object();
    private boolean h_2 = false;
    private int i_2 = -1;
    private t p = new t() {
        @Override
        public void run() {
            m.this.a(1);
        }
    };

    private t q_2 = new t() {
        @Override
        public void run() {
            if (m.e().k()) {
                m.e().a(true);
            }
        }
    };
    private int o_2;
    private a m_2;
    private boolean b = false;
    private w.b r = new w.b() {
        @Override
        public void a(int callRet, String str) {
            if (str == null) {
                com.huawei.hms.game.h.b("FloatWindowManager", "getBuoyRedInfo resp is null");
                return;
            }
            com.huawei.hms.game.h.c("FloatWindowManager", "getBuoyRedInfo onResult result:" + callRet + ", data:" + str);
            m.this.a(str);
        }
    };

    private class h implements w.b {
        @Override
        public void a(int callRet, String finishBuoyResult) {
            m.this.a(callRet, finishBuoyResult);
        }
    }

    private class i implements w.b {
        @Override
        public void a(int callRet, String showBuoyResult) {
            com.huawei.hms.game.h.c("FloatWindowManager", "showGameboxBuoyWindow onResult:" + callRet + ", data:" + showBuoyResult);
            if (callRet == 0 && !TextUtils.isEmpty(showBuoyResult)) {
                try {
                    int retCode;
                    JSONObject showObj = new JSONObject(showBuoyResult);
                    retCode = showObj.getInt("retCode");
                    String retDesc = null;
                    if (showObj.has("retDesc")) {
                        retDesc = showObj.getString("retDesc");
                    } else {
                        com.huawei.hms.game.h.c("FloatWindowManager", "no result description");
                    }
                    d.a().a(m.this.g, m.this.m_2, retCode);
                    if (retCode == 0) {
                        m.this.b = true;
                        m.this.a(1);
                    } else if (retCode == 1) {
                        if (!TextUtils.isEmpty(retDesc)) {
                            final String retMsg = retDesc;
                            m.this.g().post(new Runnable() {
                                @Override
                                public void run() {
                                    if (m.this.g != null) {
                                        Toast.makeText(m.this.g, retMsg, 1).show();
                                    } else {
                                        com.huawei.hms.game.h.b("FloatWindowManager", "show error msg toast fail, mContext == null");
                                    }
                                }
                            });
                        }
                    } else if (retCode == 2) {
                        m.this.b = false;
                        m.this.a(1);
                    }
                } catch (JSONException e) {
                    com.huawei.hms.game.h.b("FloatWindowManager", "showGameboxBuoyWindow onResult JSONException");
                }
            }
            if (callRet == 10) {
                com.huawei.hms.game.h.b("FloatWindowManager", "Bind higame failed.");
                if (m.this.g != null) {
                    m.this.a(3);
                }
            }
        }
    }

    private WindowManager c(Context context) {
        return (WindowManager) context.getSystemService("window");
    }

    private void b(int value) {
        this.i_2 = value;
        o();
    }

    private void c(boolean requestShow) {
        com.huawei.hms.game.h.a("FloatWindowManager", "setRequestShow:" + requestShow);
        this.h_2 = requestShow;
    }

    private void b(Context context, a appInfo, int createMode) {
        this.g = context;
        this.o_2 = createMode;
        String remotePackage = "com.huawei.appmarket";
        if (context != null) {
            f0.a(this.g);
            remotePackage = this.g.getPackageName();
            if (!"com.huawei.gamebox".equals(remotePackage)) {
                remotePackage = "com.huawei.appmarket";
            }
        }
        if (appInfo != null) {
            this.j_2 = appInfo.a();
            this.k = appInfo.b();
            this.l_2 = appInfo.c();
            this.m_2 = appInfo;
            if (!TextUtils.isEmpty(appInfo.e())) {
                remotePackage = appInfo.e();
            }
        }
        o client = o.c();
        client.b(remotePackage);
        client.a(this.l_2);
    }

    public void p() {
        com.huawei.hms.game.h.c("FloatWindowManager", "start show small buoy window");
        h0.j(this.g);
        if (this.d_2 == null) {
            this.d_2 = f();
        }
        synchronized (this.e) {
            if (this.c != null) {
                com.huawei.hms.game.h.c("FloatWindowManager", "small buoy window has exist, refresh visible");
                a(1);
                return;
            }
            this.c = new com.huawei.appmarket.component.buoycircle.impl.view.e(this.g, this.m_2);
            this.c.a(this.d_2);
            this.c.g();
            com.huawei.hms.game.h.a("FloatWindowManager", "add small window:" + this.d_2.x + "," + this.d_2.y);
            a(1001);
            o.c().a("finishBuoyDialog", new o.e() {
                @Override
                public void a(int callRet, String str) {
                    m.e().a(callRet, str);
                }
            });
            q.a().a(this.q_2);
            q.a().b(this.p);
        }
    }

    protected void m() {
        com.huawei.hms.game.h.c("FloatWindowManager", "start remove small buoy window");
        c(false);
        if (this.g == null || this.m_2 == null) {
            com.huawei.hms.game.h.d("FloatWindowManager", "mContext = " + this.g + ",appInfo is null?" + (this.m_2 == null));
            this.c = null;
            this.d_2 = null;
            return;
        }
        if (l.a().a(this.g, this.m_2)) {
            j.a().d();
        }
        synchronized (this.e) {
            if (this.c != null) {
                a(1002);
            }
        }
    }

    private void n() {
        try {
            if (this.c != null) {
                c(this.g).removeView(this.c);
                com.huawei.hms.game.i.a().d(this.g);
                com.huawei.hms.game.h.c("FloatWindowManager", "end removeBuoyCircle");
            }
        } catch (Exception e) {
            com.huawei.hms.game.h.d("FloatWindowManager", "remove smallWindow failed");
        } finally {
            this.c = null;
            this.d_2 = null;
        }
    }

    private void a() {
        try {
            if (this.c != null) {
                com.huawei.hms.game.i.a().a(this.g);
                c(this.g).addView(this.c, this.d_2);
                d.a().e(this.g, this.m_2);
                com.huawei.hms.game.h.c("FloatWindowManager", "end addSmallWindow");
            } else {
                com.huawei.hms.game.h.b("FloatWindowManager", "smallWindow is null when add view!");
            }
        } catch (Exception e) {
            com.huawei.hms.game.h.b("FloatWindowManager", "add small window exception");
        }
    }

    private void a(String buoyRedInfo) {
        int isNeedRed;
        try {
            isNeedRed = new JSONObject(buoyRedInfo).getInt("isNeedRed");
            com.huawei.hms.game.h.a("FloatWindowManager", "getBuoyRedInfo isNeedRed:" + isNeedRed);
            e().i_2 = isNeedRed;
            a(2);
            return;
        } catch (JSONException e) {
            buoyRedInfo = "getBuoyRedInfo resp JSONException";
        } catch (IllegalArgumentException e2) {
            buoyRedInfo = "getBuoyRedInfo resp IllegalArgumentException";
        }
        com.huawei.hms.game.h.b("FloatWindowManager", buoyRedInfo);
    }

    public static synchronized m e() {
        if (a == null) {
            a = new m();
        }
        return a;
    }

    private void o() {
        if (this.c != null) {
            this.c.b(this.i_2 == 0);
        }
    }

    private WindowManager.LayoutParams f() {
        WindowManager.LayoutParams result;
        if ("com.huawei.hwid".equals(this.g.getPackageName()) || !(this.g instanceof Activity)) {
            result = new WindowManager.LayoutParams(2038, 296);
        } else {
            result = new WindowManager.LayoutParams(2, 8);
        }
        result.width = -2;
        result.height = -2;
        result.format = -3;
        result.gravity = 51;
        result.x = e().h();
        result.y = e().i();
        result.setTitle("com.huawei.hms.game.circle");
        if (f.a().i(this.g)) {
            if (f.a().a(this.g, this.m_2.c())) {
                f.a().a(result);
                this.n_2 = true;
            }
        }
        return result;
    }

    private Handler g() {
        if (this.f_2 != null) {
            return this.f_2;
        }
        if (this.g == null) {
            com.huawei.hms.game.h.b("FloatWindowManager", "mContext is null, getMsgHandler failed");
            return new Handler();
        }
        // 1: refresh window, 2: refresh red dot, 3: click failure toast, 1001: add window, 1002: remove window
        this.f_2 = new Handler(this.g.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                com.huawei.hms.game.h.a("FloatWindowManager", "handleMessage:" + msg.what);
                if (1 == msg.what) {
                    if (m.this.c != null) {
                        m.this.c.h();
                        m.this.c.g();
                    }
                } else if (2 == msg.what) {
                    m.this.o();
                } else if (3 == msg.what) {
                    Toast.makeText(m.this.g, f0.f("c_buoycircle_floatwindow_click_fail_toast"), 1).show();
                } else if (1001 == msg.what) {
                    m.this.a();
                } else if (1002 == msg.what) {
                    m.this.n();
                }
            }
        };
        return this.f_2;
    }

    protected void a(int id) {
        g().removeMessages(id);
        g().removeMessages(1002);
        Message message = new Message();
        message.what = id;
        g().sendMessage(message);
    }

    protected void a(Context context, a appInfo, int createMode) {
        b(context, appInfo, createMode);
        b();
    }

    private void b() {
        c(true);
        if (this.g == null || this.m_2 == null) {
            com.huawei.hms.game.h.d("FloatWindowManager", "mContext = " + this.g + ",appInfo is null?" + (this.m_2 == null));
        } else if (n.a().a(this.g)) {
            com.huawei.hms.game.h.b("FloatWindowManager", "current window is on multi window state");
        } else if (e0.b(this.g, this.m_2.c())) {
            com.huawei.hms.game.h.b("FloatWindowManager", "app in background not show buoy");
        } else {
            int currentHideMode = l.a().a(this.g, this.m_2.a(), this.m_2.c());
            com.huawei.hms.game.h.c("FloatWindowManager", "createMode:" + this.o_2 + ",currentHideMode:" + currentHideMode);
            if (this.o_2 == 0 && currentHideMode == 1) {
                com.huawei.hms.game.h.c("FloatWindowManager", "need to show buoy, remove hide event");
                l.a().c(this.g, this.m_2);
            }
            if (this.o_2 == 1) {
                if (!l.a().a(this.g, this.m_2)) {
                    com.huawei.hms.game.h.c("FloatWindowManager", "need to default hide buoy, save default hide event");
                    l.a().a(this.g, this.m_2, 1);
                }
            }
            if (l.a().a(this.g, this.m_2)) {
                if (this.o_2 == 2) {
                    com.huawei.hms.game.h.c("FloatWindowManager", "remove hide event, force show buoy");
                    l.a().c(this.g, this.m_2);
                    j.a().d();
                    q();
                    return;
                }
                e().l();
                if (currentHideMode != 2) {
                    d();
                    return;
                } else if (l.a().b(this.g, this.m_2)) {
                    d();
                    return;
                } else {
                    com.huawei.hms.game.h.a("FloatWindowManager", "app not relaunch, continue hide buoy");
                    return;
                }
            }
            q();
        }
    }

    private void q() {
        if (f.a().i(this.g) && f.a().c(this.g) == null) {
            if (this.g instanceof Activity) {
                f.a().b((Activity) this.g);
            } else {
                Intent intent = BuoyBridgeActivity.a(this.g, e.class.getName());
                intent.addFlags(268435456);
                try {
                    this.g.startActivity(intent);
                } catch (Exception ex) {
                    HMSLog.e("FloatWindowManager", "start activity error");
                }
            }
            return;
        }
        p();
    }

    public void a(Context context, int type) {
        q.a().a(context, new i(), type, this.j_2, this.k, this.l_2);
    }

    public void a(int callRet, String result) {
        com.huawei.hms.game.h.c("FloatWindowManager", "finishBigBuoy onResult result:" + callRet + ", data:" + result);
        if (callRet == 0 && !TextUtils.isEmpty(result)) {
            try {
                int retCode = new JSONObject(result).getInt("retCode");
                if (retCode == 0) {
                    o.c().h();
                } else if (retCode == 2) {
                    a(1);
                    this.b = false;
                }
            } catch (JSONException e) {
                com.huawei.hms.game.h.b("FloatWindowManager", "finishBigBuoy onResult JSONException:");
            }
        }
    }

    public void a(boolean isHide) {
        b(!isHide);
        a(1);
    }

    public void b(Context appContext) {
        if (appContext == null) {
            com.huawei.hms.game.h.d("FloatWindowManager", "get buoy red info, context is null");
            return;
        }
        if ("com.huawei.gamebox".equals(appContext.getPackageName())) {
            com.huawei.hms.game.h.c("FloatWindowManager", "small buoy is applied in gamebox h5");
            q.a().c(appContext, this.r, this.j_2, this.k, this.l_2);
        } else if (new e0(appContext).a("com.huawei.appmarket") >= 90000000) {
            q.a().c(appContext, this.r, this.j_2, this.k, this.l_2);
        } else {
            e().b(0);
        }
    }

    public void a(Context context) {
        if (context == null) {
            com.huawei.hms.game.h.d("FloatWindowManager", "finish big buoy, context is null");
        } else {
            q.a().a(context, new h(), this.j_2, this.k, this.l_2);
        }
    }

    public a c() {
        return this.m_2;
    }

    public int h() {
        float x = a0.a(this.g).a();
        return x > 0.0f ? (int) (x * h0.h(this.g)) : h0.b(this.g);
    }

    public int i() {
        float y = a0.a(this.g).b();
        return y >= 0.0f ? this.c != null ? ((int) (y * h0.e(this.g))) - this.c.getTopBarHeight() : (int) (y * h0.e(this.g)) : h0.c(this.g);
    }

    public boolean j() {
        return this.n_2;
    }

    public boolean k() {
        return this.b;
    }

    private void b(boolean shown) {
        this.b = shown;
        this.i_2 = -1;
    }

    public void l() {
        com.huawei.hms.game.h.a("FloatWindowManager", "smallWindow is auto hide");
        if (j.a().a(this.g)) {
            j.a().a(new j.c() {
                @Override
                public void a() {
                    if (m.this.m_2 != null && !e0.b(m.this.g, m.this.m_2.c())) {
                        d.a().d(m.this.g, m.this.m_2);
                        if (l.a().a(m.this.g, m.this.m_2)) {
                            l.a().c(m.this.g, m.this.m_2);
                            m.e().q();
                            com.huawei.hms.game.h.c("FloatWindowManager", "onReverseUp re-showBuoy success");
                        }
                        j.a().d();
                    }
                }
            });
        }
    }

    private void d() {
        q.a().b(this.g, new w.b() {
            @Override
            public void a(int callRet, String s) {
                if (s != null) {
                    try {
                        com.huawei.hms.game.h.c("FloatWindowManager", "getBuoyNewRedNotice result:" + callRet + ", data:" + s);
                        if (1 == new JSONObject(s).getInt("hasNewRedNotice")) {
                            l.a().c(m.this.g, m.this.m_2);
                            j.a().d();
                            m.this.q();
                        }
                    } catch (JSONException e) {
                        com.huawei.hms.game.h.b("FloatWindowManager", "getBuoyRed new message meet JSONException");
                    }
                }
            }
        }, this.j_2, this.k, this.l_2);
    }
}

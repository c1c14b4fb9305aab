package com.huawei.hms.game;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;

import com.huawei.gamebox.plugin.gameservice.service.ICallback;
import com.huawei.gamebox.plugin.gameservice.service.IGameBuoyService;
import com.huawei.gamebox.plugin.gameservice.service.RequestInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class o {
    private static volatile o a = new o();
    private int k = 0;
    private Handler g = null;
    private String c;
    private WeakReference<Context> i;
    private ICallback l = new ICallback.Stub() {
        @Override
        public void onInit(int result) throws RemoteException {
            h.a("BuoyServiceApiClient", "onInit:" + result);
        }

        @Override
        public void openView(String viewName) throws RemoteException {
            h.c("BuoyServiceApiClient", "openView:" + viewName);
            if (o.this.i == null) {
                h.b("BuoyServiceApiClient", "mContext is null");
                return;
            }
            Context localContext = o.this.i.get();
            if (!e0.b(localContext, o.this.d())) {
                h.c("BuoyServiceApiClient", "remote open the view:" + viewName);
                new p(localContext).a(viewName);
            }
            if (o.this.i.get() == null || !(o.this.i.get() instanceof Activity)) {
                return;
            }
            Activity activity = (Activity) o.this.i.get();
            final t task = q.a().c();
            if (task != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        task.run();
                    }
                });
            }
        }

        @Override
        public void response(String method, String result) throws RemoteException {
            h.c("BuoyServiceApiClient", "response:" + method);
            if (o.this.k != 2) {
                h.b("BuoyServiceApiClient", "response not bind, method:" + method);
            }
            try {
                if (TextUtils.isEmpty(method)) {
                    return;
                }
                e resultCallback = o.this.e.get(method);
                if (resultCallback != null) {
                    resultCallback.a(0, result);
                }
            } catch (Exception ex) {
                h.b("BuoyServiceApiClient", "handle the response meet exception");
            }
        }
    };
    private long d_2;
    private Map<String, e> e = new HashMap<>();
    private String b;
    private boolean j = false;
    private List<e> f = new ArrayList<>();
    private IGameBuoyService h_2 = null;
    private ServiceConnection m_2 = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            h.c("BuoyServiceApiClient", "onServiceConnected()...");
            d.a().a(o.this.i.get(), m.e().c(), System.currentTimeMillis() - o.this.d_2);
            int resultCode = 2;
            o.this.b();
            o.this.h_2 = com.huawei.gamebox.plugin.gameservice.service.IGameBuoyService.Stub.asInterface(service);
            if (o.this.h_2 == null) {
                h.b("BuoyServiceApiClient", "create the remoteService failed");
            } else {
                o.this.k = 2;
                resultCode = 0;
            }
            o.this.a(resultCode);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            h.c("BuoyServiceApiClient", "onServiceDisconnected()...");
            o.this.h_2 = null;
            o.this.k = 0;
            t task = q.a().b();
            if (task != null) {
                task.run();
            }
        }
    };

    public interface e {
        void a(int p0, String p1);
    }

    private o() {
    }

    public static o c() {
        return a;
    }

    public void a(Context context, boolean useTransferActivity, e handler) {
        h.a("BuoyServiceApiClient", "start to init the service:" + context);
        if (context == null) {
            h.b("BuoyServiceApiClient", "param context is null");
        } else if (handler == null) {
            h.b("BuoyServiceApiClient", "param handler is null");
        } else {
            this.i = new WeakReference<>(context);
            if (this.h_2 != null) {
                h.a("BuoyServiceApiClient", "remote service is binded");
                handler.a(0, null);
                return;
            }
            this.f.add(handler);
            if (this.k == 1) {
                h.a("BuoyServiceApiClient", "the remote service is binding");
                return;
            }
            this.j = useTransferActivity;
            h.a("BuoyServiceApiClient", "start to bind service.");
            a();
        }
    }

    private void a() {
        this.k = 1;
        h.c("BuoyServiceApiClient", "start to bind service");
        Context tempContext = this.i.get();
        if (tempContext != null) {
            Intent intent = new Intent("com.huawei.gamebox.GAME_BUOY_SERVICE");
            intent.setPackage(e());
            this.d_2 = System.currentTimeMillis();
            if (tempContext.getApplicationContext().bindService(intent, this.m_2, 1)) {
                f();
                return;
            }
            h.b("BuoyServiceApiClient", "bindService result is false!");
            this.k = 0;
            if (this.j) {
                g();
            } else {
                a(10);
            }
        } else {
            h.b("BuoyServiceApiClient", "bindService fail for context is null!");
        }
    }

    private void g() {
        this.j = false;
        Context tempContext = this.i.get();
        if (tempContext != null) {
            try {
                Intent intent = new Intent("com.huawei.gamebox.transferactivity");
                intent.setPackage(e());
                if (!(tempContext instanceof Activity)) {
                    intent.setFlags(268435456);
                }
                tempContext.startActivity(intent);
            } catch (Exception ex) {
                h.b("BuoyServiceApiClient", "start transfer activity meet exception");
            }
            // bind again once the transfer activity had time to start
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    o.this.a();
                }
            };
            new Timer().schedule(timerTask, 300L);
            return;
        }
        h.b("BuoyServiceApiClient", "retryAidl fail for context is null!");
    }

    private void a(int code) {
        for (e handler : this.f) {
            if (handler != null) {
                handler.a(code, null);
            }
        }
        this.f.clear();
    }

    public void a(RequestInfo requestInfo, e handler) {
        if (this.h_2 == null) {
            h.b("BuoyServiceApiClient", "remote service is not binded");
            handler.a(2, null);
            return;
        }
        try {
            h.c("BuoyServiceApiClient", "request:" + requestInfo.getMethod());
            h.a("BuoyServiceApiClient", "request info:" + requestInfo.toString());
            this.e.put(requestInfo.getMethod(), handler);
            this.h_2.request(requestInfo, this.l);
        } catch (RemoteException ex) {
            h.b("BuoyServiceApiClient", "call remoteService.request meet exception");
            handler.a(2, null);
            this.h_2 = null;
        }
    }

    public void a(String method, e handler) {
        this.e.put(method, handler);
    }

    public void b(String remotePackage) {
        this.b = remotePackage;
    }

    public void a(String callerPackage) {
        this.c = callerPackage;
    }

    public String e() {
        if (TextUtils.isEmpty(this.b)) {
            return "com.huawei.appmarket";
        }
        return this.b;
    }

    public String d() {
        return this.c;
    }

    public void h() {
        if (this.i == null) {
            h.b("BuoyServiceApiClient", "mContext is null");
            return;
        }
        Context tempContext = this.i.get();
        h.a("BuoyServiceApiClient", "call unbind service:" + tempContext);
        if (tempContext == null) {
            h.b("BuoyServiceApiClient", "mContext is null, terminate failed");
            this.h_2 = null;
            this.k = 0;
            return;
        }
        b();
        if (this.m_2 == null) {
            h.b("BuoyServiceApiClient", "serverConnection is null");
        }
        try {
            tempContext.getApplicationContext().unbindService(this.m_2);
        } catch (Exception ex) {
            h.b("BuoyServiceApiClient", "unbind service meet exception");
        }
        this.h_2 = null;
        this.k = 0;
    }

    // starts the 3 second bind timeout
    private void f() {
        if (this.g == null) {
            this.g = new Handler(Looper.getMainLooper(), new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    if (msg == null || msg.what != 2) {
                        return false;
                    }
                    // h() resets the bind state, so read it first
                    boolean stillBinding = o.this.k == 1;
                    o.this.h();
                    h.b("BuoyServiceApiClient", "In connect buoy service, bind service time out");
                    if (stillBinding) {
                        o.this.k = 0;
                        if (o.this.j) {
                            o.this.g();
                        } else {
                            o.this.a(10);
                        }
                    }
                    return true;
                }
            });
        } else {
            this.g.removeMessages(2);
        }
        this.g.sendEmptyMessageDelayed(2, 3000L);
    }

    private void b() {
        if (this.g != null) {
            this.g.removeMessages(2);
            this.g = null;
        }
    }
}

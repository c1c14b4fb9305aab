/*
 * Eagerly created singleton client that binds to the remote IGameBuoyService over AIDL and routes
 * its replies. a(Context, boolean, e) answers 0 at once when already bound; otherwise it queues
 * the handler and starts a bind unless one is running. notifyBindResult answers all queued
 * handlers together: 0 on connect, 2 when no interface is obtained, 10 when binding fails.
 * bindState is 0 when idle, 1 while binding and 2 when connected; a 3 second main-looper timeout
 * and an optional transfer-activity retry after 300 ms cover binds that never connect. Requests
 * register a handler per method name, and the ICallback stub looks it up when the service
 * responds.
 */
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
    /**
     * Created when the class loads, so c() never returns null.
     */
    private static volatile o instance = new o();
    private int bindState = 0;
    private Handler timeoutHandler = null;
    private String callerPackage;
    /**
     * Weak, so this singleton does not keep the caller's Context alive; each use reads it through
     * get().
     */
    private WeakReference<Context> contextRef;
    /**
     * Passed with every request so the remote service can call back on it.
     */
    private ICallback serviceCallback = new ICallback.Stub() {
        @Override
        public void onInit(int result) throws RemoteException {
            h.a("BuoyServiceApiClient", "onInit:" + result);
        }

        @Override
        public void openView(String viewName) throws RemoteException {
            h.c("BuoyServiceApiClient", "openView:" + viewName);
            if (o.this.contextRef == null) {
                h.b("BuoyServiceApiClient", "mContext is null");
                return;
            }
            Context localContext = o.this.contextRef.get();
            if (!e0.b(localContext, o.this.d())) {
                h.c("BuoyServiceApiClient", "remote open the view:" + viewName);
                new p(localContext).a(viewName);
            }
            if (o.this.contextRef.get() == null || !(o.this.contextRef.get() instanceof Activity)) {
                return;
            }
            Activity activity = (Activity) o.this.contextRef.get();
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
            if (o.this.bindState != 2) {
                h.b("BuoyServiceApiClient", "response not bind, method:" + method);
            }
            try {
                if (TextUtils.isEmpty(method)) {
                    return;
                }
                e resultCallback = o.this.resultHandlers.get(method);
                if (resultCallback != null) {
                    resultCallback.a(0, result);
                }
            } catch (Exception ex) {
                h.b("BuoyServiceApiClient", "handle the response meet exception");
            }
        }
    };
    /**
     * Set just before bindService; onServiceConnected passes the elapsed milliseconds to d.
     */
    private long bindStartTime;
    /**
     * One handler per method name; a later registration for the same name replaces the earlier
     * one, and entries are never removed here.
     */
    private Map<String, e> resultHandlers = new HashMap<>();
    private String remotePackage;
    /**
     * When true, a failed or timed-out bind starts the transfer activity and binds again;
     * retryAidl clears it first, so a second failure answers 10 instead of retrying again.
     */
    private boolean useTransferActivity = false;
    private List<e> bindHandlers = new ArrayList<>();
    private IGameBuoyService remoteService = null;
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            h.c("BuoyServiceApiClient", "onServiceConnected()...");
            d.a().a(o.this.contextRef.get(), m.e().c(), System.currentTimeMillis() - o.this.bindStartTime);
            int resultCode = 2;
            // The timeout is cancelled first so it cannot unbind a connection that just succeeded.
            o.this.cancelBindTimeout();
            o.this.remoteService = IGameBuoyService.Stub.asInterface(service);
            if (o.this.remoteService == null) {
                h.b("BuoyServiceApiClient", "create the remoteService failed");
            } else {
                o.this.bindState = 2;
                resultCode = 0;
            }
            o.this.notifyBindResult(resultCode);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            h.c("BuoyServiceApiClient", "onServiceDisconnected()...");
            o.this.remoteService = null;
            o.this.bindState = 0;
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
        return instance;
    }

    public void a(Context context, boolean useTransferActivity, e handler) {
        h.a("BuoyServiceApiClient", "start to init the service:" + context);
        if (context == null) {
            h.b("BuoyServiceApiClient", "param context is null");
        } else if (handler == null) {
            h.b("BuoyServiceApiClient", "param handler is null");
        } else {
            // Replaced on every call, even when already bound.
            this.contextRef = new WeakReference<>(context);
            if (this.remoteService != null) {
                h.a("BuoyServiceApiClient", "remote service is binded");
                handler.a(0, null);
                return;
            }
            this.bindHandlers.add(handler);
            // The running bind will answer this handler too; the useTransferActivity value from
            // the first call stays in effect.
            if (this.bindState == 1) {
                h.a("BuoyServiceApiClient", "the remote service is binding");
                return;
            }
            this.useTransferActivity = useTransferActivity;
            h.a("BuoyServiceApiClient", "start to bind service.");
            bindService();
        }
    }

    /**
     * Binds through the application context, so the binding is not tied to an Activity's lifetime.
     * A true return only means the request was accepted, and the timeout then waits for
     * onServiceConnected. A false return resets to idle and either retries through the transfer
     * activity or answers every waiting handler with 10.
     */
    private void bindService() {
        this.bindState = 1;
        h.c("BuoyServiceApiClient", "start to bind service");
        Context tempContext = this.contextRef.get();
        if (tempContext != null) {
            Intent intent = new Intent("com.huawei.gamebox.GAME_BUOY_SERVICE");
            intent.setPackage(e());
            this.bindStartTime = System.currentTimeMillis();
            if (tempContext.getApplicationContext().bindService(intent, this.serviceConnection, Context.BIND_AUTO_CREATE)) {
                startBindTimeout();
                return;
            }
            h.b("BuoyServiceApiClient", "bindService result is false!");
            this.bindState = 0;
            if (this.useTransferActivity) {
                retryAidl();
            } else {
                notifyBindResult(10);
            }
        } else {
            h.b("BuoyServiceApiClient", "bindService fail for context is null!");
        }
    }

    /**
     * Starts the transfer activity in the remote package, adding the new-task flag outside an
     * Activity as Android requires, then schedules the next bind on a Timer thread whether or not
     * the start succeeded.
     */
    private void retryAidl() {
        this.useTransferActivity = false;
        Context tempContext = this.contextRef.get();
        if (tempContext != null) {
            try {
                Intent intent = new Intent("com.huawei.gamebox.transferactivity");
                intent.setPackage(e());
                if (!(tempContext instanceof Activity)) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                tempContext.startActivity(intent);
            } catch (Exception ex) {
                h.b("BuoyServiceApiClient", "start transfer activity meet exception");
            }
            // bind again once the transfer activity had time to start
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    o.this.bindService();
                }
            };
            new Timer().schedule(timerTask, 300L);
            return;
        }
        h.b("BuoyServiceApiClient", "retryAidl fail for context is null!");
    }

    /**
     * Every queued handler gets the same code, nulls are skipped, and the list is emptied, so each
     * handler is answered once per bind.
     */
    private void notifyBindResult(int code) {
        for (e handler : this.bindHandlers) {
            if (handler != null) {
                handler.a(code, null);
            }
        }
        this.bindHandlers.clear();
    }

    /**
     * Without a bound service the handler gets 2 immediately. Otherwise the handler is stored
     * under the method name before the call, so a fast response finds it; a RemoteException
     * answers 2 and drops the service reference.
     */
    public void a(RequestInfo requestInfo, e handler) {
        if (this.remoteService == null) {
            h.b("BuoyServiceApiClient", "remote service is not binded");
            handler.a(2, null);
            return;
        }
        try {
            h.c("BuoyServiceApiClient", "request:" + requestInfo.getMethod());
            h.a("BuoyServiceApiClient", "request info:" + requestInfo.toString());
            this.resultHandlers.put(requestInfo.getMethod(), handler);
            this.remoteService.request(requestInfo, this.serviceCallback);
        } catch (RemoteException ex) {
            h.b("BuoyServiceApiClient", "call remoteService.request meet exception");
            handler.a(2, null);
            this.remoteService = null;
        }
    }

    /**
     * Registers a handler without sending a request, as m.p() does for finishBuoyDialog.
     */
    public void a(String method, e handler) {
        this.resultHandlers.put(method, handler);
    }

    public void b(String remotePackage) {
        this.remotePackage = remotePackage;
    }

    public void a(String callerPackage) {
        this.callerPackage = callerPackage;
    }

    /**
     * Falls back to a fixed default package when none, or an empty one, was set.
     */
    public String e() {
        if (TextUtils.isEmpty(this.remotePackage)) {
            return "com.huawei.appmarket";
        }
        return this.remotePackage;
    }

    public String d() {
        return this.callerPackage;
    }

    /**
     * Unbinds and resets to idle; called by the timeout handler and by m after a finish reply. The
     * exception is caught because Android throws IllegalArgumentException when unbinding a
     * connection that is not registered.
     */
    public void h() {
        if (this.contextRef == null) {
            h.b("BuoyServiceApiClient", "mContext is null");
            return;
        }
        Context tempContext = this.contextRef.get();
        h.a("BuoyServiceApiClient", "call unbind service:" + tempContext);
        if (tempContext == null) {
            h.b("BuoyServiceApiClient", "mContext is null, terminate failed");
            this.remoteService = null;
            this.bindState = 0;
            return;
        }
        cancelBindTimeout();
        if (this.serviceConnection == null) {
            h.b("BuoyServiceApiClient", "serverConnection is null");
        }
        try {
            tempContext.getApplicationContext().unbindService(this.serviceConnection);
        } catch (Exception ex) {
            h.b("BuoyServiceApiClient", "unbind service meet exception");
        }
        this.remoteService = null;
        this.bindState = 0;
    }

    // starts the 3 second bind timeout
    private void startBindTimeout() {
        // Reuses the handler and removes any pending timeout, so only one message 2 is queued on
        // the main looper at a time.
        if (this.timeoutHandler == null) {
            this.timeoutHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    if (msg == null || msg.what != 2) {
                        return false;
                    }
                    // h() resets the bind state, so read it first
                    boolean stillBinding = o.this.bindState == 1;
                    o.this.h();
                    h.b("BuoyServiceApiClient", "In connect buoy service, bind service time out");
                    // Waiting handlers are answered, or the transfer-activity retry runs, only
                    // when the bind was still pending at expiry.
                    if (stillBinding) {
                        o.this.bindState = 0;
                        if (o.this.useTransferActivity) {
                            o.this.retryAidl();
                        } else {
                            o.this.notifyBindResult(10);
                        }
                    }
                    return true;
                }
            });
        } else {
            this.timeoutHandler.removeMessages(2);
        }
        this.timeoutHandler.sendEmptyMessageDelayed(2, 3000L);
    }

    /**
     * Drops the handler as well, so the next startBindTimeout builds a new one.
     */
    private void cancelBindTimeout() {
        if (this.timeoutHandler != null) {
            this.timeoutHandler.removeMessages(2);
            this.timeoutHandler = null;
        }
    }
}

/*
 * Singleton controller for a small window added through WindowManager over an app, its red-dot
 * state, and a separately requested big buoy. Callers start with a(Context, a, int), which stores
 * the context and app info and sets the remote and caller packages on the o client. showBuoy then
 * either shows the small window, starts an activity instead, leaves it hidden, or queries for a
 * new red notice. All window changes go through a(int), which posts a numbered message to a
 * main-looper Handler, so adds, removals, refreshes and dot updates run on the UI thread in
 * posting order. Remote replies arrive through w.b and o.e callbacks that parse JSON and post
 * further messages.
 */
package com.huawei.hms.game;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Toast;

import com.huawei.appmarket.component.buoycircle.impl.delegete.BuoyBridgeActivity;
import com.huawei.hms.support.log.HMSLog;

import org.json.JSONException;
import org.json.JSONObject;

public class m {
    /**
     * Created lazily by e() under the class lock.
     */
    private static m instance;
    private String appId;
    private String cpId;
    private String packageName;
    /**
     * Context given to init; null before that, and getMsgHandler needs it to reach the main
     * looper.
     */
    protected Context g;
    private boolean layoutInCutout;
    private WindowManager.LayoutParams layoutParams;
    /**
     * The view handed to WindowManager; created under windowLock in p() and cleared, with
     * layoutParams, only by removeSmallWindow or the early exit in m().
     */
    private com.huawei.appmarket.component.buoycircle.impl.view.e smallWindow;
    private Handler msgHandler;
    private final Object windowLock = new Object();
    private boolean requestShow = false;
    /**
     * -1 means unknown; refreshRedDot passes true to the window only when the value is exactly 0,
     * so -1 and 1 are treated alike.
     */
    private int isNeedRed = -1;
    private t refreshWindowTask = new t() {
        @Override
        public void run() {
            m.this.a(1);
        }
    };

    /**
     * Acts only while the big buoy is marked shown; a(true) clears that flag and queues a refresh.
     */
    private t hideBigBuoyTask = new t() {
        @Override
        public void run() {
            if (m.e().k()) {
                m.e().a(true);
            }
        }
    };
    private int createMode;
    private a appInfo;
    private boolean bigBuoyShown = false;
    /**
     * A null reply is dropped; any other reply is parsed by handleBuoyRedInfo whatever callRet is.
     */
    private w.b redInfoCallback = new w.b() {
        @Override
        public void a(int callRet, String str) {
            if (str == null) {
                h.b("FloatWindowManager", "getBuoyRedInfo resp is null");
                return;
            }
            h.c("FloatWindowManager", "getBuoyRedInfo onResult result:" + callRet + ", data:" + str);
            m.this.handleBuoyRedInfo(str);
        }
    };

    /**
     * Forwards the finish reply to a(int, String).
     */
    private class FinishBuoyCallback implements w.b {
        @Override
        public void a(int callRet, String finishBuoyResult) {
            m.this.a(callRet, finishBuoyResult);
        }
    }

    /**
     * Reply to the request sent by a(Context, int). Only callRet 0 with a non-empty body is
     * parsed: retCode 0 marks the big buoy shown and refreshes, 1 shows retDesc as a toast when
     * present, 2 marks it not shown and refreshes, and other codes change nothing here beyond the
     * call to d.
     */
    private class ShowBuoyCallback implements w.b {
        @Override
        public void a(int callRet, String showBuoyResult) {
            h.c("FloatWindowManager", "showGameboxBuoyWindow onResult:" + callRet + ", data:" + showBuoyResult);
            if (callRet == 0 && !TextUtils.isEmpty(showBuoyResult)) {
                try {
                    JSONObject showObj = new JSONObject(showBuoyResult);
                    int retCode = showObj.getInt("retCode");
                    String retDesc = null;
                    if (showObj.has("retDesc")) {
                        retDesc = showObj.getString("retDesc");
                    } else {
                        h.c("FloatWindowManager", "no result description");
                    }
                    d.a().a(m.this.g, m.this.appInfo, retCode);
                    if (retCode == 0) {
                        m.this.bigBuoyShown = true;
                        m.this.a(1);
                    } else if (retCode == 1) {
                        if (!TextUtils.isEmpty(retDesc)) {
                            final String retMsg = retDesc;
                            // Posted through the main-looper handler so the toast is created on
                            // the UI thread.
                            m.this.getMsgHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    if (m.this.g != null) {
                                        Toast.makeText(m.this.g, retMsg, Toast.LENGTH_LONG).show();
                                    } else {
                                        h.b("FloatWindowManager", "show error msg toast fail, mContext == null");
                                    }
                                }
                            });
                        }
                    } else if (retCode == 2) {
                        m.this.bigBuoyShown = false;
                        m.this.a(1);
                    }
                } catch (JSONException e) {
                    h.b("FloatWindowManager", "showGameboxBuoyWindow onResult JSONException");
                }
            }
            // Checked apart from the parsing above, so callRet 10 posts message 3, the
            // click-failure toast, as long as a context exists.
            if (callRet == 10) {
                h.b("FloatWindowManager", "Bind higame failed.");
                if (m.this.g != null) {
                    m.this.a(3);
                }
            }
        }
    }

    private WindowManager getWindowManager(Context context) {
        return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * Unlike handleBuoyRedInfo, refreshes the dot on the calling thread rather than through
     * message 2.
     */
    private void setIsNeedRed(int value) {
        this.isNeedRed = value;
        refreshRedDot();
    }

    private void setRequestShow(boolean requestShow) {
        h.a("FloatWindowManager", "setRequestShow:" + requestShow);
        this.requestShow = requestShow;
    }

    /**
     * Chooses the remote package for o: a fixed default, replaced by the caller's own package only
     * when it equals one specific name, and overridden by a non-empty appInfo.e(). With null
     * appInfo, packageName keeps its earlier value, so o gets that as the caller package.
     */
    private void init(Context context, a appInfo, int createMode) {
        this.g = context;
        this.createMode = createMode;
        String remotePackage = "com.huawei.appmarket";
        if (context != null) {
            f0.a(this.g);
            remotePackage = this.g.getPackageName();
            if (!"com.huawei.gamebox".equals(remotePackage)) {
                remotePackage = "com.huawei.appmarket";
            }
        }
        if (appInfo != null) {
            this.appId = appInfo.a();
            this.cpId = appInfo.b();
            this.packageName = appInfo.c();
            this.appInfo = appInfo;
            if (!TextUtils.isEmpty(appInfo.e())) {
                remotePackage = appInfo.e();
            }
        }
        o client = o.c();
        client.b(remotePackage);
        client.a(this.packageName);
    }

    /**
     * Creates the small window and queues it for display. Layout params are built outside the
     * lock; then, under windowLock, an existing window only gets a refresh (message 1), while a
     * new one is built, given the params and queued for addView with message 1001. The
     * finishBuoyDialog handler is also registered with o so that reply reaches a(int, String).
     */
    public void p() {
        h.c("FloatWindowManager", "start show small buoy window");
        h0.j(this.g);
        // Reused across shows; removeSmallWindow nulls it, so the next show recomputes the
        // position.
        if (this.layoutParams == null) {
            this.layoutParams = createLayoutParams();
        }
        synchronized (this.windowLock) {
            if (this.smallWindow != null) {
                h.c("FloatWindowManager", "small buoy window has exist, refresh visible");
                a(1);
                return;
            }
            this.smallWindow = new com.huawei.appmarket.component.buoycircle.impl.view.e(this.g, this.appInfo);
            this.smallWindow.a(this.layoutParams);
            this.smallWindow.g();
            h.a("FloatWindowManager", "add small window:" + this.layoutParams.x + "," + this.layoutParams.y);
            // addView happens later on the main looper; sending through a(int) also cancels any
            // queued 1002 removal.
            a(1001);
            o.c().a("finishBuoyDialog", new o.e() {
                @Override
                public void a(int callRet, String str) {
                    m.e().a(callRet, str);
                }
            });
            q.a().a(this.hideBigBuoyTask);
            q.a().b(this.refreshWindowTask);
        }
    }

    /**
     * Requests removal. Without context or app info the references are cleared directly without
     * touching WindowManager; otherwise message 1002 is queued when a window exists, and
     * removeSmallWindow does the work on the main looper.
     */
    protected void m() {
        h.c("FloatWindowManager", "start remove small buoy window");
        setRequestShow(false);
        if (this.g == null || this.appInfo == null) {
            h.d("FloatWindowManager", "mContext = " + this.g + ",appInfo is null?" + (this.appInfo == null));
            this.smallWindow = null;
            this.layoutParams = null;
            return;
        }
        if (l.a().a(this.g, this.appInfo)) {
            j.a().d();
        }
        synchronized (this.windowLock) {
            if (this.smallWindow != null) {
                a(1002);
            }
        }
    }

    /**
     * Runs from message 1002. The finally block clears the view and its params even if removeView
     * throws, so the next p() builds a fresh window.
     */
    private void removeSmallWindow() {
        try {
            if (this.smallWindow != null) {
                getWindowManager(this.g).removeView(this.smallWindow);
                i.a().d(this.g);
                h.c("FloatWindowManager", "end removeBuoyCircle");
            }
        } catch (Exception e) {
            h.d("FloatWindowManager", "remove smallWindow failed");
        } finally {
            this.smallWindow = null;
            this.layoutParams = null;
        }
    }

    /**
     * Runs from message 1001 on the main looper; exceptions from addView are caught here.
     */
    private void addSmallWindow() {
        try {
            if (this.smallWindow != null) {
                i.a().a(this.g);
                getWindowManager(this.g).addView(this.smallWindow, this.layoutParams);
                d.a().e(this.g, this.appInfo);
                h.c("FloatWindowManager", "end addSmallWindow");
            } else {
                h.b("FloatWindowManager", "smallWindow is null when add view!");
            }
        } catch (Exception e) {
            h.b("FloatWindowManager", "add small window exception");
        }
    }

    /**
     * Reads the integer isNeedRed; for example {"isNeedRed":0} stores 0 and queues message 2, so
     * the dot is shown on the UI thread. On a parse failure the stored value is unchanged and the
     * parameter is reused to carry the error text to h.b.
     */
    private void handleBuoyRedInfo(String buoyRedInfo) {
        try {
            int isNeedRed = new JSONObject(buoyRedInfo).getInt("isNeedRed");
            h.a("FloatWindowManager", "getBuoyRedInfo isNeedRed:" + isNeedRed);
            e().isNeedRed = isNeedRed;
            a(2);
            return;
        } catch (JSONException e) {
            buoyRedInfo = "getBuoyRedInfo resp JSONException";
        } catch (IllegalArgumentException e) {
            buoyRedInfo = "getBuoyRedInfo resp IllegalArgumentException";
        }
        h.b("FloatWindowManager", buoyRedInfo);
    }

    /**
     * Synchronized on the class so concurrent first calls get the same instance.
     */
    public static synchronized m e() {
        if (instance == null) {
            instance = new m();
        }
        return instance;
    }

    private void refreshRedDot() {
        if (this.smallWindow != null) {
            this.smallWindow.b(this.isNeedRed == 0);
        }
    }

    /**
     * Uses an overlay window type with not-touch-modal and in-screen flags when the context is not
     * an Activity or its package is one specific name; otherwise a plain application window. Both
     * are non-focusable, so the host keeps key input. Gravity is top-left, so x and y from h() and
     * i() are absolute offsets.
     */
    private WindowManager.LayoutParams createLayoutParams() {
        WindowManager.LayoutParams result;
        if ("com.huawei.hwid".equals(this.g.getPackageName()) || !(this.g instanceof Activity)) {
            result = new WindowManager.LayoutParams(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                            | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        } else {
            result = new WindowManager.LayoutParams(WindowManager.LayoutParams.TYPE_APPLICATION,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
        result.width = WindowManager.LayoutParams.WRAP_CONTENT;
        result.height = WindowManager.LayoutParams.WRAP_CONTENT;
        result.format = PixelFormat.TRANSLUCENT;
        result.gravity = Gravity.TOP | Gravity.LEFT;
        result.x = e().h();
        result.y = e().i();
        result.setTitle("com.huawei.hms.game.circle");
        // When both f checks pass, f adjusts the params and layoutInCutout is set, which j()
        // reports. Requires appInfo to be non-null.
        if (f.a().i(this.g)) {
            if (f.a().a(this.g, this.appInfo.c())) {
                f.a().a(result);
                this.layoutInCutout = true;
            }
        }
        return result;
    }

    /**
     * Builds one Handler on the context's main looper and caches it; until a context is set, each
     * call returns a new uncached Handler on the calling thread's looper.
     */
    private Handler getMsgHandler() {
        if (this.msgHandler != null) {
            return this.msgHandler;
        }
        if (this.g == null) {
            h.b("FloatWindowManager", "mContext is null, getMsgHandler failed");
            return new Handler();
        }
        // 1: refresh window, 2: refresh red dot, 3: click failure toast, 1001: add window, 1002: remove window
        this.msgHandler = new Handler(this.g.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                h.a("FloatWindowManager", "handleMessage:" + msg.what);
                if (1 == msg.what) {
                    if (m.this.smallWindow != null) {
                        m.this.smallWindow.h();
                        m.this.smallWindow.g();
                    }
                } else if (2 == msg.what) {
                    m.this.refreshRedDot();
                } else if (3 == msg.what) {
                    Toast.makeText(m.this.g, f0.f("c_buoycircle_floatwindow_click_fail_toast"), Toast.LENGTH_LONG).show();
                } else if (1001 == msg.what) {
                    m.this.addSmallWindow();
                } else if (1002 == msg.what) {
                    m.this.removeSmallWindow();
                }
            }
        };
        return this.msgHandler;
    }

    /**
     * Drops queued messages with the same id before sending, so repeated refreshes collapse into
     * one. Every send also drops a queued 1002, so any later request cancels a pending removal,
     * and a(1002) replaces an earlier removal rather than adding a second.
     */
    protected void a(int id) {
        getMsgHandler().removeMessages(id);
        getMsgHandler().removeMessages(1002);
        Message message = new Message();
        message.what = id;
        getMsgHandler().sendMessage(message);
    }

    /**
     * init must run first because showBuoy reads g, appInfo and createMode.
     */
    protected void a(Context context, a appInfo, int createMode) {
        init(context, appInfo, createMode);
        showBuoy();
    }

    /**
     * Stops without showing when context or app info is missing, or when the n check or e0.b
     * returns true. createMode 0 with hide mode 1 calls l.c; createMode 1 stores value 1 through l
     * when l.a().a is false. If l.a().a then holds, mode 2 forces a show; other modes call l() and
     * may query for a new red notice; when it does not hold, the window is shown.
     */
    private void showBuoy() {
        setRequestShow(true);
        if (this.g == null || this.appInfo == null) {
            h.d("FloatWindowManager", "mContext = " + this.g + ",appInfo is null?" + (this.appInfo == null));
        } else if (n.a().a(this.g)) {
            h.b("FloatWindowManager", "current window is on multi window state");
        } else if (e0.b(this.g, this.appInfo.c())) {
            h.b("FloatWindowManager", "app in background not show buoy");
        } else {
            int currentHideMode = l.a().a(this.g, this.appInfo.a(), this.appInfo.c());
            h.c("FloatWindowManager", "createMode:" + this.createMode + ",currentHideMode:" + currentHideMode);
            if (this.createMode == 0 && currentHideMode == 1) {
                h.c("FloatWindowManager", "need to show buoy, remove hide event");
                l.a().c(this.g, this.appInfo);
            }
            if (this.createMode == 1) {
                if (!l.a().a(this.g, this.appInfo)) {
                    h.c("FloatWindowManager", "need to default hide buoy, save default hide event");
                    l.a().a(this.g, this.appInfo, 1);
                }
            }
            if (l.a().a(this.g, this.appInfo)) {
                if (this.createMode == 2) {
                    h.c("FloatWindowManager", "remove hide event, force show buoy");
                    l.a().c(this.g, this.appInfo);
                    j.a().d();
                    showSmallWindowAfterCutout();
                    return;
                }
                e().l();
                // A hide mode other than 2, or a passing l.a().b, leads to the red-notice query,
                // whose reply can show the window later; otherwise nothing is shown now.
                if (currentHideMode != 2) {
                    checkNewRedNotice();
                    return;
                } else if (l.a().b(this.g, this.appInfo)) {
                    checkNewRedNotice();
                    return;
                } else {
                    h.a("FloatWindowManager", "app not relaunch, continue hide buoy");
                    return;
                }
            }
            showSmallWindowAfterCutout();
        }
    }

    /**
     * When f.i is true and f.c returns null, no window is added here: an Activity context goes to
     * f.b, and any other context launches BuoyBridgeActivity, which needs FLAG_ACTIVITY_NEW_TASK
     * outside an Activity. Otherwise p() runs directly.
     */
    private void showSmallWindowAfterCutout() {
        if (f.a().i(this.g) && f.a().c(this.g) == null) {
            if (this.g instanceof Activity) {
                f.a().b((Activity) this.g);
            } else {
                Intent intent = BuoyBridgeActivity.a(this.g, e.class.getName());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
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

    /**
     * Sends the stored ids through q; the reply goes to a new ShowBuoyCallback.
     */
    public void a(Context context, int type) {
        q.a().a(context, new ShowBuoyCallback(), type, this.appId, this.cpId, this.packageName);
    }

    /**
     * Handles the finishBuoyDialog reply registered in p(): retCode 0 calls o.h(), which unbinds
     * the remote service; retCode 2 queues a refresh and clears bigBuoyShown, which is set before
     * the queued refresh runs on the handler.
     */
    public void a(int callRet, String result) {
        h.c("FloatWindowManager", "finishBigBuoy onResult result:" + callRet + ", data:" + result);
        if (callRet == 0 && !TextUtils.isEmpty(result)) {
            try {
                int retCode = new JSONObject(result).getInt("retCode");
                if (retCode == 0) {
                    o.c().h();
                } else if (retCode == 2) {
                    a(1);
                    this.bigBuoyShown = false;
                }
            } catch (JSONException e) {
                h.b("FloatWindowManager", "finishBigBuoy onResult JSONException:");
            }
        }
    }

    /**
     * a(true) marks the big buoy hidden; it also resets isNeedRed to -1 without calling
     * refreshRedDot.
     */
    public void a(boolean isHide) {
        setBigBuoyShown(!isHide);
        a(1);
    }

    /**
     * Asks q for red info, answered through redInfoCallback, when the context package equals one
     * specific name or when e0 returns at least 90000000 for a fixed package; otherwise isNeedRed
     * becomes 0 at once.
     */
    public void b(Context appContext) {
        if (appContext == null) {
            h.d("FloatWindowManager", "get buoy red info, context is null");
            return;
        }
        if ("com.huawei.gamebox".equals(appContext.getPackageName())) {
            h.c("FloatWindowManager", "small buoy is applied in gamebox h5");
            q.a().c(appContext, this.redInfoCallback, this.appId, this.cpId, this.packageName);
        } else if (new e0(appContext).a("com.huawei.appmarket") >= 90000000) {
            q.a().c(appContext, this.redInfoCallback, this.appId, this.cpId, this.packageName);
        } else {
            e().setIsNeedRed(0);
        }
    }

    /**
     * The reply reaches a(int, String) through FinishBuoyCallback.
     */
    public void a(Context context) {
        if (context == null) {
            h.d("FloatWindowManager", "finish big buoy, context is null");
        } else {
            q.a().a(context, new FinishBuoyCallback(), this.appId, this.cpId, this.packageName);
        }
    }

    public a c() {
        return this.appInfo;
    }

    /**
     * X offset: a positive value from a0 is scaled by h0.h, so 0.5 with 1080 gives 540; zero or
     * negative falls back to h0.b.
     */
    public int h() {
        float x = a0.a(this.g).a();
        return x > 0.0f ? (int) (x * h0.h(this.g)) : h0.b(this.g);
    }

    /**
     * Y offset: a non-negative value, zero included unlike h(), is scaled by h0.e and reduced by
     * the window's top bar height once a window exists; 0.25 with 2000 and a bar of 60 gives 440.
     * On a first show createLayoutParams runs before the window exists, so no bar height is
     * subtracted. Negative falls back to h0.c.
     */
    public int i() {
        float y = a0.a(this.g).b();
        return y >= 0.0f ? this.smallWindow != null ? ((int) (y * h0.e(this.g))) - this.smallWindow.getTopBarHeight() : (int) (y * h0.e(this.g)) : h0.c(this.g);
    }

    public boolean j() {
        return this.layoutInCutout;
    }

    public boolean k() {
        return this.bigBuoyShown;
    }

    /**
     * Also forgets the red-dot state, so it reads as unknown until new info arrives.
     */
    private void setBigBuoyShown(boolean shown) {
        this.bigBuoyShown = shown;
        this.isNeedRed = -1;
    }

    /**
     * When j.a().a(g) passes, registers a j.c callback. When the callback fires with app info set
     * and e0.b false, it calls d; if l.a().a holds, it calls l.c and shows the window again.
     * j.a().d() is called in either case.
     */
    public void l() {
        h.a("FloatWindowManager", "smallWindow is auto hide");
        if (j.a().a(this.g)) {
            j.a().a(new j.c() {
                @Override
                public void a() {
                    if (m.this.appInfo != null && !e0.b(m.this.g, m.this.appInfo.c())) {
                        d.a().d(m.this.g, m.this.appInfo);
                        if (l.a().a(m.this.g, m.this.appInfo)) {
                            l.a().c(m.this.g, m.this.appInfo);
                            m.e().showSmallWindowAfterCutout();
                            h.c("FloatWindowManager", "onReverseUp re-showBuoy success");
                        }
                        j.a().d();
                    }
                }
            });
        }
    }

    /**
     * A reply whose hasNewRedNotice is 1 calls l.c and j.a().d() and then shows the window; null
     * replies or other values leave it hidden.
     */
    private void checkNewRedNotice() {
        q.a().b(this.g, new w.b() {
            @Override
            public void a(int callRet, String s) {
                if (s != null) {
                    try {
                        h.c("FloatWindowManager", "getBuoyNewRedNotice result:" + callRet + ", data:" + s);
                        if (1 == new JSONObject(s).getInt("hasNewRedNotice")) {
                            l.a().c(m.this.g, m.this.appInfo);
                            j.a().d();
                            m.this.showSmallWindowAfterCutout();
                        }
                    } catch (JSONException e) {
                        h.b("FloatWindowManager", "getBuoyRed new message meet JSONException");
                    }
                }
            }
        }, this.appId, this.cpId, this.packageName);
    }
}

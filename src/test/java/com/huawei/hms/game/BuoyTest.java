package com.huawei.hms.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.app.game.UserService;
import com.huawei.appmarket.component.buoycircle.impl.view.e;
import com.huawei.gamebox.plugin.gameservice.service.GameBuoyService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

// The game buoy: m shows the small buoy in the activity's window, o talks to AppGallery's buoy service.
@RunWith(RobolectricTestRunner.class)
public class BuoyTest {
    private static final String SERVICE = "com.huawei.gamebox.GAME_BUOY_SERVICE";
    private Activity activity;
    private a appInfo;

    private static void setField(Class<?> type, Object target, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    @Before
    public void fresh() throws Exception {
        // m and o are process singletons: each test starts them anew
        setField(m.class, null, "instance", null);
        Constructor<o> client = o.class.getDeclaredConstructor();
        client.setAccessible(true);
        setField(o.class, null, "instance", client.newInstance());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        appInfo = new a("", "", activity.getPackageName(), "");
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // the small buoy in the activity's window, or null
    private e buoy() {
        ShadowWindowManagerImpl windows = Shadow.extract(activity.getWindowManager());
        for (View view : windows.getViews()) {
            if (view instanceof e) return (e) view;
        }
        return null;
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void initShowsBuoyAtDefaultPlaceThenWhereDragged() throws Exception {
        UserService.InitializeSDK(activity);
        idle();
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) buoy().getLayoutParams();
        assertEquals(h0.b(activity), params.x);
        assertEquals(h0.c(activity), params.y);

        touch(buoy(), MotionEvent.ACTION_DOWN, 10, 10);
        touch(buoy(), MotionEvent.ACTION_MOVE, 110, 10);
        touch(buoy(), MotionEvent.ACTION_UP, 110, 10);
        assertEquals(100f / h0.h(activity), a0.a(activity).a(), 0.001f);

        m.e().m();
        idle();
        assertNull(buoy());
        setField(m.class, null, "instance", null);
        UserService.InitializeSDK(activity);
        idle();
        assertEquals(100, ((WindowManager.LayoutParams) buoy().getLayoutParams()).x, 1);
    }

    @Test
    public void hideModes() {
        m.e().a(activity, appInfo, 1);
        idle();
        assertTrue(l.a().a(activity, appInfo));
        assertNull(buoy());

        m.e().a(activity, appInfo, 2);
        idle();
        assertFalse(l.a().a(activity, appInfo));
        assertTrue(buoy().isAttachedToWindow());

        m.e().m();
        idle();
        assertNull(buoy());
    }

    @Test
    public void tapWithAppGalleryShowsBigBuoyAndFinishUnbinds() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo appGallery = new PackageInfo();
        appGallery.packageName = "com.huawei.appmarket";
        appGallery.setLongVersionCode(90000000);
        shadowOf(app.getPackageManager()).installPackage(appGallery);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(SERVICE).setPackage("com.huawei.appmarket"),
                new ComponentName("com.huawei.appmarket", GameBuoyService.class.getName()), new GameBuoyService());

        m.e().a(activity, appInfo, 0);
        idle();
        Field hideRed = e.class.getDeclaredField("hideRed");
        hideRed.setAccessible(true);
        assertFalse((Boolean) hideRed.get(buoy()));

        buoy().performClick();
        idle();
        assertTrue(m.e().k());

        m.e().a(activity);
        assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
    }

    @Test
    public void tapWithoutAppGalleryRetriesThenToasts() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable(SERVICE);
        m.e().a(activity, appInfo, 0);
        idle();

        buoy().performClick();
        assertEquals("com.huawei.gamebox.transferactivity", shadowOf(activity).getNextStartedActivity().getAction());
        String fail = activity.getString(activity.getResources().getIdentifier(
                "c_buoycircle_floatwindow_click_fail_toast", "string", activity.getPackageName()));
        for (int i = 0; i < 40 && !fail.equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(50);
            idle();
        }
        assertEquals(fail, ShadowToast.getTextOfLatestToast());
        assertFalse(m.e().k());
    }
}

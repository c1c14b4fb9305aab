package com.app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Insets;
import android.os.Looper;
import android.os.SystemClock;
import android.view.DisplayCutout;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowInsets;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

// Game screen: the WebView and its bridge, the float ball, the safe top and the exit confirm.
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity main;

    @Before
    public void open() {
        Configs.InstallReportUrl = "http://127.0.0.1:1/huaweiad/install";
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void webViewLoadsGameWithBridge() {
        WebView web = main.findViewById(R.id.activity_main_webview);
        assertEquals("file:///android_asset/www/index.html", shadowOf(web).getLastLoadedUrl());
        assertTrue(shadowOf(web).getJavascriptInterface("HeroAdsJsBrige") instanceof HeroAdsJsBrige);
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void floatBallTapOpensPrivacyAndDragMovesIt() {
        View ball = main.findViewById(R.id.activity_main_float_ball);
        touch(ball, MotionEvent.ACTION_DOWN, 10, 10);
        assertTrue(ball.isPressed());
        touch(ball, MotionEvent.ACTION_UP, 11, 10);
        assertFalse(ball.isPressed());
        assertEquals(PrivacyPolicyActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertFalse(PrivacyPolicyActivity.ShowUserAgreement);

        float x = ball.getX();
        touch(ball, MotionEvent.ACTION_DOWN, 10, 10);
        touch(ball, MotionEvent.ACTION_MOVE, 110, 90);
        touch(ball, MotionEvent.ACTION_UP, 110, 90);
        assertNotEquals(x, ball.getX(), 0.5f);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void cutoutSafeTopBecomesHeaderHeight() {
        WindowInsets insets = new WindowInsets.Builder()
                .setDisplayCutout(new DisplayCutout(Insets.of(0, 87, 0, 0), null, null, null, null)).build();
        main.findViewById(android.R.id.content).dispatchApplyWindowInsets(insets);
        assertEquals(87, main.findViewById(R.id.activity_main_header_padding).getLayoutParams().height);

        main.findViewById(android.R.id.content).dispatchApplyWindowInsets(new WindowInsets.Builder().build());
        assertEquals(0, main.findViewById(R.id.activity_main_header_padding).getLayoutParams().height);
    }

    @Test
    public void backAsksBeforeExit() {
        main.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("提示", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing() || main.isFinishing());

        main.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
    }
}

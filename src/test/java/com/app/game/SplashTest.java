package com.app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import org.robolectric.RuntimeEnvironment;

import com.huawei.hms.ads.splash.SplashView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

// Splash with consent saved: the ad view, the ad request, the jump on "no ad" and the first screen without dialog.
@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    @Test
    public void noAdJumpsOnceToFirstScreenThenGame() {
        Configs.InstallReportUrl = "http://127.0.0.1:1/huaweiad/install";
        UserService.setPrivacyPolicyAgreed(RuntimeEnvironment.getApplication(), true);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        SplashView view = (SplashView) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(R.mipmap.slogan, shadowOf(view.getBackground()).getCreatedFromResId());
        assertTrue(ShadowLog.getLogsForTag("SplashView").stream().anyMatch(l -> l.msg.contains("g1180ej7j7")));

        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(FirstActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(11));
        assertNull(shadowOf(splash).getNextStartedActivity());

        Activity first = Robolectric.buildActivity(FirstActivity.class, next).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(MainActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
    }
}

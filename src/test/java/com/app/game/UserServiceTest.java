package com.app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

// HMS init and sign-in rules of UserService.
@RunWith(RobolectricTestRunner.class)
public class UserServiceTest {
    private Activity activity;

    @Before
    public void open() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        UserService.setPrivacyPolicyAgreed(activity, true);
    }

    @After
    public void reset() {
        JosAppsClient.setInitFailure(null);
        AppUpdateClient.setUpgradeInfo(null);
    }

    // init with the stand-in failing with code (null: succeeding), then login; the answer after the one-second retry
    private Boolean initThenLogin(Integer code) {
        JosAppsClient.setInitFailure(code);
        UserService.InitializeSDK(activity);
        Boolean[] result = {null};
        UserService.Login(activity, ok -> result[0] = ok);
        if (code != null && code != 907135003) assertNull(result[0]);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return result[0];
    }

    @Test
    public void loginFollowsInitResult() {
        assertEquals(true, initThenLogin(null));
        assertEquals(true, initThenLogin(907135003));
        for (int code : new int[] {7401, 7002, 500}) {
            assertEquals(false, initThenLogin(code));
        }
        UserService.setPrivacyPolicyAgreed(activity, false);
        assertEquals(false, initThenLogin(null));
    }

    @Test
    public void updateShowsUpdateDialog() {
        AppUpdateClient.setUpgradeInfo(new ApkUpgradeInfo());
        UserService.InitializeSDK(activity);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}

package com.app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.huawei.hms.ads.identifier.AdvertisingIdClient;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.concurrent.TimeUnit;

// Install report: opening the game screen posts the OAID and package to Configs.InstallReportUrl and logs the answer.
@RunWith(RobolectricTestRunner.class)
public class InstallReportTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    // runs the main looper until the report logged its result
    private String awaitResult() throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("InstallReport");
            if (!logs.isEmpty()) return logs.get(0).msg;
            Thread.sleep(50);
        }
        throw new AssertionError("no install result logged");
    }

    private String report(MockResponse response) throws Exception {
        ShadowLog.clear();
        server.enqueue(response);
        Configs.InstallReportUrl = server.url("/huaweiad/install").toString();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("POST", request.getMethod());
        assertTrue(request.getHeader("Content-Type").startsWith("application/json"));
        JSONObject body = new JSONObject(request.getBody().readUtf8());
        assertEquals(AdvertisingIdClient.getAdvertisingIdInfo(main).getId(), body.getString("DeviceId"));
        assertEquals("com.app.game", body.getString("GameName"));
        return awaitResult();
    }

    @Test
    public void reportLogsEachAnswer() throws Exception {
        assertEquals("install result = ok",
                report(new MockResponse().setBody("{\"success\":true,\"message\":\"ok\"}")));
        assertEquals("install result error = duplicate! already reported",
                report(new MockResponse().setBody("{\"success\":false,\"error\":\"duplicate\",\"message\":\"already reported\"}")));
        assertEquals("install result error = HTTP 错误! 状态码: 500",
                report(new MockResponse().setResponseCode(500)));
    }
}

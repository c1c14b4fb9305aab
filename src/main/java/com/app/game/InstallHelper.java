package com.app.game;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.huawei.hms.ads.identifier.AdvertisingIdClient;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public final class InstallHelper {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final OkHttpClient client = new OkHttpClient();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    // 定义接口用于回调成功或错误
    public interface InstallReportCallback {
        void onSuccess(String result);
        void onError(String error);
    }

    // HTTP 上报实现（异步，带回调）
    private static void HttpReport(String packageName, String oaid, InstallReportCallback callback) {
        // 构造 JSON 数据
        JSONObject json = new JSONObject();
        try {
            json.put("DeviceId", oaid);
            json.put("GameName", packageName);
        } catch (JSONException e) {
            mainHandler.post(() -> callback.onError("JSON 构造错误: " + e.getMessage()));
            return;
        }

        // 构建请求
        RequestBody body = RequestBody.create(json.toString(), JSON);
        Request request = new Request.Builder()
                .url(Configs.InstallReportUrl)
                .post(body)
                .build();

        // 异步发送请求
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> callback.onError("网络请求失败: " + e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    try {
                        String responseData = response.body().string();
                        JSONObject responseJson = new JSONObject(responseData);
                        // 检查是否成功
                        if (responseJson.has("success") && responseJson.getBoolean("success")) {
                            String msg = responseJson.optString("message", "成功");
                            mainHandler.post(() -> callback.onSuccess(msg));
                        } else {
                            String error = responseJson.optString("error", "未知错误");
                            String message = responseJson.optString("message", "");
                            mainHandler.post(() -> callback.onError(error + "! " + message));
                        }
                    } catch (JSONException e) {
                        mainHandler.post(() -> callback.onError("JSON 解析错误: " + e.getMessage()));
                    }
                } else {
                    mainHandler.post(() -> callback.onError("HTTP 错误! 状态码: " + response.code()));
                }
            }
        });
    }

    @FunctionalInterface
    public interface RequestOAIDCallback {
        void onResult(String oaid);
    }

    private static void RequestOAID(Activity context, InstallHelper.RequestOAIDCallback callback) {
        new Thread() {
            @Override
            public void run() {
                try {
                    AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(context.getApplicationContext());
                    context.runOnUiThread(() -> {
                        if (info != null) {
                            Log.i("RequestOAID", "getAdvertisingIdInfo success");
                            callback.onResult(info.getId());
                        } else {
                            callback.onResult(null);
                            Log.w("RequestOAID", "getAdvertisingIdInfo return null");
                        }
                    });
                } catch (IOException e) {
                    Log.w("RequestOAID", "getAdvertisingIdInfo Exception: " + e.toString());
                    context.runOnUiThread(() -> {
                        callback.onResult(null);
                    });
                }
            }
        }.start();
    }

    public static void InstallReport(Activity activity) {
        RequestOAID(activity, oaid -> {
            if (oaid != null) {
                HttpReport(activity.getPackageName(), oaid, new InstallReportCallback() {
                    @Override
                    public void onSuccess(String result) {
                        Log.i("InstallReport", "install result = " + result);
                    }

                    @Override
                    public void onError(String error) {
                        Log.e("InstallReport", "install result error = " + error);
                    }
                });
            }
        });
    }
}

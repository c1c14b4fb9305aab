/*
 * Static helpers around Huawei game services: a privacy-consent flag stored in SharedPreferences,
 * SDK initialization, silent sign-in and the display-cutout inset. InitializeSDK starts an
 * asynchronous init, and its success or failure listener sets the shared initialized flag. Login
 * reads that flag, so InitializeSDK must have been called first; Login waits at most one extra
 * second for it. Login also refuses to go on until setPrivacyPolicyAgreed has stored true, which
 * is the same flag SplashActivity checks before it shows ads. Several paths end the process with
 * System.exit(0): the anti-addiction callback, a cancelled forced update, and a player with no
 * open id.
 */
package com.app.game;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

import com.huawei.hms.common.ApiException;
import com.huawei.hms.jos.AppParams;
import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.JosApps;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.hms.jos.games.Games;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.utils.ResourceLoaderUtil;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

import java.io.Serializable;

public final class UserService {
    // 静态标志，表示应用是否已初始化
    private static boolean initialized = false;

    // 获取隐私政策是否已同意
    public static boolean getPrivacyPolicyAgreed(Context context){
        // A null context reads as not agreed, so callers treat a missing context the same as no
        // consent.
        if (context == null) return false;
        SharedPreferences sp = context.getSharedPreferences("__Internal", Activity.MODE_PRIVATE);
        return sp.getBoolean("PrivacyPolicyAgreed", false);
    }

    // 设置隐私政策是否已同意
    public static void setPrivacyPolicyAgreed(Context context, boolean bool){
        // Writes to the same file and key that the getter reads; apply() saves to disk
        // asynchronously, but reads through SharedPreferences see the new value at once.
        SharedPreferences.Editor sp = context.getSharedPreferences("__Internal", Activity.MODE_PRIVATE).edit();
        sp.putBoolean("PrivacyPolicyAgreed", bool);
        sp.apply();
    }

    // 用于初始化华为游戏服务SDK
    public static void InitializeSDK(final Activity context) {
        // Reset first so Login sees false until this new init finishes.
        initialized = false;
        AccountAuthParams authParams = AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME;
        final JosAppsClient appsClient = JosApps.getJosAppsClient(context);
        final AppUpdateClient client = JosApps.getAppUpdateClient(context);

        // 设置资源加载上下文为当前Activity
        ResourceLoaderUtil.setmContext(context);

        // 配置应用参数，包括防沉迷回调
        AppParams appParams = new AppParams(authParams);
        // The anti-addiction callback ends the whole process, not just the current activity.
        appParams.setAntiAddictionCallback(() -> System.exit(0));

        appsClient.init(appParams)
                .addOnSuccessListener(result -> {
                    Log.d("InitializeSDK", "init success");
                    // The floating buoy and the update check start only after a successful init.
                    Games.getBuoyClient(context).showFloatWindow();

                    client.checkAppUpdate(context, new CheckUpdateCallBack() {
                        @Override
                        public void onUpdateInfo(Intent intent) {
                            if (intent == null) return;

                            // -99 marks an extra that is absent from the result intent.
                            int status = intent.getIntExtra("status", -99);
                            int rtnCode = intent.getIntExtra("failcause", -99);
                            String rtnMessage = intent.getStringExtra("failreason");
                            boolean isExit = intent.getBooleanExtra("compulsoryUpdateCancel", false);

                            Log.i("InitializeSDK", "check update status is:" + status);
                            Log.i("InitializeSDK", "rtnCode = " + rtnCode + "rtnMessage = " + rtnMessage);
                            Serializable info = intent.getSerializableExtra("updatesdk_update_info");
                            // An ApkUpgradeInfo payload means an update exists, and the dialog is
                            // shown over the same activity that started init.
                            if (info instanceof ApkUpgradeInfo) {
                                JosApps.getAppUpdateClient(context).showUpdateDialog(context, (ApkUpgradeInfo) info, false);
                                Log.i("InitializeSDK", "check update success and there is a new update");
                            }

                            Log.i("InitializeSDK", "check update isExit=" + isExit);
                            // A true compulsoryUpdateCancel ends the process, so a cancelled
                            // forced update never returns to the game.
                            if (isExit) {
                                System.exit(0);
                            }
                        }

                        @Override
                        public void onMarketInstallInfo(Intent intent) { }
                        @Override
                        public void onMarketStoreError(int i) { }
                        @Override
                        public void onUpdateStoreError(int i) { }
                    });

                    // Set inside the success listener, so the flag turns true without waiting for
                    // the update check to answer.
                    initialized = true;
                })
                .addOnFailureListener(e -> {
                    // Only an ApiException is inspected; any other failure leaves the flag at the
                    // false it was reset to at the start.
                    if(e instanceof ApiException){
                        final int statusCode = ((ApiException) e).getStatusCode();
                        if (statusCode == 7401) {
                            // 用户拒绝了隐私协议
                            Log.i("InitializeSDK", "has reject the protocol");
                            initialized = false;
                        } else if (statusCode == 7002) {
                            // 网络异常
                            Log.i("InitializeSDK", "Network error");
                            initialized = false;
                        } else if (statusCode == 907135003) {
                            // 此状态码视为已初始化
                            Log.i("InitializeSDK", "init statusCode=" + statusCode);
                            // This status is the only failure code that still counts as
                            // initialized.
                            initialized = true;
                        } else {
                            // 其他错误
                            Log.i("InitializeSDK", "other error, statusCode=" + statusCode);
                            initialized = false;
                        }
                    }
                });
    }

    // 用于登录SDK，并回调登录结果
    public static void Login(final Activity context, final BooleanCallback callback){
        // 如果SDK尚未初始化，则延迟一秒后重试，仍未初始化则回调登录失败
        if (!initialized){
            // One retry after 1000 ms on the view's UI thread. If init has finished by then, Login
            // runs again from the top, privacy check included; if not, the caller gets false.
            context.getWindow().getDecorView().postDelayed(() -> {
                if (initialized) Login(context, callback);
                else {
                    Log.e("Login","UserService未初始化或初始化失败");
                    callback.run(false);
                }
            }, 1000L);
            return;
        }
        // 如果用户未同意隐私政策，则直接回调登录失败
        if (!getPrivacyPolicyAgreed(context)){
            Log.e("Login", "用户未同意隐私政策无法拉起登录");
            callback.run(false);
            return;
        }

        HuaweiAccount huaweiAccount = new HuaweiAccount();
        // When this callback runs, it fetches the game player and reports true only if the player
        // has an open id. A null open id ends the process, and a failed player fetch reports
        // false.
        huaweiAccount.callback = account ->
                Games.getPlayersClient(context).getGamePlayer()
                        .addOnSuccessListener(player -> {
                            if (player.getOpenId() == null) System.exit(0);
                            else callback.run(true);
                        })
                        .addOnFailureListener(e -> callback.run(false));

        // The callback is assigned before this call, so it is already in place whenever sign-in
        // uses it.
        huaweiAccount.silentSignInByHwId(context);
    }


    // 方法用于获取当前Activity窗口的安全区域顶部尺寸，即刘海屏高度
    public static void GetSafeTop(Activity context, IntegerCallback callback){
        try{
            // This is the content root view (android.R.id.content), not the actual decor view.
            View decorView = context.findViewById(android.R.id.content);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
                // On Android 9 and above the answer arrives asynchronously through the insets
                // listener, and again on every later insets pass, so callback may run more than
                // once; requestApplyInsets triggers the first pass.
                decorView.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
                    @Override
                    public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                        DisplayCutout displayCutout = insets.getDisplayCutout();
                        // A window without a cutout reports 0.
                        callback.run(displayCutout != null ? displayCutout.getSafeInsetTop() : 0);
                        // Consuming the system window insets stops them from reaching the content
                        // root's child views.
                        return insets.consumeSystemWindowInsets();
                    }
                });
                decorView.requestApplyInsets();
            }
            else callback.run(0);
        }
        catch(Exception e){
            // Any exception reports 0, so the caller still gets a value on failure.
            System.err.println(e.toString());
            callback.run(0);
        }
    }

    // 禁止实例化
    private UserService() { }
}

/*
 * Shows a full-screen splash ad, then hands off to FirstActivity. onCreate sets up an immersive,
 * cutout-aware window. If the stored privacy flag is set, it builds the ad view and a timeout
 * handler and starts loadAd; otherwise it jumps straight on. Load failure, ad dismissal, the
 * timeout message and a restart after a stop all lead into jump, and the hasPaused flag lets only
 * the first of them through. onStop cancels the pending timeout and sets that flag, so callbacks
 * that arrive while the activity is stopped do nothing.
 */
package com.app.game;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.splash.SplashView;

public class SplashActivity extends Activity {
    private static final int AD_TIMEOUT = 10000; // 广告加载超时时间，单位毫秒
    private static final int MSG_AD_TIMEOUT = 1001; // 超时消息标识
    private boolean hasPaused = false; // 标记是否已经跳转到下一Activity
    private SplashView splashView; // 华为闪屏广告视图
    private Handler timeoutHandler; // 处理超时逻辑的Handler

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 开启硬件加速
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // 处理 Android 9 及以上版本的 Cutout 屏幕缺口
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Hides both the status bar and the navigation bar; IMMERSIVE_STICKY makes bars the user
        // swipes in hide again on their own, so the ad keeps the whole screen.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

        if (UserService.getPrivacyPolicyAgreed(this)) {
            // 已同意隐私政策，显示广告
            splashView = new SplashView(this);
            // The timeout jumps only while the window has focus, so a timeout that fires while
            // something covers the splash screen is ignored.
            timeoutHandler = new Handler(msg -> {
                if (hasWindowFocus()) {
                    jump();
                }
                return false;
            });
            setContentView(splashView);
            loadAd(); // 加载开屏广告
        } else {
            // 未同意隐私政策，直接跳转
            jump();
        }
    }

    // 跳转到下一Activity的方法
    private void jump() {
        // The timeout, onAdFailedToLoad, onAdDismissed and onRestart can all reach this method;
        // the flag makes only the first call start FirstActivity and finish, so no second copy is
        // launched.
        if (!hasPaused) {
            hasPaused = true;
            Intent intent = new Intent(SplashActivity.this, FirstActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onStop() {
        if (null != timeoutHandler) {
            // 移除广告超时处理
            timeoutHandler.removeMessages(MSG_AD_TIMEOUT);
        }
        // Set after the timeout is removed, so an ad callback that arrives while stopped cannot
        // start FirstActivity in the background.
        hasPaused = true;
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Clearing the flag just before jump makes a return to this screen go straight to
        // FirstActivity instead of waiting for the ad again.
        hasPaused = false;
        jump();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 加载并处理开屏广告
     */
    private void loadAd() {
        if (splashView == null) { return; }
        Log.d("SplashAd", "loadAd");

        // 设置广告参数和加载监听器
        AdParam adParam = new AdParam.Builder().build();
        SplashView.SplashAdLoadListener splashAdLoadListener = new SplashView.SplashAdLoadListener() {
            @Override
            public void onAdLoaded() {
                Log.d("SplashAd", "onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e("SplashAd", "onAdFailedToLoad, code: " + errorCode);
                jump(); // 广告加载失败时跳转
            }

            @Override
            public void onAdDismissed() {
                Log.d("SplashAd", "onAdDismissed");
                jump(); // 广告消失后跳转
            }
        };

        // 设置广告方向和UI样式
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        // Orientation is locked first, so the value read here still matches the layout when the ad
        // loads; it becomes the portrait or landscape argument passed to load.
        int orientation = getScreenOrientation();
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) { splashView.setSloganResId(R.mipmap.slogan); }
        else { splashView.setSloganResId(R.mipmap.slogan);
        }
        splashView.setAudioFocusType(1);
        splashView.load("g1180ej7j7", orientation, adParam, splashAdLoadListener);

        if (null != timeoutHandler) {
            // 重置超时处理
            timeoutHandler.removeMessages(MSG_AD_TIMEOUT);
            // The 10000 ms countdown starts when load is issued; removing any earlier message
            // first keeps at most one timeout pending.
            timeoutHandler.sendEmptyMessageDelayed(MSG_AD_TIMEOUT, AD_TIMEOUT);
        }
    }

    /***
     * 获取应用自身方向--横屏，竖屏
     *
     */
    private int getScreenOrientation() {
        Configuration cf = this.getResources().getConfiguration();
        int ori = cf.orientation;
        // Any value other than ORIENTATION_LANDSCAPE, including an undefined orientation, is
        // treated as portrait.
        if (ori == Configuration.ORIENTATION_LANDSCAPE) { // 横屏
            return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        } else { // 竖屏
            return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        }
    }
}

package com.app.game;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;

public class MainActivity extends Activity {
    public static Context context;
    public static MainActivity mainActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 开启硬件加速并允许内容延伸到刘海区域
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }

        // ***必须在 super.onCreate 前调用***//
        super.onCreate(savedInstanceState);

        // ***是否隐藏虚拟按键***//
        final Window window = this.getWindow();
        // 设置屏幕常亮
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        View rootView = window.getDecorView();
        int flag = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        rootView.setSystemUiVisibility(flag);

        context = this;
        mainActivity = this;

        // 启动
        showWeb();

        if(Configs.EnabledSafeTop) {
            UserService.GetSafeTop(this, top -> {
                View layout = findViewById(R.id.activity_main_header_padding);
                ViewGroup.LayoutParams params = layout.getLayoutParams();
                params.height = top;
            });
        }

        AdService.Initialize(this);
    }

    // webview
    private WebView mWebView;
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void showWeb(){
        try{
            setContentView(R.layout.activity_main);
            mWebView = findViewById(R.id.activity_main_webview);

            mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

            android.webkit.WebSettings webSettings = mWebView.getSettings();
            webSettings.setRenderPriority(android.webkit.WebSettings.RenderPriority.HIGH);
            webSettings.setMediaPlaybackRequiresUserGesture(false);

            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);

            webSettings.setJavaScriptEnabled(true);
            webSettings.setSupportZoom(false);
            webSettings.setBuiltInZoomControls(false);
            webSettings.setDisplayZoomControls(false);
            webSettings.setDomStorageEnabled(true);
            webSettings.setDatabaseEnabled(true);

            webSettings.setCacheMode(android.webkit.WebSettings.LOAD_DEFAULT);
            webSettings.setDefaultTextEncodingName("utf-8");
            webSettings.setAllowFileAccess(true);
            webSettings.setAllowContentAccess(true);
            webSettings.setAllowFileAccessFromFileURLs(true);
            webSettings.setAllowUniversalAccessFromFileURLs(true);
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

            mWebView.addJavascriptInterface(new HeroAdsJsBrige(this, mWebView), "HeroAdsJsBrige");
            mWebView.loadUrl("file:///android_asset/www/index.html");

            DraggableView floatingBall = findViewById(R.id.activity_main_float_ball);
            floatingBall.setOnClickListener(v -> {
                PrivacyPolicyActivity.ShowUserAgreement = false;
                Intent intent = new Intent(context, PrivacyPolicyActivity.class);
                context.startActivity(intent);
            });
        }catch (Exception e){
            Log.e("MainActivity", "WebView initialization error", e);
        }
    }

    @Override
    public void onBackPressed() {
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("确定要退出游戏吗？")
                .setPositiveButton("确认", (dialog, which) -> {
                    finish();
                })
                .setNegativeButton("取消", (dialog, which) -> {
                    dialog.dismiss();
                })
                .create()
                .show();
    }

    // 回收资源
    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            mWebView.loadUrl("about:blank");
            mWebView.removeAllViews();
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }

        super.onDestroy();
    }

    // 随 Activity 生命周期恢复/暂停 WebView
    @Override
    protected void onResume() {
        super.onResume();
        if (mWebView != null) {
            mWebView.onResume();
        }
    }

    @Override
    protected void onPause() {
        if (mWebView != null) {
            mWebView.onPause();
        }
        super.onPause();
    }
}

package com.app.game;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;

public class PrivacyPolicyActivity extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        // 透视刘海
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P){
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }

        final Window window = this.getWindow();

        // 设置屏幕常亮
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        View rootView = window.getDecorView();

        int flag = View.SYSTEM_UI_FLAG_LAYOUT_STABLE|View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        rootView.setSystemUiVisibility(flag);

        ShowPrivacyPolicy();
    }

    // 是否显示用户协议
    public static boolean ShowUserAgreement = false;

    // 显示隐私政策
    private void ShowPrivacyPolicy(){
        setContentView(R.layout.activity_privacy_policy);

        Button btn = findViewById(R.id.activity_privacy_policy_button);
        WebView webView = findViewById(R.id.activity_privacy_policy_webView);

        String url = "https://app.example/game/cfg/hw/privacy/privacy.html";
        if(ShowUserAgreement){
            url = "https://app.example/game/cfg/pphw/useragreement.html";
        }

        webView.loadUrl(url);
        btn.setOnClickListener(v -> {
            Backup();
        });
    }

    // 返回上一级
    private void Backup(){
        finish();
    }
}

package com.app.game;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

public class FirstActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 全屏、常亮，与其他界面一致
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

        setContentView(R.layout.activity_first);
        PrivacyPolicyDialog.SetPrivacyPolicyLink(this, findViewById(R.id.activity_first_lore));

        if (!UserService.getPrivacyPolicyAgreed(this)) {
            // 未同意隐私政策，先弹出隐私政策对话框
            new PrivacyPolicyDialog(this, this::Start).show();
        } else {
            Start();
        }
    }

    // 初始化 SDK 并登录，成功后进入游戏
    private void Start() {
        UserService.InitializeSDK(this);
        UserService.Login(this, ok -> {
            if (ok) {
                startActivity(new Intent(this, MainActivity.class));
                finish();
            } else {
                ((TextView) findViewById(R.id.activity_first_message)).setText("登录失败，请重启游戏");
            }
        });
    }
}

package com.app.game;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

class ReconfirmDialog extends Dialog {
    private final Activity context;

    // 初始化对话框，设置上下文和透明主题
    public ReconfirmDialog(Activity context){
        super(context, R.style.TransparentDialog);
        this.context = context;
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_reconfirm);

        // 获取视图控件并设置相关点击监听器
        TextView pp_text = findViewById(R.id.dialog_reconfirm_pp_text);
        PrivacyPolicyDialog.SetPrivacyPolicyLink(context, pp_text);
        Button refuse = findViewById(R.id.dialog_reconfirm_refuse);
        Button looking = findViewById(R.id.dialog_reconfirm_looking);

        refuse.setOnClickListener(v -> Refuse());
        looking.setOnClickListener(v -> Looking());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Refuse();
    }

    // 关闭当前对话框
    private void Looking(){
        cancel();
    }

    // 拒绝时结束当前Activity
    private void Refuse(){
        context.finish();
    }
}

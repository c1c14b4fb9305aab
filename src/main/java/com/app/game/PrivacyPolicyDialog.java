package com.app.game;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spanned;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class PrivacyPolicyDialog extends Dialog
{
    private final Runnable callback;
    private final Activity context;

    public PrivacyPolicyDialog(Activity context, Runnable callback){
        super(context, R.style.TransparentDialog);

        this.context = context;
        this.callback = callback;
        this.setCancelable(false);
    }

    @Override
    public void onBackPressed(){
        super.onBackPressed();
        Disagreed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        // 绑定需要用到的控件
        setContentView(R.layout.dialog_privacy_policy);
        final TextView pp_text = findViewById(R.id.dialog_privacy_policy_pp_text);
        SetPrivacyPolicyLink(context, pp_text);

        final Button btn_disagreed = findViewById(R.id.dialog_privacy_policy_pp_disagreed);
        final Button btn_agreed = findViewById(R.id.dialog_privacy_policy_pp_agreed);

        // 设置按钮事件
        btn_disagreed.setOnClickListener(v -> {
            Disagreed();
        });
        btn_agreed.setOnClickListener(v -> {
            Agreed();
        });
    }

    // 提示再次确认界面
    private void Disagreed(){
        new ReconfirmDialog(context).show();
    }

    // 同意隐私政策
    private void Agreed(){
        // 关闭当前窗口
        cancel();
        // 设置已经同意
        UserService.setPrivacyPolicyAgreed(context, true);
        // 调用启动
        callback.run();
    }

    // 通用处理隐私政策
    public static void SetPrivacyPolicyLink(Activity context, TextView textView){
        try {
            Log.i("SetPrivacyPolicyLink", "Called SetPrivacyPolicyLink");

            // 获取文本视图的文本内容
            String text = textView.getText().toString();
            // 创建 SpannableStringBuilder 来处理文本中的可点击文本段
            SpannableStringBuilder spannableString = new SpannableStringBuilder(text);

            // 隐私政策在文本中的索引位置
            int ppch_Start = text.indexOf("《隐私政策》"), ppch_End = ppch_Start + 6;
            int uach_Start = text.indexOf("《用户协议》"), uach_End = uach_Start + 6;

            if(ppch_Start<0 || ppch_End<0){
                throw new Exception("未在Lore中找到《隐私政策》和《用户协议》");
            }

            // 创建一个可点击的 ClickableSpan 对象
            ClickableSpan pp_clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // 处理点击事件
                    Log.i("SetPrivacyPolicyLink", "Click PP Span");
                    PrivacyPolicyActivity.ShowUserAgreement = false;
                    Intent intent = new Intent(context, PrivacyPolicyActivity.class);
                    context.startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // 设置文本颜色和下划线
                    ds.setColor(Color.parseColor("#33B5A7"));
                    ds.setUnderlineText(true);
                }
            };

            // 创建一个可点击的 ClickableSpan 对象
            ClickableSpan ua_clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // 处理点击事件
                    Log.i("SetPrivacyPolicyLink", "Click UA Span");
                    PrivacyPolicyActivity.ShowUserAgreement = true;
                    Intent intent = new Intent(context, PrivacyPolicyActivity.class);
                    context.startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // 设置文本颜色和下划线
                    ds.setColor(Color.parseColor("#33B5A7"));
                    ds.setUnderlineText(true);
                }
            };

            // 将可点击的文本段添加到 SpannableStringBuilder 中
            spannableString.setSpan(pp_clickableSpan, ppch_Start, ppch_End, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(ua_clickableSpan, uach_Start, uach_End, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // 将 SpannableStringBuilder 设置给文本视图
            textView.setText(spannableString);

            // 设置文本视图可点击
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        } catch (Exception e) {
            Log.e("SetPrivacyPolicyLink", e.toString());
        }
    }
}

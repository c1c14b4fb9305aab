package com.app.game;

import android.app.Activity;

public final class AdService {
    // 广告服务启动：游戏界面打开后上报安装
    public static void Initialize(Activity activity) {
        InstallHelper.InstallReport(activity);
    }

    // 禁止实例化
    private AdService() { }
}

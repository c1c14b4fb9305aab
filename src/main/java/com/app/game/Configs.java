package com.app.game;

public final class Configs {
    // 是否启用刘海屏安全区域顶部留白
    public static boolean EnabledSafeTop = true;

    // 安装上报地址
    public static String InstallReportUrl = "https://game.app.example:8093/huaweiad/install";

    // 禁止实例化
    private Configs() { }
}

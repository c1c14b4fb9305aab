package com.app.game;

import android.app.Activity;
import android.webkit.WebView;

// 供 H5 游戏调用的 JS 桥（JS 名称 HeroAdsJsBrige）
public class HeroAdsJsBrige {
    private final Activity activity;
    private final WebView webView;

    public HeroAdsJsBrige(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }
}

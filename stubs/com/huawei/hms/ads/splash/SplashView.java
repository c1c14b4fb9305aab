// Stand-in for HMS Ads Kit's SplashView: no ad network here, so every load answers "no ad".
package com.huawei.hms.ads.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.huawei.hms.ads.AdParam;

public class SplashView extends View {
    // the error code that load() always answers: no ad to show
    public static final int NO_AD = 204;

    public abstract static class SplashAdLoadListener {
        public void onAdLoaded() { }

        public void onAdFailedToLoad(int errorCode) { }

        public void onAdDismissed() { }
    }

    public SplashView(Context context) {
        super(context);
    }

    public void setSloganResId(int resId) {
        setBackgroundResource(resId);
    }

    public void setAudioFocusType(int audioFocusType) { }

    public void load(String adId, int orientation, AdParam param, SplashAdLoadListener listener) {
        Log.i("SplashView", "load ad " + adId);
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailedToLoad(NO_AD));
    }
}

// Stand-in for HMS Game Service's AppParams: keeps the anti-addiction callback, never calls it.
package com.huawei.hms.jos;

import com.huawei.hms.support.account.request.AccountAuthParams;

public class AppParams {
    public interface AntiAddictionCallback {
        void onExit();
    }

    private final AccountAuthParams authParams;
    private AntiAddictionCallback antiAddictionCallback;

    public AppParams(AccountAuthParams authParams) {
        this.authParams = authParams;
    }

    public void setAntiAddictionCallback(AntiAddictionCallback callback) {
        this.antiAddictionCallback = callback;
    }
}

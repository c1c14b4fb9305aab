package com.app.game;

import android.app.Activity;
import android.util.Log;

import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.result.AuthAccount;

public class HuaweiAccount {
    @FunctionalInterface
    public interface AccountCallback {
        void run(AuthAccount account);
    }

    // 登录成功回调
    public AccountCallback callback;

    // 华为帐号静默登录
    public void silentSignInByHwId(Activity activity) {
        AccountAuthManager.getService(activity, AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME).silentSignIn()
                .addOnSuccessListener(account -> {
                    Log.i("HuaweiAccount", "silentSignIn success");
                    callback.run(account);
                })
                .addOnFailureListener(e -> {
                    if (e instanceof ApiException) {
                        Log.e("HuaweiAccount", "silentSignIn failed, statusCode=" + ((ApiException) e).getStatusCode());
                    }
                });
    }
}

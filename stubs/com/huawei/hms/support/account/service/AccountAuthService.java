// Stand-in for HMS Account Kit's AccountAuthService: silent sign-in succeeds with an open id made once per install.
package com.huawei.hms.support.account.service;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.support.account.result.AuthAccount;

import java.util.UUID;

public class AccountAuthService {
    private static final String PREFS = "hms_account_stub";
    private static final String KEY_OPEN_ID = "openId";

    // the account signed in last in this process, read by the Games stand-in; null until a sign-in
    private static AuthAccount signedInAccount;

    private final Activity activity;

    public AccountAuthService(Activity activity) {
        this.activity = activity;
    }

    public static AuthAccount getSignedInAccount() {
        return signedInAccount;
    }

    public Task<AuthAccount> silentSignIn() {
        SharedPreferences sp = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String openId = sp.getString(KEY_OPEN_ID, null);
        if (openId == null) {
            openId = UUID.randomUUID().toString();
            sp.edit().putString(KEY_OPEN_ID, openId).apply();
        }
        signedInAccount = new AuthAccount(openId);
        return Task.success(signedInAccount);
    }
}

// Stand-in for HMS's AppUpdateClient (AppGallery update check): "no update" unless a test set an ApkUpgradeInfo.
package com.huawei.hms.jos;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

public class AppUpdateClient {
    public static final int STATUS_NO_UPDATE = 3;
    public static final int STATUS_HAS_UPDATE = 7;

    // test setter: the update that checkAppUpdate reports; null (the default) = no update
    private static ApkUpgradeInfo upgradeInfo;

    public static void setUpgradeInfo(ApkUpgradeInfo info) {
        upgradeInfo = info;
    }

    AppUpdateClient() { }

    public void checkAppUpdate(Context context, CheckUpdateCallBack callback) {
        ApkUpgradeInfo info = upgradeInfo;
        Intent intent = new Intent();
        if (info == null) {
            intent.putExtra("status", STATUS_NO_UPDATE);
        } else {
            intent.putExtra("status", STATUS_HAS_UPDATE);
            intent.putExtra("updatesdk_update_info", info);
        }
        callback.onUpdateInfo(intent);
    }

    public void showUpdateDialog(Context context, ApkUpgradeInfo info, boolean forceUpdate) {
        new AlertDialog.Builder(context)
                .setTitle("发现新版本")
                .setMessage("有新版本可以更新，请前往应用市场更新。")
                .setPositiveButton("确定", null)
                .show();
    }
}

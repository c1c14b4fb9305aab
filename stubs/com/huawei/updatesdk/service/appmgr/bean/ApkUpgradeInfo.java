// Stand-in for AppGallery update SDK's ApkUpgradeInfo: an empty Serializable bean.
package com.huawei.updatesdk.service.appmgr.bean;

import java.io.Serializable;

public class ApkUpgradeInfo implements Serializable {
    private static final long serialVersionUID = 1L;
}

// Stand-in for the game SDK's app info: app id, CP id, package name and buoy host package.
package com.huawei.hms.game;

public class a {
    private final String appId;
    private final String cpId;
    private final String packageName;
    private final String buoyHostPackage;

    public a(String appId, String cpId, String packageName, String buoyHostPackage) {
        this.appId = appId;
        this.cpId = cpId;
        this.packageName = packageName;
        this.buoyHostPackage = buoyHostPackage;
    }

    public String a() {
        return this.appId;
    }

    public String b() {
        return this.cpId;
    }

    public String c() {
        return this.packageName;
    }

    public String e() {
        return this.buoyHostPackage;
    }
}

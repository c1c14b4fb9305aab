// Stand-in for AppGallery's game buoy request: a method name and its JSON body.
package com.huawei.gamebox.plugin.gameservice.service;

public class RequestInfo {
    private final String method;
    private final String body;

    public RequestInfo(String method, String body) {
        this.method = method;
        this.body = body;
    }

    public String getMethod() {
        return this.method;
    }

    @Override
    public String toString() {
        return "RequestInfo{method=" + this.method + ", body=" + this.body + "}";
    }
}

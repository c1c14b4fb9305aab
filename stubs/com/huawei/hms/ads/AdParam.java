// Stand-in for HMS Ads Kit's AdParam: no ad network here, so the request parameters hold nothing.
package com.huawei.hms.ads;

public class AdParam {
    private AdParam() { }

    public static class Builder {
        public AdParam build() {
            return new AdParam();
        }
    }
}

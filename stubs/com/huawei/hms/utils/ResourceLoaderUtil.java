// Stand-in for HMS's ResourceLoaderUtil: only keeps the context it is given.
package com.huawei.hms.utils;

import android.content.Context;

public class ResourceLoaderUtil {
    private static Context mContext;

    public static void setmContext(Context context) {
        mContext = context;
    }

    private ResourceLoaderUtil() { }
}

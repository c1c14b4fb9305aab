// Stand-in for HMS's log helper: HMSLog.e goes to Log.e.
package com.huawei.hms.support.log;

import android.util.Log;

public class HMSLog {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}

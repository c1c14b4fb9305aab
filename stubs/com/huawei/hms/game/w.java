// Stand-in for the game SDK's request holder: only its result callback w.b is used.
package com.huawei.hms.game;

public class w {
    public interface b {
        void a(int callRet, String result);
    }
}

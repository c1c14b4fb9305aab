// Plain stand-in for the service that AppGallery serves under action com.huawei.gamebox.GAME_BUOY_SERVICE;
// a run or test registers it with Robolectric's bind-service shadow, as the device would.
package com.huawei.gamebox.plugin.gameservice.service;

import android.os.RemoteException;
import android.util.Log;

public class GameBuoyService extends IGameBuoyService.Stub {
    @Override
    public void request(RequestInfo requestInfo, ICallback callback) throws RemoteException {
        String method = requestInfo == null ? null : requestInfo.getMethod();
        String answer;
        if ("showGameboxBuoyWindow".equals(method) || "finishBuoyDialog".equals(method)) {
            answer = "{\"retCode\":0}";
        } else if ("getBuoyRedInfo".equals(method)) {
            answer = "{\"isNeedRed\":1}";
        } else if ("getBuoyNewRedNotice".equals(method)) {
            answer = "{\"hasNewRedNotice\":0}";
        } else {
            Log.w("GameBuoyService", "unknown method, no answer:" + method);
            return;
        }
        if (callback == null) {
            Log.w("GameBuoyService", "no callback for " + method);
            return;
        }
        callback.response(method, answer);
    }
}

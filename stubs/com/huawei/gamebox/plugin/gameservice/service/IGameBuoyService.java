// Stand-in for AppGallery's AIDL game buoy service interface, hand-written and in-process.
package com.huawei.gamebox.plugin.gameservice.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IGameBuoyService extends IInterface {
    void request(RequestInfo requestInfo, ICallback callback) throws RemoteException;

    abstract static class Stub extends Binder implements IGameBuoyService {
        private static final String DESCRIPTOR = "com.huawei.gamebox.plugin.gameservice.service.IGameBuoyService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        // the binder's local interface; null for null or a binder of another process
        public static IGameBuoyService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IGameBuoyService ? (IGameBuoyService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}

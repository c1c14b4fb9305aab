// Stand-in for AppGallery's AIDL callback of the game buoy service, hand-written and in-process.
package com.huawei.gamebox.plugin.gameservice.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ICallback extends IInterface {
    void onInit(int result) throws RemoteException;

    void openView(String viewName) throws RemoteException;

    void response(String method, String result) throws RemoteException;

    abstract static class Stub extends Binder implements ICallback {
        private static final String DESCRIPTOR = "com.huawei.gamebox.plugin.gameservice.service.ICallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}

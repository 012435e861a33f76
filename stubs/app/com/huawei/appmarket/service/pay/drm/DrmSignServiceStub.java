package com.huawei.appmarket.service.pay.drm;

import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.Map;

/**
 * Stand-in for the app store's DRM sign service interface, which no registry here serves. The
 * service is a binder in the store's process; asInterface gives it back, or null when the binder
 * is none.
 */
public abstract class DrmSignServiceStub extends Binder {

    public static DrmSignServiceStub asInterface(IBinder service) {
        return service instanceof DrmSignServiceStub ? (DrmSignServiceStub) service : null;
    }

    /** Asks the store to sign the app's purchase; the answer goes to callback.onResult. */
    public abstract void requestSign(Map params, DrmSignCallbackStub callback) throws RemoteException;
}

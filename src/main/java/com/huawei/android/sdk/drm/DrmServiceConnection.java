/*
 * Handles the binding to the signing service. On connect, it wraps the binder into
 * DrmManager.signService and sends a sign request with the package name, the developer id and a
 * DrmStub to receive the result. If wrapping yields null or the remote call throws, the check ends
 * through DrmManager.completeTask(1). Disconnects are only logged.
 */
package com.huawei.android.sdk.drm;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.huawei.appmarket.service.pay.drm.DrmSignServiceStub;

import java.util.HashMap;
import java.util.Map;

final class DrmServiceConnection
        implements ServiceConnection {
    @Override
    public final void onServiceConnected(ComponentName className,
            IBinder service) {
        Log.i(DrmManager.TAG, "DrmServiceConnection ServiceConnected");
        // This stub is the callback that later receives the service's result map.
        DrmStub stub = new DrmStub();
        DrmManager.signService = DrmSignServiceStub.asInterface(service);
        if (DrmManager.signService != null) {
            Map map = new HashMap();
            map.put("pkgName", DrmManager.pkgName);
            map.put("developerId", DrmManager.developerId);
            try {
                DrmManager.signService.requestSign(map, stub);
            } catch (RemoteException e) {
                Log.e(DrmManager.TAG, "RemoteException");
                // A remote failure reports error code 260102 before ending the task, while a null
                // service ends it without reporting an error.
                DrmManager.onError("260102", 1, null);
                DrmManager.completeTask(1);
            }
        } else {
            Log.e(DrmManager.TAG, "signService null");
            DrmManager.completeTask(1);
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        Log.i("ServiceConnection", "onServiceDisconnected() called");
    }
}

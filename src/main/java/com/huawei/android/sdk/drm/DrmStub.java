/*
 * Callback that passes the signing service's result map to DrmManager.sign, and drops the result
 * if DrmManager.isInterrupt is set.
 */
package com.huawei.android.sdk.drm;

import android.util.Log;

import com.huawei.appmarket.service.pay.drm.DrmSignCallbackStub;

import java.util.Map;

final class DrmStub
        extends DrmSignCallbackStub {
    @Override
    public final void onResult(Map result) {
        Log.i(DrmManager.TAG, "DrmStub onResult " + DrmManager.isInterrupt);
        if (!DrmManager.isInterrupt) {
            DrmManager.sign(result);
        }
    }
}

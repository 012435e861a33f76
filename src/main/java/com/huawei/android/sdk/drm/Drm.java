package com.huawei.android.sdk.drm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public final class Drm {
    private static final String STORE_PACKAGE = "com.huawei.appmarket";
    private static final String SIGN_SERVICE_ACTION = "com.huawei.appmarket.drm.SIGN";

    /**
     * Starts the check that the app was bought: binds the app store's DRM sign service, whose
     * answer DrmManager.sign checks against publicKey. The result reaches callback.
     */
    public static void check(Activity activity, String pkgName, String developerId, String publicKey,
            DrmCheckCallback callback) {
        DrmManager.activity = activity;
        DrmManager.pkgName = pkgName;
        DrmManager.developerId = developerId;
        DrmManager.publicKey = publicKey;
        DrmManager.callback = callback;
        DrmManager.isInterrupt = false;
        DrmManager.connection = new DrmServiceConnection();
        Intent intent = new Intent(SIGN_SERVICE_ACTION).setPackage(STORE_PACKAGE);
        // Without the store there is no answer to wait for, so the check fails at once.
        if (!activity.bindService(intent, DrmManager.connection, Context.BIND_AUTO_CREATE)) {
            DrmManager.onError("260101", 1, null);
            DrmManager.completeTask(1);
        }
    }
}

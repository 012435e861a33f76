package com.huawei.android.sdk.drm;

/**
 * Result of Drm.check.
 */
public interface DrmCheckCallback {
    void onCheckSuccess();

    void onCheckFailed();
}

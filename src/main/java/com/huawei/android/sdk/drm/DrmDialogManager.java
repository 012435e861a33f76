package com.huawei.android.sdk.drm;

import android.app.Activity;

/**
 * Keeps the DRM dialog that is showing, so that it closes before another one starts.
 */
final class DrmDialogManager {
    private static final DrmDialogManager INSTANCE = new DrmDialogManager();

    private Activity dialog;

    static DrmDialogManager getInstance() {
        return INSTANCE;
    }

    void showing(Activity dialog) {
        this.dialog = dialog;
    }

    void reset() {
        if (dialog != null)
            dialog.finish();
        dialog = null;
    }
}

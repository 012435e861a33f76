/*
 * Runnable that launches DrmDialogActivity from DrmManager.activity, passing the dialog type and
 * extra text as intent extras. It does nothing while DrmManager.isInterrupt is set, except for
 * type 6, which is always shown.
 */
package com.huawei.android.sdk.drm;

import android.content.Intent;
import android.util.Log;

final class DrmStartActivityRunnable implements Runnable {
    private String extra;
    private int dialogType;

    public DrmStartActivityRunnable(int dialogType, String extra) {
        this.dialogType = dialogType;
        this.extra = extra;
    }

    @Override
    public final void run() {
        Log.i(DrmManager.TAG,
                "DrmStartActivityRunnable type" + this.dialogType + "sIsInterrupt" + DrmManager.isInterrupt);
        if ((!DrmManager.isInterrupt) || (this.dialogType == 6)) {
            Intent intent;
            // For any nonzero type, the dialog manager is reset and
            // DrmManager.interruptActivity(0) is called before launching; type 0 skips both steps.
            if (this.dialogType != 0) {
                DrmDialogManager.getInstance().reset();
                DrmManager.interruptActivity(0);
            }
            intent = new Intent();
            intent.putExtra("drm_key_extra_dialog", this.dialogType);
            intent.putExtra("drm_key_extra_extra", this.extra);
            // DrmManager.activity must be set before this runs, because it is both the context for
            // the intent and the activity that starts it.
            intent.setClass(DrmManager.activity, DrmDialogActivity.class);
            DrmManager.activity.startActivity(intent);
        }
    }
}

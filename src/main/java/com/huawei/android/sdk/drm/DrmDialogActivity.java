/*
 * Shows the DRM error dialog: the dialog type extra picks the not-bought or the check-failed
 * message, any extra text goes on a line below it, and the activity finishes when OK is tapped.
 */
package com.huawei.android.sdk.drm;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

/**
 * Shows the message of a DRM dialog type, with its extra, and closes on OK.
 */
public class DrmDialogActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers itself so that DrmDialogManager.reset can finish it before another dialog
        // starts.
        DrmDialogManager.getInstance().showing(this);
        // A missing type defaults to 1, which gives the check-failed message, because only
        // DIALOG_NOT_BOUGHT (2) selects drm_not_bought.
        int dialogType = getIntent().getIntExtra("drm_key_extra_dialog", 1);
        String extra = getIntent().getStringExtra("drm_key_extra_extra");
        String message = getString(dialogType == DrmManager.DIALOG_NOT_BOUGHT
                ? R.string.drm_not_bought : R.string.drm_check_failed);
        new AlertDialog.Builder(this)
                .setMessage(extra == null ? message : message + "\n" + extra)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> finish())
                .show();
    }
}

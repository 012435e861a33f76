package com.huawei.android.sdk.drm;

import android.app.Activity;
import android.util.Base64;
import android.util.Log;

import com.huawei.appmarket.service.pay.drm.DrmSignServiceStub;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.Map;

/**
 * State of the DRM check that Drm.check started, and its steps: the store's answer arrives at
 * sign, errors start the DRM dialog, and completeTask ends the check.
 */
final class DrmManager {
    static final String TAG = "DrmManager";
    /** Dialog type of an answer saying the app was not bought. */
    static final int DIALOG_NOT_BOUGHT = 2;

    static Activity activity;
    static String pkgName;
    static String developerId;
    static String publicKey;
    static DrmCheckCallback callback;
    static DrmServiceConnection connection;
    static DrmSignServiceStub signService;
    static boolean isInterrupt;

    /**
     * Takes the store's answer: rtnCode 0 says the app was bought, and signData, which must name
     * this package, must carry a signature that verifies against the public key.
     */
    static void sign(Map result) {
        Object rtnCode = result.get("rtnCode");
        if (!Integer.valueOf(0).equals(rtnCode)) {
            onError(String.valueOf(rtnCode), DIALOG_NOT_BOUGHT, null);
            completeTask(1);
        } else if (!verify(String.valueOf(result.get("signData")), String.valueOf(result.get("signature")))) {
            onError("260103", 1, null);
            completeTask(1);
        } else {
            completeTask(0);
        }
    }

    private static boolean verify(String signData, String signature) {
        try {
            Signature verifier = Signature.getInstance("SHA256withRSA");
            verifier.initVerify(KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT))));
            verifier.update(signData.getBytes(StandardCharsets.UTF_8));
            return verifier.verify(Base64.decode(signature, Base64.DEFAULT))
                    && pkgName.equals(new JSONObject(signData).getString("pkgName"));
        } catch (GeneralSecurityException | JSONException | IllegalArgumentException e) {
            Log.e(TAG, "verify: " + e);
            return false;
        }
    }

    /** Shows the DRM dialog of dialogType, with extra under its message. */
    static void onError(String code, int dialogType, String extra) {
        Log.e(TAG, "onError " + code);
        activity.runOnUiThread(new DrmStartActivityRunnable(dialogType, extra));
    }

    /** Marks the check interrupted: later answers and dialogs, but type 6, are dropped. */
    static void interruptActivity(int reason) {
        Log.i(TAG, "interruptActivity " + reason);
        isInterrupt = true;
    }

    /** Ends the check: code 0 is success, any other a failure. */
    static void completeTask(int code) {
        Log.i(TAG, "completeTask " + code);
        activity.unbindService(connection);
        signService = null;
        if (code == 0) {
            callback.onCheckSuccess();
        } else {
            callback.onCheckFailed();
        }
    }
}

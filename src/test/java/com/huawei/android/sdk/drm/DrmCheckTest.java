/*
 * Robolectric tests of the DRM check that starting the shelf runs, each with a given store binder
 * or none registered for binding. Every case must finish the shelf. A not-bought answer must start
 * DrmDialogActivity with the not-bought message. A bought answer that fails verification, or a
 * request that throws, must start dialog type 1.
 */
package com.huawei.android.sdk.drm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import com.evdelio.huawei.MainActivity;
import com.huawei.appmarket.service.pay.drm.AppStoreSignService;
import com.huawei.appmarket.service.pay.drm.DrmSignCallbackStub;
import com.huawei.appmarket.service.pay.drm.DrmSignServiceStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DrmCheckTest {

    /** Starts the shelf on a phone whose app store hands out store, or none when store is null. */
    private static MainActivity startWithStore(IBinder store) {
        // With null, nothing is registered, and the shelf must still finish.
        if (store != null)
            shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                    new ComponentName("com.huawei.appmarket", "SignService"), store);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static int dialogTypeStartedBy(MainActivity main) {
        Intent dialog = shadowOf(main).getNextStartedActivity();
        assertEquals(DrmDialogActivity.class.getName(), dialog.getComponent().getClassName());
        // The default is 0, so a missing type fails against both 1 and 2.
        return dialog.getIntExtra("drm_key_extra_dialog", 0);
    }

    @Test
    public void storeSayingNotBoughtShowsDialogAndClosesShelf() {
        MainActivity main = startWithStore(new AppStoreSignService());
        assertTrue(main.isFinishing());
        // A non-empty list of unbound connections shows that completeTask's unbindService ran.
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getUnboundServiceConnections().isEmpty());

        Intent dialog = shadowOf(main).getNextStartedActivity();
        // Building the dialog activity from the started intent shows its alert. For type 2 with no
        // extra, the message is the not-bought text alone.
        Robolectric.buildActivity(DrmDialogActivity.class, dialog).setup();
        assertEquals(main.getString(R.string.drm_not_bought),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void boughtAnswerWhoseSignatureDoesNotVerifyFails() {
        AppStoreSignService store = new AppStoreSignService();
        store.setBought(true);
        MainActivity main = startWithStore(store);
        assertTrue(main.isFinishing());
        assertEquals(1, dialogTypeStartedBy(main));
    }

    @Test
    public void missingServiceOrFailedRequestFails() {
        assertTrue(startWithStore(null).isFinishing());

        // A service whose request throws RemoteException stands for a store that fails; the check
        // must still end as a failure with dialog type 1.
        MainActivity main = startWithStore(new DrmSignServiceStub() {
            @Override
            public void requestSign(Map params, DrmSignCallbackStub callback) throws RemoteException {
                throw new RemoteException();
            }
        });
        assertTrue(main.isFinishing());
        assertEquals(1, dialogTypeStartedBy(main));
    }
}

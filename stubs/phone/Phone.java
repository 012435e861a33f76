import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;

import com.evdelio.huawei.R;
import com.huawei.appmarket.service.pay.drm.AppStoreSignService;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The start: plays the phone under Robolectric. With the app store stand-in installed, it launches
 * the app as a launcher would, follows each activity that the app starts and prints what each
 * screen shows. It taps nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class Phone {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Phone.class);
        for (Failure failure : result.getFailures())
            System.out.println(failure.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Application phone = RuntimeEnvironment.getApplication();
        shadowOf(phone).setComponentNameAndServiceForBindService(
                new ComponentName("com.huawei.appmarket", "AppStoreSignService"), new AppStoreSignService());
        Intent intent = phone.getPackageManager().getLaunchIntentForPackage(phone.getPackageName());
        while (intent != null) {
            Activity screen = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            // Work the screen hands to other threads comes back through the main looper.
            intent = shadowOf(screen).getNextStartedActivity();
            for (int wait = 0; intent == null && wait < 50; wait++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
                intent = shadowOf(screen).getNextStartedActivity();
            }
            String shows = screen.getClass().getSimpleName();
            GridView grid = screen.findViewById(R.id.gridview);
            if (grid != null)
                shows += ": " + grid.getAdapter().getCount() + " covers";
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            if (dialog != null && dialog.isShowing())
                shows += ": dialog \"" + shadowOf(dialog).getMessage() + "\"";
            System.out.println(shows + (screen.isFinishing() ? " (finished)" : ""));
        }
    }
}

/*
 * Success callback for an update-info query. When an update is available and the flexible type is
 * allowed, it starts the flexible flow through the activity's update manager with the activity's
 * request code, so the result is delivered back to that activity. Both conditions must hold;
 * otherwise nothing happens.
 */
package main;

import android.content.IntentSender;

import com.garnero.plant_pathology_objective_mcqs.MainActivity;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

/** Starts a flexible update when one is available. */
public class UpdateInfoListener implements OnSuccessListener<AppUpdateInfo> {
    private final MainActivity activity;

    public UpdateInfoListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(AppUpdateInfo info) {
        if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                && info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
            try {
                activity.appUpdateManager.startUpdateFlowForResult(info, AppUpdateType.FLEXIBLE, activity,
                        MainActivity.RC_APP_UPDATE);
            } catch (IntentSender.SendIntentException e) {
                // A failed intent send only logs the stack trace; no update starts and the caller
                // is not told.
                e.printStackTrace();
            }
        }
    }
}

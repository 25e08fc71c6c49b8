/*
 * Success callback for an update-info query. Only an install status of DOWNLOADED makes the
 * activity show its update snackbar; every other status, including a download still in progress,
 * is ignored.
 */
package updates;

import com.garnero.plant_pathology_objective_mcqs.MainActivity;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.InstallStatus;

/** On resume, offers the install again when an update was downloaded meanwhile. */
public class UpdateResumeListener implements OnSuccessListener<AppUpdateInfo> {
    private final MainActivity activity;

    public UpdateResumeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(AppUpdateInfo info) {
        if (info.installStatus() == InstallStatus.DOWNLOADED) {
            activity.showUpdateSnackbar();
        }
    }
}

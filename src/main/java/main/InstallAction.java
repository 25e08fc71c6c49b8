/*
 * Click listener that finishes a downloaded update by calling completeUpdate on the activity's
 * update manager. It holds the activity reference for as long as the listener lives.
 */
package main;

import android.view.View;

import com.garnero.plant_pathology_objective_mcqs.MainActivity;

/** The snackbar's "Install" action: completes the downloaded update. */
public class InstallAction implements View.OnClickListener {
    private final MainActivity activity;

    public InstallAction(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.appUpdateManager.completeUpdate();
    }
}

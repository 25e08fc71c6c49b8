/*
 * Dialog click handler that only cancels the dialog it came from; the fragment passed to the
 * constructor is not kept.
 */
package app.quiz;

import android.content.DialogInterface;

import com.garnero.plant_pathology_objective_mcqs.mcqs_quiz.McqsPracticeFragment;

public class CancelDialogListener implements DialogInterface.OnClickListener {

    public CancelDialogListener(McqsPracticeFragment fragment) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}

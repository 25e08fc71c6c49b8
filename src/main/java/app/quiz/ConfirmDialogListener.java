/*
 * Dialog click handler that ends the practice session by asking the fragment it was given to
 * navigate to its summary; it does not dismiss the dialog itself.
 */
package app.quiz;

import android.content.DialogInterface;

import com.garnero.plant_pathology_objective_mcqs.mcqs_quiz.McqsPracticeFragment;

public class ConfirmDialogListener implements DialogInterface.OnClickListener {

    public final McqsPracticeFragment fragment;

    public ConfirmDialogListener(McqsPracticeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        fragment.navigateToSummary();
    }
}

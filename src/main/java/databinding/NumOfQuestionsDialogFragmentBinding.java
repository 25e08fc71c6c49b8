/*
 * Holds the question-count dialog's spinner, a label and a cancel text view under the
 * ConstraintLayout root returned by getRoot. Views arrive through the constructor unchecked and in
 * parameter order, so the three TextView arguments must not be swapped.
 */
package databinding;

import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/** View binding of layout/num_of_questions_dialog_fragment. */
public class NumOfQuestionsDialogFragmentBinding {
    public final ConstraintLayout rootView;
    public final Spinner spinnerNumberOfQuestions;
    public final TextView textView;
    public final TextView textViewCancel;

    public NumOfQuestionsDialogFragmentBinding(ConstraintLayout rootView, Spinner spinnerNumberOfQuestions,
            TextView textView, TextView textViewCancel, TextView textViewConfirm) {
        this.rootView = rootView;
        this.spinnerNumberOfQuestions = spinnerNumberOfQuestions;
        this.textView = textView;
        this.textViewCancel = textViewCancel;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}

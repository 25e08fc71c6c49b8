/*
 * Holds the views of one mock-test question row: a check box, a counter, and the question and
 * options text views under a ConstraintLayout root. Everything comes in through the public
 * constructor without lookups or null checks, so each field is exactly what the caller passed.
 */
package databinding;

import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/** View binding of layout/list_item_create_mock_test_questions. */
public class ListItemCreateMockTestQuestionsBinding {
    public final ConstraintLayout rootView;
    public final CheckBox checkBox;
    public final TextView counter;
    public final TextView tvMockTestQuestion;
    public final TextView tvQuestionOptions;

    public ListItemCreateMockTestQuestionsBinding(ConstraintLayout rootView, CheckBox checkBox, TextView counter,
            TextView tvMockTestQuestion, TextView tvQuestionOptions) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.counter = counter;
        this.tvMockTestQuestion = tvMockTestQuestion;
        this.tvQuestionOptions = tvQuestionOptions;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}

/*
 * Holds one summary row's four text views (counter, question count, percent and title) with its
 * ConstraintLayout root, all stored from the constructor without checks. getRoot returns that same
 * root as the row's view.
 */
package databinding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/** View binding of layout/list_item_mock_test_selected_categories_summary. */
public class ListItemMockTestSelectedCategoriesSummaryBinding {
    public final ConstraintLayout rootView;
    public final TextView counter;
    public final TextView numberOfQuestions;
    public final TextView percent;
    public final TextView title;

    public ListItemMockTestSelectedCategoriesSummaryBinding(ConstraintLayout rootView, TextView counter,
            TextView numberOfQuestions, TextView percent, TextView title) {
        this.rootView = rootView;
        this.counter = counter;
        this.numberOfQuestions = numberOfQuestions;
        this.percent = percent;
        this.title = title;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}

/*
 * Holds the mock-test question screen's views under a RelativeLayout root: the next and status
 * buttons, the button row, the question list and a status text. The constructor is the only way in
 * and takes the views in a fixed positional order. Swapping two arguments of the same type, such
 * as the two Buttons, compiles but binds each field to the other view.
 */
package databinding;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** View binding of layout/fragment_mock_test_questions. */
public class MockTestQuestionsBinding {
    public final RelativeLayout root;
    public final Button btnNext;
    public final Button btnStatus;
    public final LinearLayout layoutButtons;
    public final RecyclerView recyclerViewMockTestQuestions;
    public final TextView tvMockSelectionStatus;

    public MockTestQuestionsBinding(RelativeLayout root, Button btnNext, Button btnStatus, FrameLayout frameLayout,
            LinearLayout layoutButtons, ProgressBar progressBar, RecyclerView recyclerViewMockTestQuestions,
            TextView tvMockSelectionStatus) {
        this.root = root;
        this.btnNext = btnNext;
        this.btnStatus = btnStatus;
        this.layoutButtons = layoutButtons;
        this.recyclerViewMockTestQuestions = recyclerViewMockTestQuestions;
        this.tvMockSelectionStatus = tvMockSelectionStatus;
    }
}

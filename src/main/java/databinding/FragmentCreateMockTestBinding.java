/*
 * Binds the create mock test screen. bind looks up seven required child views by id under a given
 * root and throws on the first missing one, naming it. It then casts the found views into typed
 * fields, with the root itself cast to FrameLayout. The private constructor leaves bind as the
 * only way to build one.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.garnero.plant_pathology_objective_mcqs.R;

/** View binding of layout/fragment_create_mock_test. */
public class FragmentCreateMockTestBinding {
    public final FrameLayout rootView;
    public final Button btnNext;
    public final Button btnQuickRandomTest;
    public final Button btnStatus;
    public final LinearLayout layoutButtons;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerViewCreateMockTest;
    public final TextView tvMockSelectionStatus;

    private FragmentCreateMockTestBinding(FrameLayout rootView, Button btnNext, Button btnQuickRandomTest,
            Button btnStatus, LinearLayout layoutButtons, ProgressBar progressBar,
            RecyclerView recyclerViewCreateMockTest, TextView tvMockSelectionStatus) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.btnQuickRandomTest = btnQuickRandomTest;
        this.btnStatus = btnStatus;
        this.layoutButtons = layoutButtons;
        this.progressBar = progressBar;
        this.recyclerViewCreateMockTest = recyclerViewCreateMockTest;
        this.tvMockSelectionStatus = tvMockSelectionStatus;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentCreateMockTestBinding bind(View rootView) {
        // The order of these ids must match the indexes and casts in the constructor call below;
        // changing one without the other puts a view in the wrong field or throws
        // ClassCastException.
        int[] ids = {R.id.btnNext, R.id.btnQuickRandomTest, R.id.btnStatus, R.id.layoutButtons, R.id.progressBar,
                R.id.recyclerViewCreateMockTest, R.id.tvMockSelectionStatus};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                // Stops at the first missing id, so later ids are not checked.
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        // A root that is not a FrameLayout, or an id that names a view of another class, fails
        // here with ClassCastException.
        return new FragmentCreateMockTestBinding((FrameLayout) rootView, (Button) views[0], (Button) views[1],
                (Button) views[2], (LinearLayout) views[3], (ProgressBar) views[4], (RecyclerView) views[5],
                (TextView) views[6]);
    }
}

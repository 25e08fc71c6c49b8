/*
 * Binds the mock tests dashboard: six cards and progressBarLinearLayout, found by id under a
 * FrameLayout root. bind looks the ids up in order and throws on the first absent one, naming it.
 * It then casts each view by its index into the private constructor.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.garnero.plant_pathology_objective_mcqs.R;

/** View binding of layout/fragment_mock_tests_dashboard. */
public class FragmentMockTestsDashboardBinding {
    public final FrameLayout root;
    public final CardView cardViewCreateMockTest;
    public final CardView cardViewCustomRandomMockTest;
    public final CardView cardViewMockScores;
    public final CardView cardViewQuickRandomTest;
    public final CardView cardViewRandomMockTest;
    public final CardView cardViewTakeMockTests;
    public final LinearLayout progressBarLinearLayout;

    private FragmentMockTestsDashboardBinding(FrameLayout root, CardView cardViewCreateMockTest,
            CardView cardViewCustomRandomMockTest, CardView cardViewMockScores, CardView cardViewQuickRandomTest,
            CardView cardViewRandomMockTest, CardView cardViewTakeMockTests, LinearLayout progressBarLinearLayout) {
        this.root = root;
        this.cardViewCreateMockTest = cardViewCreateMockTest;
        this.cardViewCustomRandomMockTest = cardViewCustomRandomMockTest;
        this.cardViewMockScores = cardViewMockScores;
        this.cardViewQuickRandomTest = cardViewQuickRandomTest;
        this.cardViewRandomMockTest = cardViewRandomMockTest;
        this.cardViewTakeMockTests = cardViewTakeMockTests;
        this.progressBarLinearLayout = progressBarLinearLayout;
    }

    public static FragmentMockTestsDashboardBinding bind(View rootView) {
        // Index i of ids fills views[i], and the constructor call reads views[0] to views[6] in
        // this same order, so the two lists must change together.
        int[] ids = {R.id.cardViewCreateMockTest, R.id.cardViewCustomRandomMockTest, R.id.cardViewMockScores,
                R.id.cardViewQuickRandomTest, R.id.cardViewRandomMockTest, R.id.cardViewTakeMockTests,
                R.id.progressBarLinearLayout};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            // The loop stops at the first absent view, so ids after it are not looked up.
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        // The root and each view are cast by position; a different class under an id throws
        // ClassCastException here rather than at the lookup.
        return new FragmentMockTestsDashboardBinding((FrameLayout) rootView, (CardView) views[0],
                (CardView) views[1], (CardView) views[2], (CardView) views[3], (CardView) views[4],
                (CardView) views[5], (LinearLayout) views[6]);
    }
}

/*
 * Binds the mock tests screen. bind finds the create button, the empty view and the list under a
 * root, in that order. It returns them with the root cast to FrameLayout. The private constructor
 * leaves bind as the only way to build one.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.garnero.plant_pathology_objective_mcqs.R;

/** View binding of layout/fragment_mock_tests. */
public class FragmentMockTestsBinding {
    public final FrameLayout rootView;
    public final Button btnCreateMockTest;
    /**
     * Typed as a plain View, so any view class under this id binds without a cast.
     */
    public final View emptyView;
    public final RecyclerView recyclerViewMockTests;

    private FragmentMockTestsBinding(FrameLayout rootView, Button btnCreateMockTest, View emptyView,
            RecyclerView recyclerViewMockTests) {
        this.rootView = rootView;
        this.btnCreateMockTest = btnCreateMockTest;
        this.emptyView = emptyView;
        this.recyclerViewMockTests = recyclerViewMockTests;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentMockTestsBinding bind(View rootView) {
        // id is reassigned before each lookup, so on failure it holds the id that was not found.
        int id = R.id.btnCreateMockTest;
        Button btnCreateMockTest = ViewBindings.findChildViewById(rootView, id);
        if (btnCreateMockTest != null) {
            id = R.id.emptyView;
            View emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView != null) {
                id = R.id.recyclerViewMockTests;
                RecyclerView recyclerViewMockTests = ViewBindings.findChildViewById(rootView, id);
                if (recyclerViewMockTests != null) {
                    return new FragmentMockTestsBinding((FrameLayout) rootView, btnCreateMockTest, emptyView,
                            recyclerViewMockTests);
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric id into a
        // readable name for the message.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}

/*
 * Binds an already inflated save-mock-test layout. bind looks up the save button, the title field
 * and the selected-questions list under the given root, in that order, and wraps them with the
 * root in a holder whose fields are final. The root is cast to LinearLayout, so a root of any
 * other type throws ClassCastException. Callers show getRoot.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.garnero.plant_pathology_objective_mcqs.R;

/** View binding of layout/fragment_save_mock_test. */
public class FragmentSaveMockTestBinding {
    public final LinearLayout rootView;
    public final Button btnSave;
    public final EditText etTitle;
    public final RecyclerView recyclerViewSelectedMockQuestions;

    private FragmentSaveMockTestBinding(LinearLayout rootView, Button btnSave, EditText etTitle,
            RecyclerView recyclerViewSelectedMockQuestions) {
        this.rootView = rootView;
        this.btnSave = btnSave;
        this.etTitle = etTitle;
        this.recyclerViewSelectedMockQuestions = recyclerViewSelectedMockQuestions;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The nested checks stop at the first missing child. id is reassigned before each lookup, so
     * on failure it still holds the id of the view that was not found.
     */
    public static FragmentSaveMockTestBinding bind(View rootView) {
        int id = R.id.btnSave;
        Button btnSave = ViewBindings.findChildViewById(rootView, id);
        if (btnSave != null) {
            id = R.id.etTitle;
            EditText etTitle = ViewBindings.findChildViewById(rootView, id);
            if (etTitle != null) {
                id = R.id.recyclerViewSelectedMockQuestions;
                RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                if (recyclerView != null) {
                    return new FragmentSaveMockTestBinding((LinearLayout) rootView, btnSave, etTitle, recyclerView);
                }
            }
        }
        // Reached only when a lookup returned null. The message ends with the missing view's full
        // resource name, so a layout without the title field reports that field's id rather than
        // the button's.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}

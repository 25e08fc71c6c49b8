/*
 * Binds the quiz details screen. inflate builds the layout and adds it to the parent on request.
 * It then requires an empty-state text, a title text, a list and a floating delete button, looked
 * up in that order under the root. The root is cast to FrameLayout, and the private constructor
 * leaves inflate as the only way to build one.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.garnero.plant_pathology_objective_mcqs.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/** View binding of layout/fragment_quiz_details. */
public class FragmentQuizDetailsBinding {
    public final FrameLayout root;
    public final TextView emptyText;
    public final TextView titleText;
    public final RecyclerView recyclerView;
    public final FloatingActionButton deleteButton;

    private FragmentQuizDetailsBinding(FrameLayout root, TextView emptyText, TextView titleText,
            RecyclerView recyclerView, FloatingActionButton deleteButton) {
        this.root = root;
        this.emptyText = emptyText;
        this.titleText = titleText;
        this.recyclerView = recyclerView;
        this.deleteButton = deleteButton;
    }

    public static FragmentQuizDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached and added by hand, so root is the layout's root rather than the
        // parent; a null parent with attachToParent true throws at addView.
        View root = inflater.inflate(R.layout.fragment_quiz_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        int id = R.id.empty_text;
        TextView emptyText = ViewBindings.findChildViewById(root, id);
        if (emptyText != null) {
            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(root, id);
            if (titleText != null) {
                id = R.id.recycler_view;
                RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
                if (recyclerView != null) {
                    id = R.id.delete_button;
                    FloatingActionButton deleteButton = ViewBindings.findChildViewById(root, id);
                    if (deleteButton != null) {
                        return new FragmentQuizDetailsBinding((FrameLayout) root, emptyText, titleText, recyclerView, deleteButton);
                    }
                }
            }
        }
        // Reached when a lookup found nothing; id then names that view, and the views after it are
        // not tried.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}

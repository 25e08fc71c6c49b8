/*
 * Inflates the top-scores screen and finds its progress text, empty-state text and list, failing
 * at once when any of them is absent. The inflater never attaches the root itself: inflate adds it
 * to parent only when attachToParent is true. It then looks the three children up in order and
 * returns a holder whose getRoot is that root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.garnero.plant_pathology_objective_mcqs.R;

/** View binding of layout/fragment_quiz_top_scores. */
public class QuizTopLevelDetailsBinding {
    public final View rootView;
    public final TextView progressText;
    public final TextView emptyText;
    public final RecyclerView recyclerView;

    private QuizTopLevelDetailsBinding(View rootView, TextView progressText, TextView emptyText, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.progressText = progressText;
        this.emptyText = emptyText;
        this.recyclerView = recyclerView;
    }

    public static QuizTopLevelDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the new root instead of the parent, so the lookups
        // below search inside this layout.
        View root = inflater.inflate(R.layout.fragment_quiz_top_scores, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // id always holds the id being searched, so the exception below names the first child not
        // found. The checks run progress text first, then empty text, then the list.
        int id = R.id.progress_text;
        TextView progressText = ViewBindings.findChildViewById(root, id);
        if (progressText != null) {
            id = R.id.empty_text;
            TextView emptyText = ViewBindings.findChildViewById(root, id);
            if (emptyText != null) {
                id = R.id.recycler_view;
                RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
                if (recyclerView != null) {
                    return new QuizTopLevelDetailsBinding(root, progressText, emptyText, recyclerView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    public View getRoot() {
        return rootView;
    }
}

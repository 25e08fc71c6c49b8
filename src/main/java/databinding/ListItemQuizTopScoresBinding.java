/*
 * Inflates the top-scores row layout and collects its ten required text views. inflate always
 * inflates with attachToParent false and, when asked, adds the root to the parent itself. It then
 * resolves each id of a fixed array and hands the result to the private constructor, which maps
 * positions 0 to 9 onto named fields. The id array order and the constructor's index order must
 * stay in step, or fields get the wrong views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.garnero.plant_pathology_objective_mcqs.R;

/** View binding of layout/list_item_quiz_top_scores. */
public class ListItemQuizTopScoresBinding {
    public final View root;
    public final TextView tvQuizCounter;
    public final TextView tvHighScore;
    public final TextView tvPercentage;
    public final TextView tvQuestions;
    public final TextView tvQuizTitle;
    public final TextView tvQuizDateAndTime;
    public final TextView tvBestAwards;
    public final TextView tvGoldCups;
    public final TextView tvSilverCups;
    public final TextView tvBronzeCups;

    /**
     * views must hold at least ten entries, in the same order as the ids array in inflate. Index 0
     * is the counter and index 9 the bronze-cup view. A shorter array throws
     * ArrayIndexOutOfBoundsException.
     */
    private ListItemQuizTopScoresBinding(View root, TextView[] views) {
        this.root = root;
        this.tvQuizCounter = views[0];
        this.tvHighScore = views[1];
        this.tvPercentage = views[2];
        this.tvQuestions = views[3];
        this.tvQuizTitle = views[4];
        this.tvQuizDateAndTime = views[5];
        this.tvBestAwards = views[6];
        this.tvGoldCups = views[7];
        this.tvSilverCups = views[8];
        this.tvBronzeCups = views[9];
    }

    public static ListItemQuizTopScoresBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with false and adding the view by hand keeps the returned view the inflated
        // root rather than the parent. With attachToParent true, parent must be non-null or
        // addView throws NullPointerException.
        View root = inflater.inflate(R.layout.list_item_quiz_top_scores, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        int[] ids = {R.id.tvQuizCounter, R.id.tvHighScore, R.id.tvPercentage, R.id.tvQuestions, R.id.tvQuizTitle,
                R.id.tvQuizDateAndTime, R.id.tvBestAwards, R.id.tvGoldCups, R.id.tvSilverCups, R.id.tvBronzeCups};
        TextView[] views = new TextView[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // Lookups run in array order, and the first missing view aborts the whole bind even if
            // the root was already added to the parent above.
            views[i] = ViewBindings.findChildViewById(root, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(ids[i])));
            }
        }
        return new ListItemQuizTopScoresBinding(root, views);
    }
}

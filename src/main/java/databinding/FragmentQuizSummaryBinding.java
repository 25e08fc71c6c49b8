/*
 * Binds the quiz summary screen: a remarks text, a trophy image, score and percentage texts, and
 * buttons for the results and the quiz details. inflate builds the layout and hands it to bind,
 * which looks the six views up in that order and throws on the first absent one. A view inflated
 * elsewhere can go straight to bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.garnero.plant_pathology_objective_mcqs.R;

/** View binding of layout/fragment_quiz_summary. */
public class FragmentQuizSummaryBinding {
    /**
     * Kept as a plain View and never cast, so any root class works.
     */
    public final View rootView;
    public final TextView tvRemarks;
    public final ImageView imageViewTrophy;
    public final TextView tvScore;
    public final TextView tvPercentage;
    public final Button buttonViewResults;
    public final Button buttonViewQuizDetails;

    private FragmentQuizSummaryBinding(View rootView, TextView tvRemarks, ImageView imageViewTrophy,
            TextView tvScore, TextView tvPercentage, Button buttonViewResults, Button buttonViewQuizDetails) {
        this.rootView = rootView;
        this.tvRemarks = tvRemarks;
        this.imageViewTrophy = imageViewTrophy;
        this.tvScore = tvScore;
        this.tvPercentage = tvPercentage;
        this.buttonViewResults = buttonViewResults;
        this.buttonViewQuizDetails = buttonViewQuizDetails;
    }

    public static FragmentQuizSummaryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, then added by hand, so the root given to bind is this layout's own
        // root, not the parent; a null parent with attachToParent true throws at addView.
        View root = inflater.inflate(R.layout.fragment_quiz_summary, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentQuizSummaryBinding bind(View rootView) {
        // id is reassigned before each lookup. If one comes back null, the nesting falls through
        // to the throw with that id, so the message names the first missing view.
        int id = R.id.tv_remarks;
        TextView tvRemarks = ViewBindings.findChildViewById(rootView, id);
        if (tvRemarks != null) {
            id = R.id.image_view_trophy;
            ImageView imageViewTrophy = ViewBindings.findChildViewById(rootView, id);
            if (imageViewTrophy != null) {
                id = R.id.tv_score;
                TextView tvScore = ViewBindings.findChildViewById(rootView, id);
                if (tvScore != null) {
                    id = R.id.tv_percentage;
                    TextView tvPercentage = ViewBindings.findChildViewById(rootView, id);
                    if (tvPercentage != null) {
                        id = R.id.button_view_results;
                        Button buttonViewResults = ViewBindings.findChildViewById(rootView, id);
                        if (buttonViewResults != null) {
                            id = R.id.button_view_quiz_details;
                            Button buttonViewQuizDetails = ViewBindings.findChildViewById(rootView, id);
                            if (buttonViewQuizDetails != null) {
                                return new FragmentQuizSummaryBinding(rootView, tvRemarks, imageViewTrophy,
                                        tvScore, tvPercentage, buttonViewResults, buttonViewQuizDetails);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its resource name, so the message says which
        // layout entry is missing.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}

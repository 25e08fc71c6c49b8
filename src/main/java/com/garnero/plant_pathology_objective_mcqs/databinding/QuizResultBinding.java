/*
 * Binds the quiz result layout. inflate builds the view tree and attaches it to the parent on
 * request. It then requires a title text and a result list under the root, and throws when either
 * is absent.
 */
package com.garnero.plant_pathology_objective_mcqs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.garnero.plant_pathology_objective_mcqs.R;

/** View binding of layout/fragment_quiz_result. */
public class QuizResultBinding {
    public final View rootView;
    public final TextView tvTitle;
    public final RecyclerView recyclerViewQuizResult;

    private QuizResultBinding(View rootView, TextView tvTitle, RecyclerView recyclerViewQuizResult) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.recyclerViewQuizResult = recyclerViewQuizResult;
    }

    public static QuizResultBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so root stays the layout's own root for the lookups; with
        // attachToParent true, a null parent makes addView throw.
        View root = inflater.inflate(R.layout.fragment_quiz_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        int id = R.id.tvTitle;
        TextView tvTitle = ViewBindings.findChildViewById(root, id);
        if (tvTitle != null) {
            id = R.id.recycler_view_quiz_result;
            RecyclerView recyclerViewQuizResult = ViewBindings.findChildViewById(root, id);
            if (recyclerViewQuizResult != null) {
                return new QuizResultBinding(root, tvTitle, recyclerViewQuizResult);
            }
        }
        // id holds the last id tried, so the message names tvTitle when it is absent and otherwise
        // the list.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    public View getRoot() {
        return rootView;
    }
}

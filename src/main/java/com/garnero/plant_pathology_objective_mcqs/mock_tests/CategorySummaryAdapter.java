/*
 * Shows a list of CategorySummary rows in a RecyclerView, each with its 1-based position, category
 * name, question count and percentage. onCreateViewHolder inflates the row layout and looks up its
 * four required child views in turn. It builds a binding only when all four are present, and
 * otherwise throws naming the first one missing. The adapter keeps the list it was given rather
 * than a copy, so changes to that list appear after the usual notify calls.
 */
package com.garnero.plant_pathology_objective_mcqs.mock_tests;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.garnero.plant_pathology_objective_mcqs.R;

import databinding.ListItemMockTestSelectedCategoriesSummaryBinding;

import java.util.List;

import androidx.viewbinding.ViewBindings;

public class CategorySummaryAdapter extends RecyclerView.Adapter {
    public class CategorySummaryViewHolder extends RecyclerView.ViewHolder {
        /**
         * Holds the row's child views found once in onCreateViewHolder, so binding a row does no
         * view lookups.
         */
        public ListItemMockTestSelectedCategoriesSummaryBinding binding;

        public CategorySummaryViewHolder(@NonNull ListItemMockTestSelectedCategoriesSummaryBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }
    }

    public List<CreateMockTestViewModel.CategorySummary> summaries;

    public CategorySummaryAdapter(List<CreateMockTestViewModel.CategorySummary> summaries) {
        this.summaries = summaries;
    }

    @Override
    public int getItemCount() {
        return summaries.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns CategorySummaryViewHolder
        // instances.
        CategorySummaryViewHolder viewHolder = (CategorySummaryViewHolder) holder;
        viewHolder.binding.counter.setText(String.valueOf(position + 1));
        viewHolder.binding.title.setText(summaries.get(position).name);
        viewHolder.binding.numberOfQuestions.setText(String.valueOf(summaries.get(position).count));
        // Two decimal places and a percent sign, so 25.0 shows as "25.00%"; String.format uses the
        // default locale, which decides the decimal separator.
        viewHolder.binding.percent.setText(String.format("%.2f", summaries.get(position).percent) + "%");
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.list_item_mock_test_selected_categories_summary, parent, false);
        // missingId is moved on before each lookup, so when one fails it names that view; a
        // missing percent view, for example, reports R.id.percent.
        int missingId = R.id.counter;
        TextView counter = (TextView) ViewBindings.findChildViewById(view, R.id.counter);
        if (counter != null) {
            missingId = R.id.numberOfQuestions;
            TextView numberOfQuestions = (TextView) ViewBindings.findChildViewById(view, R.id.numberOfQuestions);
            if (numberOfQuestions != null) {
                missingId = R.id.percent;
                TextView percent = (TextView) ViewBindings.findChildViewById(view, R.id.percent);
                if (percent != null) {
                    missingId = R.id.title;
                    TextView title = (TextView) ViewBindings.findChildViewById(view, R.id.title);
                    if (title != null) {
                        // The row layout's root must be a ConstraintLayout, or this cast throws
                        // ClassCastException.
                        ConstraintLayout layout = (ConstraintLayout) view;
                        return new CategorySummaryViewHolder(
                                new ListItemMockTestSelectedCategoriesSummaryBinding(
                                        layout,
                                        counter,
                                        numberOfQuestions,
                                        percent,
                                        title
                                )
                        );
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }
}

/*
 * Handles a tap on one answer option in a CategoryFavoriteAdapter row. It colours the tapped
 * option as wrong or correct against the question's answer and also highlights the correct option
 * when a different one was tapped. It records the choice in the adapter's selectedAnswers, then
 * locks every option so the question is answered only once. The adapter's onBindViewHolder reads
 * that recorded choice to redraw the same outcome after the row is recycled.
 */
package app.quiz;

import android.graphics.Color;
import android.view.View;
import android.widget.RadioButton;

import com.garnero.plant_pathology_objective_mcqs.R;

public class CategoryAnswerListener implements View.OnClickListener {

    public final int position;
    public final CategoryFavoriteAdapter.CategoryFavoriteViewHolder holder;
    public final CategoryFavoriteAdapter adapter;

    public CategoryAnswerListener(CategoryFavoriteAdapter categoryFavoriteAdapter, int position, CategoryFavoriteAdapter.CategoryFavoriteViewHolder holder) {

        this.adapter = categoryFavoriteAdapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        RadioButton radioButton= (RadioButton) view;
        if (!radioButton.getText().toString().equals(adapter.questions.get(position).getAnswer())) {
            radioButton.setBackgroundResource(R.drawable.radio_flat_wrong);
            radioButton.setTextColor(Color.WHITE);
        } else if (radioButton.getText().toString().equals(adapter.questions.get(position).getAnswer())) {
            radioButton.setBackgroundResource(R.drawable.radio_flat_selected);
        }

        // Only the first noOfChoices children are visited, matching the options the adapter made
        // visible for this question.
        final int noOfChoices = adapter.questions.get(position).getChoices().size();
        for (int i = 0; i < noOfChoices; i++) {
            if (view.getId() == holder.optionsGroup.getChildAt(i).getId()) {
                // The choice is stored one-based so that 0 keeps meaning unanswered; tapping the
                // third option stores 3.
                adapter.selectedAnswers[position] = i + 1;
            } else if (((RadioButton) holder.optionsGroup.getChildAt(i)).getText().toString().equals(adapter.questions.get(position).getAnswer())) {
                ((RadioButton) holder.optionsGroup.getChildAt(i)).setBackgroundResource(R.drawable.radio_flat_selected);
            }
        }
        // Disabling clicks and detaching every option's listener leaves the row read-only.
        // onBindViewHolder keeps it that way because the stored answer is now nonzero.
        for (int i = 0; i < noOfChoices; i++) {
            ((RadioButton) holder.optionsGroup.getChildAt(i)).setClickable(false);
            ((RadioButton) holder.optionsGroup.getChildAt(i)).setOnClickListener(null);
        }
    }
}

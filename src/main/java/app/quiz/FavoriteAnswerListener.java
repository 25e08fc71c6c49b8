/*
 * Handles a tap on an answer option in a FavoriteMcqsAdapter row. The row position is first mapped
 * through the adapter's keys list to find the question in its map. The listener styles the tapped
 * option as wrong or correct, highlights the correct option as well, and stores the one-based
 * choice in selectedAnswers at that position. It then locks every option so the answer can't be
 * changed.
 */
package app.quiz;

import android.graphics.Color;
import android.view.View;
import android.widget.RadioButton;

import com.garnero.plant_pathology_objective_mcqs.R;

public class FavoriteAnswerListener implements View.OnClickListener
{
    public final int position;
    public final FavoriteMcqsAdapter.FavoriteViewHolder holder;
    public final FavoriteMcqsAdapter adapter;

    public FavoriteAnswerListener (FavoriteMcqsAdapter allFavoriteMcqsAdapter,int position, FavoriteMcqsAdapter.FavoriteViewHolder holder)
    {
        this.adapter = allFavoriteMcqsAdapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick (View view)
    {
        RadioButton radioButton = (RadioButton) view;
        // The position indexes keys, and the key found there looks up the McqQuestion in the
        // adapter's map; both are read from the adapter on every access.
        if (!radioButton.getText().toString().equals(adapter.questions.get(adapter.keys.get(position)).getAnswer()))
        {
            radioButton.setBackgroundResource(R.drawable.radio_flat_wrong);
            radioButton.setTextColor(Color.WHITE);
        }
        else if (radioButton.getText().toString().equals(adapter.questions.get(adapter.keys.get(position)).getAnswer()))
        {
            radioButton.setBackgroundResource(R.drawable.radio_flat_selected);
        }

        final int noOfChoices = adapter.questions.get(adapter.keys.get(position)).getChoices().size();
        for (int i = 0; i < noOfChoices; i++)
        {
            if (view.getId() == holder.optionsGroup.getChildAt(i).getId())
            {
                // The choice is stored one-based, so 0 stays free to mean unanswered in
                // onBindViewHolder.
                adapter.selectedAnswers[position] = i + 1;
            }

            else if (((RadioButton) holder.optionsGroup.getChildAt(i)).getText().toString().equals(adapter.questions.get(adapter.keys.get(position)).getAnswer()))
            {
                ((RadioButton) holder.optionsGroup.getChildAt(i)).setBackgroundResource(R.drawable.radio_flat_selected);
            }
        }
        // Once locked, the row stays read-only on rebind because the stored choice is now nonzero.
        for (int i = 0; i < noOfChoices; i++)
        {
            ((RadioButton) holder.optionsGroup.getChildAt(i)).setClickable(false);
            ((RadioButton) holder.optionsGroup.getChildAt(i)).setOnClickListener(null);
        }
    }
}

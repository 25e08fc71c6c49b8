/*
 * Shows one category's questions as a scrolling quiz list where each row can be answered once and
 * marked as a favourite. Per-row answer state lives in selectedAnswers. CategoryAnswerListener
 * writes it and onBindViewHolder reads it back, so a recycled row redraws the same outcome.
 * Favourite flags are kept in a SharedPreferences file named after the chapter, one int per
 * question id. The favourite button also adjusts a running "total_mcqs_in_category" counter in
 * that file.
 */
package app.quiz;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garnero.plant_pathology_objective_mcqs.MainActivity;
import com.garnero.plant_pathology_objective_mcqs.R;
import com.garnero.plant_pathology_objective_mcqs.mcqs_quiz.McqQuestion;

import java.util.List;

public class CategoryFavoriteAdapter extends RecyclerView.Adapter {

    /**
     * Row order follows this list, and its indexes are the positions used by selectedAnswers and
     * CategoryAnswerListener.
     */
    public List<McqQuestion> questions;
    /**
     * Holds one slot per question: 0 for unanswered, otherwise the one-based index of the chosen
     * option. It is sized once in the constructor, so it matches the list only while the list is
     * not resized.
     */
    public int[] selectedAnswers;

    public SharedPreferences prefs;
    /**
     * A single editor is shared by every row's favourite button, and each click ends with apply to
     * commit that click's puts.
     */
    public SharedPreferences.Editor editor;

    public CategoryFavoriteAdapter(Context context, List<McqQuestion> favoritesOfCurrentCategory, String chapterName) {
        this.questions = favoritesOfCurrentCategory;
        this.selectedAnswers = new int[favoritesOfCurrentCategory.size()];

        // The preferences file is chosen by chapterName, so each chapter keeps its own favourite
        // flags and counter.
        prefs = context.getSharedPreferences(chapterName, Context.MODE_PRIVATE);
        this.editor = prefs.edit();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_all_favorite_mcqs, parent, false);
        return new CategoryFavoriteViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CategoryFavoriteViewHolder categoryFavoriteViewHolder = (CategoryFavoriteViewHolder) holder;

        // The counter is shown one-based, e.g. position 0 displays "(1)".
        categoryFavoriteViewHolder.counterText.setText("(" + (position + 1) + ")");

        categoryFavoriteViewHolder.questionText.setText(questions.get(position).getQuestionText());

        // Question ids are used as string keys, and a missing key reads as 0, which counts as not
        // favourite.
        int favorite = this.prefs.getInt(String.valueOf(questions.get(position).getId()), 0);

        if (favorite != 0)
            categoryFavoriteViewHolder.favoriteIcon.setImageResource(R.drawable.ic_favorite_filled);
        else
            categoryFavoriteViewHolder.favoriteIcon.setImageResource(R.drawable.ic_favorite_empty);


        // All four options are reset to the plain style first, because a recycled row may still
        // carry the wrong or correct styling of the question it showed before.
        categoryFavoriteViewHolder.optionA.setBackgroundResource(R.drawable.radio_flat_regular);
        categoryFavoriteViewHolder.optionA.setTextColor(Color.BLACK);
        categoryFavoriteViewHolder.optionB.setBackgroundResource(R.drawable.radio_flat_regular);
        categoryFavoriteViewHolder.optionB.setTextColor(Color.BLACK);
        categoryFavoriteViewHolder.optionC.setBackgroundResource(R.drawable.radio_flat_regular);
        categoryFavoriteViewHolder.optionC.setTextColor(Color.BLACK);
        categoryFavoriteViewHolder.optionD.setBackgroundResource(R.drawable.radio_flat_regular);
        categoryFavoriteViewHolder.optionD.setTextColor(Color.BLACK);


        final int noOfChoices = questions.get(position).getChoices().size();
        // Options past this question's choices are hidden, so a recycled row drops the old ones.
        for (int i = noOfChoices; i < categoryFavoriteViewHolder.optionsGroup.getChildCount(); i++) {
            categoryFavoriteViewHolder.optionsGroup.getChildAt(i).setVisibility(View.GONE);
        }
        // Zero means unanswered, so the options are made live again with a fresh listener bound to
        // this position.
        if (selectedAnswers[position] == 0) {
            // Drops any checked button left in the group from the question this row displayed
            // earlier.
            categoryFavoriteViewHolder.optionsGroup.clearCheck();
            for (int i = 0; i < noOfChoices; i++) {
                ((RadioButton) categoryFavoriteViewHolder.optionsGroup.getChildAt(i)).setVisibility(View.VISIBLE);
                ((RadioButton) categoryFavoriteViewHolder.optionsGroup.getChildAt(i)).setText(questions.get(position).getChoices().get(i));
                ((RadioButton) categoryFavoriteViewHolder.optionsGroup.getChildAt(i)).setClickable(true);
                ((RadioButton) categoryFavoriteViewHolder.optionsGroup.getChildAt(i)).setOnClickListener(new CategoryAnswerListener(this, position, categoryFavoriteViewHolder));
            }
        } else {
            // For an answered question, the options are redrawn locked and styled from the stored
            // choice instead of waiting for a tap.
            for (int i = 0; i < noOfChoices; i++) {
                ((RadioButton) categoryFavoriteViewHolder.optionsGroup.getChildAt(i)).setVisibility(View.VISIBLE);
                ((RadioButton) categoryFavoriteViewHolder.optionsGroup.getChildAt(i)).setText(questions.get(position).getChoices().get(i));

                ((RadioButton) categoryFavoriteViewHolder.optionsGroup.getChildAt(i)).setClickable(false);
                ((RadioButton) categoryFavoriteViewHolder.optionsGroup.getChildAt(i)).setOnClickListener(null);

                // selectedAnswers is one-based, so a stored 2 matches child index 1 here.
                if (i == selectedAnswers[position] - 1) {
                    RadioButton radioButton = (RadioButton) categoryFavoriteViewHolder.optionsGroup.getChildAt(selectedAnswers[position] - 1);
                    if (!radioButton.getText().toString().equals(questions.get(position).getAnswer())) {
                        radioButton.setBackgroundResource(R.drawable.radio_flat_wrong);
                        radioButton.setTextColor(Color.WHITE);
                    } else if (radioButton.getText().toString().equals(questions.get(position).getAnswer())) {
                        radioButton.setBackgroundResource(R.drawable.radio_flat_selected);
                    }
                }

                // The correct option is always highlighted, so a wrong pick shows both the red
                // choice and the right answer.
                if (((RadioButton) categoryFavoriteViewHolder.optionsGroup.getChildAt(i)).getText().toString().equals(questions.get(position).getAnswer())) {
                    ((RadioButton) categoryFavoriteViewHolder.optionsGroup.getChildAt(i)).setBackgroundResource(R.drawable.radio_flat_selected);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }

    /**
     * Holds one row's views and wires its share and favourite buttons once, at creation. The click
     * handlers look up the question through getAdapterPosition at click time, so they follow
     * whichever question the row currently shows.
     */
    public class CategoryFavoriteViewHolder extends RecyclerView.ViewHolder {
        public TextView counterText, questionText;
        public ImageView favoriteIcon;

        public RadioGroup optionsGroup;
        public RadioButton optionA, optionB, optionC, optionD;

        public CategoryFavoriteViewHolder(@NonNull View itemView) {
            super(itemView);

            counterText = itemView.findViewById(R.id.text_view_all_favorite_mcq_counter);
            questionText = itemView.findViewById(R.id.tvQuestionAllFavoriteMcqs);
            favoriteIcon = itemView.findViewById(R.id.iv_favorite_all_favorite_mcqs);
            optionsGroup = itemView.findViewById(R.id.radio_group_all_favorite_mcqs);
            optionA = itemView.findViewById(R.id.radio_a_all_favorite_mcqs);
            optionB = itemView.findViewById(R.id.radio_b_all_favorite_mcqs);
            optionC = itemView.findViewById(R.id.radio_c_all_favorite_mcqs);
            optionD = itemView.findViewById(R.id.radio_d_all_favorite_mcqs);

            ImageView share = itemView.findViewById(R.id.iv_share_all_favorite_mcqs);
            share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row's context must be a MainActivity, which performs the sharing;
                    // otherwise the cast throws.
                    final MainActivity mainActivity = (MainActivity) v.getContext();

                    mainActivity.shareMcq(questions.get(getAdapterPosition()));
                }
            });

            favoriteIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The stored flag, not the McqQuestion object, decides the toggle direction:
                    // absent or 0 adds the favourite, any other value removes it.
                    if(prefs.getInt(String.valueOf(questions.get(getAdapterPosition()).getId()), 0) == 0)
                    {
                        questions.get(getAdapterPosition()).setFavorite(1);
                        editor.putInt(String.valueOf(questions.get(getAdapterPosition()).getId()), questions.get(getAdapterPosition()).getFavorite());

                        // The counter in this chapter's file grows by one for each favourite
                        // added.
                        int mcqCount = prefs.getInt("total_mcqs_in_category", 0) + 1;
                        editor.putInt("total_mcqs_in_category", mcqCount);

                        favoriteIcon.setImageResource(R.drawable.ic_favorite_filled);
                    }
                    else
                    {
                        questions.get(getAdapterPosition()).setFavorite(0);
                        editor.putInt(String.valueOf(questions.get(getAdapterPosition()).getId()), questions.get(getAdapterPosition()).getFavorite());


                        int mcqCount = prefs.getInt("total_mcqs_in_category", 0) - 1;
                        // The counter is never written below zero; if it is already 0, removing a
                        // favourite leaves it at 0.
                        if(mcqCount >= 0)
                        {
                            editor.putInt("total_mcqs_in_category", mcqCount);
                        }

                        favoriteIcon.setImageResource(R.drawable.ic_favorite_empty);
                    }
                    // Commits the flag and the counter together, asynchronously.
                    editor.apply();
                }
            });
        }
    }

}

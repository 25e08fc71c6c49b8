/*
 * Lists favourite questions drawn from several question sets as one scrolling quiz, each row
 * answerable once and with a favourite toggle. Questions sit in a map whose keys carry both a
 * preferences file name and a question id. A list copy of the keys fixes the row order, and row
 * positions index both that list and selectedAnswers. Answer state flows from
 * FavoriteAnswerListener into selectedAnswers and back out in onBindViewHolder. Favourite state is
 * read from and written to the preferences file named inside each key.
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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FavoriteMcqsAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * Maps a composite key to its question; rows reach this map only through keys.
     */
    public Map<String, McqQuestion> questions;

    /**
     * Copied once from the map's key set, so row order is the map's iteration order at
     * construction, and later changes to the map are not reflected.
     */
    public List<String> keys;
    /**
     * Holds per-row answer state: 0 is unanswered, otherwise the one-based index of the chosen
     * option.
     */
    public int [] selectedAnswers;

    /**
     * Reassigned to the file of whichever row is being bound or clicked, so it does not hold one
     * file between calls.
     */
    public SharedPreferences prefs;


    public FavoriteMcqsAdapter(Context context, Map<String, McqQuestion> questionsMap)
    {
        this.context = context;

        this.questions = questionsMap;

        this.keys = new ArrayList<>(questionsMap.keySet());

        this.selectedAnswers = new int[questionsMap.size()];
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_all_favorite_mcqs, parent, false);
        return new FavoriteViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position)
    {
        FavoriteViewHolder favoriteViewHolder = (FavoriteViewHolder) holder;

        favoriteViewHolder.counterText.setText("(" + (position + 1) + ")");

        // keys.get(position) gives this row's map key, which in turn yields the question.
        favoriteViewHolder.questionText.setText(questions.get(keys.get(position)).getQuestionText());
        // Keys have the form "<preferences name>_<question id>"
        String mcqSetPreferenceName = keys.get(position).substring(0, keys.get(position).lastIndexOf("_"));
        // Splitting at lastIndexOf keeps underscores inside the preferences name. For example, key
        // "chapter_one_17" gives "chapter_one" and "17", with the id starting just past that last
        // underscore.
        String mcqQuestionId = keys.get(position).substring(mcqSetPreferenceName.length() + 1);

        prefs = context.getSharedPreferences(mcqSetPreferenceName, Context.MODE_PRIVATE);

        // A missing id reads as 0, which counts as not favourite.
        int favorite = prefs.getInt(mcqQuestionId, 0);
        // Only a stored value of exactly 1 shows the filled icon here.
        if(favorite == 1)
        {
            favoriteViewHolder.favoriteIcon.setImageResource(R.drawable.ic_favorite_filled);
        }
        else
        {
            favoriteViewHolder.favoriteIcon.setImageResource(R.drawable.ic_favorite_empty);
        }

        // The reference is dropped after the read; the click handler opens the file again from the
        // row's own key.
        prefs = null;


        // Resets the styling that a recycled row may carry over from another question.
        favoriteViewHolder.optionA.setBackgroundResource(R.drawable.radio_flat_regular);
        favoriteViewHolder.optionA.setTextColor(Color.BLACK);
        favoriteViewHolder.optionB.setBackgroundResource(R.drawable.radio_flat_regular);
        favoriteViewHolder.optionB.setTextColor(Color.BLACK);
        favoriteViewHolder.optionC.setBackgroundResource(R.drawable.radio_flat_regular);
        favoriteViewHolder.optionC.setTextColor(Color.BLACK);
        favoriteViewHolder.optionD.setBackgroundResource(R.drawable.radio_flat_regular);
        favoriteViewHolder.optionD.setTextColor(Color.BLACK);


        final int noOfChoices = questions.get(keys.get(position)).getChoices().size();
        // Options past this question's choices are hidden, so a recycled row drops the old ones.
        for (int i = noOfChoices; i < favoriteViewHolder.optionsGroup.getChildCount(); i++)
        {
            favoriteViewHolder.optionsGroup.getChildAt(i).setVisibility(View.GONE);
        }
        // An unanswered row gets clickable options and a listener tied to this position.
        if (selectedAnswers[position] == 0)
        {
            // A recycled row may still have a choice checked from the question it showed before.
            favoriteViewHolder.optionsGroup.clearCheck();
            for (int i = 0; i < noOfChoices; i++)
            {
                ((RadioButton) favoriteViewHolder.optionsGroup.getChildAt(i)).setVisibility(View.VISIBLE);
                ((RadioButton) favoriteViewHolder.optionsGroup.getChildAt(i)).setText(questions.get(keys.get(position)).getChoices().get(i));
                ((RadioButton) favoriteViewHolder.optionsGroup.getChildAt(i)).setClickable(true);
                ((RadioButton) favoriteViewHolder.optionsGroup.getChildAt(i)).setOnClickListener(new FavoriteAnswerListener(this, position, favoriteViewHolder));
            }
        }
        else
        {
            // An answered row is drawn locked, with the stored choice and the correct answer
            // styled.
            for (int i = 0; i < noOfChoices; i++)
            {
                ((RadioButton) favoriteViewHolder.optionsGroup.getChildAt(i)).setVisibility(View.VISIBLE);
                ((RadioButton) favoriteViewHolder.optionsGroup.getChildAt(i)).setText(questions.get(keys.get(position)).getChoices().get(i));

                ((RadioButton) favoriteViewHolder.optionsGroup.getChildAt(i)).setClickable(false);
                ((RadioButton) favoriteViewHolder.optionsGroup.getChildAt(i)).setOnClickListener(null);

                // Converts the one-based stored choice to a child index, e.g. a stored 3 matches i
                // == 2.
                if (i == selectedAnswers[position] - 1)
                {
                    RadioButton radioButton = (RadioButton) favoriteViewHolder.optionsGroup.getChildAt(selectedAnswers[position] - 1);
                    if (!radioButton.getText().toString().equals(questions.get(keys.get(position)).getAnswer()))
                    {
                        radioButton.setBackgroundResource(R.drawable.radio_flat_wrong);
                        radioButton.setTextColor(Color.WHITE);
                    }
                    else if (radioButton.getText().toString().equals(questions.get(keys.get(position)).getAnswer()))
                    {
                        radioButton.setBackgroundResource(R.drawable.radio_flat_selected);
                    }
                }

                // The correct option is always highlighted, so a wrong choice is shown alongside
                // the right answer.
                if (((RadioButton) favoriteViewHolder.optionsGroup.getChildAt(i)).getText().toString().equals(questions.get(keys.get(position)).getAnswer()))
                {
                    ((RadioButton) favoriteViewHolder.optionsGroup.getChildAt(i)).setBackgroundResource(R.drawable.radio_flat_selected);
                }
            }
        }
    }

    @Override
    public int getItemCount()
    {
        // This is the map size, which equals the length of keys and selectedAnswers as long as the
        // map is unchanged after construction.
        return questions.size();
    }

    /**
     * Holds one row's views. The share and favourite handlers are attached once and resolve the
     * key through getAdapterPosition on each click, so they follow whichever question the row
     * currently shows.
     */
    public class FavoriteViewHolder extends RecyclerView.ViewHolder
    {
        public TextView counterText,questionText;
        public ImageView favoriteIcon;

        public RadioGroup optionsGroup;
        public RadioButton optionA,optionB,optionC,optionD;

        public FavoriteViewHolder(@NonNull View itemView)
        {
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
            share.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v) {
                    // The row's context must be a MainActivity, which performs the sharing;
                    // otherwise the cast throws.
                    final MainActivity mainActivity = (MainActivity) v.getContext();

                   mainActivity.shareMcq(questions.get(keys.get(getAdapterPosition())));
                }
            });

            favoriteIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    // Splits the key the same way as onBindViewHolder, using the key at the row's
                    // current position.
                    String mcqSetPreferenceName = keys.get(getAdapterPosition()).substring(0, keys.get(getAdapterPosition()).lastIndexOf("_"));
                    String mcqQuestionId = keys.get(getAdapterPosition()).substring(mcqSetPreferenceName.length() + 1);

                    prefs = context.getSharedPreferences(mcqSetPreferenceName, Context.MODE_PRIVATE);
                    // A new editor is created for each click, bound to the file just opened.
                    SharedPreferences.Editor editor = prefs.edit();

                    // The stored flag decides the direction: absent or 0 adds the favourite, any
                    // other value removes it.
                    if(prefs.getInt(mcqQuestionId, 0) == 0)
                    {
                        questions.get(keys.get(getAdapterPosition())).setFavorite(1);
                        editor.putInt(mcqQuestionId, questions.get(keys.get(getAdapterPosition())).getFavorite());

                        // The counter in that set's file grows by one for each favourite added.
                        int mcqCount = prefs.getInt("total_mcqs_in_category", 0) + 1;
                        editor.putInt("total_mcqs_in_category", mcqCount);

                        favoriteIcon.setImageResource(R.drawable.ic_favorite_filled);
                    }
                    else
                    {
                        questions.get(keys.get(getAdapterPosition())).setFavorite(0);
                        editor.putInt(mcqQuestionId, questions.get(keys.get(getAdapterPosition())).getFavorite());

                        int mcqCount = prefs.getInt("total_mcqs_in_category", 0) - 1;
                        // The counter is never written below zero, so a counter of 0 stays 0.
                        if(mcqCount >= 0)
                        {
                            editor.putInt("total_mcqs_in_category", mcqCount);
                        }
                        favoriteIcon.setImageResource(R.drawable.ic_favorite_empty);
                    }
                    // Commits the flag and the counter of this set's file together.
                    editor.apply();
                }
            });
        }
    }

}

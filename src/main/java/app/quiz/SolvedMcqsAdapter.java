/*
 * Lists the questions of one MCQ set with the correct choice highlighted, a search filter that
 * highlights matches, and a favorite toggle on each row. Favorite flags live in the set's own
 * preferences file, keyed by question id, next to a running favorite count that QuestionLoader
 * checks before opening the set. The filter rebuilds the shown list from a fixed copy of all
 * questions. Binding reads the query to wrap the first match and reads the preferences to pick the
 * heart icon. Share taps hand the row's question to the activity.
 */
package app.quiz;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.garnero.plant_pathology_objective_mcqs.MainActivity;
import com.garnero.plant_pathology_objective_mcqs.R;
import com.garnero.plant_pathology_objective_mcqs.mcqs_quiz.McqQuestion;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SolvedMcqsAdapter extends RecyclerView.Adapter implements Filterable {

    public SharedPreferences prefs;
    /**
     * One editor is reused for every toggle; each toggle ends with apply, which writes its puts
     * asynchronously.
     */
    public SharedPreferences.Editor prefsEditor;

    public String query;
    /**
     * The caller's list itself, cleared and refilled by publishResults; allQuestions is the copy
     * every search starts from.
     */
    public List<McqQuestion> shown;
    public List<McqQuestion> allQuestions;

    public SolvedMcqsAdapter(Context context, List<McqQuestion> questions, String sharedPrefsName) {
        shown = questions;
        allQuestions = new ArrayList<>(questions);

        // One preferences file per set, named by the caller, so the same question id in another
        // set has its own flag.
        prefs = context.getSharedPreferences(sharedPrefsName, Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
    }

    @Override
    public int getItemCount() {
        return shown.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =
                LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.list_item_solved_mcqs, parent, false);
        return new SolvedMcqViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SolvedMcqViewHolder mcqViewHolder = (SolvedMcqViewHolder) holder;

        String text = shown.get(position).getQuestionText();
        if (query != null && query.length() > 0) {
            // Case-insensitive search, with the match taken from the original text. Example: query
            // "rust" on "Wheat Rust spreads" gives index 6, end 10 and match "Rust", which is
            // wrapped in the font tag through a quoted replaceFirst.
            int index = text.toLowerCase().indexOf(query.toLowerCase());
            int length = query.length();
            int end = index + length;
            if (index != -1) {
                String match = text.substring(index, end);
                text = text.replaceFirst(Pattern.quote(match),
                        Matcher.quoteReplacement("<font color='#FFEB3B'>" + match + "</font>"));
            }
        }

        mcqViewHolder.counterView.setText(String.valueOf(position + 1));
        mcqViewHolder.questionView.setText(HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT));

        // Any stored value other than 0 shows a filled heart, while QuestionLoader counts only
        // exactly 1; a missing key reads as 0 and shows empty.
        if (prefs.getInt(
                        String.valueOf(shown.get(position).getId()), 0)
                == 0) {
            mcqViewHolder.favoriteView.setImageResource(R.drawable.ic_favorite_empty);
        } else {
            mcqViewHolder.favoriteView.setImageResource(R.drawable.ic_favorite_filled);
        }

        // Rows are recycled, so every choice is reset to plain styling before the correct one is
        // marked; otherwise a previous question's highlight would remain.
        mcqViewHolder.radioA.setBackgroundResource(R.drawable.radio_flat_regular);
        mcqViewHolder.radioA.setTextColor(Color.BLACK);
        mcqViewHolder.radioB.setBackgroundResource(R.drawable.radio_flat_regular);
        mcqViewHolder.radioB.setTextColor(Color.BLACK);
        mcqViewHolder.radioC.setBackgroundResource(R.drawable.radio_flat_regular);
        mcqViewHolder.radioC.setTextColor(Color.BLACK);
        mcqViewHolder.radioD.setBackgroundResource(R.drawable.radio_flat_regular);
        mcqViewHolder.radioD.setTextColor(Color.BLACK);

        // Requires at least four choices; a shorter list throws here.
        mcqViewHolder.radioA.setText(shown.get(position).getChoices().get(0));
        mcqViewHolder.radioB.setText(shown.get(position).getChoices().get(1));
        mcqViewHolder.radioC.setText(shown.get(position).getChoices().get(2));
        mcqViewHolder.radioD.setText(shown.get(position).getChoices().get(3));
        RadioButton correctButton;
        // The answer is matched by exact text against A to C; D is marked whenever none of those
        // match, without being compared.
        if (mcqViewHolder.radioA.getText().toString().equals(shown.get(position).getAnswer())) {
            correctButton = mcqViewHolder.radioA;
        } else if (mcqViewHolder.radioB.getText().toString().equals(shown.get(position).getAnswer())) {
            correctButton = mcqViewHolder.radioB;
        } else if (mcqViewHolder.radioC.getText().toString().equals(shown.get(position).getAnswer())) {
            correctButton = mcqViewHolder.radioC;
        } else {
            correctButton = mcqViewHolder.radioD;
        }
        // Only the background changes; the text of the correct choice stays black like the others.
        correctButton.setBackgroundResource(R.drawable.radio_flat_selected);
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    public Filter filter =
            new Filter() {
                @Override
                public FilterResults performFiltering(CharSequence constraint) {
                    List<McqQuestion> filteredList = new ArrayList<>();

                    // An empty search restores all questions and drops the highlight; the raw
                    // constraint is kept as the query, while a trimmed, lower-cased copy is used
                    // for matching.
                    if (constraint.toString().isEmpty()) {
                        filteredList.addAll(allQuestions);
                        query = null;
                    } else {
                        query = constraint.toString();
                        String filterPattern = constraint.toString().toLowerCase().trim();

                        for (McqQuestion question : allQuestions) {
                            if (question.getQuestionText().toLowerCase().contains(filterPattern)) {
                                filteredList.add(question);
                            }
                        }
                    }

                    FilterResults filterResults = new FilterResults();
                    filterResults.values = filteredList;
                    return filterResults;
                }

                @Override
                public void publishResults(CharSequence constraint, FilterResults results) {
                    // Refills the caller's list in place, then rebinds every row.
                    shown.clear();
                    shown.addAll((List) results.values);
                    SolvedMcqsAdapter.this.notifyDataSetChanged();
                }
            };

    public class SolvedMcqViewHolder extends RecyclerView.ViewHolder {

        public TextView counterView;
        public TextView questionView;
        public ImageView favoriteView;

        public RadioButton radioA;
        public RadioButton radioB;
        public RadioButton radioC;
        public RadioButton radioD;

        public SolvedMcqViewHolder(View v) {
            super(v);

            counterView = v.findViewById(R.id.text_view_solved_mcq_counter);
            questionView = v.findViewById(R.id.tvQuestionSolvedMcqs);
            favoriteView = v.findViewById(R.id.iv_favorite_solved_mcqs);

            RadioGroup radioGroup = v.findViewById(R.id.radio_group_solved_mcqs);
            radioA = v.findViewById(R.id.radio_a_solved_mcqs);
            radioB = v.findViewById(R.id.radio_b_solved_mcqs);
            radioC = v.findViewById(R.id.radio_c_solved_mcqs);
            radioD = v.findViewById(R.id.radio_d_solved_mcqs);

            ImageView shareMcqButton = v.findViewById(R.id.iv_share_solved_mcqs);
            shareMcqButton.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The view's context must be MainActivity, or this cast throws.
                            Context context = view.getContext();
                            ((MainActivity) context).shareMcq(shown.get(getAdapterPosition()));
                        }
                    });

            favoriteView.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Position is read at tap time rather than at bind time, because
                            // holders are reused for other rows.
                            int pos = getAdapterPosition();
                            // The stored flag, not the icon, decides the direction: a value of 0
                            // or a missing key means the favorite is being added.
                            if (prefs.getInt(String.valueOf(shown.get(pos).getId()), 0) == 0) {
                                favoriteView.setImageResource(R.drawable.ic_favorite_filled);
                                shown.get(pos).setFavorite(1);
                                prefsEditor.putInt(
                                        String.valueOf(shown.get(pos).getId()), shown.get(pos).getFavorite());

                                // Keeps the set's favorite count in step; for example, with 2
                                // favorites, adding one stores 3.
                                int prefFavoriteCount = prefs.getInt("total_mcqs_in_category", 0);
                                prefsEditor.putInt("total_mcqs_in_category", prefFavoriteCount + 1);
                            } else {
                                favoriteView.setImageResource(R.drawable.ic_favorite_empty);
                                shown.get(pos).setFavorite(0);
                                prefsEditor.putInt(
                                        String.valueOf(shown.get(pos).getId()), shown.get(pos).getFavorite());

                                int prefFavoriteCount = prefs.getInt("total_mcqs_in_category", 0);
                                // Removing never drives the count below zero: a count of 0 stays
                                // 0, while 2 becomes 1.
                                if (prefFavoriteCount - 1 >= 0) {
                                    prefsEditor.putInt("total_mcqs_in_category", prefFavoriteCount - 1);
                                }
                            }
                            // Writes the flag and the counter together in one asynchronous commit.
                            prefsEditor.apply();
                        }
                    });
        }
    }
}

/*
 * Lists questions with their answers and filters them by a typed query, highlighting the first
 * match in each shown question. The adapter keeps two lists: shownQuestions, which backs the rows,
 * and allQuestions, a copy of the full set taken at construction. The filter computes matches off
 * allQuestions, stores the raw query, then replaces the contents of shownQuestions and refreshes.
 * Binding reads that stored query to wrap the matched text in a colored font tag and renders it as
 * HTML.
 */
package app.questions;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.garnero.plant_pathology_objective_mcqs.R;
import com.garnero.plant_pathology_objective_mcqs.useful_questions.UsefulQuestion;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class QuestionsAdapter extends RecyclerView.Adapter implements Filterable {
    public String query;
    public Filter filter = new Filter() {
        @Override
        public FilterResults performFiltering(CharSequence charSequence) {
            ArrayList arrayList = new ArrayList();
            // An empty query restores every question and clears the highlight query. Otherwise the
            // query is kept as typed, while matching uses its lowercased, trimmed form against
            // the question text.
            if (charSequence.toString().isEmpty()) {
                arrayList.addAll(QuestionsAdapter.this.allQuestions);
                // Setting query before results are published means the rebind triggered by
                // notifyDataSetChanged already sees the new highlight state.
                QuestionsAdapter.this.query = null;
            } else {
                QuestionsAdapter.this.query = charSequence.toString();
                String lowerQuery = charSequence.toString().toLowerCase().trim();
                for (UsefulQuestion question : QuestionsAdapter.this.allQuestions) {
                    if (question.getUsefulQuestionText().toLowerCase().contains(lowerQuery)) {
                        arrayList.add(question);
                    }
                }
            }
            FilterResults filterResults = new FilterResults();
            filterResults.values = arrayList;
            return filterResults;
        }

        @Override
        public void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // The list is cleared and refilled in place, so the List passed to the constructor is
            // the one whose contents change.
            QuestionsAdapter.this.shownQuestions.clear();
            QuestionsAdapter.this.shownQuestions.addAll((List) filterResults.values);
            QuestionsAdapter.this.notifyDataSetChanged();
        }
    };
    public List<UsefulQuestion> shownQuestions;
    public List<UsefulQuestion> allQuestions;

    @Override
    public int getItemCount() {
        return this.shownQuestions.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        QuestionViewHolder questionViewHolder = (QuestionViewHolder) viewHolder;
        String text = this.shownQuestions.get(position).getUsefulQuestionText();
        String currentQuery = this.query;
        if (currentQuery != null && currentQuery.length() > 0) {
            // Search is case-insensitive, but the substring is cut from the original text so the
            // highlighted span keeps its own case. For text "Rust of wheat" and query "rust",
            // start is 0, end is 4 and match is "Rust".
            int start = text.toLowerCase().indexOf(this.query.toLowerCase());
            int end = this.query.length() + start;
            if (start != -1) {
                String match = text.substring(start, end);
                StringBuilder sb = new StringBuilder();
                sb.append("<font color='#FFEB3B'>");
                sb.append(match);
                sb.append("</font>");
                // Quoting treats the match as literal text and the replacement's "$" or "\" as
                // plain characters. The first exact occurrence of match is at start, since any
                // earlier one would also have been found by the case-insensitive search, giving
                // "<font color='#FFEB3B'>Rust</font> of wheat".
                text = text.replaceFirst(Pattern.quote(match), Matcher.quoteReplacement(sb.toString()));
            }
        }
        // Numbering follows the shown list, so after filtering the rows are renumbered from 1.
        questionViewHolder.counterView.setText(String.valueOf(position + 1));
        questionViewHolder.questionView.setText(HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT));
        questionViewHolder.answerView.setText(this.shownQuestions.get(position).getUsefulQuestionAnswer());
        StringBuilder color = new StringBuilder("#");
        // The offset reaches at most 16666665, hex FE5029, which stays below FFFFFF, so the string
        // is always a six-digit "#RRGGBB".
        color.append(Integer.toHexString(new Random().nextInt(6666666) + 10000000));
        questionViewHolder.dividerView.setBackgroundColor(Color.parseColor(color.toString()));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new QuestionViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_useful_questions, viewGroup, false));
    }

    public QuestionsAdapter(List<UsefulQuestion> list) {
        this.shownQuestions = list;
        // Taking a copy here keeps the full set intact when publishResults clears shownQuestions.
        this.allQuestions = new ArrayList(list);
    }

    @Override
    public Filter getFilter() {
        return this.filter;
    }

    public static class QuestionViewHolder extends RecyclerView.ViewHolder {
        public TextView counterView;
        public View dividerView;
        public TextView questionView;
        public TextView answerView;

        public QuestionViewHolder(View view) {
            super(view);
            this.counterView = (TextView) view.findViewById(R.id.tv_question_counter);
            this.dividerView = view.findViewById(R.id.divider_questions);
            this.questionView = (TextView) view.findViewById(R.id.textViewQuestion);
            this.answerView = (TextView) view.findViewById(R.id.textViewAnswer);
        }
    }
}

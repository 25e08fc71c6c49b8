/*
 * Lists one category's questions for a mock test, each with a checkbox, a tap-to-expand options
 * panel and search highlighting. questions is the displayed list, emptied and refilled in place by
 * filter, while allQuestions keeps the full set that every filtering pass starts from. Checking a
 * box calls viewModel.select; unchecking removes the key from the view model's selections, lowers
 * its category count and posts a MockTestStateUpdater. Each bind highlights the query, sets the
 * checkbox from the view model's selections once this category has any, and collapses the options
 * panel.
 */
package com.garnero.plant_pathology_objective_mcqs.mock_tests;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.garnero.plant_pathology_objective_mcqs.R;
import com.garnero.plant_pathology_objective_mcqs.mcqs_quiz.McqQuestion;

import databinding.ListItemCreateMockTestQuestionsBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mocktest.MockTestStateUpdater;

import util.NetworkUtil;

import androidx.viewbinding.ViewBindings;

public class McqQuestionsAdapter
        extends RecyclerView.Adapter
        implements Filterable
{
    public CreateMockTestViewModel viewModel;

    /**
     * The same list object the constructor received, so filtering changes the caller's list as
     * well.
     */
    public List<McqQuestion> questions;

    /**
     * A copy taken at construction; filtering reads only this, so questions the filter drops are
     * not lost.
     */
    public List<McqQuestion> allQuestions;

    public int categoryId;

    /**
     * Null until a bind finds a selection in this category, then the view model's own map rather
     * than a copy, so later picks show without reassigning.
     */
    public Map<String, CreateMockTestViewModel
            .Selection> selections;

    public boolean selectionsLoaded;

    /**
     * Set by performFiltering to the untrimmed search text, or to null when the search is empty;
     * it is used only for highlighting.
     */
    public String query;

    /**
     * Taken from the parent in onCreateViewHolder; the click handlers and onBindViewHolder use it
     * to load the arrow drawables.
     */
    public Context context;

    public class QuestionViewHolder
            extends RecyclerView.ViewHolder
            implements View.OnClickListener
    {
        public ListItemCreateMockTestQuestionsBinding binding;

        /**
         * Gives nested code the enclosing adapter, whose questions, categoryId and viewModel it
         * reads.
         */
        McqQuestionsAdapter adapter()
        {
            return McqQuestionsAdapter.this;
        }

        public QuestionViewHolder(ListItemCreateMockTestQuestionsBinding binding)
        {
            super(binding.getRoot());
            this.binding = binding;
            // Checkbox clicks go to this holder's onClick, while taps on the question text toggle
            // the options panel.
            binding.checkBox.setOnClickListener(this);
            binding.tvMockTestQuestion.setOnClickListener(
                    new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View view)
                        {
                            // A visible panel is collapsed, cleared and given the down arrow; a
                            // hidden one is shown with the up arrow and filled from the question
                            // at this holder's current position.
                            if (binding.tvQuestionOptions.getVisibility() == View.VISIBLE)
                            {
                                binding
                                        .tvMockTestQuestion
                                        .setCompoundDrawablesWithIntrinsicBounds(
                                                null,
                                                null,
                                                ContextCompat.getDrawable(
                                                        context,
                                                        R.drawable.ic_arrow_drop_down
                                                ),
                                                null
                                        );

                                binding.tvQuestionOptions.setText("");

                                binding.tvQuestionOptions.setVisibility(View.GONE);
                            } else
                            {
                                binding
                                        .tvMockTestQuestion
                                        .setCompoundDrawablesWithIntrinsicBounds(
                                                null,
                                                null,
                                                ContextCompat.getDrawable(
                                                        context,
                                                        R.drawable.ic_arrow_drop_up
                                                ),
                                                null
                                        );

                                binding.tvQuestionOptions.setVisibility(
                                        View.VISIBLE
                                );

                                McqQuestion question = adapter().questions.get(getAdapterPosition());

                                binding
                                        .tvQuestionOptions
                                        .setText(formattedOptions(question));
                            }
                        }
                    }
            );
        }

        @Override
        public void onClick(View view)
        {
            // By the time onClick runs the checkbox has already toggled, so without a network the
            // toggle is undone and no selection changes.
            if (!NetworkUtil.isNetworkAvailable(context))
            {
                CheckBox box = ((CheckBox) view);
                box.setChecked(!box.isChecked());
                return;
            }
            // The selection change runs on the main thread, where binding reads the same maps.
            if (((CheckBox) view).isChecked())
            {
                // select ignores a key that is already present, so re-checking an already selected
                // question changes nothing.
                adapter()
                        .viewModel
                        .select(
                                adapter().categoryId,
                                adapter().questions.get(getAdapterPosition()).getId()
                        );
            } else
            {
                CreateMockTestViewModel viewModel =
                        adapter().viewModel;

                int categoryId = adapter().categoryId;

                int questionId = adapter().questions.get(getAdapterPosition()).getId();

                // Undoes select by hand: the key is removed and the category count lowered, say
                // from 3 to 2, before the refresh is posted through the view model's handler.
                viewModel
                        .selections
                        .remove(categoryId + "_" + questionId);

                viewModel
                        .countsByCategory
                        .put(categoryId, viewModel.countsByCategory.get(categoryId) - 1);

                viewModel.handler.post(new MockTestStateUpdater(viewModel));
            }
        }
    }

    private String formattedOptions(McqQuestion question)
    {
        StringBuilder sb = new StringBuilder();

        // Labels choices from A upward, padded left-aligned to 8 characters, for
        // example "(A)     text". Choices past the 26th continue into non-letter characters.
        for (int i = 0; i < question.getChoices().size(); i++)
        {
            // %s calls toString on the Spanned that fromHtml returns, so a choice's markup is
            // dropped and only its text is kept; %n ends each choice with the platform line
            // separator.
            String formatted = String.format(
                    "%-8s%s%n",

                    new StringBuilder("(")
                            .append((char) ('A' + i))
                            .append(") ")
                            .toString(),

                    HtmlCompat.fromHtml(
                            question.getChoices().get(i),
                            HtmlCompat.FROM_HTML_MODE_COMPACT
                    )
            );

            sb.append(formatted);
        }
        // A question with no choices yields an empty string.
        return sb.toString();
    }

    public McqQuestionsAdapter(List<McqQuestion> questions,
                               int categoryId,
                               CreateMockTestViewModel viewModel)
    {
        this.questions = questions;
        allQuestions = new ArrayList<>(questions);
        this.categoryId = categoryId;
        this.viewModel = viewModel;
    }

    @Override
    public int getItemCount()
    {
        return questions.size();
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                      int viewType)
    {
        // Replaced each time a holder is created, and null until the first one is.
        context = parent.getContext();

        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.list_item_create_mock_test_questions,
                parent,
                false
        );

        // missingId is moved on before each lookup, so a failed lookup names its view in the
        // thrown message.
        int missingId = R.id.checkBox;

        CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(view, R.id.checkBox);

        if (checkBox != null)
        {
            missingId = R.id.counter;

            TextView counter = (TextView) ViewBindings.findChildViewById(view, R.id.counter);

            if (counter != null)
            {
                missingId = R.id.tvMockTestQuestion;

                TextView tvMockTestQuestion =
                        (TextView) ViewBindings.findChildViewById(view, R.id.tvMockTestQuestion);

                if (tvMockTestQuestion != null)
                {
                    missingId = R.id.tvQuestionOptions;

                    TextView tvQuestionOptions =
                            (TextView) ViewBindings.findChildViewById(view, R.id.tvQuestionOptions);

                    if (tvQuestionOptions != null)
                    {
                        // The row layout's root must be a ConstraintLayout, or this cast throws.
                        ConstraintLayout layout = (ConstraintLayout) view;

                        return new QuestionViewHolder(
                                new ListItemCreateMockTestQuestionsBinding(
                                        layout,
                                        checkBox,
                                        counter,
                                        tvMockTestQuestion,
                                        tvQuestionOptions
                                )
                        );
                    }
                }
            }
        }

        String message = "Missing required view with ID: "
                .concat(view.getResources().getResourceName(missingId));

        throw new NullPointerException(message);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder,
                                 int position)
    {
        QuestionViewHolder holder = (QuestionViewHolder) viewHolder;

        String str = questions.get(position).getQuestionText();

        // Highlighting is case-insensitive and applies only to the first match in the raw HTML
        // text outside the tags. A match that spans markup is not found.
        if (query != null && query.length() > 0)
        {
            // Take "Rust of <i>wheat</i>" with query "i". The first hit, index 9, has its last '<'
            // at 8 and no '>' before it, so it is inside a tag. The next hit, 18, has '<' at 16
            // after '>' at 10, so it is inside a tag too. No highlight is left.
            int start = str
                    .toLowerCase()
                    .indexOf(query.toLowerCase());
            // A match inside a tag, such as the "b" of "<b>", is passed over.
            while (start != -1 && str.lastIndexOf('<', start) > str.lastIndexOf('>', start))
            {
                start = str.toLowerCase().indexOf(query.toLowerCase(), start + 1);
            }

            // end is used only when start is not -1; for query "wheat" in "Rust of <i>wheat</i>",
            // start is 11 and end is 16.
            int end = start + query.length();

            if (start != -1)
            {
                // The substring keeps the text's own case, so a query of "WHEAT" still wraps
                // "wheat" as written.
                String first = str.substring(start, end);

                // The lookahead (?![^<]*>) refuses a match that is followed by a '>' before any
                // '<', that is, a match inside a tag.
                String replacement =
                        "<font color='#FFEB3B'>" +
                                first + "</font>";

                // The matched text is replaced literally, not as a regular expression
                str = str.replaceFirst(
                        Pattern.quote(first) + "(?![^<]*>)",
                        Matcher.quoteReplacement(replacement)
                );
            }
        }

        // The counter shows the 1-based position, for example "1)" for position 0.
        holder.binding.counter.setText(
                position + 1 + ")"
        );

        holder.binding.tvMockTestQuestion.setText(
                HtmlCompat.fromHtml(
                        str,
                        HtmlCompat.FROM_HTML_MODE_COMPACT
                )
        );

        // The view model's selections are attached only after this category has at least one
        // selection. Until then, every checkbox is unchecked, whatever the recycled view had.
        if (!selectionsLoaded
                && viewModel.hasSelectionsForCategory(categoryId))
        {
            selectionsLoaded = true;
            // selectionsLoaded stays true from here on, so this lookup is not repeated for this
            // adapter.
            selections = viewModel.selections;
        }
        // Cleared on every bind and set only when the key is present, so a recycled row never
        // shows another question's check.
        holder.binding.checkBox.setChecked(false);

        if (selectionsLoaded
                && selections != null)
        {
            if (selections.size() > 0)
            {
                // Uses the same "categoryId_questionId" format as the view model, for example
                // "4_120".
                String s = categoryId +
                        "_" +
                        questions.get(position).getId();

                if (selections.containsKey(s))
                {
                    holder.binding.checkBox.setChecked(true);
                }
            }
        }

        // Each bind resets the arrow and hides the options, so an expanded panel does not carry
        // over to another question when rows are recycled or refiltered.
        holder.binding.tvMockTestQuestion.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_arrow_drop_down
                ),
                null
        );

        holder.binding.tvQuestionOptions.setText("");

        holder.binding.tvQuestionOptions.setVisibility(View.GONE);
    }

    /**
     * Filter runs performFiltering on a worker thread and publishResults on the main thread, so
     * questions is changed only on the main thread.
     */
    public Filter filter = new Filter()
    {
        @Override
        public FilterResults performFiltering(CharSequence constraint)
        {
            List<McqQuestion> filteredList =
                    new ArrayList<>();

            // An empty search restores every question and clears query, which turns highlighting
            // off.
            if (constraint.toString().isEmpty())
            {
                filteredList.addAll(allQuestions);

                query = null;
            }
            else
            {
                query = constraint.toString();

                // Matching compares the lowercased, trimmed text with each question's text after
                // markup is removed, so a question can be listed even when its match spans markup
                // and gets no highlight.
                String filter = constraint
                        .toString()
                        .toLowerCase()
                        .trim();

                for (McqQuestion question : allQuestions)
                {
                    String questionText =
                            HtmlCompat
                                    .fromHtml(
                                            question.getQuestionText(),
                                            HtmlCompat.FROM_HTML_MODE_COMPACT
                                    )
                                    .toString();

                    if (questionText
                            .toLowerCase()
                            .contains(filter))
                    {
                        filteredList.add(question);
                    }
                }
            }
            FilterResults results =
                    new FilterResults();

            results.values = filteredList;

            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void publishResults(CharSequence constraint,
                                   FilterResults results)
        {
            // Clearing and refilling the same list keeps the caller's reference valid;
            // notifyDataSetChanged then rebinds every row with the new highlight.
            questions.clear();
            questions.addAll(
                    (List<McqQuestion>) results.values
            );
            notifyDataSetChanged();
        }
    };

    @Override
    public Filter getFilter()
    {
        return filter;
    }
}

/*
 * Feeds a RecyclerView one card per quiz question, pairing questions.get(position) with
 * selectedOptions[position]. onCreateViewHolder inflates the card and collects its radio buttons,
 * radio group and text views into a QuizResultBinding. onBindViewHolder fills in the question and
 * its choices, then colours each choice by comparing its text with the question's answer and
 * checking whether the user picked it. The two sequences run in parallel, so selectedOptions needs
 * an entry for every question index.
 */
package app.quiz2;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.garnero.plant_pathology_objective_mcqs.R;
import com.garnero.plant_pathology_objective_mcqs.mcqs_quiz.McqQuestion;

import databinding.QuizResultBinding;

import java.util.List;

/**
 * Shows each quiz question with the user's choice and the correct answer highlighted.
 */

public class QuizResultAdapter extends RecyclerView.Adapter<QuizResultAdapter.ResultViewHolder> {
    /**
     * Read by index at bind time; its size sets the row count.
     */
    public List<McqQuestion> questions;
    /**
     * Index of the choice picked for each question, or null for a question left unanswered; it
     * must be at least as long as questions, or binding a later row throws
     * ArrayIndexOutOfBoundsException.
     */
    public Integer[] selectedOptions;

    public QuizResultAdapter(List<McqQuestion> questions, Integer[] chosenOptions) {
        this.questions = questions;
        // Logs both lengths so a size mismatch between questions and choices shows up in the log.
        Log.i("QuizResultAdapter", "QuizResultAdapter: quizMcqQuestions size: " + questions.size());
        Log.i("QuizResultAdapter", "QuizResultAdapter: userSelectedQuizOptions length: " + chosenOptions.length);
        this.selectedOptions = chosenOptions;
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }

    @Override
    public ResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_quiz_result, parent, false);
        int missingId;
        // Labelled block: missingId is updated before each lookup, so a break lets the exception
        // after the block name the first absent view.
        bind:
        {
            missingId = R.id.radio_a_quiz_result;
            RadioButton radioA = ViewBindings.findChildViewById(view, missingId);
            if (radioA == null) break bind;
            missingId = R.id.radio_b_quiz_result;
            RadioButton radioB = ViewBindings.findChildViewById(view, missingId);
            if (radioB == null) break bind;
            missingId = R.id.radio_c_quiz_result;
            RadioButton radioC = ViewBindings.findChildViewById(view, missingId);
            if (radioC == null) break bind;
            missingId = R.id.radio_d_quiz_result;
            RadioButton radioD = ViewBindings.findChildViewById(view, missingId);
            if (radioD == null) break bind;
            missingId = R.id.radio_group_quiz_result;
            RadioGroup radioGroupQuizResult = ViewBindings.findChildViewById(view, missingId);
            if (radioGroupQuizResult == null) break bind;
            missingId = R.id.tvQuizQuestion;
            TextView tvQuizQuestion = ViewBindings.findChildViewById(view, missingId);
            if (tvQuizQuestion == null) break bind;
            missingId = R.id.tvQuizQuestionCounter;
            TextView tvQuizQuestionCounter = ViewBindings.findChildViewById(view, missingId);
            if (tvQuizQuestionCounter == null) break bind;
            // The layout's root must be a CardView for this cast to succeed.
            CardView root = (CardView) view;
            QuizResultBinding binding = new QuizResultBinding(root, radioA, radioB, radioC, radioD, radioGroupQuizResult, tvQuizQuestion, tvQuizQuestionCounter);
            return new ResultViewHolder(binding);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public void onBindViewHolder(ResultViewHolder holder, int position) {
        // Counter is 1-based: position 0 shows 1.
        holder.binding.tvQuizQuestionCounter.setText(String.valueOf(position + 1));
        holder.binding.tvQuizQuestion.setText(questions.get(position).getQuestionText());
        // One radio child is needed for each choice; the group as laid out has four buttons, so
        // more than four choices makes getChildAt return null. Children past the choice count are
        // hidden after the loop, so recycled holders keep no text from an earlier question.
        for (int j = 0; j < questions.get(position).getChoices().size(); j++) {
            // Each shown choice is first reset to the regular background and black text, and the
            // branches below then override it; without this reset a recycled holder would keep the
            // colours of an earlier question.
            holder.binding.radioGroupQuizResult.getChildAt(j).setVisibility(View.VISIBLE);
            ((RadioButton) holder.binding.radioGroupQuizResult.getChildAt(j)).setText(questions.get(position).getChoices().get(j));

            ((RadioButton) holder.binding.radioGroupQuizResult.getChildAt(j)).setBackgroundResource(R.drawable.radio_flat_regular);
            ((RadioButton) holder.binding.radioGroupQuizResult.getChildAt(j)).setTextColor(Color.BLACK);

            // A picked and correct choice gets the selected background, and a picked but incorrect
            // choice gets the wrong background with white text. A choice not picked but correct
            // also gets the selected background, so after a wrong pick both the pick and the
            // answer are marked. Example: choices w, x, y, z with answer y and selection 1 turn
            // button 1 wrong and button 2 selected.
            if (selectedOptions[position] != null) {
                if (j == selectedOptions[position]) {
                    // Correctness is judged by the button's text equalling getAnswer, so the
                    // answer string must match one choice exactly, case and spaces included; if
                    // none matches, no button gets the selected look.
                    if (((RadioButton) holder.binding.radioGroupQuizResult.getChildAt(j)).getText().toString().equals(questions.get(position).getAnswer())) {
                        ((RadioButton) holder.binding.radioGroupQuizResult.getChildAt(j)).setBackgroundResource(R.drawable.radio_flat_selected);
                    } else {
                        ((RadioButton) holder.binding.radioGroupQuizResult.getChildAt(j)).setBackgroundResource(R.drawable.radio_flat_wrong);
                        ((RadioButton) holder.binding.radioGroupQuizResult.getChildAt(j)).setTextColor(Color.WHITE);
                    }
                } else {
                    if (((RadioButton) holder.binding.radioGroupQuizResult.getChildAt(j)).getText().toString().equals(questions.get(position).getAnswer())) {
                        ((RadioButton) holder.binding.radioGroupQuizResult.getChildAt(j)).setBackgroundResource(R.drawable.radio_flat_selected);
                    }
                }
            } else {
                // With no pick, only the correct answer is marked, using the neutral background
                // and white text.
                if (((RadioButton) holder.binding.radioGroupQuizResult.getChildAt(j)).getText().toString().equals(questions.get(position).getAnswer())) {
                    ((RadioButton) holder.binding.radioGroupQuizResult.getChildAt(j)).setBackgroundResource(R.drawable.radio_flat_neutral);
                    ((RadioButton) holder.binding.radioGroupQuizResult.getChildAt(j)).setTextColor(Color.WHITE);
                }
            }
        }
        // With three choices and four buttons this hides child 3; with four choices the loop does
        // not run.
        for (int j = questions.get(position).getChoices().size(); j < holder.binding.radioGroupQuizResult.getChildCount(); j++) {
            holder.binding.radioGroupQuizResult.getChildAt(j).setVisibility(View.GONE);
        }
    }

    /**
     * Inner holder that only carries the binding for onBindViewHolder.
     */
    public class ResultViewHolder extends RecyclerView.ViewHolder {
        public QuizResultBinding binding;

        public ResultViewHolder(QuizResultBinding binding) {
            super(binding.root);
            this.binding = binding;
        }
    }

}

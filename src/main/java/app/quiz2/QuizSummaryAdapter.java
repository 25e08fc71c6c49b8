/*
 * Shows one row per saved quiz summary in a RecyclerView, binding each row from the QuizSummary at
 * the same position. Tapping a row opens the quiz details screen for that summary's category. The
 * Context captured when holders are created is reused for colours during binding and cast to
 * MainActivity for the ad call on click.
 */
package app.quiz2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import app.mocktest.data.QuizSummary;

import androidx.core.content.ContextCompat;

import com.garnero.plant_pathology_objective_mcqs.MainActivity;
import com.garnero.plant_pathology_objective_mcqs.R;

import databinding.ListItemQuizTopScoresBinding;

import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

import java.util.List;

public class QuizSummaryAdapter extends RecyclerView.Adapter<QuizSummaryAdapter.QuizDetailsViewHolder> {
    /**
     * Held by reference; getItemCount and every bind read it directly, so changes to this list
     * show only after the adapter is notified.
     */
    public List<QuizSummary> quizzes;
    public Context context;

    public QuizSummaryAdapter(List<QuizSummary> quizzes) {
        this.quizzes = quizzes;
    }

    @Override
    public QuizDetailsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Kept for onBindViewHolder and onClick, which have no parent to ask; it must be a
        // MainActivity for the cast in onClick to succeed.
        context = parent.getContext();
        ListItemQuizTopScoresBinding binding = ListItemQuizTopScoresBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new QuizDetailsViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(QuizDetailsViewHolder holder, int position) {
        // The counter is one-based: position 0 shows "#1".
        holder.binding.tvQuizCounter.setText("#" + (position + 1));
        // A score of zero or below, such as 0 or -2, turns the score red; any positive score uses
        // colorPrimaryDark.
        if (quizzes.get(position).score <= 0) {
            holder.binding.tvHighScore.setTextColor(ContextCompat.getColor(context, android.R.color.holo_red_dark));
        } else {
            holder.binding.tvHighScore.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
        }
        // The percentage takes its colour from the score, not from its own value.
        if (quizzes.get(position).score <= 0) {
            holder.binding.tvPercentage.setTextColor(ContextCompat.getColor(context, android.R.color.holo_red_dark));
        } else {
            holder.binding.tvPercentage.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
        }
        holder.binding.tvHighScore.setText(String.valueOf(quizzes.get(position).score));
        holder.binding.tvPercentage.setText(String.valueOf(quizzes.get(position).percentage));
        holder.binding.tvQuestions.setText(String.valueOf(quizzes.get(position).numberOfQuestions));
        holder.binding.tvQuizTitle.setText(String.valueOf(quizzes.get(position).title));
        // The start time is placed in the device's default zone and formatted per RFC 1123; if
        // formatting throws, the raw toString form is shown instead.
        try {
            holder.binding.tvQuizDateAndTime.setText(String.valueOf(DateTimeFormatter.RFC_1123_DATE_TIME.format(quizzes.get(position).startDateTime.atZone(ZoneId.systemDefault()))));
        } catch (Exception e) {
            holder.binding.tvQuizDateAndTime.setText(quizzes.get(position).startDateTime.toString());
        }
        holder.binding.tvBestAwards.setText(String.valueOf(quizzes.get(position).best));
        holder.binding.tvGoldCups.setText(String.valueOf(quizzes.get(position).goldCups));
        holder.binding.tvSilverCups.setText(String.valueOf(quizzes.get(position).silverCups));
        holder.binding.tvBronzeCups.setText(String.valueOf(quizzes.get(position).bronzeCups));
    }

    @Override
    public int getItemCount() {
        return quizzes.size();
    }

    public class QuizDetailsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ListItemQuizTopScoresBinding binding;

        public QuizDetailsViewHolder(ListItemQuizTopScoresBinding binding) {
            super(binding.root);
            this.binding = binding;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            Bundle bundle = new Bundle();
            // The category id, stored under "category_id", is the only argument handed to the
            // details destination.
            bundle.putInt("category_id", quizzes.get(getAdapterPosition()).categoryId);
            Navigation.findNavController(binding.root).navigate(R.id.quizDetailsFragment, bundle, null);
            ((MainActivity)context).showAdIfDue();
        }
    }
}

/*
 * Feeds a RecyclerView one card per past quiz attempt. onCreateViewHolder inflates the card and
 * collects its child views into a QuizDetailsBinding, and onBindViewHolder fills that binding from
 * the attempt at the same index in items. When ranks are on, the constructor finds the highest
 * score once, and each bind compares the row's score with it to decide whether the row shows its
 * counter or its details layout. The Context saved during view creation is reused in binding for
 * colour lookups, so a holder has to be created before any row is bound, which RecyclerView does
 * in that order.
 */
package app.quiz2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.mocktest.data.QuizAttempt;

import androidx.core.content.ContextCompat;

import com.garnero.plant_pathology_objective_mcqs.R;

import databinding.QuizDetailsBinding;

import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import androidx.viewbinding.ViewBindings;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Lists past quiz attempts with their trophy, scores and timings.
 */

public class QuizDetailsAdapter extends RecyclerView.Adapter<QuizDetailsAdapter.DetailsViewHolder> {

    /**
     * Held by reference and read by index on every bind; getItemCount follows its size, but
     * topScore is not recomputed if the list changes later.
     */
    public List<QuizAttempt> items;
    /**
     * Set from the parent in onCreateViewHolder and read in onBindViewHolder for colour lookups;
     * it is null until the first holder is created.
     */
    public Context context;
    /**
     * Highest score among items, computed only when showRanks is true; otherwise it stays at 0.0.
     */
    public double topScore;
    /**
     * Chooses ranking mode, fixed at construction because topScore is only worked out there.
     */
    public final boolean showRanks;
    

    public QuizDetailsAdapter(List<QuizAttempt> items, boolean showRanks) {
        this.items = items;
        this.showRanks = showRanks;
        if (showRanks) {
            // mapToDouble through ScoreMapper turns each attempt into its score, and max is empty
            // for an empty list, so orElse yields 0. With scores 7.5, 9 and 4, topScore becomes 9.
            this.topScore = items.stream().mapToDouble(ScoreMapper.INSTANCE).max().orElse(0);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Inflates the card without attaching it to the parent, then looks up every required child by
     * ID. Only when all children are found is the binding built and wrapped in a holder; otherwise
     * an exception names the first absent view.
     */
    @Override
    public DetailsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent's context is taken on each creation, so the field holds the most recent one
        // for later binds.
        context = parent.getContext();
        View view = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_quiz_details, parent, false);
        int missingId;
        // Labelled block: missingId is set before each lookup, so a break leaves the block
        // carrying the ID of the view that came back null, and the return inside is reached only
        // when every view is non-null.
        bind:
        {
            missingId = R.id.imageViewTrophy;
            ImageView imageViewTrophy = ViewBindings.findChildViewById(view, missingId);
            if (imageViewTrophy == null) break bind;
            missingId = R.id.layoutConstraintQuizDetails;
            ConstraintLayout layoutConstraintQuizDetails = ViewBindings.findChildViewById(view, missingId);
            if (layoutConstraintQuizDetails == null) break bind;
            missingId = R.id.textView13;
            TextView textView13 = ViewBindings.findChildViewById(view, missingId);
            if (textView13 == null) break bind;
            missingId = R.id.textView18;
            TextView textView18 = ViewBindings.findChildViewById(view, missingId);
            if (textView18 == null) break bind;
            missingId = R.id.textView19;
            TextView textView19 = ViewBindings.findChildViewById(view, missingId);
            if (textView19 == null) break bind;
            missingId = R.id.textView20;
            TextView textView20 = ViewBindings.findChildViewById(view, missingId);
            if (textView20 == null) break bind;
            missingId = R.id.textView22;
            TextView textView22 = ViewBindings.findChildViewById(view, missingId);
            if (textView22 == null) break bind;
            missingId = R.id.textView24;
            TextView textView24 = ViewBindings.findChildViewById(view, missingId);
            if (textView24 == null) break bind;
            missingId = R.id.textView26;
            TextView textView26 = ViewBindings.findChildViewById(view, missingId);
            if (textView26 == null) break bind;
            missingId = R.id.textView28;
            TextView textView28 = ViewBindings.findChildViewById(view, missingId);
            if (textView28 == null) break bind;
            missingId = R.id.textView30;
            TextView textView30 = ViewBindings.findChildViewById(view, missingId);
            if (textView30 == null) break bind;
            missingId = R.id.textView32;
            TextView textView32 = ViewBindings.findChildViewById(view, missingId);
            if (textView32 == null) break bind;
            missingId = R.id.textView34;
            TextView textView34 = ViewBindings.findChildViewById(view, missingId);
            if (textView34 == null) break bind;
            missingId = R.id.textView36;
            TextView textView36 = ViewBindings.findChildViewById(view, missingId);
            if (textView36 == null) break bind;
            missingId = R.id.textView38;
            TextView textView38 = ViewBindings.findChildViewById(view, missingId);
            if (textView38 == null) break bind;
            missingId = R.id.textView40;
            TextView textView40 = ViewBindings.findChildViewById(view, missingId);
            if (textView40 == null) break bind;
            missingId = R.id.textView42;
            TextView textView42 = ViewBindings.findChildViewById(view, missingId);
            if (textView42 == null) break bind;
            missingId = R.id.tvAttempted;
            TextView tvAttempted = ViewBindings.findChildViewById(view, missingId);
            if (tvAttempted == null) break bind;
            missingId = R.id.tvCorrect;
            TextView tvCorrect = ViewBindings.findChildViewById(view, missingId);
            if (tvCorrect == null) break bind;
            missingId = R.id.tvDifficulty;
            TextView tvDifficulty = ViewBindings.findChildViewById(view, missingId);
            if (tvDifficulty == null) break bind;
            missingId = R.id.tvFinishTime;
            TextView tvFinishTime = ViewBindings.findChildViewById(view, missingId);
            if (tvFinishTime == null) break bind;
            missingId = R.id.tvIsRandom;
            TextView tvIsRandom = ViewBindings.findChildViewById(view, missingId);
            if (tvIsRandom == null) break bind;
            missingId = R.id.tvNegativeMarks;
            TextView tvNegativeMarks = ViewBindings.findChildViewById(view, missingId);
            if (tvNegativeMarks == null) break bind;
            missingId = R.id.tvPercent;
            TextView tvPercent = ViewBindings.findChildViewById(view, missingId);
            if (tvPercent == null) break bind;
            missingId = R.id.tvQuizCounter;
            TextView tvQuizCounter = ViewBindings.findChildViewById(view, missingId);
            if (tvQuizCounter == null) break bind;
            missingId = R.id.tvReward;
            TextView tvReward = ViewBindings.findChildViewById(view, missingId);
            if (tvReward == null) break bind;
            missingId = R.id.tvScore;
            TextView tvScore = ViewBindings.findChildViewById(view, missingId);
            if (tvScore == null) break bind;
            missingId = R.id.tvSkipped;
            TextView tvSkipped = ViewBindings.findChildViewById(view, missingId);
            if (tvSkipped == null) break bind;
            missingId = R.id.tvStartTime;
            TextView tvStartTime = ViewBindings.findChildViewById(view, missingId);
            if (tvStartTime == null) break bind;
            missingId = R.id.tvTimeTakenByUser;
            TextView tvTimeTakenByUser = ViewBindings.findChildViewById(view, missingId);
            if (tvTimeTakenByUser == null) break bind;
            missingId = R.id.tvTotalMinutes;
            TextView tvTotalMinutes = ViewBindings.findChildViewById(view, missingId);
            if (tvTotalMinutes == null) break bind;
            missingId = R.id.tvTotalQuestions;
            TextView tvTotalQuestions = ViewBindings.findChildViewById(view, missingId);
            if (tvTotalQuestions == null) break bind;
            missingId = R.id.tvUnAttempted;
            TextView tvUnAttempted = ViewBindings.findChildViewById(view, missingId);
            if (tvUnAttempted == null) break bind;
            missingId = R.id.tvWrong;
            TextView tvWrong = ViewBindings.findChildViewById(view, missingId);
            if (tvWrong == null) break bind;
            // The layout's root must be a CardView for this cast; any other root type throws
            // ClassCastException.
            CardView root = (CardView) view;
            // Arguments follow the binding constructor's order, root first, then the trophy image,
            // the layout and the text views; swapping two TextViews would still compile but show
            // values in the wrong places.
            QuizDetailsBinding binding = new QuizDetailsBinding(root, imageViewTrophy, layoutConstraintQuizDetails,
                    textView13, textView18, textView19, textView20, textView22, textView24, textView26,
                    textView28, textView30, textView32, textView34, textView36, textView38, textView40,
                    textView42, tvAttempted, tvCorrect, tvDifficulty, tvFinishTime, tvIsRandom,
                    tvNegativeMarks, tvPercent, tvQuizCounter, tvReward, tvScore, tvSkipped, tvStartTime,
                    tvTimeTakenByUser, tvTotalMinutes, tvTotalQuestions, tvUnAttempted, tvWrong);
            return new DetailsViewHolder(binding);
        }
        // Reached only through a break; getResourceName turns the numeric ID into its resource
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Rewrites text, images, colours and visibility from items.get(position) each time, because a
     * recycled holder keeps whatever its previous row set.
     */
    @Override
    public void onBindViewHolder(DetailsViewHolder holder, int position) {
        // The counter is 1-based: position 0 shows #1.
        holder.binding.textView28.setText("#" + (position+1));

        // With ranks on, an attempt that matches a positive top score hides the counter, and every
        // other row hides the details layout. Both are made visible first, so recycled holders
        // do not keep the visibility they last had.
        holder.binding.textView28.setVisibility(View.VISIBLE);
        holder.binding.layoutConstraintQuizDetails.setVisibility(View.VISIBLE);
        if(showRanks) {
            // Exact double comparison works here because topScore was taken from these same
            // scores. With scores 8, 5 and 8, topScore is 8, so rows 0 and 2 hide the counter and
            // row 1 hides its details; if no score is above 0, topScore is not positive and every
            // row hides its details.
            if(topScore > 0 && topScore == items.get(position).score)
                holder.binding.textView28.setVisibility(View.GONE);
            else holder.binding.layoutConstraintQuizDetails.setVisibility(View.GONE);
        }

        
        // A null grade would make the string switch below throw NullPointerException.
        String grade = items.get(position).grade;
        // Only the exact strings A+, A, B and C get a cup; any other grade, including lower case
        // or extra spaces, falls to the failure image and label.
        switch (grade) {
            case "A+":
                holder.binding.imageViewTrophy.setImageResource(R.drawable.ic_best);
                holder.binding.textView30.setText("Best");
                break;
            case "A":
                holder.binding.imageViewTrophy.setImageResource(R.drawable.ic_gold_cup);
                holder.binding.textView30.setText("Gold Cup");
                break;
            case "B":
                holder.binding.imageViewTrophy.setImageResource(R.drawable.ic_silver_cup);
                holder.binding.textView30.setText("Silver Cup");
                break;
            case "C":
                holder.binding.imageViewTrophy.setImageResource(R.drawable.ic_bronze_cup);
                holder.binding.textView30.setText("Bronze Cup");
                break;
            default:
                holder.binding.imageViewTrophy.setImageResource(R.drawable.ic_failure);
                holder.binding.textView30.setText("Failed");
                break;
        }

        // A percentage of zero or below colours both the percentage and the score red; both
        // branches set a colour, so a recycled row never keeps red from an earlier attempt.
        if (items.get(position).percentage <= 0.0) {
            holder.binding.textView32.setTextColor(ContextCompat.getColor(context, android.R.color.holo_red_dark));
            holder.binding.textView26.setTextColor(ContextCompat.getColor(context, android.R.color.holo_red_dark));
        } else {
            holder.binding.textView32.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
            holder.binding.textView26.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
        }

        // Numbers are shown through String.valueOf with no rounding or unit, so a double such as
        // 62.5 appears as 62.5.
        holder.binding.textView32.setText(String.valueOf(items.get(position).percentage));
        holder.binding.textView26.setText(String.valueOf(items.get(position).score));
        holder.binding.textView24.setText(String.valueOf(items.get(position).numberOfQuestions));
        // Only the value 1 counts as random; 0 or any other number shows No.
        holder.binding.textView22.setText(items.get(position).isRandomMcqs == 1 ? "Yes" : "No");
        holder.binding.textView19.setText(items.get(position).difficulty);
        holder.binding.textView42.setText(String.valueOf(items.get(position).questionsAnsweredWrong));
        holder.binding.textView40.setText(String.valueOf(items.get(position).skippedQuestions));
        holder.binding.textView13.setText(String.valueOf(items.get(position).quizTime));
        holder.binding.textView34.setText(String.valueOf(items.get(position).negativeMarks));
        holder.binding.tvAttempted.setText(String.valueOf(items.get(position).attemptedQuestions));
        holder.binding.textView18.setText(String.valueOf(items.get(position).unattemptedQuestions));
        holder.binding.tvCorrect.setText(String.valueOf(items.get(position).questionsAnsweredRight));

        // Formats start and finish as RFC 1123 text after attaching the system default zone; if
        // either step throws, both fields fall back to the toString of the raw values. Because
        // both lines share one try, a failure on the finish time also replaces a start time that
        // was already formatted.
        try {
            holder.binding.textView36.setText(String.valueOf(DateTimeFormatter.RFC_1123_DATE_TIME.format(items.get(position).quizStartDateTime.atZone(ZoneId.systemDefault()))));
            holder.binding.textView20.setText(String.valueOf(DateTimeFormatter.RFC_1123_DATE_TIME.format(items.get(position).quizFinishDateTime.atZone(ZoneId.systemDefault()))));
        }catch (Exception ignored) {

            holder.binding.textView36.setText(items.get(position).quizStartDateTime.toString());
            holder.binding.textView20.setText(items.get(position).quizFinishDateTime.toString());
        }

        // Shows elapsed time as HH:MM:SS from the milliseconds between start and finish. The whole
        // hours are subtracted from the minutes and the whole minutes from the seconds, so both
        // stay within 0 to 59, while hours are not capped and leftover milliseconds are dropped.
        // For 3,723,000 ms this gives 1 hour, 62 minus 60 = 2 minutes and 3723 minus 3720 = 3
        // seconds, shown as 01:02:03; 26 hours shows 26:00:00.
        holder.binding.textView38.setText(
                String.format("%02d:%02d:%02d",
                        TimeUnit.MILLISECONDS.toHours(ChronoUnit.MILLIS.between(items.get(position).quizStartDateTime, items.get(position).quizFinishDateTime)),
                        TimeUnit.MILLISECONDS.toMinutes(ChronoUnit.MILLIS.between(items.get(position).quizStartDateTime, items.get(position).quizFinishDateTime)) -
                                TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(ChronoUnit.MILLIS.between(items.get(position).quizStartDateTime, items.get(position).quizFinishDateTime))),
                        TimeUnit.MILLISECONDS.toSeconds(ChronoUnit.MILLIS.between(items.get(position).quizStartDateTime, items.get(position).quizFinishDateTime)) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(ChronoUnit.MILLIS.between(items.get(position).quizStartDateTime, items.get(position).quizFinishDateTime))))
        );
    }

    /**
     * Inner holder that only carries the binding, so onBindViewHolder reaches each child without
     * further lookups.
     */
    public class DetailsViewHolder extends RecyclerView.ViewHolder {
        public QuizDetailsBinding binding;

        public DetailsViewHolder(QuizDetailsBinding binding) {
            // The card root becomes the item view that RecyclerView recycles.
            super(binding.root);
            this.binding = binding;
        }
    }
}

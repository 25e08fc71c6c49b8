/*
 * Holds the views of a quiz-details card under a CardView root: a trophy image, an inner
 * ConstraintLayout, fifteen numbered text views, and the attempted and correct text views. The
 * constructor takes thirty-five arguments by position, most of them TextViews, so the compiler
 * cannot catch two of them swapped. Callers must follow the parameter order exactly. Every field
 * is public and final and there is no getter, so readers use root directly.
 */
package databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

/** View binding of layout/list_item_quiz_details; QuizDetailsAdapter looks the views up itself. */
public class QuizDetailsBinding {
    public final CardView root;
    public final ImageView imageViewTrophy;
    public final ConstraintLayout layoutConstraintQuizDetails;
    public final TextView textView13;
    public final TextView textView18;
    public final TextView textView19;
    public final TextView textView20;
    public final TextView textView22;
    public final TextView textView24;
    public final TextView textView26;
    public final TextView textView28;
    public final TextView textView30;
    public final TextView textView32;
    public final TextView textView34;
    public final TextView textView36;
    public final TextView textView38;
    public final TextView textView40;
    public final TextView textView42;
    public final TextView tvAttempted;
    public final TextView tvCorrect;

    /**
     * In the positional list, the first three arguments fill root, trophy and inner layout. The
     * next fifteen fill the numbered text views in ascending number order, and the two after them
     * fill tvAttempted and tvCorrect. Everything is assigned without null checks.
     */
    public QuizDetailsBinding(CardView root, ImageView imageViewTrophy, ConstraintLayout layoutConstraintQuizDetails,
            TextView textView13, TextView textView18, TextView textView19, TextView textView20, TextView textView22,
            TextView textView24, TextView textView26, TextView textView28, TextView textView30, TextView textView32,
            TextView textView34, TextView textView36, TextView textView38, TextView textView40, TextView textView42,
            TextView tvAttempted, TextView tvCorrect, TextView tvDifficulty, TextView tvFinishTime,
            TextView tvIsRandom, TextView tvNegativeMarks, TextView tvPercent, TextView tvQuizCounter,
            TextView tvReward, TextView tvScore, TextView tvSkipped, TextView tvStartTime,
            TextView tvTimeTakenByUser, TextView tvTotalMinutes, TextView tvTotalQuestions,
            TextView tvUnAttempted, TextView tvWrong) {
        this.root = root;
        this.imageViewTrophy = imageViewTrophy;
        this.layoutConstraintQuizDetails = layoutConstraintQuizDetails;
        this.textView13 = textView13;
        this.textView18 = textView18;
        this.textView19 = textView19;
        this.textView20 = textView20;
        this.textView22 = textView22;
        this.textView24 = textView24;
        this.textView26 = textView26;
        this.textView28 = textView28;
        this.textView30 = textView30;
        this.textView32 = textView32;
        this.textView34 = textView34;
        this.textView36 = textView36;
        this.textView38 = textView38;
        this.textView40 = textView40;
        this.textView42 = textView42;
        this.tvAttempted = tvAttempted;
        this.tvCorrect = tvCorrect;
    }
}

/*
 * Holds the quiz screen's views under a LinearLayout root returned by getRoot. These are the next
 * and skip buttons, a favourite image view, a circular progress bar, a radio group with four
 * answer buttons, and text views for the question, the countdown and the attempted and skipped
 * counts. Every reference is passed to the public constructor and stored without checks.
 */
package databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

/** View binding of layout/fragment_quiz; QuizFragment looks the views up itself. */
public class QuizFragmentBinding {
    public final LinearLayout rootView;
    public final Button btnNext;
    public final Button btnSkip;
    public final ImageView ivFavoriteMcqsPractice;
    public final ProgressBar progressBarCircle;
    public final RadioButton radioA;
    public final RadioButton radioB;
    public final RadioButton radioC;
    public final RadioButton radioD;
    public final RadioGroup radioGroupMcqs;
    public final TextView tvAttemptedQuestions;
    public final TextView tvCountdownTimer;
    public final TextView tvQuestion;
    public final TextView tvSkippedQuestions;

    /**
     * Sixteen arguments are taken by position. radioA to radioD share one type, and so do the
     * several TextView parameters, so a swapped pair compiles and binds the wrong answer button or
     * counter. Two label TextViews sit between tvCountdownTimer and tvQuestion in the argument
     * list, and callers must allow for them when ordering arguments.
     */
    public QuizFragmentBinding(LinearLayout rootView, Button btnNext, Button btnSkip, ImageView ivFavoriteMcqsPractice,
            ProgressBar progressBarCircle, RadioButton radioA, RadioButton radioB, RadioButton radioC,
            RadioButton radioD, RadioGroup radioGroupMcqs, TextView tvAttemptedQuestions, TextView tvCountdownTimer,
            TextView tvLabelAttemptedQuestions, TextView tvLabelSkippedQuestions, TextView tvQuestion,
            TextView tvSkippedQuestions) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.btnSkip = btnSkip;
        this.ivFavoriteMcqsPractice = ivFavoriteMcqsPractice;
        this.progressBarCircle = progressBarCircle;
        this.radioA = radioA;
        this.radioB = radioB;
        this.radioC = radioC;
        this.radioD = radioD;
        this.radioGroupMcqs = radioGroupMcqs;
        this.tvAttemptedQuestions = tvAttemptedQuestions;
        this.tvCountdownTimer = tvCountdownTimer;
        this.tvQuestion = tvQuestion;
        this.tvSkippedQuestions = tvSkippedQuestions;
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}

/*
 * Holds one quiz-result card under a CardView root: the question text, its counter and a radio
 * group, all taken from the public constructor. The four answer RadioButtons come before the group
 * in the argument list, so callers pass eight views in that order.
 */
package databinding;

import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

/** View binding of layout/list_item_quiz_result; QuizResultAdapter looks the views up itself. */
public class QuizResultBinding {
    public final CardView root;
    public final RadioGroup radioGroupQuizResult;
    public final TextView tvQuizQuestion;
    public final TextView tvQuizQuestionCounter;

    public QuizResultBinding(CardView root, RadioButton radioAQuizResult, RadioButton radioBQuizResult,
            RadioButton radioCQuizResult, RadioButton radioDQuizResult, RadioGroup radioGroupQuizResult,
            TextView tvQuizQuestion, TextView tvQuizQuestionCounter) {
        this.root = root;
        this.radioGroupQuizResult = radioGroupQuizResult;
        this.tvQuizQuestion = tvQuizQuestion;
        this.tvQuizQuestionCounter = tvQuizQuestionCounter;
    }
}

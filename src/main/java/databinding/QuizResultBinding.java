package databinding;

import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

/** View binding of layout/list_item_quiz_result; QuizResultAdapter looks the views up itself. */
public class QuizResultBinding {
    public final CardView root;
    public final RadioGroup radioGroup;
    public final TextView questionText;
    public final TextView questionCounter;

    public QuizResultBinding(CardView root, RadioButton radioA, RadioButton radioB, RadioButton radioC,
            RadioButton radioD, RadioGroup radioGroup, TextView questionText, TextView questionCounter) {
        this.root = root;
        this.radioGroup = radioGroup;
        this.questionText = questionText;
        this.questionCounter = questionCounter;
    }
}

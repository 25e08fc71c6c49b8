package app.quiz2;

import android.view.View;
import android.widget.AdapterView;

import com.garnero.plant_pathology_objective_mcqs.quiz.QuizSettingsFragment;

/**
 * Feeds the chosen number of questions to validateRangeAndSetup. values must be the array the
 * spinner's adapter shows, so positions line up.
 */
public class QuestionCountSelectedListener implements AdapterView.OnItemSelectedListener {
    public final QuizSettingsFragment fragment;
    public final Integer[] values;

    public QuestionCountSelectedListener(QuizSettingsFragment fragment, Integer[] values) {
        this.fragment = fragment;
        this.values = values;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // This is the mirror of QuizTimeSelectedListener: the chosen number of questions goes first,
        // with the flag true, and the position must fall within values.
        QuizSettingsFragment.validateRangeAndSetup(fragment, values[position], 0, true);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}

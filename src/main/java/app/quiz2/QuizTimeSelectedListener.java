package app.quiz2;

import android.view.View;
import android.widget.AdapterView;

import com.garnero.plant_pathology_objective_mcqs.quiz.QuizSettingsFragment;

/**
 * Passes the chosen quiz time in minutes as the second value with the flag false; the position must fall within
 * values, or an exception is thrown.
 */
public class QuizTimeSelectedListener implements AdapterView.OnItemSelectedListener {
    public final QuizSettingsFragment fragment;
    public final Integer[] values;

    public QuizTimeSelectedListener(QuizSettingsFragment fragment, Integer[] values) {
        this.fragment = fragment;
        this.values = values;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The 0 is ignored because the flag is false, so the last chosen number of questions stays
        // in effect.
        QuizSettingsFragment.validateRangeAndSetup(fragment, 0, values[position], false);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}

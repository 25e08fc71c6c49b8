package app.quiz2;

import com.garnero.plant_pathology_objective_mcqs.quiz.QuizSettingsFragment;

import java.util.function.IntFunction;

/**
 * Builds an Integer array of the requested length, with every element null; the defaultIndex read
 * has no effect on the result.
 */
public final class ChoiceArrayFactory implements IntFunction {

    public static final ChoiceArrayFactory INSTANCE = new ChoiceArrayFactory();

    @Override
    public final Object apply(int i) {
        int defaultIndex = QuizSettingsFragment.defaultIndex;
        return new Integer[i];
    }
}

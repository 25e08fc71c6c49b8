package mocktest;

import com.garnero.plant_pathology_objective_mcqs.mock_tests.NumOfQuestionsDialogFragment;

import java.util.function.Predicate;

/**
 * Keeps only Integer values divisible by 5; a non-Integer throws ClassCastException and null
 * throws NullPointerException.
 */
public final class MultipleOfFivePredicate implements Predicate<Integer> {

    public static final MultipleOfFivePredicate INSTANCE = new MultipleOfFivePredicate();

    @Override
    public final boolean test(Integer object) {
        // Unused; the result depends only on the tested value.
        int n = NumOfQuestionsDialogFragment.DEFAULT_STYLE;
        return (Integer)object % 5 == 0;
    }
}

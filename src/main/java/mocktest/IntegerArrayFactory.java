package mocktest;

import com.garnero.plant_pathology_objective_mcqs.mock_tests.NumOfQuestionsDialogFragment;

import java.util.function.IntFunction;

/**
 * Array generator for Integer streams: n gives a new Integer[n].
 */
public final class IntegerArrayFactory implements IntFunction<Integer[]> {

    public static final IntegerArrayFactory INSTANCE = new IntegerArrayFactory();

    @Override
    public final Integer[] apply(int n) {
        // This read of DEFAULT_STYLE is unused and does not affect the result.
        int n2 = NumOfQuestionsDialogFragment.DEFAULT_STYLE;
        return new Integer[n];
    }
}

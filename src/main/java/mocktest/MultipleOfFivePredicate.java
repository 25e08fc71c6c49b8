/*
 * True when an Integer divides evenly by 5, as with -10, 0 or 15.
 */
package mocktest;

import java.util.function.Predicate;

public final class MultipleOfFivePredicate implements Predicate<Integer> {

    public static final MultipleOfFivePredicate INSTANCE = new MultipleOfFivePredicate();

    @Override
    public final boolean test(Integer object) {
        return object % 5 == 0;
    }
}

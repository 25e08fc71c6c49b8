/*
 * Shared, stateless IntFunction that builds an Integer array of the requested length, in the form
 * Stream.toArray expects.
 */
package mocktest;

import java.util.function.IntFunction;

public final class IntegerArrayFactory implements IntFunction<Integer[]> {

    public static final IntegerArrayFactory INSTANCE = new IntegerArrayFactory();

    @Override
    public final Integer[] apply(int n) {
        return new Integer[n];
    }
}

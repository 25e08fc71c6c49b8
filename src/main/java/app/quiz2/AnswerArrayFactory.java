package app.quiz2;

import java.util.function.IntFunction;

/**
 * Builds an Integer array of the requested length, with every element null.
 */
public final class AnswerArrayFactory implements IntFunction {

    public static final AnswerArrayFactory INSTANCE = new AnswerArrayFactory();

    @Override
    public final Object apply(int i) {
        return new Integer[i];
    }
}

/*
 * Reads a QuizAttempt's score as a double; any other object fails the cast.
 */
package app.quiz2;

import app.mocktest.data.QuizAttempt;

import java.util.function.ToDoubleFunction;

public final class ScoreMapper implements ToDoubleFunction {

    public static final ScoreMapper INSTANCE = new ScoreMapper();

    @Override
    public final double applyAsDouble(Object obj) {
        return ((QuizAttempt) obj).score;
    }
}

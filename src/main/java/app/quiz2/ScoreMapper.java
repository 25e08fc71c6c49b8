package app.quiz2;

import app.mocktest.data.QuizAttempt;

import java.util.function.ToIntFunction;

/**
 * Shared stateless score extractor; any element it is given must be a QuizAttempt, or the cast
 * throws ClassCastException.
 */
public final class ScoreMapper implements ToIntFunction {

    public static final ScoreMapper INSTANCE = new ScoreMapper();

    @Override
    public final int applyAsInt(Object obj) {
        return (int) ((QuizAttempt) obj).score;
    }
}

package app.mocktest.data;

import androidx.lifecycle.LiveData;

import java.util.List;

/**
 * Quiz attempt and summary queries; writes are keyed by mock test id.
 */
public interface QuizDao {
    LiveData<List<QuizSummary>> getAllQuestions();

    LiveData<List<QuizAttempt>> getAttemptsByCategory(int mockTestId);

    LiveData<List<QuizSummary>> getAllResults();

    void insert(QuizAttempt quizAttempt);

    void deleteByMockTestId(int mockTestId);

    void updateTitle(String title, int mockTestId);
}

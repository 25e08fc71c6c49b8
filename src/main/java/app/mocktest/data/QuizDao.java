package app.mocktest.data;

import androidx.lifecycle.LiveData;

import java.util.List;

/**
 * Quiz attempt and summary queries; writes are keyed by category id.
 */
public interface QuizDao {
    LiveData<List<QuizSummary>> getQuizSummaries();

    LiveData<List<QuizAttempt>> getAttemptsByCategory(int categoryId);

    LiveData<List<QuizSummary>> getMockSummaries();

    void insert(QuizAttempt quizAttempt);

    void deleteByCategoryId(int categoryId);

    void updateTitle(String title, int categoryId);
}

/*
 * Gives a screen the quiz and mock summary lists while keeping one QuizRepository per ViewModel
 * instance. The repository is built from the Application, not an activity, so it can outlive the
 * screen's views, and since each getter caches the DAO's LiveData, several observers share one
 * live query.
 */
package app.mocktest.data;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import java.util.List;

/**
 * Holds the repository for the screen; the two summary fields are filled on first request and then
 * reused.
 */
@SuppressWarnings("deprecation")
public class QuizViewModel extends AndroidViewModel {
    public QuizRepository repository;
    public LiveData<List<QuizSummary>> quizSummaries;
    public LiveData<List<QuizSummary>> mockSummaries;

    public QuizViewModel(Application application){
        super(application);
        repository = new QuizRepository(application);
    }

    public LiveData<List<QuizSummary>> getQuizSummaries() {
        // A null field means no query yet; once set, the same LiveData keeps emitting fresh lists
        // as quiz_details changes, so it never needs rebuilding.
        if (quizSummaries == null) quizSummaries = repository.dao.getQuizSummaries();
        return quizSummaries;
    }

    public LiveData<List<QuizSummary>> getMockSummaries() {
        if (mockSummaries == null) mockSummaries = repository.dao.getMockSummaries();
        return mockSummaries;
    }
}

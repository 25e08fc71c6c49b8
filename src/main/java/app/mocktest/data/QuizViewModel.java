package app.mocktest.data;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import java.util.List;

/**
 * Holds the repository for the screen; the two summary fields are never assigned in this class and
 * stay null.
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
}

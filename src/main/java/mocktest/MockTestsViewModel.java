/*
 * Backs the mock-test list screen. The constructor builds the mock-test, question and quiz
 * repositories from the application, each one separate, and leaves allMockTests unassigned.
 */
package mocktest;

import android.app.Application;

import androidx.lifecycle.LiveData;

import entity.MockTest;
import app.mocktest.data.MockTestQuestionRepository;
import app.mocktest.data.MockTestRepository;
import app.mocktest.data.QuizRepository;

import java.util.List;

public class MockTestsViewModel extends androidx.lifecycle.AndroidViewModel {

    public LiveData<List<MockTest>> allMockTests;

    public MockTestRepository mockTestRepository;
    public MockTestQuestionRepository questionRepository;
    public QuizRepository quizRepository;

    public MockTestsViewModel(Application application) {
        super(application);
        mockTestRepository = new MockTestRepository(application);
        questionRepository = new MockTestQuestionRepository(application);
        quizRepository = new QuizRepository(application);
    }
}

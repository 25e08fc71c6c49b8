/*
 * Gives callers the question DAO from the QuizDatabase instance and a private single-thread
 * executor, so question tasks submitted to it run one at a time in submission order, e.g. an
 * insert queued before a delete finishes first.
 */
package app.mocktest.data;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.garnero.plant_pathology_objective_mcqs.db.QuizDatabase;

import entity.MockTestQuestion;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class MockTestQuestionRepository {
    public MockTestQuestionDao dao;
    public LiveData<List<MockTestQuestion>> questions;
    public Executor executor;

    public MockTestQuestionRepository(Application application) {
        executor = Executors.newSingleThreadExecutor();
        QuizDatabase quizDatabase = QuizDatabase.getInstance(application);
        dao = quizDatabase.mockTestQuestionDao();
    }
}

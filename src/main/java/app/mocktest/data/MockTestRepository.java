/*
 * Holds the mock test DAO from the QuizDatabase instance and its own single-thread executor; tasks
 * submitted here run in order, but with no ordering against the question repository's separate
 * executor.
 */
package app.mocktest.data;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.garnero.plant_pathology_objective_mcqs.db.QuizDatabase;

import entity.MockTest;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class MockTestRepository {
    public MockTestDao dao;
    public LiveData<List<MockTest>> allMockTests;
    public Executor executor;

    public MockTestRepository(Application application) {
        executor = Executors.newSingleThreadExecutor();
        QuizDatabase quizDatabase = QuizDatabase.getInstance(application);
        dao = quizDatabase.mockTestDao();
    }
}

/*
 * Holds the QuizDao taken from the shared QuizDatabase instance and a single-thread executor, so
 * any tasks given to it run one at a time, in submission order, off the main thread.
 */
package app.mocktest.data;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.garnero.plant_pathology_objective_mcqs.db.QuizDatabase;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class QuizRepository {

    public QuizDao dao;
    public Executor executor = Executors.newSingleThreadExecutor();
    public LiveData<List<QuizSummary>> quizSummaries, mockSummaries;


    public QuizRepository(Application application) {
        QuizDatabase db = QuizDatabase.getInstance(application);
        dao = db.quizDetailsDao();
    }
}

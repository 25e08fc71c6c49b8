/*
 * Holds the WordFavoriteDao from the shared QuizDatabase instance and a single-thread executor, so
 * tasks given to it run one at a time, in order, off the main thread.
 */
package app.mocktest.data;

import android.app.Application;

import com.garnero.plant_pathology_objective_mcqs.db.QuizDatabase;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class WordFavoriteRepository {
    public WordFavoriteDao dao;
    public Executor executor = Executors.newSingleThreadExecutor();


    public WordFavoriteRepository(Application application) {
        QuizDatabase db = QuizDatabase.getInstance(application);
        dao = db.wordFavoriteDao();
    }
}

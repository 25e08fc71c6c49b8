package app.quiz2;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import app.quiz.McqSet;

import com.garnero.plant_pathology_objective_mcqs.mcqs_quiz.McqQuestion;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects every question marked favorite across all sets whose preferences record a non-zero
 * question total, then publishes the count on the handler's thread.
 */
public class FavoriteQuestionsLoader implements Runnable {
    public final QuizViewModel viewModel;

    public FavoriteQuestionsLoader(QuizViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void run() {
        List<String> fileNames = new ArrayList<>();
        // Favourites come out in McqSet.getAll() order, then in each set's question order.
        for (McqSet mcqSet : McqSet.getAll()) {
            fileNames.add(mcqSet.fileName);
        }
        for (String fileName : fileNames) {
            // Each set's favourite flags live in the preferences named after its file.
            SharedPreferences preferences = viewModel.getApplication().getSharedPreferences(fileName, Context.MODE_PRIVATE);
            // Sets never counted (missing key reads as 0) are skipped without opening their asset.
            int favoriteCount = preferences.getInt("total_mcqs_in_category", 0);
            if (favoriteCount > 0) {
                // Overwrites viewModel.questions, so it must be read before the next set loads.
                QuizViewModel.loadQuestions(viewModel, "mcqs_2/" + fileName);
                for (McqQuestion q : viewModel.questions) {
                    // A question counts as favorite only when its id key holds exactly 1.
                    int favorite = preferences.getInt("" + q.getId(), 0);
                    if (favorite == 1) {
                        viewModel.favoriteQuestions.add(q);
                    }
                }
            }
        }
        // favoriteQuestions is filled on this worker thread. LiveData.setValue must run on the
        // main thread, so the handler has to be bound to it.
        viewModel.handler.post(new Runnable() {
            @Override
            public void run() {
                // Count and answer slots are sized together, one per favorite question.
                viewModel.questionCount = viewModel.favoriteQuestions.size();
                viewModel.answers = new Integer[viewModel.questionCount];
                // GONE tells the settings screen the favourites are in.
                viewModel.stateLiveData.setValue(View.GONE);
            }
        });
    }
}

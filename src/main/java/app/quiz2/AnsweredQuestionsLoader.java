package app.quiz2;

import android.content.Context;
import android.content.SharedPreferences;

import app.quiz.McqSet;

import com.garnero.plant_pathology_objective_mcqs.mcqs_quiz.McqQuestion;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects every question marked answered across all sets whose preferences record a non-zero
 * question total, then publishes the count on the handler's thread.
 */
public class AnsweredQuestionsLoader implements Runnable {
    public final QuizViewModel viewModel;

    public AnsweredQuestionsLoader(QuizViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void run() {
        List<String> fileNames = new ArrayList<>();
        for (McqSet mcqSet : McqSet.getAll()) {
            fileNames.add(mcqSet.fileName);
        }
        for (String fileName : fileNames) {
            SharedPreferences preferences = viewModel.getApplication().getSharedPreferences(fileName, Context.MODE_PRIVATE);
            // Sets never counted (missing key reads as 0) are skipped without opening their asset.
            int total_mcqs_in_category = preferences.getInt("total_mcqs_in_category", 0);
            if (total_mcqs_in_category > 0) {
                // Overwrites viewModel.questions, so it must be read before the next set loads.
                QuizViewModel.loadQuestions(viewModel, "mcqs_2/" + fileName);
                for (McqQuestion q : viewModel.questions) {
                    // A question counts as answered only when its id key holds exactly 1.
                    int retrieve_2 = preferences.getInt("" + q.getId(), 0);
                    if (retrieve_2 == 1) {
                        viewModel.answeredQuestions.add(q);
                    }
                }
            }
        }
        viewModel.handler.post(new Runnable() {
            @Override
            public void run() {
                // Count and answer slots are sized together, one per answered question.
                viewModel.questionCount = viewModel.answeredQuestions.size();
                viewModel.answers = new Integer[viewModel.questionCount];
                viewModel.stateLiveData.setValue(8);
            }
        });
    }
}

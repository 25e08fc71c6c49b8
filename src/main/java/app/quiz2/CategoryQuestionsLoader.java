/*
 * Builds a quiz from chosen question sets. For each set whose id is a key of selectedCategories,
 * it decodes that set's asset file into the view model and keeps the questions whose
 * "setId_questionId" key is in questionKeys. It then posts the result through the view model's
 * handler, so the live data and answer slots are updated on that handler's thread.
 */
package app.quiz2;

import android.view.View;

import app.quiz.McqSet;

import com.garnero.plant_pathology_objective_mcqs.mcqs_quiz.McqQuestion;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Gathers questions from the selected sets whose "setId_questionId" key is present in
 * questionKeys, then publishes them on the handler's thread.
 */
public class CategoryQuestionsLoader implements Runnable {
    public final QuizViewModel viewModel;
    public final Map selectedCategories;
    public final Map questionKeys;
    public final List filteredQuestions;

    public CategoryQuestionsLoader(QuizViewModel viewModel, Map selectedCategories, Map questionKeys, List filteredMcqQuestions) {
        this.viewModel = viewModel;
        this.selectedCategories = selectedCategories;
        this.questionKeys = questionKeys;
        this.filteredQuestions = filteredMcqQuestions;
    }

    @Override
    public void run() {
        List<McqSet> mcqSets = McqSet.getAll();
        for (McqSet mcqSet: mcqSets) {
            if(!selectedCategories.containsKey(mcqSet.id)) continue;

            // loadQuestions replaces viewModel.questions, so the loop below sees only this set's
            // questions; for set 3 and question 17 the key tested is "3_17".
            QuizViewModel.loadQuestions(viewModel, "mcqs_2/" + mcqSet.fileName);
            for (McqQuestion question: viewModel.questions) {
                if(questionKeys.containsKey(mcqSet.id +"_"+ question.getId())){
                    // Matches are appended to the caller's list without clearing it, so order
                    // follows set order, then file order.
                    filteredQuestions.add(question);
                }
            }
        }
        viewModel.handler.post(new Runnable() {
            @Override
            public void run() {
                viewModel.questionsLiveData.setValue(filteredQuestions);
                viewModel.questionCount = filteredQuestions.size();
                viewModel.answers = new Integer[viewModel.questionCount];
                viewModel.stateLiveData.setValue(View.GONE);
            }
        });
    }
}

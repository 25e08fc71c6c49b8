/*
 * Runs the same gathering pass as the category loader, but driven by a mock-test selection. Sets
 * without selections are skipped, and each remaining set is decoded into the view model. Questions
 * whose "setId_questionId" key is in the selections map are appended to the caller's list before
 * the handler publishes them.
 */
package app.quiz2;

import android.view.View;

import app.quiz.McqSet;

import com.garnero.plant_pathology_objective_mcqs.mcqs_quiz.McqQuestion;
import com.garnero.plant_pathology_objective_mcqs.mock_tests.CreateMockTestViewModel;

import java.util.ArrayList;
import java.util.List;

public class MockTestQuestionsLoader implements Runnable {
    public final QuizViewModel viewModel;
    public final CreateMockTestViewModel mockTests;
    public final List questions;

    public MockTestQuestionsLoader(QuizViewModel viewModel, CreateMockTestViewModel mockTests, List questions) {
        this.viewModel = viewModel;
        this.mockTests = mockTests;
        this.questions = questions;
    }

    @Override
    public void run() {
        List<McqSet> mcqSets = McqSet.getAll();
        for (McqSet mcqSet: mcqSets) {
            if(!mockTests.hasSelectionsForCategory(mcqSet.id)) continue;

            QuizViewModel.loadQuestions(viewModel, "mcqs_2/"+mcqSet.fileName);
            for (McqQuestion question: viewModel.questions) {
                String key = mcqSet.id +"_" + question.getId();
                // Only the key's presence counts; the mapped value is never read.
                if(mockTests.selections.containsKey(key)){
                    questions.add(question);
                }
            }
        }

        viewModel.handler.post(new Runnable() {
            @Override
            public void run() {
                viewModel.questionsLiveData.setValue(questions);
                viewModel.questionCount = questions.size();
                viewModel.answers = new Integer[viewModel.questionCount];
                // Completion is signalled through the mock-test view model's progress live data
                // rather than the quiz view model's stateLiveData.
                mockTests.progressVisibilityLiveData.setValue(View.GONE);
            }
        });
    }
}

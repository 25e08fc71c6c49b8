/*
 * Checks QuizViewModel.loadQuestions, which fills the view model's questions from a file under
 * mcqs_2. A known set yields 25 questions, each with four choices that include its answer, and a
 * missing file leaves the earlier list in place.
 */
package app.quiz2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.garnero.plant_pathology_objective_mcqs.mcqs_quiz.McqQuestion;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QuizViewModelTest {
    private final QuizViewModel viewModel = new QuizViewModel(RuntimeEnvironment.getApplication());

    @Test
    public void loadQuestionsReadsASealedSet() {
        QuizViewModel.loadQuestions(viewModel, "mcqs_2/objective_mcqs_set_1.txt");
        assertEquals(25, viewModel.questions.size());
        for (McqQuestion question : viewModel.questions) {
            assertEquals(4, question.getChoices().size());
            assertTrue(question.getChoices().contains(question.getAnswer()));
        }
    }

    @Test
    public void missingFileKeepsThePreviousQuestions() {
        QuizViewModel.loadQuestions(viewModel, "mcqs_2/objective_mcqs_set_1.txt");
        List<McqQuestion> loaded = viewModel.questions;
        QuizViewModel.loadQuestions(viewModel, "mcqs_2/missing.txt");
        // assertSame, not equals: the exact list object from the first load must remain.
        assertSame(loaded, viewModel.questions);
    }
}

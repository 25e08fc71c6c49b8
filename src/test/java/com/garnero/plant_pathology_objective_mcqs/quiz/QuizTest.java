/*
 * Robolectric tests that play quizzes from start to end. Each test starts MainActivity and opens a
 * question set, the favourites or a saved mock test through the hub cards. It then sets the four
 * spinners on QuizSettingsFragment, answers through the quiz's buttons, and checks the summary's
 * QuestionCache, the saved quiz_details rows and the history and score screens. Runs are scripted
 * with play's move letters, and before every Next or Skip the clock is moved past the double-tap
 * guard. The current fragment is read from the nav host so each test can inspect its view model
 * and binding directly. FreshApp.reset runs both before and after every test.
 */
package com.garnero.plant_pathology_objective_mcqs.quiz;

import static com.garnero.plant_pathology_objective_mcqs.FreshApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garnero.plant_pathology_objective_mcqs.FreshApp;
import com.garnero.plant_pathology_objective_mcqs.MainActivity;
import com.garnero.plant_pathology_objective_mcqs.R;
import com.garnero.plant_pathology_objective_mcqs.db.QuizDatabase;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.mocktest.data.InsertMockTestTask;
import app.mocktest.data.InsertQuestionsTask;
import app.mocktest.data.MockTestQuestionRepository;
import app.mocktest.data.MockTestRepository;
import app.quiz2.QuestionCache;
import app.quiz2.QuizViewModel;
import entity.MockTest;
import entity.MockTestQuestion;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {
    private MainActivity activity;
    /**
     * Set in startOnMcqsHub, or directly in the mock-test test. destination() and every pop need
     * it assigned first.
     */
    private NavController nav;

    @Before
    @After
    public void freshApp() {
        FreshApp.reset();
    }

    // ---- the app as a user drives it ----

    private void startOnMcqsHub() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        nav = Navigation.findNavController(activity, R.id.nav_host_fragment);
        // Every test but the mock-test one starts on the MCQs hub reached through this card.
        click(activity.findViewById(R.id.cardViewMcqs));
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(View view) {
        view.performClick();
        idle();
    }

    private Fragment screen() {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private int destination() {
        return nav.getCurrentDestination().getId();
    }

    /** The set list in quiz mode, as the hub's Quiz card opens it, then a set row. */
    private QuizSettingsFragment openSetQuiz(int row) throws InterruptedException {
        // The Quiz card opens the set list. The row index then picks the set, with row 0 being
        // MCQs Set I, category 1, file objective_mcqs_set_1.txt.
        click(activity.findViewById(R.id.cardViewQuiz));
        RecyclerView sets = activity.findViewById(R.id.recycler_mcqs_category);
        click(sets.findViewHolderForAdapterPosition(row).itemView);
        return loaded();
    }

    private QuizSettingsFragment loaded() throws InterruptedException {
        idle();
        QuizSettingsFragment settings = (QuizSettingsFragment) screen();
        // The settings layout turns visible once the set's questions have loaded, so the spinners
        // are ready after this wait.
        waitFor(() -> settings.settingsLayout.getVisibility() == View.VISIBLE);
        return settings;
    }

    /** Picks the number of questions (offered from the pool's size down to 1), then the positions of
     *  time, difficulty and negative marks, and starts. */
    private QuizFragment start(QuizSettingsFragment settings, int... positions) {
        // The questions spinner runs from the pool's size down to 1, so count minus the wanted
        // number is its position. With 25 questions, wanting 4 selects position 21.
        settings.spinnerQuestions.setSelection(settings.spinnerQuestions.getCount() - positions[0]);
        // The remaining arguments are raw positions. Time 0 is 5 minutes and 1 is 10; difficulty 1
        // is Difficult; negative marks 1 takes a quarter mark, 2 half a mark and 3 a whole mark
        // per wrong answer.
        settings.spinnerTime.setSelection(positions[1]);
        settings.spinnerDifficulty.setSelection(positions[2]);
        settings.spinnerNegativeMarks.setSelection(positions[3]);
        // Spinner selection callbacks are posted, so 100 ms of clock lets them land before Start
        // reads the choices.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        click(settings.buttonStart);
        assertEquals(R.id.quizFragment, destination());
        return (QuizFragment) screen();
    }

    /** r/w: pick the right/a wrong choice, n: Next, s: Skip, Y/N: answer the open dialog. */
    private void play(QuizFragment quiz, String moves) {
        for (char move : moves.toCharArray()) {
            if (move == 'r' || move == 'w') {
                // Choosing an answer only records it. Moving on needs a separate n.
                click(choice(quiz, move == 'r'));
            } else if (move == 'Y' || move == 'N') {
                AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
                // Y presses the dialog's positive button and N its negative button, on whichever
                // dialog opened last.
                click(dialog.getButton(move == 'Y' ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE));
            } else {
                // past the 800 ms double-tap guard
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                // Any other letter, such as s, presses Skip, so a typo in a move string acts as a
                // skip.
                click(move == 'n' ? quiz.binding.btnNext : quiz.binding.btnSkip);
            }
        }
    }

    private RadioButton choice(QuizFragment quiz, boolean right) {
        for (RadioButton radio : Arrays.asList(quiz.binding.radioA, quiz.binding.radioB, quiz.binding.radioC, quiz.binding.radioD)) {
            // Compares each option's text with the current question's answer. With right false,
            // the first option that differs is returned.
            if (radio.getText().toString().equals(quiz.currentQuestion.getAnswer()) == right) {
                return radio;
            }
        }
        throw new AssertionError("no such choice");
    }

    private QuestionCache finished() {
        // Asserts the quiz really ended on the summary before its cache is read.
        assertEquals(R.id.mcqsSummaryFragment, destination());
        return cache(screen());
    }

    private QuestionCache cache(Fragment summary) {
        // The summary's view model holds the QuestionCache with the results of the finished quiz.
        return ((com.garnero.plant_pathology_objective_mcqs.mcqs_quiz.McqsSummaryFragment) summary).viewModel.cache;
    }

    private int savedAttempts() throws InterruptedException {
        // the summary saves on the repository's executor
        Thread.sleep(100);
        try (Cursor c = QuizDatabase.getInstance(activity).getOpenHelper().getReadableDatabase()
                .query("SELECT COUNT(*) FROM quiz_details")) {
            c.moveToFirst();
            // COUNT(*) always yields one row, so moveToFirst needs no check.
            return c.getInt(0);
        }
    }

    private View row(int listId, int position) throws InterruptedException {
        idle();
        RecyclerView list = activity.findViewById(listId);
        // Waits for the adapter to hold the position, scrolls to it, then waits again until the
        // holder is bound.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private int background(View view) {
        // Reads the drawable resource id the background was created from, so row colours compare
        // as resource ids.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    private void favourites(String set, int... ids) {
        android.content.SharedPreferences.Editor editor = activity.getSharedPreferences(set, Context.MODE_PRIVATE).edit();
        for (int id : ids) {
            // Each favourite is the question id as a key with value 1, in the preferences file
            // named after the set.
            editor.putInt(String.valueOf(id), 1);
        }
        // commit writes synchronously, so the next screen reads the favourites and their total at
        // once.
        editor.putInt("total_mcqs_in_category", ids.length).commit();
    }

    // ---- one test per job ----

    @Test
    public void settingsLoadTheSetOfferTheQuizSettingsAndStartANewQuiz() throws Exception {
        startOnMcqsHub();
        QuizSettingsFragment settings = openSetQuiz(0);
        assertEquals("MCQs Set I", activity.toolbar.getTitle().toString());
        assertEquals(25, settings.spinnerQuestions.getCount());
        assertEquals(25, settings.spinnerQuestions.getItemAtPosition(0));
        assertEquals(1, settings.spinnerQuestions.getItemAtPosition(24));
        assertEquals(5, settings.spinnerTime.getItemAtPosition(0));
        assertEquals(60, settings.spinnerTime.getItemAtPosition(11));
        assertEquals("Difficult", settings.spinnerDifficulty.getItemAtPosition(1));
        assertEquals(25, settings.spinnerNegativeMarks.getItemAtPosition(1));
        // Leftover counts and a saved flag are planted on the settings screen's view model. The
        // asserts after Start expect zero counters and an unsaved flag on the quiz's view model.
        QuizViewModel left = settings.viewModel;
        left.correctCount = 3;
        left.wrongCount = 1;
        left.isResultSaved = true;

        // Asks for 2 questions, 10 minutes, Difficult and a quarter mark off per wrong answer.
        QuizFragment quiz = start(settings, 2, 1, 1, 1);
        QuizViewModel viewModel = quiz.quizViewModel;
        assertEquals("default", viewModel.cache.mode);
        assertEquals(1, viewModel.cache.categoryId);
        assertEquals("objective_mcqs_set_1.txt", viewModel.cache.fileName);
        assertEquals(2, viewModel.cache.totalQuestions);
        assertEquals(10, viewModel.cache.durationMinutes);
        assertEquals("Difficult", viewModel.cache.difficulty);
        assertEquals(-0.25, viewModel.cache.negativeMarks, 0.0);
        assertEquals(2, viewModel.quizQuestionsLiveData.getValue().size());
        assertEquals(2, viewModel.answers.length);
        // Starting must reset correct and wrong counts to zero and clear the saved flag, or a new
        // quiz would not be saved.
        assertEquals("counters reset", 0, viewModel.correctCount + viewModel.wrongCount);
        assertFalse("a new quiz is saved again", viewModel.isResultSaved);
    }

    @Test
    public void quizCountsDownTakesAnswersKeepsFavouritesAsksBeforeLeavingAndScores() throws Exception {
        startOnMcqsHub();
        QuizFragment quiz = start(openSetQuiz(0), 4, 0, 0, 0);
        // During a quiz the action bar is hidden and the drawer locked closed.
        assertFalse(activity.getSupportActionBar().isShowing());
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, activity.drawerLayout.getDrawerLockMode(GravityCompat.START));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Two seconds into a five-minute quiz, the timer text starts with 0:04:5.
        assertTrue(quiz.binding.tvCountdownTimer.getText().toString().startsWith(" 0:04:5"));
        assertTrue(quiz.binding.progressBarCircle.getProgress() < 300);
        assertEquals(quiz.currentQuestion.getQuestionText(), quiz.binding.tvQuestion.getText().toString());

        int id = quiz.currentQuestion.getId();
        click(quiz.binding.ivFavoriteMcqsPractice);
        // The favourite is stored under the question id in the set's own preferences file.
        assertEquals(1, activity.getSharedPreferences("objective_mcqs_set_1.txt", Context.MODE_PRIVATE).getInt(String.valueOf(id), 0));
        assertEquals(R.drawable.ic_favorite_filled, shadowOf(quiz.binding.ivFavoriteMcqsPractice.getDrawable()).getCreatedFromResId());

        // Back during a quiz asks first, and the negative button keeps the quiz on screen.
        activity.onBackPressed();
        idle();
        AlertDialog leave = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(leave.isShowing());
        click(leave.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertEquals(R.id.quizFragment, destination());

        play(quiz, "rn");
        assertEquals("1 / 4", quiz.binding.tvAttemptedQuestions.getText().toString());
        // This answers questions 2 to 4 but does not press Next after the last answer, so the
        // button reads Finish.
        play(quiz, "wnrnr");
        assertEquals("Finish", quiz.binding.btnNext.getText().toString());
        play(quiz, "n");
        QuestionCache result = finished();
        assertEquals(3, result.correctCount);
        assertEquals(1, result.wrongCount);
        // Three right and one wrong with no negative marks give score 3, that is 75 percent, grade
        // B.
        assertEquals(3.0, result.score, 0.0);
        assertEquals(75.0, result.percentage, 0.0);
        assertEquals("B", result.grade);
        assertTrue(activity.getSupportActionBar().isShowing());
    }

    @Test
    public void summaryShowsThePieGradeAndTrophyAndSavesEachQuizOnce() throws Exception {
        startOnMcqsHub();
        // Questions 1 and 2 right, question 3 wrong, question 4 skipped, and N leaves it
        // unanswered. The following n then finishes the quiz.
        play(start(openSetQuiz(0), 4, 0, 0, 0), "rnrnwnsN");
        play((QuizFragment) screen(), "n");
        finished();
        PieChart chart = activity.findViewById(R.id.mcqs_quiz_piechart);
        assertEquals("MCQs Set I", chart.getCenterText().toString());
        List<PieEntry> slices = chart.getData().getDataSet().getEntries();
        // Slices come in the order correct, skipped, wrong.
        assertEquals(Arrays.asList("Correct", "Skipped", "Wrong"), Arrays.asList(slices.get(0).getLabel(), slices.get(1).getLabel(), slices.get(2).getLabel()));
        // 2 right out of 4 is 50 percent, which the summary calls Average with the bronze cup.
        assertEquals("Average", text(activity.findViewById(android.R.id.content), R.id.tv_remarks));
        assertEquals(R.drawable.ic_bronze_cup, shadowOf(((android.widget.ImageView) activity.findViewById(R.id.image_view_trophy)).getDrawable()).getCreatedFromResId());
        assertEquals(1, savedAttempts());

        // Opening the results and coming back re-shows the summary, which must not store the
        // attempt a second time.
        click(activity.findViewById(R.id.button_view_results));
        activity.onBackPressed();
        idle();
        assertEquals(R.id.mcqsSummaryFragment, destination());
        assertEquals("shown again, not saved again", 1, savedAttempts());

        nav.popBackStack(R.id.mcqsFragment, false);
        idle();
        // Four right gives grade A+, and the new attempt adds a second row.
        play(start(openSetQuiz(0), 4, 0, 0, 0), "rnrnrnrn");
        assertEquals("A+", finished().grade);
        assertEquals("the next quiz is saved too", 2, savedAttempts());
    }

    @Test
    public void reviewShowsEveryQuestionColouredByTheChoiceAndTheAnswer() throws Exception {
        startOnMcqsHub();
        // Question 1 wrong, question 2 right, question 3 skipped, question 4 right, and N leaves
        // question 3 unanswered.
        play(start(openSetQuiz(0), 4, 0, 0, 0), "wnrnsrN");
        play((QuizFragment) screen(), "n");
        click(activity.findViewById(R.id.button_view_results));
        assertEquals(R.id.quizResultFragment, destination());
        assertEquals("MCQs Set I", text(activity.findViewById(android.R.id.content), R.id.tvTitle));
        RecyclerView list = activity.findViewById(R.id.recycler_view_quiz_result);
        assertEquals(4, list.getAdapter().getItemCount());
        int[] radios = {R.id.radio_a_quiz_result, R.id.radio_b_quiz_result, R.id.radio_c_quiz_result, R.id.radio_d_quiz_result};
        QuizViewModel viewModel = ((QuizResultFragment) screen()).viewModel;
        // Per row, the first value is the background of a wrong chosen option and the second that
        // of the correct option. Row 0 shows the wrong choice and the answer, row 1 a right
        // choice, and row 2 the skipped question with its answer in the neutral style.
        int[][] expected = {{R.drawable.radio_flat_wrong, R.drawable.radio_flat_selected}, {0, R.drawable.radio_flat_selected},
                {0, R.drawable.radio_flat_neutral}};
        for (int position = 0; position < 3; position++) {
            View row = row(R.id.recycler_view_quiz_result, position);
            assertEquals(String.valueOf(position + 1), text(row, R.id.tvQuizQuestionCounter));
            String answer = viewModel.quizQuestionsLiveData.getValue().get(position).getAnswer();
            Integer chosen = viewModel.answers[position];
            for (int j = 0; j < 4; j++) {
                RadioButton radio = row.findViewById(radios[j]);
                boolean right = radio.getText().toString().equals(answer);
                // Only the chosen wrong option and the correct option are checked. Other options
                // in a row are not asserted.
                if (chosen != null && j == chosen && !right) {
                    assertEquals(expected[position][0], background(radio));
                } else if (right) {
                    assertEquals(expected[position][1], background(radio));
                }
            }
        }
        assertNull("the skipped question has no choice", viewModel.answers[2]);
    }

    @Test
    public void historyListsTheCategorysAttemptsBestFirstAndItsButtonDeletesThem() throws Exception {
        startOnMcqsHub();
        // The first attempt has 2 right and 2 wrong with no penalty, which is 50 percent.
        play(start(openSetQuiz(0), 4, 0, 0, 0), "wnwnrnrn");
        nav.popBackStack(R.id.mcqsFragment, false);
        idle();
        // The second has 3 right and 1 wrong at a quarter mark: 3 - 0.25 = 2.75 out of 4 is 68.75
        // percent, so it is listed first.
        play(start(openSetQuiz(0), 4, 0, 0, 1), "rnrnrnwn");
        click(activity.findViewById(R.id.button_view_quiz_details));
        assertEquals(R.id.quizDetailsFragment, destination());
        assertEquals("Quiz Details", activity.toolbar.getTitle().toString());
        View best = row(R.id.recycler_view, 0);
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        assertEquals("MCQs Set I", text(activity.findViewById(android.R.id.content), R.id.title_text));
        assertEquals("Silver Cup", text(best, R.id.textView30));
        assertEquals("68.75", text(best, R.id.textView32));
        assertEquals("-0.25", text(best, R.id.textView34));
        assertEquals(R.drawable.ic_silver_cup, shadowOf(((android.widget.ImageView) best.findViewById(R.id.imageViewTrophy)).getDrawable()).getCreatedFromResId());
        assertEquals("the best keeps its details, even with a fractional score", View.VISIBLE,
                best.findViewById(R.id.layoutConstraintQuizDetails).getVisibility());
        // The best row hides its rank counter, while later rows show it as #2 and hide their
        // details.
        assertEquals(View.GONE, best.findViewById(R.id.textView28).getVisibility());
        assertEquals("No", text(best, R.id.textView22));
        View second = row(R.id.recycler_view, 1);
        assertEquals("Bronze Cup", text(second, R.id.textView30));
        assertEquals("#2", text(second, R.id.textView28));
        assertEquals(View.GONE, second.findViewById(R.id.layoutConstraintQuizDetails).getVisibility());
        // Reached from the summary, the history screen hides its delete button.
        assertEquals(View.GONE, activity.findViewById(R.id.delete_button).getVisibility());
        // The best row's holder recycled for the second attempt shows its counter and hides its details.
        RecyclerView history = activity.findViewById(R.id.recycler_view);
        // Binding position 1 onto the best row's holder checks that binding sets both visibilities
        // every time, rather than keeping the best row's state.
        history.getAdapter().bindViewHolder(history.findViewHolderForAdapterPosition(0), 1);
        assertEquals(View.VISIBLE, best.findViewById(R.id.textView28).getVisibility());
        assertEquals(View.GONE, best.findViewById(R.id.layoutConstraintQuizDetails).getVisibility());

        Bundle args = new Bundle();
        args.putInt("category_id", 1);
        // Navigating with a category_id argument shows the delete button that removes the
        // category's attempts.
        nav.navigate(R.id.quizDetailsFragment, args);
        row(R.id.recycler_view, 0);
        View delete = activity.findViewById(R.id.delete_button);
        assertEquals(View.VISIBLE, delete.getVisibility());
        click(delete);
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("Deleted successfully!", ShadowToast.getTextOfLatestToast());
        waitFor(() -> activity.findViewById(R.id.empty_text).getVisibility() == View.VISIBLE);
        // After the delete, no quiz_details rows remain.
        assertEquals(0, savedAttempts());
    }

    @Test
    public void aRandomQuizIsSavedAsRandomAndItsHistoryRowSaysSo() throws Exception {
        startOnMcqsHub();
        QuizSettingsFragment settings = openSetQuiz(0);
        // Position 1 of the random spinner turns on random order. This is recorded on the cache,
        // shown as Yes in history and stored as 1.
        settings.spinnerRandom.setSelection(1);
        play(start(settings, 4, 0, 0, 0), "rnrnrnrn");
        assertTrue(finished().isRandom);
        click(activity.findViewById(R.id.button_view_quiz_details));
        assertEquals("Yes", text(row(R.id.recycler_view, 0), R.id.textView22));
        try (Cursor c = QuizDatabase.getInstance(activity).getOpenHelper().getReadableDatabase()
                .query("SELECT is_random_mcqs FROM quiz_details")) {
            assertTrue(c.moveToFirst());
            assertEquals(1, c.getInt(0));
        }
    }

    @Test
    public void topScoresShowTheBestAttemptPerSetAndARowOpensItsHistory() throws Exception {
        startOnMcqsHub();
        // 2 right and 2 wrong give 2.0 marks, 50 percent and one bronze cup in the top scores.
        play(start(openSetQuiz(0), 4, 0, 0, 0), "rnrnwnwn");
        nav.popBackStack(R.id.mcqsFragment, false);
        idle();
        click(activity.findViewById(R.id.cardViewQuizScores));
        assertEquals("Top Scores", activity.toolbar.getTitle().toString());
        View top = row(R.id.recycler_view, 0);
        assertEquals(View.GONE, activity.findViewById(R.id.progress_text).getVisibility());
        assertEquals("MCQs Set I", text(top, R.id.tvQuizTitle));
        assertEquals("2.0", text(top, R.id.tvHighScore));
        assertEquals("50.0", text(top, R.id.tvPercentage));
        assertEquals("1", text(top, R.id.tvBronzeCups));
        click(top);
        assertEquals(R.id.quizDetailsFragment, destination());
        // A top-score row opens that set's history, passing its category_id.
        assertEquals(1, nav.getCurrentBackStackEntry().getArguments().getInt("category_id"));
    }

    // ---- rules ----

    @Test
    public void gradesTurnAtNinetyEightySixtyAndFifty() throws Exception {
        startOnMcqsHub();
        // ten favourites make a ten-question quiz
        favourites("objective_mcqs_set_1.txt", 1, 2, 3, 4);
        favourites("objective_mcqs_set_2.txt", 1, 2, 3, 4);
        favourites("objective_mcqs_set_3.txt", 1, 2);
        // right answers ("rn" each), then wrong ones and skips; a wrong answer costs a quarter mark
        Object[][] cases = {{9, "sN", "A+", 90.0}, {9, "wn", "A", 87.5}, {8, "ssN", "A", 80.0}, {8, "wnwn", "B", 75.0},
                {6, "ssssN", "B", 60.0}, {6, "wnsssN", "C", 57.5}, {5, "sssssN", "C", 50.0}, {5, "wnssssN", "F", 47.5}};
        // With a quarter mark off per wrong answer, 9 right and 1 wrong give 8.75 of 10, which is
        // 87.5 percent and A. 8 right and 2 wrong give 75, which is B. 5 right and 1 wrong give
        // 47.5, which is F.
        for (Object[] c : cases) {
            click(activity.findViewById(R.id.cardViewQuizFavoriteMcqs));
            QuizSettingsFragment settings = loaded();
            assertEquals("Favorite MCQs", settings.title);
            QuizFragment quiz = start(settings, 10, 0, 0, 1);
            assertEquals("favorite", quiz.quizViewModel.cache.mode);
            assertEquals(10, quiz.quizViewModel.cache.totalQuestions);
            // In favourite mode the quiz hides the favourite toggle.
            assertEquals(View.GONE, quiz.binding.ivFavoriteMcqsPractice.getVisibility());
            play(quiz, "rn".repeat((int) c[0]) + c[1]);
            // Runs that end with N leave the quiz on its last question, and one more n finishes
            // them. Runs ending on a wrong answer and Next are already on the summary.
            if (destination() == R.id.quizFragment) {
                play(quiz, "n");
            }
            QuestionCache result = finished();
            assertEquals((double) c[3], result.percentage, 1e-9);
            assertEquals(c[2], result.grade);
            nav.popBackStack(R.id.mcqsFragment, false);
            idle();
        }
    }

    @Test
    public void negativeMarksTakeTheChosenPartOfAMarkPerWrongAnswer() throws Exception {
        startOnMcqsHub();
        // 2 right and 2 wrong at positions 0 to 3 lose 0, 0.5, 1 and 2 marks, giving scores 2.0,
        // 1.5, 1.0 and 0.0. At 50 percent the grade is C; below that it is F.
        Object[][] cases = {{0, 2.0, "C"}, {1, 1.5, "F"}, {2, 1.0, "F"}, {3, 0.0, "F"}};
        for (Object[] c : cases) {
            play(start(openSetQuiz(0), 4, 0, 0, (int) c[0]), "rnrnwnwn");
            QuestionCache result = finished();
            assertEquals(c[1], result.score);
            assertEquals(c[2], result.grade);
            nav.popBackStack(R.id.mcqsFragment, false);
            idle();
        }
        // 1 right and 3 wrong at a whole mark each give 1 - 3 = -2.0, which is -50 percent, and
        // the remark Try Again!.
        play(start(openSetQuiz(0), 4, 0, 0, 3), "wnwnwnrn");
        assertEquals(-2.0, finished().score, 0.0);
        assertEquals(-50.0, cache(screen()).percentage, 0.0);
        assertEquals("-2.0", text(activity.findViewById(android.R.id.content), R.id.tv_score));
        assertEquals("Try Again!", text(activity.findViewById(android.R.id.content), R.id.tv_remarks));
    }

    @Test
    public void skippedQuestionsCanBeAnsweredAtTheEndOrLeftUnanswered() throws Exception {
        startOnMcqsHub();
        QuizFragment quiz = start(openSetQuiz(0), 4, 0, 0, 0);
        // The first question's id is kept because Y on the skip dialog must bring this question
        // back first.
        int skipped = quiz.currentQuestion.getId();
        play(quiz, "ss");
        assertEquals("2", quiz.binding.tvSkippedQuestions.getText().toString());
        // Questions 3 and 4 are answered. Answering the last question with skips pending opens the
        // dialog.
        play(quiz, "rnr");
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(message(ask).startsWith("You have skipped total 2 questions."));
        play(quiz, "Y");
        assertEquals("the first skipped question comes back", skipped, quiz.currentQuestion.getId());
        // Question 1 is answered wrong and Next moves on to skipped question 2. Answering it
        // leaves nothing skipped, so the button reads Finish.
        play(quiz, "wnr");
        assertEquals("Finish", quiz.binding.btnNext.getText().toString());
        assertEquals("0", quiz.binding.tvSkippedQuestions.getText().toString());
        QuizViewModel viewModel = quiz.quizViewModel;
        // Answers revisited after a skip are stored at the question's original slot, so all four
        // slots are filled.
        assertEquals("answers stay at the question's place", 4, Arrays.stream(viewModel.answers).filter(a -> a != null).count());
        play(quiz, "n");
        QuestionCache result = finished();
        assertEquals(4, result.attemptedCount);
        assertEquals(0, result.skippedCount);
        assertEquals(3, result.correctCount);

        nav.popBackStack(R.id.mcqsFragment, false);
        idle();
        quiz = start(openSetQuiz(0), 4, 0, 0, 0);
        // Question 2 is skipped and left unanswered with N, while the other three are answered
        // right.
        play(quiz, "rnsrnrN");
        // With the last question answered, Skip is disabled.
        assertFalse(quiz.binding.btnSkip.isEnabled());
        play(quiz, "n");
        result = finished();
        assertEquals(1, result.skippedCount);
        assertEquals(3, result.attemptedCount);
        // 3 right of 4 is 75 percent, with the skipped question counted as not attempted.
        assertEquals(75.0, result.percentage, 0.0);
    }

    @Test
    public void timeoutEndsTheQuizWithTheUnansweredQuestions() throws Exception {
        startOnMcqsHub();
        QuizFragment quiz = start(openSetQuiz(0), 4, 0, 0, 0);
        play(quiz, "rn");
        // Moving the clock by the full five minutes ends the quiz with the Timeout dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        AlertDialog timeout = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Timeout!", message(timeout));
        assertTrue(quiz.timedOut);
        // Y on the timeout goes to the summary. The three unanswered questions count as remaining,
        // which leaves 1 of 4, or 25 percent, and the attempt is saved.
        play(quiz, "Y");
        QuestionCache result = finished();
        assertEquals(1, result.correctCount);
        assertEquals(3, result.remainingCount);
        assertEquals(25.0, result.percentage, 0.0);
        assertEquals(1, savedAttempts());
    }

    @Test
    public void setsAboveTheFirstRefuseNextAndSkipOffline() throws Exception {
        startOnMcqsHub();
        QuizFragment quiz = start(openSetQuiz(1), 4, 0, 0, 0);
        assertEquals(2, quiz.quizViewModel.cache.categoryId);
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing both Wi-Fi and mobile network info makes the shadowed connectivity manager
        // report no network.
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        int first = quiz.currentQuestion.getId();
        // Set 2 refuses Skip with a toast while offline.
        play(quiz, "s");
        assertEquals("Check your internet connection!", ShadowToast.getTextOfLatestToast());
        play(quiz, "rn");
        // Next is also refused, so the question stays and no skip is counted.
        assertEquals("Next waits for the network", first, quiz.currentQuestion.getId());
        assertEquals("0", quiz.binding.tvSkippedQuestions.getText().toString());

        nav.popBackStack(R.id.mcqsFragment, false);
        idle();
        quiz = start(openSetQuiz(0), 4, 0, 0, 0);
        first = quiz.currentQuestion.getId();
        play(quiz, "s");
        assertTrue("the first set plays offline", first != quiz.currentQuestion.getId());
    }

    @Test
    public void savedMockTestOpensFromTheListPlaysItsQuestionsAndShowsInMockScoresOnly() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        nav = Navigation.findNavController(activity, R.id.nav_host_fragment);
        MockTestRepository tests = new MockTestRepository(activity.getApplication());
        // Saved test 1001 has two questions. The third question row belongs to 1002 and must not
        // be played.
        tests.executor.execute(new InsertMockTestTask(tests, new MockTest(1001, "Mock Test One", 2, LocalDateTime.now())));
        MockTestQuestionRepository repository = new MockTestQuestionRepository(activity.getApplication());
        repository.executor.execute(new InsertQuestionsTask(repository, Arrays.asList(
                new MockTestQuestion(1, 2, 1001), new MockTestQuestion(3, 4, 1001), new MockTestQuestion(3, 1, 1002))));
        // A fixed pause lets the executor inserts land before the list loads.
        Thread.sleep(100);
        click(activity.findViewById(R.id.cardViewMockTests));
        click(activity.findViewById(R.id.cardViewTakeMockTests));
        // Clicking a saved test's title opens the quiz settings for it.
        click(row(R.id.recyclerViewMockTests, 0).findViewById(R.id.title));
        QuizFragment quiz = start(loaded(), 2, 0, 0, 0);
        assertEquals("mock", quiz.quizViewModel.cache.mode);
        assertEquals(1001, quiz.quizViewModel.cache.categoryId);
        // Only the two questions of test 1001 are loaded.
        assertEquals(2, quiz.quizViewModel.quizQuestionsLiveData.getValue().size());
        play(quiz, "rnwn");
        // The summary carries the mock test's title, which mock scores then list.
        assertEquals("Mock Test One", finished().title);

        nav.popBackStack(R.id.mockTestsDashboardFragment, false);
        idle();
        click(activity.findViewById(R.id.cardViewMockScores));
        assertEquals("Mock Test One", text(row(R.id.recycler_view, 0), R.id.tvQuizTitle));
        nav.navigate(R.id.quizTopLevelDetailsFragment);
        // The quizTopLevelDetailsFragment destination shows its empty text, so the mock attempt
        // appears only under mock scores.
        waitFor(() -> activity.findViewById(R.id.empty_text).getVisibility() == View.VISIBLE);
    }
}

/*
 * Tests that drive the MCQ section the way a user would: they open the dashboard, tap into the
 * MCQs hub and go on to practice, solved, quiz and favourite screens. Before each test
 * FreshApp.reset is called. startOnMcqsHub builds the activity and caches its NavController, and
 * the other helpers read the current destination, the toolbar title, the shown fragment and
 * RecyclerView rows. Every click idles the main looper, so assertions see the finished navigation.
 * Favourites are kept in SharedPreferences named after a set's file, holding 1 or 0 under each
 * question id plus a total_mcqs_in_category count. The tests seed or inspect these preferences
 * directly.
 */
package com.garnero.plant_pathology_objective_mcqs.mcqs_quiz;

import static com.garnero.plant_pathology_objective_mcqs.FreshApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garnero.plant_pathology_objective_mcqs.FreshApp;
import com.garnero.plant_pathology_objective_mcqs.MainActivity;
import com.garnero.plant_pathology_objective_mcqs.R;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.quiz.FavoriteMcqsAdapter;
import app.quiz.SolvedMcqsAdapter;

@RunWith(RobolectricTestRunner.class)
public class McqsTest {
    /**
     * Set file names, which the app also uses as the SharedPreferences names for each set's
     * favourites.
     */
    private static final String SET_1 = "objective_mcqs_set_1.txt";
    private static final String SET_3 = "objective_mcqs_set_3.txt";
    private MainActivity activity;
    private NavController nav;

    @Before
    public void forgetTheLastTestsApplication() {
        FreshApp.reset();
    }

    // ---- the app as a user drives it ----

    private void startOnMcqsHub() {
        // A new activity for each test. The NavController is only looked up after the idle, once
        // the nav host fragment has been attached.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        nav = Navigation.findNavController(activity, R.id.nav_host_fragment);
        click(activity.findViewById(R.id.cardViewMcqs));
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idling after each click applies navigation, fragment transactions and posted UI updates
     * before the next step.
     */
    private void click(View view) {
        view.performClick();
        idle();
    }

    private int destination() {
        return nav.getCurrentDestination().getId();
    }

    private String title() {
        return activity.toolbar.getTitle().toString();
    }

    /**
     * The nav host's primary navigation fragment is the destination now on screen; callers cast it
     * to the fragment class they expect.
     */
    private Fragment screen() {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private RecyclerView list(int id) {
        return activity.findViewById(id);
    }

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, so asking for
     * an off-screen position fails here with a NullPointerException.
     */
    private View row(int listId, int position) {
        return list(listId).findViewHolderForAdapterPosition(position).itemView;
    }

    private SharedPreferences prefs(String set) {
        return activity.getSharedPreferences(set, Context.MODE_PRIVATE);
    }

    /**
     * Clears the network info for both Wi-Fi and mobile on the shadow connectivity manager, so the
     * app finds no connection.
     */
    private void offline() {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
    }

    /**
     * Opens the practice list and taps the zero-based row, where 0 is Set I.
     */
    private McqsPracticeFragment openPractice(int row) {
        click(activity.findViewById(R.id.cardViewPractice));
        click(row(R.id.recycler_mcqs_category, row));
        return (McqsPracticeFragment) screen();
    }

    /**
     * With right true, returns the radio whose text equals the answer; with right false, returns
     * the first radio whose text differs. It throws when no radio fits, for example when no radio
     * carries the answer.
     */
    private RadioButton choice(RadioButton[] radios, String answer, boolean right) {
        for (RadioButton radio : radios) {
            if (radio.getText().toString().equals(answer) == right) {
                return radio;
            }
        }
        throw new AssertionError("no such choice");
    }

    /**
     * Picks the right or a wrong choice for whichever question practice shows now.
     */
    private void answer(McqsPracticeFragment practice, boolean right) {
        RadioButton[] radios = {practice.radioA, practice.radioB, practice.radioC, practice.radioD};
        click(choice(radios, practice.currentQuestion.getAnswer(), right));
    }

    private void next(McqsPracticeFragment practice) {
        // past the 800 ms double-tap guard
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The idle beforehand lets the clock pass the guard, so this tap on Next is not ignored.
        click(practice.nextButton);
    }

    private int background(View view) {
        // Gives the drawable resource id the background was inflated from, so tests can compare it
        // with R.drawable ids.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    private List<PieEntry> slices() {
        // Entries of the pie chart's single data set, in the order the summary added them.
        return ((PieChart) activity.findViewById(R.id.mcqs_practice_piechart)).getData().getDataSet().getEntries();
    }

    private RadioButton[] rowChoices(View row, int a, int b, int c, int d) {
        // Each list layout uses its own radio ids, so callers pass the four ids in A to D order.
        return new RadioButton[] {row.findViewById(a), row.findViewById(b), row.findViewById(c), row.findViewById(d)};
    }

    // Rebinds the first row's holder to the unanswered second question, cut to three choices: it shows
    // three choices, none checked.
    private void assertRecycledForThreeChoices(int listId, List<String> secondChoices, RadioButton[] radios) {
        // remove(3) edits the very choice list the adapter reads, so rebinding position 1 into the
        // first row's holder shows three choices. The -1 check proves the first row's earlier
        // answer did not carry over into the recycled holder. The question must start with four
        // choices.
        secondChoices.remove(3);
        list(listId).getAdapter().bindViewHolder(list(listId).findViewHolderForAdapterPosition(0), 1);
        assertEquals(View.GONE, radios[3].getVisibility());
        assertEquals(-1, ((RadioGroup) radios[0].getParent()).getCheckedRadioButtonId());
    }

    // ---- one test per job ----

    @Test
    public void hubCardsOpenTheSetListInItsThreeModesFavouritesAndQuizScores() {
        startOnMcqsHub();
        assertEquals(R.id.mcqsFragment, destination());
        assertEquals("MCQs", title());
        // Each row holds the card id, the destination it should open and the expected title. A
        // null title skips the title check for the scores screen.
        Object[][] cards = {
                {R.id.cardViewPractice, R.id.mcqCategoryFragment, "MCQ Categories"},
                {R.id.cardViewSovled, R.id.mcqCategoryFragment, "Solved MCQs"},
                {R.id.cardViewQuiz, R.id.mcqCategoryFragment, "Quiz Categories"},
                {R.id.cardViewFavorite, R.id.favoriteMcqsFragment, "Favorite MCQs"},
                {R.id.cardViewQuizScores, R.id.quizTopLevelDetailsFragment, null}};
        for (Object[] card : cards) {
            click(activity.findViewById((int) card[0]));
            assertEquals(card[1], destination());
            if (card[2] != null) {
                assertEquals(card[2], title());
            }
            // Going back after each card returns to the hub, so the next card can be found on
            // screen.
            activity.onBackPressed();
            idle();
            assertEquals(R.id.mcqsFragment, destination());
        }
    }

    @Test
    public void setListShowsTheTenSetsAndARowOpensItsModesScreenWithTheSet() {
        startOnMcqsHub();
        // All three mode cards open the same ten-set list; a tap on a row then goes to the screen
        // for that mode.
        int[][] modes = {
                {R.id.cardViewPractice, R.id.mcqsPracticeFragment},
                {R.id.cardViewSovled, R.id.solvedMcqsFragment},
                {R.id.cardViewQuiz, R.id.quizSettingsFragment}};
        for (int[] mode : modes) {
            click(activity.findViewById(mode[0]));
            assertEquals(10, list(R.id.recycler_mcqs_category).getAdapter().getItemCount());
            // Row 2 is the third set, shown as Set III.
            assertEquals("MCQs Set III",
                    ((TextView) row(R.id.recycler_mcqs_category, 2).findViewById(R.id.tv_item_facts_category)).getText().toString());
            click(row(R.id.recycler_mcqs_category, 0));
            assertEquals(mode[1], destination());
            Bundle args = nav.getCurrentBackStackEntry().getArguments();
            // Row 0 passes Set I's file name, category id 1 and display name as arguments.
            assertEquals(SET_1, args.getString("mcq_chapter_file_name"));
            assertEquals(1, args.getInt("category_id"));
            assertEquals("MCQs Set I", args.getString("category_name"));
            // With inclusive set to false the hub stays on the stack, so the next mode card can be
            // tapped.
            nav.popBackStack(R.id.mcqsFragment, false);
            idle();
        }
    }

    @Test
    public void practiceReadsTheSetThenAnswersMovesOnMarksAFavouriteSharesAndQuits() {
        startOnMcqsHub();
        McqsPracticeFragment practice = openPractice(0);
        assertEquals("MCQs Set I", title());
        assertEquals(25, practice.questions.size());
        assertEquals("Question: 1/25", practice.questionCounterView.getText().toString());
        assertEquals(practice.currentQuestion.getQuestionText(), practice.questionTextView.getText().toString());

        // A right answer on question 1 raises the score to 1 and enables Next.
        answer(practice, true);
        assertEquals("Score: 1", practice.scoreView.getText().toString());
        assertTrue(practice.nextButton.isEnabled());

        next(practice);
        assertEquals("Question: 2/25", practice.questionCounterView.getText().toString());
        assertTrue(practice.quitButton.isEnabled());

        // Favouriting question 2 stores 1 under its id as a string key and raises the set's
        // favourite count from nothing to 1.
        int id = practice.currentQuestion.getId();
        click(practice.favoriteButton);
        assertEquals(1, prefs(SET_1).getInt(String.valueOf(id), 0));
        assertEquals(1, prefs(SET_1).getInt("total_mcqs_in_category", 0));

        // Sharing starts a chooser that wraps an intent whose EXTRA_TEXT includes the current
        // answer.
        click(practice.rootView.findViewById(R.id.iv_share_mcqs_practice));
        Intent shared = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, shared.getAction());
        assertTrue(((Intent) shared.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT)
                .contains(practice.currentQuestion.getAnswer()));

        // A wrong answer on question 2, then Quit and confirm: the summary gets 25 in total, 1
        // correct and 1 wrong.
        answer(practice, false);
        click(practice.quitButton);
        AlertDialog quit = (AlertDialog) ShadowDialog.getLatestDialog();
        click(quit.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(R.id.mcqsSummaryFragment, destination());
        Bundle summary = nav.getCurrentBackStackEntry().getArguments();
        assertEquals(25, summary.getInt("total_questions"));
        assertEquals(1, summary.getInt("correct_questions"));
        assertEquals(1, summary.getInt("wrong_questions"));
    }

    @Test
    public void finishedPracticeShowsTheSummaryPieWithTheSetNameInTheCentre() {
        startOnMcqsHub();
        McqsPracticeFragment practice = openPractice(0);
        // Answers all 25 questions, giving only the third one (i == 2) a wrong answer, and taps
        // Next between them but not after the last. Next then reads Finish and opens the summary.
        for (int i = 0; i < 25; i++) {
            answer(practice, i != 2);
            if (i < 24) {
                next(practice);
            }
        }
        assertEquals("Finish", practice.nextButton.getText().toString());
        next(practice);

        assertEquals(R.id.mcqsSummaryFragment, destination());
        PieChart chart = activity.findViewById(R.id.mcqs_practice_piechart);
        assertEquals("MCQs Set I", chart.getCenterText().toString());
        List<PieEntry> slices = slices();
        // 24 correct and 1 wrong leave nothing skipped, so the pie has only two slices.
        assertEquals(2, slices.size());
        assertEquals("Correct", slices.get(0).getLabel());
        assertEquals(24f, slices.get(0).getValue(), 0f);
        assertEquals("Wrong", slices.get(1).getLabel());
        assertEquals(1f, slices.get(1).getValue(), 0f);
    }

    @Test
    public void solvedSetShowsEachQuestionWithItsAnswerMarked() {
        startOnMcqsHub();
        click(activity.findViewById(R.id.cardViewSovled));
        click(row(R.id.recycler_mcqs_category, 0));
        assertEquals(R.id.solvedMcqsFragment, destination());
        assertEquals("MCQs Set I", title());
        SolvedMcqsFragment solved = (SolvedMcqsFragment) screen();
        assertEquals(25, list(R.id.recycler_view_solved_mcqs).getAdapter().getItemCount());
        View first = row(R.id.recycler_view_solved_mcqs, 0);
        assertEquals(solved.questions.get(0).getQuestionText(),
                ((TextView) first.findViewById(R.id.tvQuestionSolvedMcqs)).getText().toString());
        RadioButton[] radios = rowChoices(first, R.id.radio_a_solved_mcqs, R.id.radio_b_solved_mcqs,
                R.id.radio_c_solved_mcqs, R.id.radio_d_solved_mcqs);
        // On the solved screen the right choice uses the selected background and a wrong choice
        // keeps the regular one, with no user input.
        RadioButton right = choice(radios, solved.questions.get(0).getAnswer(), true);
        assertEquals(R.drawable.radio_flat_selected, background(right));
        assertEquals(R.drawable.radio_flat_regular, background(choice(radios, solved.questions.get(0).getAnswer(), false)));
    }

    @Test
    public void favouritesEntryLeadsToAllFavouritesAndToFavouriteCategories() {
        startOnMcqsHub();
        click(activity.findViewById(R.id.cardViewFavorite));
        click(activity.findViewById(R.id.buttonAllFavoriteMcqs));
        assertEquals(R.id.allFavoriteMcqsFragment, destination());
        activity.onBackPressed();
        idle();
        click(activity.findViewById(R.id.buttonCategoryWiseFavoriteMcqs));
        assertEquals(R.id.favoriteCategoriesFragment, destination());
    }

    @Test
    public void allFavouritesListsTheFavouritesOfEverySetAnswerableInline() throws Exception {
        startOnMcqsHub();
        prefs(SET_1).edit().putInt("2", 1).putInt("total_mcqs_in_category", 1).commit();
        prefs(SET_3).edit().putInt("4", 1).putInt("total_mcqs_in_category", 1).commit();
        click(activity.findViewById(R.id.cardViewFavorite));
        click(activity.findViewById(R.id.buttonAllFavoriteMcqs));
        assertEquals("All Favorite MCQs", title());
        AllFavoriteMcqsFragment all = (AllFavoriteMcqsFragment) screen();
        // the loader thread posts its result to the main looper
        for (int i = 0; i < 500 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(10);
        }
        idle();
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
        FavoriteMcqsAdapter adapter = all.adapter;
        assertEquals(2, adapter.getItemCount());
        // Adapter keys join the set file name and the question id with an underscore, for example
        // objective_mcqs_set_1.txt_2.
        assertTrue(adapter.keys.contains(SET_1 + "_2"));
        assertTrue(adapter.keys.contains(SET_3 + "_4"));

        View first = row(R.id.recycler_view_all_favorite_mcqs, 0);
        String answer = adapter.questions.get(adapter.keys.get(0)).getAnswer();
        RadioButton[] radios = rowChoices(first, R.id.radio_a_all_favorite_mcqs, R.id.radio_b_all_favorite_mcqs,
                R.id.radio_c_all_favorite_mcqs, R.id.radio_d_all_favorite_mcqs);
        // Tapping a wrong choice marks it with the wrong background and shows the right one as
        // selected.
        RadioButton wrong = choice(radios, answer, false);
        click(wrong);
        assertEquals(R.drawable.radio_flat_wrong, background(wrong));
        assertEquals(R.drawable.radio_flat_selected, background(choice(radios, answer, true)));
        // selectedAnswers holds a 1-based choice index: A is 1 and D is 4, so a wrong tap on the
        // second radio stores 2.
        int picked = java.util.Arrays.asList(radios).indexOf(wrong) + 1;
        assertEquals(picked, adapter.selectedAnswers[0]);
        // A later tap on the right choice leaves the stored pick unchanged, so each row is
        // answered only once.
        click(choice(radios, answer, true));
        assertEquals("answered once", picked, adapter.selectedAnswers[0]);
        assertRecycledForThreeChoices(R.id.recycler_view_all_favorite_mcqs,
                adapter.questions.get(adapter.keys.get(1)).getChoices(), radios);
    }

    @Test
    public void favouriteCategoriesListTheSetsWithFavouritesAndOpenTheirFavourites() {
        startOnMcqsHub();
        // Set III gets two favourites, ids 1 and 3, with a count of 2. Only that set should appear
        // among the favourite categories.
        prefs(SET_3).edit().putInt("1", 1).putInt("3", 1).putInt("total_mcqs_in_category", 2).commit();
        click(activity.findViewById(R.id.cardViewFavorite));
        click(activity.findViewById(R.id.buttonCategoryWiseFavoriteMcqs));
        assertEquals("Favorite MCQ Categories", title());
        assertEquals(1, list(R.id.recycler_favorite_categories).getAdapter().getItemCount());
        assertEquals("MCQs Set III",
                ((TextView) row(R.id.recycler_favorite_categories, 0).findViewById(R.id.tv_item_facts_category)).getText().toString());

        click(row(R.id.recycler_favorite_categories, 0));
        assertEquals(R.id.categoryWiseFavoriteMcqsFragment, destination());
        assertEquals("MCQs Set III", title());
        CategoryWiseFavoriteMcqsFragment favourites = (CategoryWiseFavoriteMcqsFragment) screen();
        // The set's favourites load in id order, so question 1 comes first.
        assertEquals(2, favourites.favoriteMcqs.size());
        assertEquals(1, favourites.favoriteMcqs.get(0).getId());

        View first = row(R.id.recycler_category_wise_favorite_mcqs, 0);
        RadioButton[] radios = rowChoices(first, R.id.radio_a_all_favorite_mcqs, R.id.radio_b_all_favorite_mcqs,
                R.id.radio_c_all_favorite_mcqs, R.id.radio_d_all_favorite_mcqs);
        RadioButton right = choice(radios, favourites.favoriteMcqs.get(0).getAnswer(), true);
        click(right);
        assertEquals(R.drawable.radio_flat_selected, background(right));

        // Unfavouriting the first row writes 0 under key "1" and lowers the count from 2 to 1.
        click(first.findViewById(R.id.iv_favorite_all_favorite_mcqs));
        assertEquals(0, prefs(SET_3).getInt("1", -1));
        assertEquals(1, prefs(SET_3).getInt("total_mcqs_in_category", -1));
        assertRecycledForThreeChoices(R.id.recycler_category_wise_favorite_mcqs,
                favourites.favoriteMcqs.get(1).getChoices(), radios);
    }

    @Test
    public void aSetThatFailsToLoadOpensInPracticeWithNoQuestion() {
        startOnMcqsHub();
        // Navigates straight to practice with a file that does not exist. The screen still opens
        // under the given name, with an empty question list and a blank question text.
        Bundle args = new Bundle();
        args.putString("mcq_chapter_file_name", "missing_set.txt");
        args.putString("category_name", "MCQs Set XI");
        nav.navigate(R.id.mcqsPracticeFragment, args);
        idle();
        McqsPracticeFragment practice = (McqsPracticeFragment) screen();
        assertEquals("MCQs Set XI", title());
        assertTrue(practice.questions.isEmpty());
        assertEquals("", practice.questionTextView.getText().toString());
    }

    // ---- rules ----

    @Test
    public void scoringCountsRightAndWrongAndTheSummarySkipsTheRest() {
        startOnMcqsHub();
        McqsPracticeFragment practice = openPractice(0);
        // A wrong first answer leaves the score at 0 and shows the picked radio as wrong and the
        // right one as selected.
        answer(practice, false);
        assertEquals("a wrong answer scores nothing", "Score: 0", practice.scoreView.getText().toString());
        RadioButton[] radios = {practice.radioA, practice.radioB, practice.radioC, practice.radioD};
        RadioButton picked = choice(radios, practice.currentQuestion.getAnswer(), false);
        assertEquals(R.drawable.radio_flat_wrong, background(picked));
        assertEquals(R.drawable.radio_flat_selected, background(choice(radios, practice.currentQuestion.getAnswer(), true)));
        // Further taps on D and A after answering change nothing: exactly one answer was counted.
        click(practice.radioD);
        click(practice.radioA);
        assertEquals("a question is scored once", 1, practice.wrongCount + practice.correctCount);
        next(practice);
        answer(practice, true);
        assertEquals("Score: 1", practice.scoreView.getText().toString());
        // The summary is forced after 2 of 25 questions, 1 right and 1 wrong. 1/25 gives 4.0
        // percent and 25 − 1 − 1 leaves 23 skipped, with slices in the order Correct, Skipped,
        // Wrong.
        practice.navigateToSummary();
        idle();
        assertEquals(4.0, nav.getCurrentBackStackEntry().getArguments().getDouble("percentage"), 0.0);
        List<PieEntry> slices = slices();
        assertEquals("Correct", slices.get(0).getLabel());
        assertEquals("Skipped", slices.get(1).getLabel());
        assertEquals(23f, slices.get(1).getValue(), 0f);
        assertEquals("Wrong", slices.get(2).getLabel());

        // correct_questions is left out, and the test expects it to count as zero: 20 − 0 − 5
        // gives 15 skipped. The Correct slice is dropped, which leaves Skipped and Wrong.
        Bundle noneRight = new Bundle();
        noneRight.putString("category_name", "MCQs Set II");
        noneRight.putInt("total_questions", 20);
        noneRight.putInt("wrong_questions", 5);
        nav.navigate(R.id.mcqsSummaryFragment, noneRight);
        idle();
        slices = slices();
        assertEquals("no slice for a zero count", 2, slices.size());
        assertEquals("Skipped", slices.get(0).getLabel());
        assertEquals(15f, slices.get(0).getValue(), 0f);
    }

    @Test
    public void favouritesCountNeverGoesBelowZero() {
        startOnMcqsHub();
        McqsPracticeFragment practice = openPractice(0);
        int id = practice.currentQuestion.getId();
        // Question 1 is a favourite, but the set has no count key. Unfavouriting writes 0 for the
        // question and writes no count key at all.
        prefs(SET_1).edit().putInt(String.valueOf(id), 1).commit();
        click(practice.favoriteButton);
        assertEquals(0, prefs(SET_1).getInt(String.valueOf(id), -1));
        assertFalse("practice", prefs(SET_1).contains("total_mcqs_in_category"));
        // Favouriting and then unfavouriting again leaves the count at 0, not below it.
        click(practice.favoriteButton);
        click(practice.favoriteButton);
        assertEquals(0, prefs(SET_1).getInt("total_mcqs_in_category", -1));

        nav.popBackStack(R.id.mcqsFragment, false);
        idle();
        // On the solved screen, question 1 is a favourite while the count is already 0. The test
        // picks whichever of the first two rows shows id 1, then unfavourites it.
        prefs(SET_1).edit().putInt("1", 1).putInt("total_mcqs_in_category", 0).commit();
        click(activity.findViewById(R.id.cardViewSovled));
        click(row(R.id.recycler_mcqs_category, 0));
        SolvedMcqsAdapter solved = ((SolvedMcqsFragment) screen()).adapter;
        int position = solved.shown.get(0).getId() == 1 ? 0 : 1;
        click(row(R.id.recycler_view_solved_mcqs, position).findViewById(R.id.iv_favorite_solved_mcqs));
        assertEquals(0, prefs(SET_1).getInt("1", -1));
        // The count stays at 0 instead of dropping to -1.
        assertEquals("solved", 0, prefs(SET_1).getInt("total_mcqs_in_category", -1));
    }

    @Test
    public void favouriteQuizNeedsTenFavouritesAcrossTheSets() {
        startOnMcqsHub();
        // Counts of 4, -3 and 5: 4 + 5 gives 9 favourites, under the 10 needed, so the card only
        // shows a refusal dialog.
        prefs(SET_1).edit().putInt("total_mcqs_in_category", 4).commit();
        prefs("objective_mcqs_set_2.txt").edit().putInt("total_mcqs_in_category", -3).commit();
        prefs(SET_3).edit().putInt("total_mcqs_in_category", 5).commit();
        click(activity.findViewById(R.id.cardViewQuizFavoriteMcqs));
        assertEquals(R.id.mcqsFragment, destination());
        AlertDialog refusal = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(refusal.isShowing());
        click(refusal.getButton(DialogInterface.BUTTON_POSITIVE));

        // Adding 1 from Set X reaches 10 only if the -3 counts as nothing, since subtracting it
        // would give 7. The quiz settings then open in favourites mode.
        prefs("objective_mcqs_set_10.txt").edit().putInt("total_mcqs_in_category", 1).commit();
        click(activity.findViewById(R.id.cardViewQuizFavoriteMcqs));
        assertEquals(R.id.quizSettingsFragment, destination());
        assertTrue(nav.getCurrentBackStackEntry().getArguments().getBoolean("is_quiz_for_favorite_mcqs"));
    }

    @Test
    public void setsAboveTheFirstRefuseOfflineWithAToast() {
        startOnMcqsHub();
        click(activity.findViewById(R.id.cardViewPractice));
        offline();
        click(row(R.id.recycler_mcqs_category, 1));
        assertEquals(R.id.mcqCategoryFragment, destination());
        assertEquals("Check your internet connection!", ShadowToast.getTextOfLatestToast());

        click(row(R.id.recycler_mcqs_category, 0));
        assertEquals("the first set opens offline", R.id.mcqsPracticeFragment, destination());
    }

    @Test
    public void searchFiltersTheSetsAndTheSolvedQuestionsAndHighlightsTheMatch() throws Exception {
        startOnMcqsHub();
        click(activity.findViewById(R.id.cardViewSovled));
        McqCategoryFragment sets = (McqCategoryFragment) screen();
        assertNotNull("the toolbar search is wired", sets.searchView);
        // The query "x" matches only Set IX and Set X among the ten names, so two rows remain. The
        // match ignores case, and the span covers the capital X in "IX".
        sets.searchView.setQuery("x", false);
        waitFor(() -> sets.adapter.getItemCount() == 2);
        TextView name = row(R.id.recycler_mcqs_category, 0).findViewById(R.id.tv_item_facts_category);
        assertEquals("MCQs Set IX", name.getText().toString());
        Spanned highlighted = (Spanned) name.getText();
        ForegroundColorSpan span = highlighted.getSpans(0, highlighted.length(), ForegroundColorSpan.class)[0];
        assertEquals("X", highlighted.subSequence(highlighted.getSpanStart(span), highlighted.getSpanEnd(span)).toString());
        // An empty query brings all ten sets back.
        sets.searchView.setQuery("", false);
        waitFor(() -> sets.adapter.getItemCount() == 10);

        click(row(R.id.recycler_mcqs_category, 0));
        SolvedMcqsFragment solved = (SolvedMcqsFragment) screen();
        idle();
        // Searching for the second question's full text must leave fewer than 25 rows, and every
        // row that stays must contain that text.
        String text = solved.questions.get(1).getQuestionText();
        solved.searchView.setQuery(text, false);
        waitFor(() -> solved.adapter.getItemCount() < 25);
        for (McqQuestion question : solved.adapter.shown) {
            assertTrue(question.getQuestionText().contains(text));
        }
    }
}

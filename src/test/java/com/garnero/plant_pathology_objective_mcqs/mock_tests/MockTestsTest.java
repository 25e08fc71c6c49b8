/*
 * Robolectric tests that drive the mock-test screens with real clicks, starting from the home
 * card, and then check both the views and the database rows behind them. Each test builds its own
 * MainActivity through startOnDashboard and moves between destinations through the NavController.
 * It reads the CreateMockTestViewModel scoped to the activity, so ticks made on the question list
 * are still visible on the create and save screens. Database checks run raw SQL against the same
 * QuizDatabase instance. Work done off the main thread is awaited with waitFor instead of a single
 * looper idle. The database file is deleted after every test, which is why each test can expect
 * the first saved test to get id 1001.
 */
package com.garnero.plant_pathology_objective_mcqs.mock_tests;

import static com.garnero.plant_pathology_objective_mcqs.FreshApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.garnero.plant_pathology_objective_mcqs.FreshApp;
import com.garnero.plant_pathology_objective_mcqs.MainActivity;
import com.garnero.plant_pathology_objective_mcqs.R;
import com.garnero.plant_pathology_objective_mcqs.db.QuizDatabase;
import com.garnero.plant_pathology_objective_mcqs.quiz.QuizFragment;
import com.garnero.plant_pathology_objective_mcqs.quiz.QuizSettingsFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.mocktest.data.InsertMockTestTask;
import app.mocktest.data.InsertQuestionsTask;
import app.mocktest.data.MockTestQuestionRepository;
import app.mocktest.data.MockTestRepository;
import entity.MockTest;
import entity.MockTestQuestion;
import main.DetailViewModel;

@RunWith(RobolectricTestRunner.class)
public class MockTestsTest {
    /**
     * Set only by startOnDashboard, so every helper that reads it needs that call to come first in
     * the test.
     */
    private MainActivity activity;

    @After
    public void closeDatabase() {
        // Clearing the static singleton before the file is deleted makes the next getInstance open
        // a new database rather than reuse a handle to the deleted file.
        QuizDatabase.instance = null;
        RuntimeEnvironment.getApplication().deleteDatabase(QuizDatabase.DATABASE_NAME);
    }

    @Before
    public void freshApp() {
        FreshApp.reset();
    }

    // From the app's start to the mock tests dashboard, tapping the home card as a user would.
    private Fragment startOnDashboard() {
        // Robolectric's setup() takes the activity through create, start and resume. The idle
        // after it runs the work this queued on the main looper, such as fragment transactions, so
        // the home card can be found and clicked.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        activity.findViewById(R.id.cardViewMockTests).performClick();
        idle();
        // Failing here means the card click did not complete its navigation, so later finds on
        // dashboard ids would return null.
        assertEquals(R.id.mockTestsDashboardFragment, nav().getCurrentDestination().getId());
        return current();
    }

    private NavController nav() {
        return Navigation.findNavController(activity, R.id.nav_host_fragment);
    }

    private Fragment current() {
        // The primary navigation fragment of the nav host's child manager is the fragment shown
        // for the current destination, which callers cast to the screen they expect.
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private CreateMockTestViewModel viewModel() {
        // Scoped to the activity and not to one fragment, so the same instance comes back on the
        // create, question and save screens, and selections ticked on one screen can be asserted
        // from another.
        return new ViewModelProvider(activity).get(CreateMockTestViewModel.class);
    }

    private static void idle() {
        // In Robolectric's paused looper mode, main-thread work is only queued. idle runs every
        // task already due without moving the clock, so delayed tasks still wait for idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private static View row(RecyclerView list, int position) {
        // The list is scrolled, then measured and laid out at a fixed 1080 by 1920 size so a view
        // holder exists for the position. Without a holder, findViewHolderForAdapterPosition
        // returns null and the return line throws.
        list.scrollToPosition(position);
        idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private List<Object[]> rows(String sql) {
        List<Object[]> result = new ArrayList<>();
        try (Cursor c = QuizDatabase.getInstance(activity).getOpenHelper().getReadableDatabase().query(sql)) {
            while (c.moveToNext()) {
                Object[] row = new Object[c.getColumnCount()];
                // Every column is read as a string, so numbers come back as text such as "1001",
                // and assertions compare against string lists.
                for (int i = 0; i < row.length; i++) row[i] = c.getString(i);
                result.add(row);
            }
        }
        return result;
    }

    private int count(String sql) {
        // Expects a one-row, one-column result such as COUNT(*). An empty result would throw on
        // get(0).
        return Integer.parseInt((String) rows(sql).get(0)[0]);
    }

    // Picks "count" in the number dialog the given card opened, and confirms.
    private void chooseInNumberDialog(Fragment host, int count) {
        // The number dialog is expected to be the host's first child fragment, which holds only
        // while no other child fragment is attached.
        NumOfQuestionsDialogFragment dialog = (NumOfQuestionsDialogFragment) host.getChildFragmentManager()
                .getFragments().get(0);
        Spinner spinner = dialog.binding.spinnerNumberOfQuestions;
        // The spinner lists 50, 55 and so on up to 100, so (count - 50) / 5 turns a count into its
        // position: 60 gives 2 and 50 gives 0. The mapping holds only for multiples of five in
        // that range.
        spinner.setSelection((count - 50) / 5);
        // The dialog is closed through its textViewCancel view. Callers then wait for the create
        // screen to appear.
        dialog.binding.textViewCancel.performClick();
        idle();
    }

    // Ticks the first "n" questions of category row "category" on the create screen.
    private void tickQuestions(int category, int n) throws InterruptedException {
        // The size is taken before ticking so the final assert checks only the n new entries,
        // whatever earlier categories added.
        int before = viewModel().selections.size();
        // Clicking a category row on the create screen opens that category's question list.
        row(activity.findViewById(R.id.recyclerViewCreateMockTest), category).performClick();
        idle();
        assertEquals(R.id.mockTestQuestionsFragment, nav().getCurrentDestination().getId());
        RecyclerView questions = activity.findViewById(R.id.recycler_view_mock_test_questions);
        // Every category this helper is used on is expected to offer 25 questions, so n above 25
        // would fail in row().
        assertEquals(25, questions.getAdapter().getItemCount());
        for (int i = 0; i < n; i++) row(questions, i).findViewById(R.id.checkBox).performClick();
        // each tick is stored by the click itself, on the main thread
        assertEquals(before + n, viewModel().selections.size());
    }

    // Types the title on the save screen, saves and confirms the message.
    private void saveAs(String title, String message) throws InterruptedException {
        ((TextView) activity.findViewById(R.id.etTitle)).setText(title);
        click(R.id.btnSave);
        // The confirmation comes after the save work, so the helper waits until the latest dialog
        // is showing rather than trusting one idle.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(message, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Confirming the message lands on the saved tests list, which callers read right after.
        assertEquals(R.id.mockTestsFragment, nav().getCurrentDestination().getId());
    }

    @Test
    public void dashboardOpensFromHomeWithItsCardsAndAnEmptySavedList() throws Exception {
        startOnDashboard();
        for (int id : new int[]{R.id.cardViewCreateMockTest, R.id.cardViewRandomMockTest,
                R.id.cardViewCustomRandomMockTest, R.id.cardViewQuickRandomTest, R.id.cardViewTakeMockTests,
                R.id.cardViewMockScores}) {
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        }
        click(R.id.cardViewTakeMockTests);
        assertEquals(R.id.mockTestsFragment, nav().getCurrentDestination().getId());
        // The saved list fills in asynchronously. On the freshly deleted database there is nothing
        // to list, so the empty view is what must appear.
        waitFor(() -> activity.findViewById(R.id.emptyView).getVisibility() == View.VISIBLE);
        click(R.id.btnCreateMockTest);
        assertEquals(R.id.createMockTestFragment, nav().getCurrentDestination().getId());
    }

    @Test
    public void customTestIsPickedSummedUpSavedAndListed() throws Exception {
        startOnDashboard();
        click(R.id.cardViewCreateMockTest);
        RecyclerView categories = activity.findViewById(R.id.recyclerViewCreateMockTest);
        // The create screen lists ten category rows.
        assertEquals(10, categories.getAdapter().getItemCount());
        tickQuestions(0, 6);
        // Back from the question list returns to the create screen, where the next category row
        // can be clicked.
        activity.onBackPressed();
        idle();
        tickQuestions(2, 4);
        activity.onBackPressed();
        idle();
        // The summaries are built asynchronously. Six of the ten ticked questions come from the
        // first category, and 6 out of 10 gives its percent of 60.
        waitFor(() -> viewModel().categorySummaries.size() == 2 && viewModel().categorySummaries.get(0).percent == 60);
        // The status text shows the total of 6 + 4 = 10 ticks.
        assertEquals("10", ((TextView) activity.findViewById(R.id.tvMockSelectionStatus)).getText().toString());

        click(R.id.btnNext);
        assertEquals(R.id.saveMockTestFragment, nav().getCurrentDestination().getId());
        saveAs("Blights and rusts", "Mock Test Created Successfully!");
        waitFor(() -> count("SELECT COUNT(*) FROM mock_test_questions") == 10);
        // The first saved test gets mock test id 1001, stored in mock_test_category_id.
        // total_questions matches the ten ticks.
        assertEquals(Arrays.asList("1001", "Blights and rusts", "10"), Arrays.asList(rows(
                "SELECT mock_test_category_id, mock_test_title, total_questions FROM mock_test").get(0)));
        // Category row 0 is stored as category_id 1, so its six ticks carry that id.
        assertEquals(6, count("SELECT COUNT(*) FROM mock_test_questions WHERE mock_test_id = 1001 AND category_id = 1"));

        RecyclerView list = activity.findViewById(R.id.recyclerViewMockTests);
        // The saved list reloads asynchronously after the save, so the helper waits until the
        // adapter exists and holds the one new test.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        View item = row(list, 0);
        assertEquals("Blights and rusts", ((TextView) item.findViewById(R.id.title)).getText().toString());
        assertEquals("10", ((TextView) item.findViewById(R.id.totalQuestions)).getText().toString());
        assertFalse(((TextView) item.findViewById(R.id.mockTestCreationDateTime)).getText().toString().isEmpty());
    }

    @Test
    public void randomTestOf50IsBuiltAndSaved() throws Exception {
        Fragment dashboard = startOnDashboard();
        click(R.id.cardViewRandomMockTest);
        chooseInNumberDialog(dashboard, 50);
        waitFor(() -> nav().getCurrentDestination().getId() == R.id.createMockTestFragment);
        // The random build fills the shared selections with exactly the chosen count of questions.
        assertEquals(50, viewModel().selections.size());
        // A plain random test goes on to be saved, unlike the quick variant checked in the next
        // test.
        assertFalse(viewModel().isQuickRandomTest());

        click(R.id.btnNext);
        saveAs("Random fifty", "Mock Test Created Successfully!");
        // Waits for all fifty rows of the new test, because the rows are written off the main
        // thread.
        waitFor(() -> count("SELECT COUNT(*) FROM mock_test_questions WHERE mock_test_id = 1001") == 50);
        assertEquals("50", rows("SELECT total_questions FROM mock_test").get(0)[0]);
    }

    @Test
    public void quickRandomTestIsBuiltTakenWithoutSavingAndScoredUnderMockScores() throws Exception {
        Fragment dashboard = startOnDashboard();
        click(R.id.cardViewQuickRandomTest);
        chooseInNumberDialog(dashboard, 60);
        waitFor(() -> nav().getCurrentDestination().getId() == R.id.createMockTestFragment);
        assertTrue(viewModel().isQuickRandomTest());
        assertEquals(60, viewModel().selections.size());
        // In quick mode the create screen shows its own start button, which skips the save screen.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnQuickRandomTest).getVisibility());

        click(R.id.btnQuickRandomTest);
        QuizSettingsFragment settings = (QuizSettingsFragment) current();
        waitFor(() -> settings.settingsLayout.getVisibility() == View.VISIBLE);
        // The questions spinner offers the pool's size down to 1, here 60 entries for 60
        // selections.
        assertEquals(60, settings.spinnerQuestions.getCount());
        settings.spinnerQuestions.setSelection(59); // a one-question quiz
        // Spinner selection callbacks are posted rather than run at once. Moving the clock 100 ms
        // delivers them before Start reads the choice.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        click(R.id.button_start_quiz);
        QuizFragment quiz = (QuizFragment) current();
        assertEquals("quick", quiz.quizViewModel.cache.mode);
        quiz.binding.radioA.performClick();
        // Next has a double-tap guard, so the clock is moved a second ahead before it is pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        quiz.binding.btnNext.performClick();
        idle();
        assertEquals(R.id.mcqsSummaryFragment, nav().getCurrentDestination().getId());
        // Finishing a quick test leaves mock_test empty, because it was played without being
        // saved.
        assertEquals(0, count("SELECT COUNT(*) FROM mock_test"));

        // Pops back to the dashboard, keeping the dashboard itself because inclusive is false.
        nav().popBackStack(R.id.mockTestsDashboardFragment, false);
        idle();
        click(R.id.cardViewMockScores);
        RecyclerView scores = activity.findViewById(R.id.recycler_view);
        waitFor(() -> scores.getAdapter() != null && scores.getAdapter().getItemCount() == 1);
        // The quick run is scored under mock scores with its fixed title.
        assertEquals("Quick Random Test", ((TextView) row(scores, 0).findViewById(R.id.tvQuizTitle)).getText().toString());
    }

    @Test
    public void customRandomSplitsTheCountOverTwoToFifteenTickedCategories() throws Exception {
        startOnDashboard();
        click(R.id.cardViewCustomRandomMockTest);
        RecyclerView categories = activity.findViewById(R.id.recyclerViewCustomRandomMockTest);
        // Ticking only category row 1 leaves one category, which the generate button refuses with
        // an alert.
        row(categories, 1).findViewById(R.id.checkBoxCustomRandom).performClick();
        click(R.id.buttonGenerateCustomRandomMockTest);
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Select minimum 2 categories at least!",
                ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        row(categories, 3).findViewById(R.id.checkBoxCustomRandom).performClick();
        // Rows 1, 3 and 4 are now ticked. Row r stands for category id r + 1, giving ids 2, 4 and
        // 5.
        row(categories, 4).findViewById(R.id.checkBoxCustomRandom).performClick();
        click(R.id.buttonGenerateCustomRandomMockTest);
        chooseInNumberDialog(current(), 50);
        waitFor(() -> nav().getCurrentDestination().getId() == R.id.createMockTestFragment);
        // 50 over 3 categories draws 17, 17 and 16 (with repeats), none from the others.
        Map<Integer, Integer> counts = viewModel().countsByCategory;
        for (int id = 1; id <= 10; id++) {
            boolean ticked = id == 2 || id == 4 || id == 5;
            // Every id from 1 to 10 needs an entry in countsByCategory: an absent key would unbox
            // null and throw, so unticked categories must map to 0. Each ticked category must draw
            // at least one question and no more than its share.
            assertTrue("category " + id, ticked ? counts.get(id) > 0 && counts.get(id) <= (id == 5 ? 16 : 17) : counts.get(id) == 0);
        }
        // A single pop from the create screen lands on the dashboard, so the custom random screen
        // is not left on the back stack.
        nav().popBackStack();
        idle();
        assertEquals(R.id.mockTestsDashboardFragment, nav().getCurrentDestination().getId());
    }

    @Test
    public void savedTestIsListedEditedAndDeletedByItsMockTestId() throws Exception {
        startOnDashboard();
        // Two saved tests: row ids 1 and 2, mock test ids 1001 and 1002.
        MockTestRepository tests = new MockTestRepository(activity.getApplication());
        MockTestQuestionRepository questions = new MockTestQuestionRepository(activity.getApplication());
        // The rows are inserted through the repositories' own executors, bypassing the UI, and the
        // test then waits for all three question rows.
        tests.executor.execute(new InsertMockTestTask(tests, new MockTest(1001, "Old one", 1, LocalDateTime.now())));
        tests.executor.execute(new InsertMockTestTask(tests, new MockTest(1002, "Second test", 2, LocalDateTime.now())));
        questions.executor.execute(new InsertQuestionsTask(questions, Arrays.asList(new MockTestQuestion(1, 1, 1001),
                new MockTestQuestion(3, 2, 1002), new MockTestQuestion(3, 4, 1002))));
        waitFor(() -> count("SELECT COUNT(*) FROM mock_test_questions") == 3);

        click(R.id.cardViewTakeMockTests);
        RecyclerView list = activity.findViewById(R.id.recyclerViewMockTests);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // Row 1 of the list holds the second test, as the edit title asserted below confirms.
        row(list, 1).findViewById(R.id.edit).performClick();
        idle();
        assertEquals(R.id.createMockTestFragment, nav().getCurrentDestination().getId());
        assertEquals("Edit: Second test", new ViewModelProvider(activity).get(DetailViewModel.class).title.getValue());
        // The two stored questions of test 1002 load into selections. Keys join the first two
        // MockTestQuestion values with an underscore, giving "3_4" for MockTestQuestion(3, 4,
        // 1002).
        waitFor(() -> viewModel().selections.size() == 2);
        assertTrue(viewModel().selections.containsKey("3_4"));

        // Eight more ticks on top of the two loaded ones make the ten that saving needs.
        tickQuestions(4, 8);
        click(R.id.btnNext);
        // The save screen is prefilled with the title of the test being edited.
        assertEquals("Second test", ((TextView) activity.findViewById(R.id.etTitle)).getText().toString());
        saveAs("Second test, edited", "Mock test edited successfully!");
        // Test 1002 ends with the 2 old and 8 new questions, under the same mock test id.
        waitFor(() -> count("SELECT COUNT(*) FROM mock_test_questions WHERE mock_test_id = 1002") == 10);
        // Editing updates the existing row in place: its title and total change and no third test
        // appears.
        assertEquals(Arrays.asList("Second test, edited", "10"), Arrays.asList(rows(
                "SELECT mock_test_title, total_questions FROM mock_test WHERE mock_test_category_id = 1002").get(0)));

        RecyclerView relisted = activity.findViewById(R.id.recyclerViewMockTests);
        waitFor(() -> relisted.getAdapter() != null && relisted.getAdapter().getItemCount() == 2);
        // After the edit, row 0 of the list is test 1001, the one deleted here.
        row(relisted, 0).findViewById(R.id.delete).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Deleting removes the mock_test row and all its questions with mock test id 1001.
        waitFor(() -> count("SELECT COUNT(*) FROM mock_test") == 1
                && count("SELECT COUNT(*) FROM mock_test_questions WHERE mock_test_id = 1001") == 0);
        assertEquals("Mock test deleted successfully!", ShadowToast.getTextOfLatestToast());
        // The ten remaining question rows all belong to test 1002, which the delete left alone.
        assertEquals(10, count("SELECT COUNT(*) FROM mock_test_questions"));
    }

    @Test
    public void questionRowsShowOnlyStoredTicksAndHighlightAMatchOutsideTheTags() throws Exception {
        startOnDashboard();
        click(R.id.cardViewCreateMockTest);
        row(activity.findViewById(R.id.recyclerViewCreateMockTest), 0).performClick();
        idle();
        RecyclerView questions = activity.findViewById(R.id.recycler_view_mock_test_questions);
        McqQuestionsAdapter adapter = (McqQuestionsAdapter) questions.getAdapter();
        View first = row(questions, 0);
        // The row comes back ticked from an earlier question, and "b" is searched in "<b>Bunt</b> of wheat".
        CheckBox box = first.findViewById(R.id.checkBox);
        // Ticking the box by hand mimics a recycled row that still shows a tick from an earlier
        // question.
        box.setChecked(true);
        // The question's text is replaced through reflection so the highlight can be checked on
        // known markup.
        ReflectionHelpers.setField(adapter.questions.get(0), "questionText", "<b>Bunt</b> of wheat");
        adapter.query = "b";
        // Rebinding in place of scrolling exercises the same holder that carries the stale tick.
        adapter.bindViewHolder(questions.findViewHolderForAdapterPosition(0), 0);
        // The bound question is not in selections, so binding must clear the leftover tick.
        assertFalse(box.isChecked());
        Spanned shown = (Spanned) ((TextView) first.findViewById(R.id.tvMockTestQuestion)).getText();
        // The markup is rendered, so the shown text has no tags.
        assertEquals("Bunt of wheat", shown.toString());
        ForegroundColorSpan[] marks = shown.getSpans(0, shown.length(), ForegroundColorSpan.class);
        assertEquals(1, marks.length);
        assertEquals(0, shown.getSpanStart(marks[0]));
        // The search for "b" matches the capital B at index 0 regardless of case. The b inside the
        // tag is never shown, so it is not marked, leaving one span from 0 to 1.
        assertEquals(1, shown.getSpanEnd(marks[0]));
    }

    @Test
    public void saveNeedsTenQuestionsAndATitleOfFiveCharacters() throws Exception {
        startOnDashboard();
        click(R.id.cardViewCreateMockTest);
        // Nine ticks are one short of the ten that saving requires.
        tickQuestions(0, 9);
        click(R.id.btnNext);
        click(R.id.btnSave);
        // Saving is refused with a toast before any title check.
        assertEquals("Select at least 10 questions!", ShadowToast.getTextOfLatestToast());

        activity.onBackPressed();
        idle();
        // Back on the question list, ticking row 9 makes the tenth selection.
        row(activity.findViewById(R.id.recycler_view_mock_test_questions), 9).findViewById(R.id.checkBox).performClick();
        waitFor(() -> viewModel().selections.size() == 10);
        click(R.id.btnNext);
        ((TextView) activity.findViewById(R.id.etTitle)).setText("   ");
        // A title of only spaces counts as empty.
        click(R.id.btnSave);
        assertEquals("Title field cannot be empty!", ShadowToast.getTextOfLatestToast());
        ((TextView) activity.findViewById(R.id.etTitle)).setText("Rust");
        click(R.id.btnSave);
        // "Rust" has four characters, one below the five-character minimum.
        assertEquals("Title must be minimum 5 characters in length!", ShadowToast.getTextOfLatestToast());
        // None of the refused saves wrote a row, and the app stays on the save screen.
        assertEquals(0, count("SELECT COUNT(*) FROM mock_test"));
        assertEquals(R.id.saveMockTestFragment, nav().getCurrentDestination().getId());
    }

    @Test
    public void newTestsGetIdsFrom1001Up() throws Exception {
        startOnDashboard();
        for (String title : new String[]{"First test", "Second test"}) {
            // Each loop navigates to the dashboard again, because saving ends on the saved tests
            // list.
            nav().navigate(R.id.mockTestsDashboardFragment);
            idle();
            click(R.id.cardViewCreateMockTest);
            // Category row 1 gives ten ticks, enough to save.
            tickQuestions(1, 10);
            click(R.id.btnNext);
            saveAs(title, "Mock Test Created Successfully!");
            // Waits for the titled row, because the insert finishes off the main thread.
            waitFor(() -> count("SELECT COUNT(*) FROM mock_test WHERE mock_test_title = '" + title + "'") == 1);
        }
        // Ordered by row id, the two tests carry mock test ids 1001 and 1002 in save order.
        assertEquals(Arrays.asList("1001", "1002"), Arrays.asList(
                rows("SELECT mock_test_category_id FROM mock_test ORDER BY id").get(0)[0],
                rows("SELECT mock_test_category_id FROM mock_test ORDER BY id").get(1)[0]));
    }

    @Test
    public void numberDialogOffersMultiplesOfFiveFrom50To100() {
        Fragment dashboard = startOnDashboard();
        click(R.id.cardViewRandomMockTest);
        NumOfQuestionsDialogFragment dialog = (NumOfQuestionsDialogFragment) dashboard.getChildFragmentManager()
                .getFragments().get(0);
        Spinner spinner = dialog.binding.spinnerNumberOfQuestions;
        List<Object> offered = new ArrayList<>();
        // Reads the spinner adapter's items rather than relying on the formula in
        // chooseInNumberDialog.
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) offered.add(spinner.getAdapter().getItem(i));
        assertEquals(Arrays.asList(50, 55, 60, 65, 70, 75, 80, 85, 90, 95, 100), offered);
        // Clicking textView closes the dialog without a choice, and the host then has no child
        // fragments.
        dialog.binding.textView.performClick();
        idle();
        assertTrue(dashboard.getChildFragmentManager().getFragments().isEmpty());
        // Dismissing the dialog leaves the dashboard's progress layout hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.progressBarLinearLayout).getVisibility());
    }
}

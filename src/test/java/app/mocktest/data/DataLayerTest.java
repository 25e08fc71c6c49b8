/*
 * Runs the Room-backed repositories under Robolectric against the app's database file. Each test
 * queues insert, update and delete tasks on a repository's executor, waits for them with drain,
 * then reads the rows back through DAO LiveData queries with firstValue. The tests cover quiz
 * attempts, mock tests with their questions, favourite words, per-category summaries from
 * QuizViewModel, and the upgrade of a version-1 file. Writes go through executors and reads
 * through LiveData, so each read must follow a drain of every executor that wrote.
 */
package app.mocktest.data;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.garnero.plant_pathology_objective_mcqs.db.QuizDatabase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import entity.GlossaryEntry;
import entity.MockTest;
import entity.MockTestQuestion;

/**
 * Robolectric supplies the Application, a working SQLite and a main looper that firstValue idles
 * by hand.
 */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void closeDatabase() {
        // Drops the static QuizDatabase instance, so the next test does not reach this test's
        // database through it.
        QuizDatabase.instance = null;
    }

    @Test
    public void attemptsAreSavedReadPerCategoryBestScoreFirstRenamedAndDeleted() throws Exception {
        // Reaches QuizRepository through QuizViewModel's public repository field.
        QuizRepository repository = new QuizViewModel(app).repository;
        LocalDateTime start = LocalDateTime.of(2024, 3, 1, 10, 0, 5);
        // Category 5 gets 40 and then 80 a day later; category 6 gets 90 and must be untouched by
        // the category-5 rename and delete below.
        repository.executor.execute(new InsertQuizTask(repository, attempt(5, "default", 40, "C", start)));
        repository.executor.execute(new InsertQuizTask(repository, attempt(5, "default", 80, "A", start.plusDays(1))));
        repository.executor.execute(new InsertQuizTask(repository, attempt(6, "default", 90, "A+", start)));
        // A LiveData query reads whatever is committed when it runs, so every insert has to finish
        // first.
        drain(repository.executor);

        List<QuizAttempt> attempts = firstValue(repository.dao.getAttemptsByCategory(5));
        assertEquals(2, attempts.size());
        // Category 5 comes back best score first: 80 ahead of 40, although 40 was inserted first.
        assertEquals(80, attempts.get(0).score, 0);
        assertEquals(40, attempts.get(1).score, 0);
        assertEquals(start, attempts.get(1).quizStartDateTime);
        assertEquals("C", attempts.get(1).grade);
        assertTrue(attempts.get(0).quizId > 0);

        // Rename and delete are both keyed by category id, so they reach every category-5 row and
        // no other.
        repository.executor.execute(new UpdateQuizTitleTask(repository, "Renamed", 5));
        drain(repository.executor);
        for (QuizAttempt a : firstValue(repository.dao.getAttemptsByCategory(5))) assertEquals("Renamed", a.title);

        repository.executor.execute(new DeleteByCategoryTask(repository, 5));
        drain(repository.executor);
        assertEquals(0, firstValue(repository.dao.getAttemptsByCategory(5)).size());
        // Category 6 still has the title attempt() gave it, so neither the rename nor the delete
        // spilled over.
        assertEquals("Category 6", firstValue(repository.dao.getAttemptsByCategory(6)).get(0).title);
    }

    @Test
    public void mockTestWithQuestionsIsSavedEditedAndDeletedById() throws Exception {
        // Writes go to both repositories, so each one's executor is drained separately.
        MockTestRepository tests = new MockTestRepository(app);
        MockTestQuestionRepository questions = new MockTestQuestionRepository(app);
        // On an empty mock_test table the last-id query yields null, not zero.
        assertNull(firstValue(tests.dao.getLastMockTestId()));

        // The first MockTest argument, 1001 or 1002, is read back as categoryId and serves as the
        // key for questions, title and count updates, and deletes.
        tests.executor.execute(new InsertMockTestTask(tests, new MockTest(1001, "First", 2, LocalDateTime.of(2024, 1, 2, 3, 4))));
        tests.executor.execute(new InsertMockTestTask(tests, new MockTest(1002, "Second", 1, LocalDateTime.of(2024, 1, 3, 3, 4))));
        // MockTestQuestion(categoryId, questionId, mockTestId): two questions for 1001 and one for
        // 1002.
        questions.executor.execute(new InsertQuestionsTask(questions, Arrays.asList(
                new MockTestQuestion(3, 17, 1001), new MockTestQuestion(4, 2, 1001), new MockTestQuestion(3, 9, 1002))));
        drain(tests.executor);
        drain(questions.executor);
        assertEquals(Integer.valueOf(2), firstValue(tests.dao.getMockTestCount()));
        // Yields 1002, the categoryId of the second test inserted, not a row number.
        assertEquals(Integer.valueOf(1002), firstValue(tests.dao.getLastMockTestId()));
        List<MockTestQuestion> first = firstValue(questions.dao.getQuestionsByMockTestId(1001));
        assertEquals(2, first.size());
        assertEquals(17, first.get(0).questionId);
        assertEquals(3, first.get(0).categoryId);

        tests.executor.execute(new UpdateTitleTask(tests, "Edited", 1001));
        tests.executor.execute(new UpdateTotalQuestionsTask(tests, 5, 1001));
        drain(tests.executor);
        // Title and question count change; categoryId and creationDateTime keep their inserted
        // values.
        MockTest edited = firstValue(tests.dao.getAllMockTests()).get(0);
        assertEquals(1001, edited.categoryId);
        assertEquals("Edited", edited.title);
        assertEquals(5, edited.totalQuestions);
        assertEquals(LocalDateTime.of(2024, 1, 2, 3, 4), edited.creationDateTime);

        tests.executor.execute(new DeleteMockTestTask(tests, 1001));
        // Questions are removed by their own task; 1002 and its single question must remain.
        questions.executor.execute(new DeleteQuestionsTask(questions, 1001));
        drain(tests.executor);
        drain(questions.executor);
        List<MockTest> left = firstValue(tests.dao.getAllMockTests());
        assertEquals(1, left.size());
        assertEquals("Second", left.get(0).title);
        assertEquals(0, firstValue(questions.dao.getQuestionsByMockTestId(1001)).size());
        assertEquals(1, firstValue(questions.dao.getQuestionsByMockTestId(1002)).size());
    }

    @Test
    public void favouriteWordIsAddedListedByCategoryAndRemoved() throws Exception {
        WordFavoriteRepository repository = new WordFavoriteRepository(app);
        LocalDateTime now = LocalDateTime.of(2024, 5, 6, 7, 8);
        // GlossaryEntry(wordId, categoryId, creationDateTime), inserted as 7:3, 2:3 and 4:1, one
        // minute apart.
        repository.executor.execute(new InsertWordFavoriteTask(repository, new GlossaryEntry(7, 3, now)));
        repository.executor.execute(new InsertWordFavoriteTask(repository, new GlossaryEntry(2, 3, now.plusMinutes(1))));
        repository.executor.execute(new InsertWordFavoriteTask(repository, new GlossaryEntry(4, 1, now.plusMinutes(2))));
        drain(repository.executor);

        List<GlossaryEntry> byCategory = firstValue(repository.dao.getAllOrderedByCategoryAsc());
        // Category 1 comes first; within category 3, 2:3 (one minute later) comes before 7:3, so
        // insertion order is not kept.
        assertEquals(Arrays.asList("4:1", "2:3", "7:3"), keys(byCategory));
        // getAll gives the same order here because it runs newest first: 4:1 at +2 min, 2:3 at +1,
        // 7:3 at +0.
        assertEquals(Arrays.asList("4:1", "2:3", "7:3"), keys(firstValue(repository.dao.getAll())));
        assertEquals(3, firstValue(repository.dao.getAllOrderedByCategoryDesc()).get(0).categoryId);
        // Index 2 is 7:3, the first insert, and its timestamp comes back unchanged.
        assertEquals(now, byCategory.get(2).creationDateTime);

        // The delete matches wordId 2 together with categoryId 3.
        repository.executor.execute(new DeleteWordFavoriteTask(repository, 2, 3));
        drain(repository.executor);
        assertEquals(Arrays.asList("4:1", "7:3"), keys(firstValue(repository.dao.getAllOrderedByCategoryAsc())));
    }

    @Test
    public void summariesGroupAttemptsPerCategory() throws Exception {
        QuizViewModel viewModel = new QuizViewModel(app);
        QuizRepository repository = viewModel.repository;
        LocalDateTime start = LocalDateTime.of(2024, 2, 2, 9, 30);
        // Categories 1 and 2 use types default and favorite and feed the quiz summaries; 1001 and
        // 1002 use mock and quick and feed the mock summaries.
        repository.executor.execute(new InsertQuizTask(repository, attempt(1, "default", 60, "B", start)));
        repository.executor.execute(new InsertQuizTask(repository, attempt(1, "favorite", 90, "A+", start.plusHours(1))));
        repository.executor.execute(new InsertQuizTask(repository, attempt(2, "default", 40, "C", start)));
        repository.executor.execute(new InsertQuizTask(repository, attempt(1001, "mock", 70, "B", start)));
        repository.executor.execute(new InsertQuizTask(repository, attempt(1001, "mock", 95, "A+", start)));
        repository.executor.execute(new InsertQuizTask(repository, attempt(1002, "quick", 50, "C", start)));
        drain(repository.executor);

        // One row per category: category 1's attempts at 60 and 90 collapse into one row with the
        // 90 and that attempt's start time.
        List<QuizSummary> quiz = firstValue(viewModel.getQuizSummaries());
        assertEquals(2, quiz.size());
        QuizSummary best = quiz.get(0);
        assertEquals(1, best.categoryId);
        assertEquals(90, best.percentage, 0);
        assertEquals(90, best.score, 0);
        assertEquals(start.plusHours(1), best.startDateTime);
        assertEquals(1, best.best);
        // Cups as asserted: category 1 (60 B, 90 A+) has one silver and no gold or bronze;
        // category 2 (40 C) has one bronze.
        assertEquals(0, best.goldCups);
        assertEquals(1, best.silverCups);
        assertEquals(0, best.bronzeCups);
        assertEquals(2, quiz.get(1).categoryId);
        assertEquals(1, quiz.get(1).bronzeCups);

        // 1001's attempts at 70 and 95 give a best of 95 and one silver.
        List<QuizSummary> mock = firstValue(viewModel.getMockSummaries());
        assertEquals(2, mock.size());
        assertEquals(1001, mock.get(0).categoryId);
        assertEquals(95, mock.get(0).percentage, 0);
        assertEquals(1, mock.get(0).best);
        assertEquals(1, mock.get(0).silverCups);
        assertEquals(1002, mock.get(1).categoryId);
    }

    @Test
    public void versionOneDatabaseIsMigratedWithWordFavoriteCreated() throws Exception {
        // Builds a version-1 file at the path Room opens, holding three tables and no
        // word_favorite table.
        SQLiteDatabase v1 = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath(QuizDatabase.DATABASE_NAME), null);
        // Room compares migrated tables with its entities, so these column definitions must match
        // what the migration and the entities expect.
        v1.execSQL("CREATE TABLE IF NOT EXISTS `quiz_details` (`quiz_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `category_id` INTEGER NOT NULL, `title` TEXT, `category_file_name` TEXT, `quiz_type` TEXT, `is_random_mcqs` INTEGER NOT NULL, `number_of_questions` INTEGER NOT NULL, `quiz_time` INTEGER NOT NULL, `negative_marks` REAL NOT NULL, `difficulty` TEXT, `quiz_start_date_time` TEXT, `quiz_finish_date_time` TEXT, `attempted_questions` INTEGER NOT NULL, `unattempted_questions` INTEGER NOT NULL, `skipped_questions` INTEGER NOT NULL, `questions_answered_right` INTEGER NOT NULL, `questions_answered_wrong` INTEGER NOT NULL, `score` REAL NOT NULL, `percentage` REAL NOT NULL, `grade` TEXT)");
        v1.execSQL("CREATE TABLE IF NOT EXISTS `mock_test` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mock_test_category_id` INTEGER NOT NULL, `mock_test_title` TEXT, `total_questions` INTEGER NOT NULL, `creation_date_time` TEXT)");
        v1.execSQL("CREATE TABLE IF NOT EXISTS `mock_test_questions` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `category_id` INTEGER NOT NULL, `question_id` INTEGER NOT NULL, `mock_test_id` INTEGER NOT NULL)");
        v1.execSQL("INSERT INTO quiz_details (category_id, title, is_random_mcqs, number_of_questions, quiz_time, negative_marks, attempted_questions, unattempted_questions, skipped_questions, questions_answered_right, questions_answered_wrong, score, percentage, grade) VALUES (4, 'Old attempt', 0, 10, 5, 0, 10, 0, 0, 8, 2, 8, 80, 'A')");
        // Setting user_version to 1 makes Room upgrade the file to version 2 the first time it is
        // opened.
        v1.setVersion(1);
        v1.close();

        QuizRepository quizzes = new QuizRepository(app);
        // The first query opens the database, so the upgrade runs here, and the category-4 row
        // must survive it.
        assertEquals("Old attempt", firstValue(quizzes.dao.getAttemptsByCategory(4)).get(0).title);

        WordFavoriteRepository words = new WordFavoriteRepository(app);
        // This insert can only succeed if the upgrade created word_favorite.
        words.executor.execute(new InsertWordFavoriteTask(words, new GlossaryEntry(1, 2, LocalDateTime.of(2024, 1, 1, 0, 0))));
        drain(words.executor);
        assertEquals(Arrays.asList("1:2"), keys(firstValue(words.dao.getAll())));
        assertEquals(2, QuizDatabase.getInstance(app).getOpenHelper().getReadableDatabase().getVersion());
    }

    /**
     * Builds a 10-question attempt; (int) percentage / 10 casts first, so 80 gives 8 right and 2
     * wrong and 95 gives 9 and 1; score and percentage both take the percentage.
     */
    private static QuizAttempt attempt(int categoryId, String type, double percentage, String grade, LocalDateTime start) {
        return new QuizAttempt(categoryId, "Category " + categoryId, "cat_" + categoryId + ".txt", type, 0, 10, 5, 0.25,
                "easy", start, start.plusMinutes(5), 10, 0, 0, (int) percentage / 10, 10 - (int) percentage / 10,
                percentage, percentage, grade);
    }

    /**
     * Renders each row as 'wordId:categoryId', so one list comparison checks both content and
     * order.
     */
    private static List<String> keys(List<GlossaryEntry> entries) {
        String[] keys = new String[entries.size()];
        for (int i = 0; i < keys.length; i++) keys[i] = entries.get(i).wordId + ":" + entries.get(i).categoryId;
        return Arrays.asList(keys);
    }

    /** Waits until every task queued so far on a repository's executor has run. */
    private static void drain(Executor executor) throws InterruptedException {
        // The countdown runs after earlier tasks only if the executor runs its tasks one at a time
        // and in order; fails after 5 s.
        CountDownLatch done = new CountDownLatch(1);
        executor.execute(done::countDown);
        assertTrue(done.await(5, TimeUnit.SECONDS));
    }

    /** Observes a fresh Room LiveData forever and idles the main looper until its first value. */
    private static <T> T firstValue(LiveData<T> liveData) throws InterruptedException {
        // The flag is kept apart from the value because null is a real result, for example the
        // last id on an empty table.
        AtomicBoolean delivered = new AtomicBoolean();
        AtomicReference<T> value = new AtomicReference<>();
        Observer<T> observer = v -> {
            value.set(v);
            delivered.set(true);
        };
        liveData.observeForever(observer);
        long end = System.currentTimeMillis() + 5000;
        // Room runs the query on a background thread and posts the result, so the loop alternates
        // idling the main looper with short sleeps, for up to 5 s.
        while (!delivered.get() && System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(5);
        }
        // Each call detaches its own observer, so repeated reads in one test do not pile up
        // observers.
        liveData.removeObserver(observer);
        assertTrue("no value delivered", delivered.get());
        return value.get();
    }
}

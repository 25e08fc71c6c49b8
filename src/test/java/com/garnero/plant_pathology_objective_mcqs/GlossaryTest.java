/*
 * Drives the terminology and bookmark screens through a real MainActivity under Robolectric. It
 * opens letter pages from the dashboard card, clicks row buttons, types into search views, and
 * checks both the rows shown and the word_favorite table. Bookmark writes are queued on a view
 * model's repository executor, so favourites() waits on that executor before reading the table
 * with raw SQL. Lists load asynchronously, so most checks wait with FreshApp.waitFor while the
 * main looper is idled. Every test starts and ends with FreshApp.reset, so no database or view
 * model factory carries over between tests.
 */
package com.garnero.plant_pathology_objective_mcqs;

import static com.garnero.plant_pathology_objective_mcqs.FreshApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.arch.core.executor.TaskExecutor;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garnero.plant_pathology_objective_mcqs.db.QuizDatabase;
import com.garnero.plant_pathology_objective_mcqs.favorite_words.FavoriteWordsFragment;
import com.garnero.plant_pathology_objective_mcqs.favorite_words.GlossaryLoader;
import com.garnero.plant_pathology_objective_mcqs.favorite_words.GlossaryObserver;
import com.garnero.plant_pathology_objective_mcqs.model.Glossary;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.glossary.GlossaryFragment;
import app.mocktest.data.InsertWordFavoriteTask;
import app.mocktest.data.WordFavoriteRepository;
import app.recycler.GlossaryAdapter;
import entity.GlossaryEntry;
import viewmodel.GlossaryViewModel;

/**
 * Letter A's page (position 0) shows Abiotic disease (word 1) then Appressorium (word 2), both in
 * category 1; letter B's page starts with Biotroph.
 */
@RunWith(RobolectricTestRunner.class)
public class GlossaryTest {

    @Before
    @After
    public void freshDatabase() {
        // Running after each test as well clears the state for whatever runs next, not only for
        // the tests in this class.
        FreshApp.reset();
    }

    private static MainActivity start() {
        // setup() takes the activity through create, start, resume and visible; idling then runs
        // the work it posted.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static Fragment current(MainActivity activity) {
        // The nav host's primary navigation fragment is the destination on screen, so each
        // screen's views are reached through it.
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Opens the terminology screen from the dashboard card, as a user does, and returns its letter page. */
    private static GlossaryFragment openLetterPage(MainActivity activity, int position) throws InterruptedException {
        // The card click navigates to the pager host; setting the pager item and idling brings up
        // that letter's fragment.
        activity.findViewById(R.id.cardViewDictionary).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment host = current(activity);
        ((ViewPager) host.getView().findViewById(R.id.view_pager)).setCurrentItem(position);
        shadowOf(Looper.getMainLooper()).idle();
        GlossaryFragment[] page = new GlossaryFragment[1];
        // A page counts as ready only once its adapter is set after its terms load; the
        // one-element array lets the lambda hand the page out.
        waitFor(() -> {
            for (Fragment f : host.getChildFragmentManager().getFragments()) {
                // Each pager child is expected to be a GlossaryFragment with a 'position'
                // argument.
                if (f.getArguments().getInt("position") == position && ((GlossaryFragment) f).adapter != null) {
                    page[0] = (GlossaryFragment) f;
                }
            }
            return page[0] != null;
        });
        return page[0];
    }

    private static View row(RecyclerView list, int index) throws InterruptedException {
        // Rows are laid out only after the adapter has data, so this waits until the list has more
        // children than index.
        waitFor(() -> list.getChildCount() > index);
        return list.getChildAt(index);
    }

    private static String term(View row) {
        return ((TextView) row.findViewById(R.id.tv_item_glossary_term)).getText().toString();
    }

    private static int heart(View row) {
        // Robolectric records which resource a drawable came from, so the heart state is compared
        // by resource id.
        return shadowOf(((ImageView) row.findViewById(R.id.imgDicFavWord)).getDrawable()).getCreatedFromResId();
    }

    /** The word_favorite rows as "wordId:categoryId", once the view model's queued writes have run. */
    private static List<String> favourites(MainActivity activity, GlossaryViewModel viewModel) throws InterruptedException {
        // The countdown returns only after the bookmark writes queued before it, given in-order
        // execution; the table is then read ordered by id, so rows appear in insertion order.
        CountDownLatch done = new CountDownLatch(1);
        viewModel.wordFavoriteRepository.executor.execute(done::countDown);
        assertTrue(done.await(10, TimeUnit.SECONDS));
        List<String> rows = new ArrayList<>();
        try (Cursor c = QuizDatabase.getInstance(activity).getOpenHelper().getReadableDatabase()
                .query("SELECT word_id, category_id FROM word_favorite ORDER BY id")) {
            while (c.moveToNext()) rows.add(c.getInt(0) + ":" + c.getInt(1));
        }
        return rows;
    }

    @Test
    public void letterPageReadsItsSealedLetterFile() throws Exception {
        GlossaryFragment page = openLetterPage(start(), 0);
        // terms is replaced by an empty list so the checks see only what this file adds.
        page.terms = new ArrayList<>();
        page.loadGlossaryFile("glossary_2/a_gl.txt");
        assertEquals(2, page.terms.size());
        Glossary first = page.terms.get(0);
        assertEquals("Abiotic disease", first.getTerm());
        assertEquals("A disorder caused by weather, soil or chemicals rather than a pathogen.", first.getDescription());
        // Ids run 1 and 2 in file order, and both terms carry categoryId 1.
        assertEquals(1, first.getId());
        assertEquals(1, first.getCategoryId());
        assertEquals("Appressorium", page.terms.get(1).getTerm());
        assertEquals(2, page.terms.get(1).getId());
    }

    @Test
    public void terminologyShowsLetterTabsOverThePagerAndTheFabOpensTheBookmarks() throws Exception {
        MainActivity activity = start();
        // Position 1 is letter B, whose first row is Biotroph.
        GlossaryFragment page = openLetterPage(activity, 1);
        assertEquals("Terminology", activity.toolbar.getTitle().toString());
        assertEquals("Biotroph", term(row(page.recyclerView, 0)));

        TabLayout tabs = current(activity).getView().findViewById(R.id.tabs);
        // There is one tab per letter from A to Z, and the selected tab follows the pager item.
        assertEquals(26, tabs.getTabCount());
        assertEquals("A", tabs.getTabAt(0).getText().toString());
        assertEquals("Z", tabs.getTabAt(25).getText().toString());
        assertEquals(1, tabs.getSelectedTabPosition());

        activity.findViewById(R.id.fabFavoriteWords).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(current(activity) instanceof FavoriteWordsFragment);
    }

    @Test
    public void letterPageRowSharesSpeaksAndBookmarksTheTerm() throws Exception {
        MainActivity activity = start();
        GlossaryFragment page = openLetterPage(activity, 0);
        View abiotic = row(page.recyclerView, 0);
        assertEquals("Abiotic disease", term(abiotic));
        assertEquals("A disorder caused by weather, soil or chemicals rather than a pathogen.",
                ((TextView) abiotic.findViewById(R.id.tv_item_glossary_description)).getText().toString());

        // Share starts a chooser that wraps an ACTION_SEND intent; its text is the term, a blank
        // line, the description, a blank line, then a reference and store link, checked only by
        // prefix.
        abiotic.findViewById(R.id.imgDicShare).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(
                "Abiotic disease\n\nA disorder caused by weather, soil or chemicals rather than a pathogen.\n\n"
                        + "Reference: Plant Pathology MCQs app.\nhttps://play.google.com/store/apps/details?id="));

        abiotic.findViewById(R.id.imgTextToSpeech).performClick();
        // Robolectric's TextToSpeech shadow records what speak() was given: the term alone.
        assertEquals("Abiotic disease", shadowOf(activity.textToSpeech).getLastSpokenText());

        // A click fills the heart at once and stores 1:1, word 1 in category 1.
        assertEquals(R.drawable.ic_favorite_empty, heart(abiotic));
        abiotic.findViewById(R.id.imgDicFavWord).performClick();
        assertEquals(R.drawable.ic_favorite_filled, heart(abiotic));
        assertEquals(List.of("1:1"), favourites(activity, page.viewModel));

        // A new page shows the stored state; un-bookmarking there deletes the row.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        GlossaryFragment newPage = openLetterPage(activity, 0);
        View again = row(newPage.recyclerView, 0);
        // The wait uses newPage.viewModel because the delete is queued on the new page's
        // repository executor.
        assertEquals(R.drawable.ic_favorite_filled, heart(again));
        again.findViewById(R.id.imgDicFavWord).performClick();
        assertEquals(R.drawable.ic_favorite_empty, heart(again));
        assertEquals(List.of(), favourites(activity, newPage.viewModel));
    }

    @Test
    public void favouriteWordsListsBookmarksSearchesThemAndDropsAnUnbookmarkedOne() throws Exception {
        MainActivity activity = start();
        Navigation.findNavController(activity, R.id.nav_host_fragment).navigate(R.id.favoriteWordsFragment);
        shadowOf(Looper.getMainLooper()).idle();
        FavoriteWordsFragment empty = (FavoriteWordsFragment) current(activity);
        // With no bookmarks, the empty view is shown and the list is hidden.
        waitFor(() -> empty.binding.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, empty.binding.recyclerView.getVisibility());
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();

        GlossaryFragment page = openLetterPage(activity, 0);
        // Appressorium (row 1) is bookmarked before Abiotic (row 0), so the id-ordered table reads
        // 2:1 then 1:1.
        row(page.recyclerView, 1).findViewById(R.id.imgDicFavWord).performClick();
        row(page.recyclerView, 0).findViewById(R.id.imgDicFavWord).performClick();
        assertEquals(List.of("2:1", "1:1"), favourites(activity, page.viewModel));

        activity.findViewById(R.id.fabFavoriteWords).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        FavoriteWordsFragment bookmarks = (FavoriteWordsFragment) current(activity);
        assertEquals("Terminology Bookmarks", activity.toolbar.getTitle().toString());
        RecyclerView list = bookmarks.binding.recyclerView;
        waitFor(() -> list.getAdapter() != null && list.getChildCount() == 2);
        // The bookmarks screen lists Abiotic first, even though it was stored second.
        assertEquals("Abiotic disease", term(list.getChildAt(0)));
        assertEquals("Appressorium", term(list.getChildAt(1)));
        assertEquals(R.drawable.ic_favorite_filled, heart(list.getChildAt(1)));

        // Lower-case 'appr' still matches Appressorium; clearing the query brings both rows back.
        bookmarks.searchView.setQuery("appr", false);
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("Appressorium", term(list.getChildAt(0)));
        bookmarks.searchView.setQuery("", false);
        waitFor(() -> list.getChildCount() == 2);

        // A second loader for the same bookmarks, as when the view is rebuilt while one runs, adds no copies.
        List<GlossaryEntry> entries = bookmarks.favoriteWordsViewModel.getEntries(1).getValue();
        new GlossaryLoader(new GlossaryObserver(bookmarks), entries).run();
        new GlossaryLoader(new GlossaryObserver(bookmarks), entries).run();
        // Idling lets both loaders' results reach the fragment before the count is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, bookmarks.filteredGlossaries.size());

        // Row 0 is Abiotic, so removing it leaves only 2:1, and reopening the screen shows
        // Appressorium alone.
        list.getChildAt(0).findViewById(R.id.imgDicFavWord).performClick();
        assertEquals(List.of("2:1"), favourites(activity, bookmarks.favoriteWordsViewModel));
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.fabFavoriteWords).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView reopened = ((FavoriteWordsFragment) current(activity)).binding.recyclerView;
        waitFor(() -> reopened.getAdapter() != null && reopened.getChildCount() == 1);
        assertEquals("Appressorium", term(reopened.getChildAt(0)));
    }

    @Test
    public void searchFiltersAndHighlightsAndAFirstLetterLoadsThatLetter() throws Exception {
        GlossaryFragment page = openLetterPage(start(), 0);
        // Mixed-case 'aPPr' still finds Appressorium, and a single ForegroundColorSpan marks
        // 'Appr' in the term's own casing.
        page.searchView.setQuery("aPPr", false);
        waitFor(() -> page.recyclerView.getChildCount() == 1);
        TextView shown = row(page.recyclerView, 0).findViewById(R.id.tv_item_glossary_term);
        assertEquals("Appressorium", shown.getText().toString());
        Spanned html = (Spanned) shown.getText();
        ForegroundColorSpan[] marks = html.getSpans(0, html.length(), ForegroundColorSpan.class);
        assertEquals(1, marks.length);
        assertEquals("Appr", html.subSequence(html.getSpanStart(marks[0]), html.getSpanEnd(marks[0])).toString());

        // 'bl ' starts with a letter other than this page's A, so the page loads letter B and
        // shows Blight; the trailing space does not stop the match.
        page.searchView.setQuery("bl ", false);
        waitFor(() -> page.recyclerView.getChildCount() == 1 && term(page.recyclerView.getChildAt(0)).equals("Blight"));

        page.searchView.setQuery("", false);
        waitFor(() -> page.recyclerView.getChildCount() == 2);
        // With the query cleared, the page now lists letter B's two terms, starting with Biotroph,
        // not letter A's.
        assertEquals("Biotroph", term(page.recyclerView.getChildAt(0)));
    }

    @Test
    public void typingBeforeTheTermsOrTheBookmarksArriveFiltersNothing() throws Exception {
        MainActivity activity = start();
        // Room's queries are held back, so neither list has its adapter yet.
        ArchTaskExecutor.getInstance().setDelegate(new TaskExecutor() {
            @Override
            public void executeOnDiskIO(Runnable runnable) {
            }

            @Override
            public void postToMainThread(Runnable runnable) {
                new Handler(Looper.getMainLooper()).post(runnable);
            }

            @Override
            public boolean isMainThread() {
                return Looper.getMainLooper().isCurrentThread();
            }
        });
        try {
            activity.findViewById(R.id.cardViewDictionary).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            GlossaryFragment page = (GlossaryFragment) current(activity).getChildFragmentManager().getFragments().get(0);
            // With no adapter yet, typing must leave it null and must not throw.
            page.searchView.setQuery("-", false);
            assertNull(page.adapter);

            activity.findViewById(R.id.fabFavoriteWords).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            FavoriteWordsFragment bookmarks = (FavoriteWordsFragment) current(activity);
            bookmarks.searchView.setQuery("a", false);
            assertNull(bookmarks.adapter);
        } finally {
            // Restoring the default delegate in finally keeps the stalled executor out of later
            // tests.
            ArchTaskExecutor.getInstance().setDelegate(null);
        }
    }

    @Test
    public void aColonAtTheEndIsTrimmedAndOnlyTheIdZeroPlaceholderHasNoButtons() throws Exception {
        GlossaryFragment numbers = openLetterPage(start(), 0);
        // A position with no letter file, as after a digit search, gives the placeholder alone.
        numbers.loadLetter(0);
        assertEquals(1, numbers.terms.size());
        // A new GlossaryAdapter over the reloaded terms makes the list show the placeholder.
        numbers.recyclerView.setAdapter(new GlossaryAdapter(numbers.terms, numbers.viewModel, numbers.termIndex));
        View placeholder = row(numbers.recyclerView, 0);
        assertEquals(1, numbers.recyclerView.getChildCount());
        assertEquals("N/A", term(placeholder));
        assertEquals(View.GONE, placeholder.findViewById(R.id.imgDicFavWord).getVisibility());
        assertEquals(View.GONE, placeholder.findViewById(R.id.imgTextToSpeech).getVisibility());
        assertEquals(View.GONE, placeholder.findViewById(R.id.imgDicShare).getVisibility());

        // A ':' inside a term stays, and the same row shows a real term's buttons again.
        numbers.terms.set(0, new Glossary(3, "Rust: orange", "d", 0, 18));
        // notifyDataSetChanged rebinds the same row view, as assertSame shows, so binding must set
        // the buttons back to VISIBLE, not only hide them.
        numbers.recyclerView.getAdapter().notifyDataSetChanged();
        waitFor(() -> term(numbers.recyclerView.getChildAt(0)).equals("Rust: orange"));
        assertSame(placeholder, numbers.recyclerView.getChildAt(0));
        assertEquals(View.VISIBLE, placeholder.findViewById(R.id.imgDicFavWord).getVisibility());
        assertEquals(View.VISIBLE, placeholder.findViewById(R.id.imgTextToSpeech).getVisibility());
        assertEquals(View.VISIBLE, placeholder.findViewById(R.id.imgDicShare).getVisibility());
    }

    @Test
    public void aDuplicateFavouriteRowStillOpensTheLetterPageBookmarked() throws Exception {
        MainActivity activity = start();
        // A separate repository writes the same 2:1 row twice before the page opens, and the latch
        // waits for both writes.
        WordFavoriteRepository repository = new WordFavoriteRepository(activity.getApplication());
        repository.executor.execute(new InsertWordFavoriteTask(repository, new GlossaryEntry(2, 1, LocalDateTime.now())));
        repository.executor.execute(new InsertWordFavoriteTask(repository, new GlossaryEntry(2, 1, LocalDateTime.now())));
        CountDownLatch done = new CountDownLatch(1);
        repository.executor.execute(done::countDown);
        assertTrue(done.await(10, TimeUnit.SECONDS));

        GlossaryFragment page = openLetterPage(activity, 0);
        // Despite the duplicate rows, row 1 (word 2) still shows as bookmarked and row 0 (word 1)
        // stays empty.
        assertEquals(R.drawable.ic_favorite_empty, heart(row(page.recyclerView, 0)));
        assertEquals(R.drawable.ic_favorite_filled, heart(row(page.recyclerView, 1)));
    }
}

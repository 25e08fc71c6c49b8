/*
 * Drives MainActivity under Robolectric through its content screens and checks the destination,
 * arguments, toolbar title and shown content of each. Screens are opened from the toolbar options
 * menu or the navigation drawer. Every helper follows the same order: trigger an action, drain the
 * main looper with idle so navigation and fragment work actually runs, then read the nav host's
 * primary navigation fragment. Each test builds its own activity, and only the privacy test
 * changes network state, within that test.
 */
package com.garnero.plant_pathology_objective_mcqs.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.garnero.plant_pathology_objective_mcqs.MainActivity;
import com.garnero.plant_pathology_objective_mcqs.R;
import com.garnero.plant_pathology_objective_mcqs.ui.about.AboutFragment;
import com.garnero.plant_pathology_objective_mcqs.ui.review_notes.ReviewNotesDetailFragment;
import com.garnero.plant_pathology_objective_mcqs.useful_questions.UsefulQuestionsDetailFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class ContentScreensTest {

    /**
     * Runs the tasks queued on the main looper; navigation and fragment transactions posted by a
     * click or menu action take effect only once this drains them.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * setup() takes the activity through create, start and resume, and the idle lets the start
     * destination settle before a test navigates away from it.
     */
    private MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    /** Picks an options-menu item as a user would and returns the screen it opened. */
    private Fragment openFromMenu(MainActivity activity, int itemId) {
        // assertTrue fails the test if no item with this id handles the action. The same id is
        // then checked as the destination id, so each menu item id used here must equal its
        // navigation destination id.
        assertTrue(activity.toolbar.getMenu().performIdentifierAction(itemId, 0));
        idle();
        return currentScreen(activity, itemId);
    }

    /**
     * The destination assertion comes first, so a navigation that did not happen fails here with a
     * clear message rather than later as a null or bad cast.
     */
    private Fragment currentScreen(MainActivity activity, int destinationId) {
        assertEquals(destinationId, Navigation.findNavController(activity, R.id.nav_host_fragment)
                .getCurrentDestination().getId());
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * Measures and lays out at exactly 1080x1920 so the RecyclerView creates and binds rows;
     * clickRow needs those bound view holders to exist.
     */
    private static RecyclerView list(Fragment screen, int id) {
        RecyclerView list = screen.requireView().findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /**
     * The position must be one of the rows bound by list(), otherwise
     * findViewHolderForAdapterPosition returns null and the click throws.
     */
    private static void clickRow(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /**
     * Reads, through the WebView shadow, the HTML last passed to loadDataWithBaseURL, so the check
     * sees the text the screen produced without any rendering.
     */
    private static String shownHtml(Fragment screen) {
        WebView webView = screen.requireView().findViewById(R.id.webview_detail);
        return shadowOf(webView).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void chapterRowOpensItsDecryptedNotesWithTheChapterTitle() {
        MainActivity activity = start();
        RecyclerView chapters = list(openFromMenu(activity, R.id.chaptersFragment), R.id.recycler_view_chapters);
        assertEquals(14, chapters.getAdapter().getItemCount());

        clickRow(chapters, 0);
        Fragment detail = currentScreen(activity, R.id.detail);
        assertEquals("bot/botch1.html", detail.getArguments().getString("path"));
        // The heading exists only inside the encrypted, Base64-encoded notes written by
        // GenerateAssets, so finding it shows the screen decoded and decrypted the asset.
        assertTrue(shownHtml(detail).contains("Chapter 1"));
        assertEquals("Introduction to Botany", activity.toolbar.getTitle().toString());
    }

    @Test
    public void topicRowOpensThatTopicsNotes() {
        MainActivity activity = start();
        RecyclerView topics = list(openFromMenu(activity, R.id.topicsFragment), R.id.recycler_view_topics);
        // Six rows, one for each topic notes file the generator writes.
        assertEquals(6, topics.getAdapter().getItemCount());

        // Row 1 is the second topic, so its notes carry the "Topic 2" heading.
        clickRow(topics, 1);
        assertTrue(shownHtml(currentScreen(activity, R.id.detail)).contains("Topic 2"));
    }

    @Test
    public void factsSetShowsItsFacts() {
        MainActivity activity = start();
        RecyclerView sets = list(openFromMenu(activity, R.id.factsCategoryFragment), R.id.recycler_facts_category);
        assertEquals("Facts", activity.toolbar.getTitle().toString());
        assertEquals(5, sets.getAdapter().getItemCount());

        // Row 4 is the last of the five sets; the title "Facts Set-5" shows that set numbering in
        // titles starts at 1.
        clickRow(sets, 4);
        RecyclerView facts = list(currentScreen(activity, R.id.factsDetailFragment), R.id.recycler_facts);
        assertTrue(facts.getAdapter().getItemCount() > 1);
        assertEquals("Facts Set-5", activity.toolbar.getTitle().toString());
    }

    @Test
    public void reviewNotesChapterShowsItsFactsFromTheAssets() {
        MainActivity activity = start();
        RecyclerView chapters = list(openFromMenu(activity, R.id.reviewNotesCategoryFragment),
                R.id.recycler_facts_category);
        // Twenty rows, matching the rev_ch1 to rev_ch20 files.
        assertEquals(20, chapters.getAdapter().getItemCount());

        clickRow(chapters, 0);
        ReviewNotesDetailFragment detail =
                (ReviewNotesDetailFragment) currentScreen(activity, R.id.reviewNotesDetailFragment);
        // Each generated review file holds exactly two Fact objects, so both the loaded list and
        // the adapter report 2.
        assertEquals(2, detail.facts.size());
        assertEquals(2, list(detail, R.id.recycler_facts).getAdapter().getItemCount());
        assertNull("a missing file reads as null", detail.readFacts("rev_notes/missing.txt"));
    }

    @Test
    public void usefulQuestionsChapterShowsItsQuestionsAndSearchFiltersThem() {
        MainActivity activity = start();
        RecyclerView chapters = list(openFromMenu(activity, R.id.usefulQuestionsCategoryFragment),
                R.id.recycler_useful_questions_category);
        // Twelve rows, one per USEFUL_FILES entry in the generator.
        assertEquals(12, chapters.getAdapter().getItemCount());

        clickRow(chapters, 0);
        UsefulQuestionsDetailFragment detail =
                (UsefulQuestionsDetailFragment) currentScreen(activity, R.id.usefulQuestionsDetailFragment);
        RecyclerView questions = list(detail, R.id.recycler_useful_questions_detail);
        // Each generated file holds two questions: one of the form "What causes ..." and one of
        // the form "What is meant by ...".
        assertEquals(2, questions.getAdapter().getItemCount());

        MenuItem search = activity.toolbar.getMenu().findItem(R.id.menu_search);
        assertTrue(search.isVisible());
        // Only the second question's text contains "meant". The query is set without submitting,
        // and the loop idles until one row remains or the 5000 ms uptime deadline passes.
        detail.searchView.setQuery("meant", false);
        long end = SystemClock.uptimeMillis() + 5000;
        while (questions.getAdapter().getItemCount() != 1 && SystemClock.uptimeMillis() < end) {
            idle();
        }
        assertEquals(1, questions.getAdapter().getItemCount());
    }

    @Test
    public void aboutFromTheDrawerShowsTheVersion() {
        MainActivity activity = start();
        activity.navigationView.getMenu().performIdentifierAction(R.id.about, 0);
        idle();
        AboutFragment about = (AboutFragment) currentScreen(activity, R.id.about);
        // Checks that the app_version preference summary shows the expected version name.
        assertEquals("3.3.21", about.findPreference("app_version").getSummary().toString());
    }

    @Test
    public void privacyPolicyLoadsOnlineAndShowsTheOfflinePanelOffline() {
        MainActivity activity = start();
        activity.navigationView.getMenu().performIdentifierAction(R.id.privacyPolicyFragment, 0);
        idle();
        View online = currentScreen(activity, R.id.privacyPolicyFragment).requireView();
        // While the network is up, the WebView loads the policy page and the relativeLayout panel
        // stays hidden.
        assertEquals("https://privacy-policy.example/policy",
                shadowOf((WebView) online.findViewById(R.id.webview_privacy)).getLastLoadedUrl());
        assertEquals(View.GONE, online.findViewById(R.id.relativeLayout).getVisibility());

        // Going back and reopening builds a fresh screen, which sees the changed network state
        // instead of the one from the first visit.
        activity.onBackPressed();
        idle();
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Replaces the shadow's mobile network info with a disconnected one, so the screen now
        // finds no usable connection.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true,
                NetworkInfo.State.DISCONNECTED));
        activity.navigationView.getMenu().performIdentifierAction(R.id.privacyPolicyFragment, 0);
        idle();
        View offline = currentScreen(activity, R.id.privacyPolicyFragment).requireView();
        assertEquals(View.VISIBLE, offline.findViewById(R.id.relativeLayout).getVisibility());
        assertEquals(View.GONE, offline.findViewById(R.id.webview_privacy).getVisibility());
    }
}

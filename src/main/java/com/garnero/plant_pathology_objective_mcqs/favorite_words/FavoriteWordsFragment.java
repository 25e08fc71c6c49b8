/*
 * Shows the user's bookmarked glossary terms in a searchable list. onCreate gets a fragment-scoped
 * GlossaryViewModel and the activity-wide DetailViewModel. onCreateView binds the layout, sets the
 * shared title and starts observing entries through GlossaryObserver, which hands each list to a
 * GlossaryLoader on a background thread. The loader decrypts each needed letter file into
 * glossaries with loadGlossary, then posts back through handler to refill filteredGlossaries and
 * attach a GlossaryAdapter. The search view in the options menu filters that adapter, and its
 * focus state in searchFocused decides whether GlossaryObserver reloads.
 */
package com.garnero.plant_pathology_objective_mcqs.favorite_words;

import androidx.viewbinding.ViewBindings;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.garnero.plant_pathology_objective_mcqs.MainActivity;
import com.garnero.plant_pathology_objective_mcqs.R;
import com.garnero.plant_pathology_objective_mcqs.model.Glossary;

import app.recycler.GlossaryAdapter;

import crypto.KeyProvider;

import main.DetailViewModel;

import com.google.android.material.navigation.NavigationBarView;

import databinding.FragmentFavoriteWordsBinding;

import viewmodel.GlossaryViewModel;

import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SealedObject;

public class FavoriteWordsFragment extends Fragment {

    /**
     * loadEntries is called with DEFAULT_POSITION + 1, so the order passed on view creation is 1.
     */
    public static final int DEFAULT_POSITION = 0;
    public FragmentFavoriteWordsBinding binding;
    public GlossaryViewModel favoriteWordsViewModel;
    public GlossaryAdapter adapter;
    /**
     * Holds only the most recently decrypted letter file, replaced as a whole by each loadGlossary
     * call, so wordId lookups must directly follow the load of their own category.
     */
    public List<Glossary> glossaries;
    /**
     * The same list object is handed to GlossaryAdapter, so clearing or refilling it changes what
     * the adapter shows.
     */
    public List<Glossary> filteredGlossaries;
    public MenuItem searchMenuItem;
    public SearchView searchView;
    /**
     * True while the search box has focus; GlossaryObserver then skips reloading so the list is
     * not replaced during typing.
     */
    public boolean searchFocused;
    public DetailViewModel mainViewModel;
    /**
     * Maps each entry's term key to the value taken by EntryValues.indexValue; rebuilt by
     * GlossaryLoader on every run and passed to the adapter.
     */
    public Map<String, Integer> wordIndex;
    /**
     * Created in onCreateView on the main thread, so the no-argument constructor binds it to that
     * thread's looper and tasks posted from GlossaryLoader run there.
     */
    public Handler handler;

    public NavigationBarView.OnItemSelectedListener bottomNavigationListener = new NavigationBarView.OnItemSelectedListener() {
        // The code gives the bottom navigation nothing to do; true keeps the default selection.
        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            return true;
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_favorite_words, container, false);
        // id always names the view being looked up, so when a lookup returns null the exception
        // below reports the first missing one, in the order bottom_navigation, empty_view,
        // progressBar, recyclerViewFavoriteWords.
        int id = R.id.bottom_navigation;
        BottomNavigationView bottomNavigation = (BottomNavigationView) ViewBindings.findChildViewById(view,
                R.id.bottom_navigation);
        if (bottomNavigation != null) {
            id = R.id.empty_view;
            TextView emptyView = (TextView) ViewBindings.findChildViewById(view, R.id.empty_view);
            if (emptyView != null) {
                id = R.id.progressBar;
                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progressBar);
                if (progressBar != null) {
                    id = R.id.recyclerViewFavoriteWords;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view,
                            R.id.recyclerViewFavoriteWords);
                    if (recyclerView != null) {
                        binding = new FragmentFavoriteWordsBinding((ConstraintLayout) view, bottomNavigation,
                                emptyView, progressBar, recyclerView);
                        // mainViewModel is set in onCreate, so onCreate must run before this method or this line
                        // throws.
                        mainViewModel.title.setValue("Terminology Bookmarks");
                        binding.bottomNavigation.setOnItemSelectedListener(bottomNavigationListener);
                        // Fresh empty lists are made each time the view is created and before
                        // loading starts, so GlossaryObserver and the loader find non-null lists.
                        glossaries = new ArrayList<>();
                        filteredGlossaries = new ArrayList<>();
                        handler = new Handler();
                        loadEntries(DEFAULT_POSITION + 1);
                        return binding.root;
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        // Reached only when a required child view is missing from the layout.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Because the adapter holds this same list, clearing it also empties the adapter's data.
        filteredGlossaries.clear();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (searchView != null) {
            // Hides the keyboard that the search view's focus listener may have opened.
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
            }
            // Detaching the listener keeps a focus loss during the pause from clearing the query,
            // resetting searchFocused and calling showAdIfDue; it is attached again only when
            // onCreateOptionsMenu runs again.
            searchView.setOnQueryTextFocusChangeListener(null);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        favoriteWordsViewModel = new ViewModelProvider(this).get(GlossaryViewModel.class);
        // Scoped to the activity returned by requireActivity(), so every fragment shares one DetailViewModel and
        // its title.
        mainViewModel = new ViewModelProvider(requireActivity()).get(DetailViewModel.class);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Drops any items already in the menu so only the items of R.menu.main remain.
        menu.clear();
        inflater.inflate(R.menu.main, menu);
        searchMenuItem = menu.findItem(R.id.menu_search);
        searchMenuItem.setVisible(true);
        searchView = (SearchView) searchMenuItem.getActionView();
        // Shown expanded and focused at once instead of as a collapsed icon.
        searchView.setIconifiedByDefault(false);
        searchView.setFocusable(true);
        searchView.setIconified(false);
        searchView.setFocusableInTouchMode(true);
        searchView.requestFocusFromTouch();
        searchView.setQueryHint("Search...");
        // The keyboard shows a Done action in place of a search action.
        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);

        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
             @Override
             public void onFocusChange(View v, boolean hasFocus) {
                 // Gaining focus sets searchFocused, which makes GlossaryObserver skip reloading;
                 // losing it empties the query without submitting, hides the keyboard and calls
                 // MainActivity.showAdIfDue, so the cast needs the host to be MainActivity.
                 if (hasFocus) {
                     searchFocused = true;
                     InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                     if (imm != null) {
                         imm.showSoftInput(searchView, 0);
                     }
                 } else {
                     searchFocused = false;
                     searchView.setQuery("", false);
                     searchView.clearFocus();
                     InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                     if (imm != null) {
                         imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
                     }
                      ((MainActivity) getActivity()).showAdIfDue();
                 }
             }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit handling to SearchView's default; filtering
                // happens on each text change instead.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // adapter is created only once GlossaryLoader's posted task runs, so typing before
                // loading finishes filters nothing.
                if (adapter != null) {
                    adapter.filter.filter(newText);
                }
                return false;
            }
        });
    }

    /**
     * Shows the progress bar and observes the entries in this order for the view's lifecycle;
     * GlossaryObserver hides the bar again after loading.
     */
    public final void loadEntries(int order) {
        binding.progressBar.setVisibility(View.VISIBLE);
        // The observer is tied to the view lifecycle, so it stops receiving entries once the view
        // is destroyed.
        favoriteWordsViewModel.getEntries(order).
                observe(getViewLifecycleOwner(), new GlossaryObserver(this));
    }

    /**
     * Runs on GlossaryLoader's background thread. Opens glossary_2/fileName from the assets, reads
     * one serialized list of SealedObject and unseals each with a DES cipher in decrypt mode keyed
     * by KeyProvider.getKey() into a Glossary, keeping file order. On any exception the stack
     * trace is printed and fragment.glossaries keeps its previous list.
     */
    public static void loadGlossary(FavoriteWordsFragment fragment, String fileName) {
        try {
            AssetManager am = fragment.getActivity().getAssets();
            InputStream inputStream = am.open("glossary_2/" + fileName);
            ObjectInputStream input = new ObjectInputStream(inputStream);
            // Unchecked cast: if the asset's elements are not SealedObject, the loop below throws
            // ClassCastException, which the catch block handles.
            List<SealedObject> sealedGlossaries = (List<SealedObject>) input.readObject();
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, KeyProvider.getKey());

            List<Glossary> data = new ArrayList<>();
            for (SealedObject sealedGlossary : sealedGlossaries) {
                data.add((Glossary) sealedGlossary.getObject(cipher));
            }
            // Assigned only after every element is unsealed, so a failure partway leaves the
            // previous list in place.
            fragment.glossaries = data;

            input.close();
            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Shows one letter's page of glossary terms in a list with a search box in the action bar.
 * onCreate sets up the view model, and onCreateView loads the page's letter file into terms and
 * sets an empty termIndex. It then builds the adapter once the view model's entries first arrive.
 * Typing into the search view filters that adapter, and a new first letter or a leading digit
 * reloads terms and rebuilds the adapter. loadGlossaryFile reads a serialized list of sealed
 * objects from the assets and decrypts each one into a Glossary term.
 */
package app.glossary;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.SearchView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.recycler.GlossaryAdapter;

import com.garnero.plant_pathology_objective_mcqs.MainActivity;
import com.garnero.plant_pathology_objective_mcqs.R;
import com.garnero.plant_pathology_objective_mcqs.model.Glossary;

import crypto.KeyProvider;

import entity.GlossaryEntry;

import viewmodel.GlossaryViewModel;

import java.util.stream.Collectors;

import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SealedObject;

public class GlossaryFragment extends Fragment {
    /**
     * loadLetter replaces this list with a new one rather than changing it, so an adapter built
     * earlier keeps the old list; this is why a new adapter is built after every reload.
     */
    public List<Glossary> terms;
    public GlossaryAdapter adapter;
    public GlossaryViewModel viewModel;
    public RecyclerView recyclerView;
    public SearchView searchView;
    /**
     * Maps "wordId:categoryId" labels to entry ids, built from the view model's entries and handed
     * to every adapter this fragment creates.
     */
    public Map<String, Integer> termIndex;

    /**
     * Holds the lowercase character code of the query's first letter, 0 after a leading digit and
     * -1 before any search, so a reload happens only when this value changes.
     */
    public int selectedLetter = -1;    //used for filtering, to check what group of letters we're dealing with

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = layoutInflater.inflate(R.layout.fragment_placeholder, container, false);

        recyclerView = rootView.findViewById(R.id.recycler_glossary);
        // Starts as an empty list so that terms is not null if the asset load below fails and
        // leaves it unchanged.
        terms = new ArrayList<>();

        // letters are numbered from 1
        loadLetter(getArguments().getInt("position", 0) + 1);

        // An empty map is set first, so the adapter still gets a non-null index when the entries
        // arrive null or empty.
        termIndex = new HashMap<>();
        // Entries are requested with 1 here and the observer is removed from getEntries(0), the
        // same LiveData.
        viewModel.getEntries(1).observe(getViewLifecycleOwner(), new Observer<List<GlossaryEntry>>() {
            @Override
            public void onChanged(List<GlossaryEntry> entries) {
                // A null or empty emission keeps the current index instead of replacing it.
                if ((null != entries) && (entries.size() > 0)) {
                    // A duplicate "wordId:categoryId" label keeps the first row's id.
                    termIndex = (Map) entries.stream().collect(Collectors.toMap(EntryKeyFunction.INSTANCE, EntryIdFunction.INSTANCE, (first, duplicate) -> first));
                }
                // The list appears only here, after the first emission, so until then the recycler
                // view has no adapter.
                adapter = new GlossaryAdapter(terms, viewModel, termIndex);
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                recyclerView.setAdapter(adapter);
                // detach this observer
                viewModel.getEntries(0).removeObserver(this);
            }
        });

        ((MainActivity) getActivity()).showAdIfDue();
        return rootView;
    }

    /**
     * Called when the Fragment is no longer resumed.  This is generally
     * tied to {@link Activity#onPause() Activity.onPause} of the containing
     * Activity's lifecycle.
     **/
    @Override
    public void onPause() {
        // Hides the soft keyboard when the page pauses, and removes the focus listener so that
        // later focus loss no longer clears the query or shows an ad. onCreateOptionsMenu sets the
        // listener again.
        super.onPause();
        if (searchView != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
            }
            searchView.setOnQueryTextFocusChangeListener(null);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Indicate that this fragment would like to influence the set of actions in the action bar.
        setHasOptionsMenu(true);
        // The view model is scoped to this fragment, so each letter page gets its own instance.
        viewModel = new ViewModelProvider(this).get(GlossaryViewModel.class);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears any items already in the menu before inflating main, so the menu's items are not
        // added twice.
        menu.clear();
        inflater.inflate(R.menu.main, menu);

        MenuItem searchItem = menu.findItem(R.id.menu_search);
        searchItem.setVisible(true);

        // The search view is kept expanded and given focus as soon as the menu is built, so the
        // focus listener below shows the keyboard at once.
        searchView = (SearchView) searchItem.getActionView();
        searchView.setIconifiedByDefault(false);
        searchView.setFocusable(true);
        searchView.setIconified(false);
        searchView.setFocusableInTouchMode(true);
        searchView.requestFocusFromTouch();
        searchView.setQueryHint("Search...");
        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);

        // show the keyboard on focus; on focus loss clear the query and hide the keyboard
        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inputMethodManager != null) {
                        inputMethodManager.showSoftInput(searchView, 0);
                    }
                } else {
                    // Setting an empty query without submitting still calls onQueryTextChange with
                    // "", which passes the empty text to the filter and leaves selectedLetter as
                    // it is.
                    searchView.setQuery("", false);
                    searchView.clearFocus();
                    InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inputMethodManager != null) {
                        inputMethodManager.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
                    }
                    ((MainActivity) getActivity()).showAdIfDue();
                }
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false leaves the submit to the search view's own handling.
                return false;
            }

            //whenever the first character of the query changes, the list is rebuilt from the terms of that letter;
            //a leading digit loads the fallback entry instead
            @Override
            public boolean onQueryTextChange(String newText) {
                int letter;
                // Only the first character decides which file is loaded. For example, "Cankers"
                // and "canopy" both give 'c', so typing the second query after the first does not
                // reload.
                if ((newText != null) && (newText.length() > 0) && (Character.isLetter(newText.charAt(0)))) {
                    letter = newText.toLowerCase().charAt(0);
                    if (selectedLetter != letter) {
                        selectedLetter = letter;
                        // Lowercase letters are 97 to 122, so subtracting 96 gives positions 1 to
                        // 26; for 'c', 99 - 96 = 3, which loads c_gl.txt. A letter outside a to z
                        // gives a value that loadLetter sends to the placeholder case.
                        letter -= 96;
                        loadLetter(letter);
                        // The old adapter is detached first, then a new one is built on the list
                        // that loadLetter just replaced.
                        recyclerView.setAdapter(null);
                        adapter = new GlossaryAdapter(terms, viewModel, termIndex);
                        recyclerView.setAdapter(adapter);
                    }
                }
                else if ((newText != null) && (newText.length() > 0) && (Character.isDigit(newText.charAt(0)))) {
                    // Position 0 is not a letter case in loadLetter, so a leading digit always
                    // loads the single placeholder term.
                    if (selectedLetter != 0) {
                        selectedLetter = 0;
                        loadLetter(0);
                        recyclerView.setAdapter(null);
                        adapter = new GlossaryAdapter(terms, viewModel, termIndex);
                        recyclerView.setAdapter(adapter);
                    }
                }

                // adapter is null until the entries observer has run, so typing before then filters
                // nothing.
                if (adapter != null) {
                    // The filter gets the full query text, first character included.
                    adapter.filter.filter(newText);
                }
                return false;
            }
        });
    }

    /**
     * Positions 1 to 26 load the file for letters a to z. Any other position replaces the list
     * with one placeholder entry.
     */
    public final void loadLetter(int pos) {
        switch (pos) {
            case 1:
                loadGlossaryFile("glossary_2/a_gl.txt");
                break;

            case 2:
                loadGlossaryFile("glossary_2/b_gl.txt");
                break;

            case 3:
                loadGlossaryFile("glossary_2/c_gl.txt");
                break;

            case 4:
                loadGlossaryFile("glossary_2/d_gl.txt");
                break;

            case 5:
                loadGlossaryFile("glossary_2/e_gl.txt");
                break;

            case 6:
                loadGlossaryFile("glossary_2/f_gl.txt");
                break;

            case 7:
                loadGlossaryFile("glossary_2/g_gl.txt");
                break;

            case 8:
                loadGlossaryFile("glossary_2/h_gl.txt");
                break;

            case 9:
                loadGlossaryFile("glossary_2/i_gl.txt");
                break;

            case 10:
                loadGlossaryFile("glossary_2/j_gl.txt");
                break;

            case 11:
                loadGlossaryFile("glossary_2/k_gl.txt");
                break;

            case 12:
                loadGlossaryFile("glossary_2/l_gl.txt");
                break;

            case 13:
                loadGlossaryFile("glossary_2/m_gl.txt");
                break;

            case 14:
                loadGlossaryFile("glossary_2/n_gl.txt");
                break;

            case 15:
                loadGlossaryFile("glossary_2/o_gl.txt");
                break;

            case 16:
                loadGlossaryFile("glossary_2/p_gl.txt");
                break;

            case 17:
                loadGlossaryFile("glossary_2/q_gl.txt");
                break;

            case 18:
                loadGlossaryFile("glossary_2/r_gl.txt");
                break;

            case 19:
                loadGlossaryFile("glossary_2/s_gl.txt");
                break;

            case 20:
                loadGlossaryFile("glossary_2/t_gl.txt");
                break;

            case 21:
                loadGlossaryFile("glossary_2/u_gl.txt");
                break;

            case 22:
                loadGlossaryFile("glossary_2/v_gl.txt");
                break;

            case 23:
                loadGlossaryFile("glossary_2/w_gl.txt");
                break;

            case 24:
                loadGlossaryFile("glossary_2/x_gl.txt");
                break;

            case 25:
                loadGlossaryFile("glossary_2/y_gl.txt");
                break;

            case 26:
                loadGlossaryFile("glossary_2/z_gl.txt");
                break;

            // This case is reached for position 0 from a leading digit, and for any other position
            // outside 1 to 26.
            default:
                terms = new ArrayList<>();
                terms.add(new Glossary(0, "N/A:", "No glossary terms found for this letter!", 0, 0));
        }
    }

    /**
     * Reads a serialized List of SealedObject from the assets, then unseals each one with a single
     * cipher set to decrypt with KeyProvider's key. On any exception it prints the stack trace and
     * leaves terms as it was.
     */
    public final void loadGlossaryFile(String fileName) {
        try {
            InputStream in = getActivity().getAssets().open(fileName);
            ObjectInputStream ois = new ObjectInputStream(in);
            // The cast is unchecked; if an element is not a SealedObject, the loop fails, and the
            // exception is caught below.
            List<SealedObject> storedTerms = (List<SealedObject>) ois.readObject();
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, KeyProvider.getKey());
            List<Glossary> loadedTerms = new ArrayList<>();
            for (SealedObject sealedObject : storedTerms) {
                Glossary term = (Glossary) sealedObject.getObject(cipher);
                loadedTerms.add(term);
            }
            // terms is replaced only after every entry has been decrypted, so a failure partway
            // through keeps the previous list.
            terms = loadedTerms;
            ois.close();
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

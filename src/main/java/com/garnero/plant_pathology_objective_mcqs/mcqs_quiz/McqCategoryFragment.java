/*
 * Shows the list of MCQ sets as a searchable RecyclerView, in one of three modes picked from the
 * fragment arguments. onCreate fetches the activity-scoped view model. onCreateView then sets the
 * shared title and builds a CategoryAdapter over McqSet.getAll() with the mode flags.
 * onCreateOptionsMenu wires the toolbar SearchView so each text change runs the adapter's filter.
 * The search view is kept in a field so onPause can hide the keyboard and detach its focus
 * listener.
 */
package com.garnero.plant_pathology_objective_mcqs.mcqs_quiz;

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
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnero.plant_pathology_objective_mcqs.R;

import app.quiz.CategoryAdapter;
import app.quiz.McqSet;

import main.DetailViewModel;

import java.util.List;

public class McqCategoryFragment extends Fragment {

    /**
     * Both flags stay false unless the arguments name a mode, and they are read only once, when
     * the adapter is built.
     */
    public boolean isSolvedMode, isQuizMode;
    public RecyclerView recyclerView;
    public SearchView searchView;
    public CategoryAdapter adapter;

    public DetailViewModel mainViewModel;

    public McqCategoryFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v =  inflater.inflate(R.layout.fragment_mcq_category, container, false);

        recyclerView = v.findViewById(R.id.recycler_mcqs_category);
        //check to make sure there isn't a null reference

        if (getArguments() != null) {
            // Only the presence of the key matters, not its value, and the solved key wins if both
            // keys are present. With no arguments at all, the title is left unchanged.
            if (getArguments().containsKey("is_solved_mcqs")) {
                isSolvedMode = true;
                mainViewModel.title.setValue("Solved MCQs");
            } else if (getArguments().containsKey("is_quiz_mcqs")){
                isQuizMode = true;
                mainViewModel.title.setValue("Quiz Categories");
            } else {
                mainViewModel.title.setValue("MCQ Categories");
            }
        }

        List<McqSet> itemList = McqSet.getAll();
        // The mode flags are fixed into the adapter here, so the argument check above must have
        // settled them first.
        adapter = new CategoryAdapter(itemList, isSolvedMode, isQuizMode);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);

        return v;
    }

    @Override
    public void onPause() {
        super.onPause();
        // searchView stays null until onCreateOptionsMenu has run, so a pause before the menu
        // exists skips this block.
        if (searchView != null) {
            InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputManager != null) {
                inputManager.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
                // hide the keyboard
            }
            // remove the focus listener set in onCreateOptionsMenu()
            searchView.setOnQueryTextFocusChangeListener(null);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call onCreateOptionsMenu is never invoked and the search view is never set
        // up.
        setHasOptionsMenu(true);

        // The view model is activity-scoped, so this fragment shares one title holder with its
        // siblings. It must exist before onCreateView, which writes the title.
        mainViewModel = new ViewModelProvider(requireActivity()).get(
                DetailViewModel.class);

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The item is looked up here, not inflated, so the menu passed in must already contain
        // menu_search.
        MenuItem searchItem = menu.findItem(R.id.menu_search);
        searchItem.setVisible(true);
        searchView = (SearchView) searchItem.getActionView();

        // These calls show the field expanded and focused as soon as the menu is built, rather
        // than as a collapsed icon.
        searchView.setIconifiedByDefault(false);
        searchView.setFocusable(true);
        searchView.setIconified(false);
        searchView.setFocusableInTouchMode(true);
        searchView.requestFocusFromTouch();
        searchView.setQueryHint("Search...");

        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);
        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Losing focus resets the search, and the empty query also reaches
                // onQueryTextChange, so the adapter's filter runs with an empty string.
                if (!hasFocus) {
                    // clear the text in search view
                    searchView.setQuery("", false);
                    // clear focus from search view
                    searchView.clearFocus();

                    // hide the keyboard if it is already open
                    InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inputManager != null) {
                        inputManager.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
                    }
                } else {
                    // open the keyboard
                    InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inputManager != null) {
                        inputManager.showSoftInput(searchView, 0);
                    }
                }
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit handling to SearchView, since filtering already
                // happens on every change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // Each keystroke refilters the adapter: typing "vir" runs the filter with "vir",
                // and deleting it runs the filter with "".
                adapter.filter.filter(query);
                return false;
            }
        });
    }
}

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

import main.DetailViewModel;

import crypto.KeyProvider;

import app.quiz.SolvedMcqsAdapter;

import assets.AssetPaths;

import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.SealedObject;

/**
 * Lists one chapter's solved MCQs, decrypted from an asset file, with a search box in the options
 * menu that filters the list.
 */
public class SolvedMcqsFragment extends Fragment {

    public SearchView searchView;
    public DetailViewModel viewModel;
    public RecyclerView recyclerView;
    public SolvedMcqsAdapter adapter;
    public List<McqQuestion> questions;
    public String chapterFileName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout
        View rootView = inflater.inflate(R.layout.fragment_solved_mcqs, container, false);
        recyclerView = rootView.findViewById(R.id.recycler_view_solved_mcqs);

        // Publish the category name to the shared view model
        if (getArguments() != null && getArguments().containsKey("category_name")) {
            // viewModel is created in onCreate, which runs first, so it is non-null here.
            viewModel.title.setValue(getArguments().getString("category_name"));
        }

        if (getArguments() != null) {
            chapterFileName = getArguments().getString("mcq_chapter_file_name");
        } else {
            // With no arguments the name is empty, so the asset path points only at the "mcqs_2/"
            // folder.
            chapterFileName = "";
        }

        // Get MCQs file path
        String mcqFilePath = AssetPaths.join("mcqs_2/", chapterFileName);

        try {
            // Open the file from the assets directory
            InputStream inputStream = getContext().getAssets().open(mcqFilePath);
            // Use ObjectInputStream to read objects from the file
            ObjectInputStream objectInputStream = new ObjectInputStream(inputStream);
            // Read the list of SealedObjects from the file
            List<SealedObject> sealedObjects = (List<SealedObject>) objectInputStream.readObject();
            // Create a cipher for DES decryption
            Cipher cipher = Cipher.getInstance("DES");
            // Initialize the cipher for decryption mode with the secret key
            cipher.init(Cipher.DECRYPT_MODE, KeyProvider.getSecretKey());
            // Create a list to hold McqQuestion objects
            List<McqQuestion> mcqQuestionList = new ArrayList<>();
            // Decrypt each SealedObject in the list and add it to the mcqQuestionList
            for (SealedObject sealedObject : sealedObjects) {
                McqQuestion mcqQuestion = (McqQuestion) sealedObject.getObject(cipher);
                mcqQuestionList.add(mcqQuestion);
            }
            // Assigned only after every item is decrypted, so a failure partway leaves questions
            // unchanged (empty on first load).
            questions = mcqQuestionList;
            // Close the input streams
            objectInputStream.close();
            inputStream.close();
        } catch (Exception e) {
            // Any read or decrypt error is only logged; the adapter is still built with whatever
            // questions holds.
            e.printStackTrace();
            if (questions == null) {
                questions = new ArrayList<>();
            }
        }

        adapter = new SolvedMcqsAdapter(getActivity(), questions, chapterFileName);
        // Set up the RecyclerView
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        return rootView;
    }

    @Override
    public void onPause() {
        // Hides the keyboard and drops the focus listener as the fragment leaves, so the listener
        // cannot act on a view that is gone.
        super.onPause();
        if (searchView != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
            }
            searchView.setOnQueryTextFocusChangeListener(null);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns on the options menu so onCreateOptionsMenu is called and the search item is added.
        setHasOptionsMenu(true);
        // Activity-scoped so the title set in onCreateView is shared with other fragments of that
        // owner.
        viewModel = new ViewModelProvider(requireActivity()).get(DetailViewModel.class);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        MenuItem searchItem = menu.findItem(R.id.menu_search);
        searchItem.setVisible(true);
        searchView = (SearchView) searchItem.getActionView();
        searchView.setIconifiedByDefault(false);
        searchView.setFocusable(true);
        searchView.setIconified(false);
        searchView.setFocusableInTouchMode(true);
        // The search field takes focus as soon as the menu is created, which opens the keyboard
        // through the focus listener.
        searchView.requestFocusFromTouch();
        searchView.setQueryHint("Search...");
        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);
        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Search view gained focus, show the keyboard
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.showSoftInput(searchView, 0);
                    }
                } else {  // Focus lost, clear the query
                    // Losing focus resets the query to empty, and that empty text also clears the
                    // filter through onQueryTextChange.
                    searchView.setQuery("", false);
                    searchView.clearFocus();
                    // Hide the soft keyboard
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
                    }
                }
            }
        });
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Filters on every keystroke. Submit returns false, so the SearchView's default
                // handling still runs.
                adapter.filter.filter(newText);
                return false;
            }
        });
    }
}

/*
 * Loads the questions for one chapter from a serialized asset file and shows them in a
 * RecyclerView through QuestionsAdapter, with a search box in the options menu that filters them.
 * onCreate turns the options menu on, onCreateView reads the chapter number argument and fills
 * questions and adapter, and onCreateOptionsMenu wires the search box to adapter.filter. onPause
 * hides the keyboard and detaches the focus listener.
 */
package com.garnero.plant_pathology_objective_mcqs.useful_questions;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnero.plant_pathology_objective_mcqs.R;

import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.List;

import app.questions.QuestionsAdapter;

public class UsefulQuestionsDetailFragment extends Fragment {
    public RecyclerView recyclerView;
    public List<UsefulQuestion> questions;
    public QuestionsAdapter adapter;
    public SearchView searchView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = inflater.inflate(R.layout.fragment_useful_question_detail,container,false);
        recyclerView = view.findViewById(R.id.recycler_useful_questions_detail);
        // getArguments must not be null here; when the key is missing the default 0 selects the
        // first chapter.
        int chapterNumber = getArguments().getInt("useful_questions_chapter_number",0);
        //a List to store all the questions
        questions = new ArrayList<>();
        // Each chapter number selects one asset file, for example 4 loads
        // cell_cycle_and_division.txt.
        switch (chapterNumber){
            case 0:{
                loadQuestions("imp_questions2/plant_kingdom.txt");
                break;
            }
            case 1: {
                loadQuestions("imp_questions2/morphology_of_flowering_plants.txt");
                break;
            }
            case 2:{
                loadQuestions("imp_questions2/anatomy_of_flowering_plants.txt");
                break;
            }
            case 3:{
                loadQuestions("imp_questions2/cell.txt");
                break;
            }
            case 4:{
                loadQuestions("imp_questions2/cell_cycle_and_division.txt");
                break;
            }
            case 5:{
                loadQuestions("imp_questions2/transport_in_plants.txt");
                break;
            }
            case 6:{
                loadQuestions("imp_questions2/mineral_nutrition.txt");
                break;
            }
            case 7:{
                loadQuestions("imp_questions2/photosynthesis_in_higher_plants.txt");
                break;
            }
            case 8:{
                loadQuestions("imp_questions2/respiration_in_plants.txt");
                break;
            }
            case 9:{
                loadQuestions("imp_questions2/plant_growth_and_development.txt");
                break;
            }
            case 10:{
                loadQuestions("imp_questions2/sexual_reproduction_in_flowering_plants.txt");
                break;
            }
            case 11:{
                loadQuestions("imp_questions2/inheritance_and_variation.txt");
                break;
            }
            // Any number outside 0 to 11 shows a single placeholder entry.
            default: {
                questions.add(new UsefulQuestion("N/A","No questions found for this chapter!"));
                break;
            }
        }
        // When loading fails, questions keeps the empty list made above, so it is null only if the
        // file stores a null object; in that case adapter is not set.
        if (questions == null){
            Log.i("UsefulQuestionsDetailFr","onCreateView: questionsList is null");
        }else {
            adapter = new QuestionsAdapter(questions);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setAdapter(adapter);
        return view;
    }
    @Override
    public void onPause() {
        super.onPause();
        // searchView is still null if the options menu was never built.
        if (searchView != null) {
            //hide keyboard if open
            InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null)
                imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
            // Stops the focus handler, which calls requireActivity, from running after the
            // fragment has paused.
            searchView.setOnQueryTextFocusChangeListener(null);

        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is not called and no search box appears.
        setHasOptionsMenu(true);
    }
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // This method inflates nothing, so the menu must already contain menu_search or the next
        // line throws.
        MenuItem searchItem = menu.findItem(R.id.menu_search);
        searchItem.setVisible(true);
        searchView = (SearchView) searchItem.getActionView();
        // These calls open the search box expanded and focused at once, so typing can start right
        // away.
        searchView.setIconifiedByDefault(false);
        searchView.setFocusable(true);
        searchView.setIconified(false);
        searchView.setFocusableInTouchMode(true);
        searchView.requestFocusFromTouch();
        searchView.setQueryHint("Search...");
        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);
        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    //start input handler to open keyboard
                    InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null)
                        imm.showSoftInput(searchView, 0);

                } else {
                    // Clearing the text also passes an empty query to onQueryTextChange, which
                    // resets the filter to show all questions.
                    searchView.setQuery("", false);
                    searchView.clearFocus();
                    InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null)
                        imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);

                }
            }
        });
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String newText) {
                // Returning false leaves submit handling to the SearchView, since filtering
                // already happens while typing.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // The list is filtered on every change to the text, which requires adapter to be
                // set.
                adapter.filter.filter(newText);
                return false;
            }
        });
    }
    /**
     * Reads the whole question list from the named asset and replaces questions with it; any
     * failure is printed and leaves questions as it was.
     */
    public final void loadQuestions(String fileName){
        try {
            InputStream is= requireContext().getAssets().open(fileName);
            ObjectInputStream ois = new ObjectInputStream(is);
            // The file must hold a serialized List of UsefulQuestion; the cast is unchecked, so a
            // wrong element type only shows up when an element is used.
            questions = (List<UsefulQuestion>) ois.readObject();
            ois.close();
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

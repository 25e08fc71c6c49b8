/*
 * Shows a vertical list of twelve chapter titles through CategoriesAdapter in a RecyclerView. The
 * titles are in the same order as chapter numbers 0 to 11, which UsefulQuestionsDetailFragment
 * maps to question asset files, so keep both lists in step when adding or reordering chapters.
 */
package com.garnero.plant_pathology_objective_mcqs.useful_questions;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnero.plant_pathology_objective_mcqs.R;

import java.util.ArrayList;

import app.questions.CategoriesAdapter;

public class UsefulQuestionsCategoryFragment extends Fragment {
    /**
     * Both fields stay null until onCreateView runs.
     */
    public RecyclerView recyclerView = null;
    public CategoriesAdapter adapter = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // The container is not attached here because the fragment manager adds the returned view
        // itself.
        View view = inflater.inflate(R.layout.fragment_useful_questions_category,container,false);
        recyclerView = view.findViewById(R.id.recycler_useful_questions_category);
        ArrayList<String> titlesList = new ArrayList<>();
        titlesList.add("Plant Kingdom");
        titlesList.add("Morphology of Flowering Plants");
        titlesList.add("Anatomy of Flowering Plants");
        titlesList.add("Cell");
        titlesList.add("Cell Cycle & Division");
        titlesList.add("Transport in Plants");
        titlesList.add("Mineral Nutrition");
        titlesList.add("Photosynthesis in Higher Plants");
        titlesList.add("Respiration in Plants");
        titlesList.add("Plant Growth & Development");
        titlesList.add("Sexual Reproduction in Flowering Plants");
        titlesList.add("Inheritance & Variation");

        adapter = new CategoriesAdapter(titlesList);
        // requireContext throws if the fragment is not attached; it is attached while onCreateView
        // runs.
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setAdapter(adapter);
        return view;
    }
}

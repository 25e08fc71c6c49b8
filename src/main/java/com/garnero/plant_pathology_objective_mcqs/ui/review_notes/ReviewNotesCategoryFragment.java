/*
 * Fills a vertical RecyclerView with a fixed list of chapter titles through FactsCategoryAdapter.
 * The list is rebuilt in every onCreateView call and handed to the adapter together with a true
 * flag, whose effect is decided inside the adapter.
 */
package com.garnero.plant_pathology_objective_mcqs.ui.review_notes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.recycler.FactsCategoryAdapter;

import com.garnero.plant_pathology_objective_mcqs.R;

import java.util.ArrayList;

public class ReviewNotesCategoryFragment extends Fragment {
    public RecyclerView recyclerView;
    public FactsCategoryAdapter adapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_facts_category, container, false);

        recyclerView = root.findViewById(R.id.recycler_facts_category);

        // Twenty titles, matching the twenty chapter numbers 0 to 19 that
        // ReviewNotesDetailFragment maps to asset files; list order sets each title's position.
        ArrayList<String> categories = new ArrayList<>();
        categories.add("Plant Life");
        categories.add("Cell Structure");
        categories.add("Cell Division & Growth");
        categories.add("Tissues & Stems");
        categories.add("Leaves");
        categories.add("Roots");
        categories.add("Woody Plants");
        categories.add("Flowers & Reproduction");
        categories.add("Photosynthesis");
        categories.add("Respiration");
        categories.add("Transport Processes");
        categories.add("Soils & Mineral Nutrition");
        categories.add("Development");
        categories.add("Genes & Genetic Basis of Metabolism");
        categories.add("Genetics");
        categories.add("Classification & Systematics");
        categories.add("Algae & Eukaryotic Cells");
        categories.add("Nonvascular Plants");
        categories.add("Vascular Plants");
        categories.add("Seed Plants");
        // The adapter receives this list directly, so it needs no further setup here.
        adapter = new FactsCategoryAdapter(categories, true);
        // LinearLayoutManager stacks rows in a single vertical scrolling column; requireContext
        // succeeds because the fragment is attached during onCreateView.
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setAdapter(adapter);
        return root;
    }
}

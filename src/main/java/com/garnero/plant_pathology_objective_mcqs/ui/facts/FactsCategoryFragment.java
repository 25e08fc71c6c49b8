/*
 * Builds a list screen of five fixed fact set titles, "Facts Set-1" to "Facts Set-5", and shows
 * them through a FactsCategoryAdapter in a vertical RecyclerView.
 */
package com.garnero.plant_pathology_objective_mcqs.ui.facts;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnero.plant_pathology_objective_mcqs.R;

import app.recycler.FactsCategoryAdapter;

import java.util.ArrayList;

/**
 * A simple {@link Fragment} subclass.
 */
public class FactsCategoryFragment extends Fragment {

    public RecyclerView recyclerView;
    public FactsCategoryAdapter adapter;
    public FactsCategoryFragment() { }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_facts_category, container, false);
        recyclerView = view.findViewById(R.id.recycler_facts_category);

        // The titles are fixed in code, and their order here is the order in which the rows
        // appear.
        ArrayList<String> factsCategoryList = new ArrayList<>();
        factsCategoryList.add("Facts Set-1");
        factsCategoryList.add("Facts Set-2");
        factsCategoryList.add("Facts Set-3");
        factsCategoryList.add("Facts Set-4");
        factsCategoryList.add("Facts Set-5");

        adapter = new FactsCategoryAdapter(factsCategoryList,false);

        // A RecyclerView shows nothing without a layout manager; this one stacks the rows in a
        // single column.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        return view;
    }
}

/*
 * Lists the MCQ categories that have favorites. It walks McqSet.getAll(), opens a
 * SharedPreferences file named after each set's file name and keeps the set when its
 * total_mcqs_in_category count is above zero. The kept names and file names go to a
 * McqCategoryAdapter, and the empty view is shown when none remain.
 */
package com.garnero.plant_pathology_objective_mcqs.mcqs_quiz;

import androidx.viewbinding.ViewBindings;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnero.plant_pathology_objective_mcqs.R;

import app.quiz.McqCategoryAdapter;
import app.quiz.McqSet;

import main.DetailViewModel;

import databinding.FragmentFavoriteCategoriesBinding;

import java.util.ArrayList;

public class FavoriteCategoriesFragment extends Fragment {
    public McqCategoryAdapter adapter;
    public FragmentFavoriteCategoriesBinding binding;
    public DetailViewModel mainViewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_favorite_categories, container, false);
        // id always names the view being looked up, so the exception reports the first missing
        // one: empty_view, then recycler_favorite_categories.
        int id = R.id.empty_view;
        TextView emptyView = (TextView) ViewBindings.findChildViewById(view, R.id.empty_view);
        if (emptyView != null) {
            id = R.id.recycler_favorite_categories;
            RecyclerView recyclerFavoriteCategories = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recycler_favorite_categories);
            if (recyclerFavoriteCategories != null) {
                binding = new FragmentFavoriteCategoriesBinding((FrameLayout) view, emptyView, recyclerFavoriteCategories);
                mainViewModel.title.setValue("Favorite MCQ Categories");

                ArrayList<String> categoryNames = new ArrayList<>();
                ArrayList<String> categoryFileNames = new ArrayList<>();
                // Names and file names are added in step, so one index refers to the same set in
                // both lists.
                for (McqSet mcqSet: McqSet.getAll()) {
                    categoryNames.add(mcqSet.name);
                    categoryFileNames.add(mcqSet.fileName);
                }

                // only get the categories which have some number of mcqs marked favorite
                ArrayList<String> filteredCategoryFileNames = new ArrayList<>();
                ArrayList<String> filteredCategoryNames = new ArrayList<>();
                // index follows the position in categoryFileNames so the matching name can be
                // taken from categoryNames.
                int index = 0;
                for (String fileName: categoryFileNames) {
                    SharedPreferences preferences = getActivity().getSharedPreferences(fileName, Context.MODE_PRIVATE);
                    int favoriteCount = preferences.getInt("total_mcqs_in_category", 0);
                    // Example: with counts 0, 3 and 0 for three sets, only the second set's name
                    // and file name are kept.
                    if (favoriteCount > 0) {
                        filteredCategoryFileNames.add(fileName);
                        filteredCategoryNames.add(categoryNames.get(index));
                    }
                    index += 1;
                }

                // With nothing kept the list is hidden, yet it still gets an adapter over the
                // empty lists below.
                if (filteredCategoryFileNames.size() == 0) {
                    binding.emptyView.setVisibility(View.VISIBLE);
                    binding.recyclerFavoriteCategories.setVisibility(View.GONE);
                }

                adapter = new McqCategoryAdapter(filteredCategoryNames, filteredCategoryFileNames);
                binding.recyclerFavoriteCategories.setLayoutManager(new LinearLayoutManager(getContext()));
                binding.recyclerFavoriteCategories.setAdapter(adapter);

                return binding.root;
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainViewModel = new ViewModelProvider(requireActivity()).get(DetailViewModel.class);
    }
}

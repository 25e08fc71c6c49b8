/*
 * Entry screen for favorite MCQs: it sets the shared title and offers two buttons, one navigating
 * to the allFavoriteMcqsFragment destination and one to favoriteCategoriesFragment, each then
 * calling MainActivity.showAdIfDue.
 */
package com.garnero.plant_pathology_objective_mcqs.mcqs_quiz;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.garnero.plant_pathology_objective_mcqs.MainActivity;
import com.garnero.plant_pathology_objective_mcqs.R;

import main.DetailViewModel;

public class FavoriteMcqsFragment extends Fragment {
    public DetailViewModel mainViewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_favorite_mcqs, container, false);
        // mainViewModel comes from onCreate, which must run before this method.
        mainViewModel.title.setValue("Favorite MCQs");

        // Both buttons must exist in fragment_favorite_mcqs, because the lookups are used without
        // null checks.
        Button allFavoriteMcqsButton = view.findViewById(R.id.buttonAllFavoriteMcqs);
        Button categoryWiseFavoriteMcqsButton = view.findViewById(R.id.buttonCategoryWiseFavoriteMcqs);

        allFavoriteMcqsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // findNavController walks up from the clicked view to its NavController; no
                // arguments or navigation options are passed.
                Navigation.findNavController(view)
                        .navigate(R.id.allFavoriteMcqsFragment, null, null);
                ((MainActivity) getActivity()).showAdIfDue();
            }
        });

        categoryWiseFavoriteMcqsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigation.findNavController(view)
                        .navigate(R.id.favoriteCategoriesFragment, null, null);
                ((MainActivity) getActivity()).showAdIfDue();
            }
        });

        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainViewModel = new ViewModelProvider(requireActivity()).get(DetailViewModel.class);
    }
}

/*
 * Builds the home dashboard from four cards and turns each card into a navigation shortcut.
 * onCreateView inflates the layout, checks that every card exists and stores the binding.
 * onViewCreated runs after it and attaches the click listeners, so the binding must already be set
 * by then. The mock tests and MCQs cards also ask MainActivity to show an ad if one is due, while
 * the dictionary and favorite words cards only navigate.
 */
package com.garnero.plant_pathology_objective_mcqs.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;
import androidx.viewbinding.ViewBindings;

import com.garnero.plant_pathology_objective_mcqs.MainActivity;
import com.garnero.plant_pathology_objective_mcqs.R;

import homebinding.DashboardDesignTwoBinding;

public class DashboardFragment extends Fragment {

    public DashboardDesignTwoBinding binding;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        View view = inflater.inflate(R.layout.dashboard_design_two, container, false);

        // Look up the layout's child views; the id of the first missing one is reported
        int missingId = R.id.cardViewDictionary;
        // The lookups are nested so that missingId names the first card not found; the root is
        // cast to NestedScrollView only after all four cards are present.
        CardView cardViewDictionary = (CardView) ViewBindings.findChildViewById(view, R.id.cardViewDictionary);
        if (cardViewDictionary != null) {
            missingId = R.id.cardViewFavoriteWords;
            CardView cardViewFavoriteWords = (CardView) ViewBindings.findChildViewById(view, R.id.cardViewFavoriteWords);
            if (cardViewFavoriteWords != null) {
                missingId = R.id.cardViewMcqs;
                CardView cardViewMcqs = (CardView) ViewBindings.findChildViewById(view, R.id.cardViewMcqs);
                if (cardViewMcqs != null) {
                    missingId = R.id.cardViewMockTests;
                    CardView cardViewMockTests = (CardView) ViewBindings.findChildViewById(view, R.id.cardViewMockTests);
                    if (cardViewMockTests != null) {
                        NestedScrollView root = (NestedScrollView) view;
                        // The binding keeps the root and the four cards so that onViewCreated can
                        // attach listeners to them.
                        binding = new DashboardDesignTwoBinding(root, cardViewDictionary, cardViewFavoriteWords, cardViewMcqs, cardViewMockTests);
                        return root;
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));

    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {

        binding.cardViewMockTests.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation happens first and the ad check second; getActivity is cast to
                // MainActivity, so this fragment must be hosted by that activity or the cast
                // throws.
                Navigation.findNavController(v).navigate(R.id.mockTestsDashboardFragment, null, null);
                ((MainActivity)getActivity()).showAdIfDue();
            }
        });

        binding.cardViewMcqs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigation.findNavController(v).navigate(R.id.mcqsFragment,null, null);
                ((MainActivity)getActivity()).showAdIfDue();
            }
        });

        binding.cardViewDictionary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigates with an empty argument bundle; the glossary reads no arguments.
                Bundle args = new Bundle();

                Navigation.findNavController(v).navigate(R.id.glossaryFragment, args, null);
            }
        });

        binding.cardViewFavoriteWords.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // popUpTo the dashboard with inclusive set to false removes every destination
                // above the dashboard from the back stack but keeps the dashboard itself, so Back
                // from favorite words returns here.
                NavOptions.Builder builder = new NavOptions.Builder();
                builder.setPopUpTo(R.id.dashboardFragment, false);
                NavOptions options = builder.build();

                Navigation.findNavController(v).navigate(R.id.favoriteWordsFragment, null,
                        options);

            }
        });
    }
}

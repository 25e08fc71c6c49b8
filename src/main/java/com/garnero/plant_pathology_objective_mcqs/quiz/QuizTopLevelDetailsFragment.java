/*
 * Lists saved quiz score summaries, either regular quiz summaries or mock test summaries,
 * depending on a boolean argument. onCreate reads that argument and gets a fragment-scoped
 * QuizViewModel plus the activity-scoped title model. onCreateView sets the shared title, and
 * onViewCreated picks the matching LiveData and observes it. Each emission hides the progress
 * text, and an empty list shows the empty message instead of the list.
 */
package com.garnero.plant_pathology_objective_mcqs.quiz;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import main.DetailViewModel;

import app.mocktest.data.QuizViewModel;
import app.mocktest.data.QuizSummary;

import java.util.List;

import app.quiz2.QuizSummaryAdapter;

import databinding.QuizTopLevelDetailsBinding;

public class QuizTopLevelDetailsFragment extends Fragment {
    public DetailViewModel titleViewModel;
    public QuizViewModel viewModel;
    public QuizTopLevelDetailsBinding binding;

    /**
     * Stays false when the arguments are missing or lack the key, so regular quiz summaries are
     * shown by default.
     */
    public boolean requestForMockScores;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment, so its state ends with the fragment and is not shared with
        // other screens.
        viewModel = new ViewModelProvider(this).get(QuizViewModel.class);
        titleViewModel = new ViewModelProvider(requireActivity()).get(DetailViewModel.class);

        if (getArguments() != null && getArguments().containsKey("is_request_for_mock_scores")) {
            requestForMockScores = getArguments().getBoolean("is_request_for_mock_scores");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = QuizTopLevelDetailsBinding.inflate(inflater, container, false);
        // Sets the title through the model shared across the activity.
        titleViewModel.title.setValue("Top Scores");
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        LiveData<List<QuizSummary>> summaries;
        if (!requestForMockScores)
            summaries = viewModel.getQuizSummaries();
        else summaries = viewModel.getMockSummaries();

        summaries.observe(getViewLifecycleOwner(), list -> {
            binding.progressText.setVisibility(View.GONE);
            if (list.size() == 0) {
                binding.emptyText.setVisibility(View.VISIBLE);
                binding.recyclerView.setVisibility(View.GONE);
            } else {
                binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                binding.recyclerView.setAdapter(new QuizSummaryAdapter(list));
            }
        });
    }
}

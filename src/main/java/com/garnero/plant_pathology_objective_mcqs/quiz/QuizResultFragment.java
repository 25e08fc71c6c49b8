/*
 * Shows a finished quiz: the title from the activity-scoped QuizViewModel's cache, and a list
 * built from that model's questions paired with its recorded answers. The lifecycle runs onCreate,
 * then onCreateView, then onViewCreated, so the shared model exists before the views are filled.
 */
package com.garnero.plant_pathology_objective_mcqs.quiz;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.quiz2.QuizResultAdapter;
import app.quiz2.QuizViewModel;

import com.garnero.plant_pathology_objective_mcqs.databinding.QuizResultBinding;

public class QuizResultFragment extends Fragment {
    public QuizViewModel viewModel;
    public QuizResultBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = QuizResultBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        binding.tvTitle.setText(viewModel.cache.title);
        // The list is rebuilt on each emission of the questions, with a fresh layout manager and
        // adapter. The observer stops when the view is destroyed.
        viewModel.quizQuestionsLiveData.observe(getViewLifecycleOwner(), questions -> {
            binding.recyclerViewQuizResult.setLayoutManager(new LinearLayoutManager(getContext()));
            binding.recyclerViewQuizResult.setAdapter(new QuizResultAdapter(questions, viewModel.answers));
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoping to the activity returns the same QuizViewModel instance for every fragment of
        // this activity, rather than a new one.
        viewModel = new ViewModelProvider(requireActivity()).get(QuizViewModel.class);
    }
}

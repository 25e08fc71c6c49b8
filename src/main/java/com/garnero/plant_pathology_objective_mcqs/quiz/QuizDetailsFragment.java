/*
 * Shows the saved quiz attempts for one category and lets the user delete all of them after a
 * confirmation dialog. onCreate reads the category id and completed flag from the arguments and
 * gets a fragment-scoped quiz view model plus an activity-scoped shared one. onCreateView sets the
 * shared title. onViewCreated observes the category's attempts, switching between an empty message
 * and a titled list, and wires the delete button to the dialog that queues the deletion on the
 * repository executor.
 */
package com.garnero.plant_pathology_objective_mcqs.quiz;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.garnero.plant_pathology_objective_mcqs.R;

import main.DetailViewModel;

import app.mocktest.data.DeleteByCategoryTask;
import app.mocktest.data.QuizAttempt;
import app.mocktest.data.QuizRepository;
import app.mocktest.data.QuizViewModel;
import app.quiz2.QuizDetailsAdapter;

import java.util.List;

import databinding.FragmentQuizDetailsBinding;

public class QuizDetailsFragment extends Fragment {

    private QuizViewModel quizViewModel;
    private int categoryId;
    private FragmentQuizDetailsBinding binding;

    private DetailViewModel sharedViewModel;
    private boolean isQuizCompleted;
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        quizViewModel = new ViewModelProvider(this).get(QuizViewModel.class);
        // Because this model is scoped to the activity, the title set in onCreateView is seen by
        // anything else using the same model.
        sharedViewModel = new ViewModelProvider(requireActivity()).get(DetailViewModel.class);

        Bundle args = getArguments();
        if (args != null)  {
            // With no category_id key getInt returns 0, and with no arguments at all categoryId
            // also stays 0.
            categoryId = getArguments().getInt("category_id");
            // The completed flag keeps its false default unless the key is present.
            if (getArguments().containsKey("is_quiz_completed")) {
                isQuizCompleted = getArguments().getBoolean("is_quiz_completed");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = FragmentQuizDetailsBinding.inflate(inflater,container,false);
        sharedViewModel.title.setValue("Quiz Details");
        return binding.root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // The observer is tied to the view lifecycle, so it stops when the view is destroyed even
        // if the fragment survives. Each emission rebuilds the screen from the full list.
        quizViewModel.repository.dao.getAttemptsByCategory(categoryId).observe(getViewLifecycleOwner(),new Observer<List<QuizAttempt>>() {
            @Override
            public void onChanged(List<QuizAttempt> attemptList) {

                // An empty list hides the title, list and delete button and shows the empty
                // message instead.
                if (attemptList.size() == 0) {
                    binding.emptyText.setVisibility(View.VISIBLE);
                    binding.titleText.setVisibility(View.GONE);
                    binding.recyclerView.setVisibility(View.GONE);
                    binding.deleteButton.hide();
                } else {
                    binding.deleteButton.show();
                    // For a completed quiz the button is first shown and then set to GONE, so it
                    // ends up hidden.
                    if(getArguments()!=null && getArguments().getBoolean("is_quiz_completed"))
                        binding.deleteButton.setVisibility(View.GONE);
                    binding.titleText.setVisibility(View.VISIBLE);
                    // The header takes the first attempt's title; the list is non-empty in this
                    // branch, so get(0) is in range.
                    binding.titleText.setText(attemptList.get(0).title);
                    binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
                    // A new layout manager and adapter are created on every emission, with the
                    // completed flag passed to the adapter.
                    binding.recyclerView.setAdapter(new QuizDetailsAdapter(attemptList, isQuizCompleted));
                }
            }
        });

        binding.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("Delete Quiz Records");
                builder.setIcon(R.mipmap.ic_launcher);
                builder.setMessage("Are you sure you want to delete all records for this quiz?");
                // Not cancelable, so the dialog closes only through Yes or No.
                builder.setCancelable(false);
                DialogInterface.OnClickListener yesListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        QuizRepository repository = quizViewModel.repository;
                        // The delete task runs on the repository's executor. The toast below is
                        // shown as soon as the task is queued, not after it finishes.
                        repository.executor.execute(new DeleteByCategoryTask(repository, categoryId));
                        Toast.makeText(requireContext(), "Deleted successfully!", Toast.LENGTH_SHORT).show();
                    }
                };
                builder.setPositiveButton("Yes", yesListener);
                DialogInterface.OnClickListener noListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancelling closes the dialog and leaves the records untouched.
                        dialog.cancel();
                    }
                };
                builder.setNegativeButton("No", noListener);
                builder.create().show();
            }
        });
    }
}

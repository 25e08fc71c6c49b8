/*
 * Hosts the mock-test dashboard, whose cards lead to the custom-random, create, saved-tests and
 * scores screens, plus two cards that ask for a question count before a test is built. onCreate
 * gets the activity-scoped CreateMockTestViewModel and DetailViewModel and a Handler. onCreateView
 * binds the layout and sets the shared title, and onViewCreated wires the cards. The quick-random
 * and random cards set isQuickRandom and show NumOfQuestionsDialogFragment as a child. The dialog
 * then calls onNumberSelected, which shows the progress overlay and starts a MockTestBuilder on a
 * new thread. Every card except the scores card first clears the activity's ViewModelStore, so
 * activity-scoped view models are created fresh for the next screen.
 */
package com.garnero.plant_pathology_objective_mcqs.mock_tests;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.garnero.plant_pathology_objective_mcqs.MainActivity;
import com.garnero.plant_pathology_objective_mcqs.R;

import databinding.FragmentMockTestsDashboardBinding;

import mocktest.MockTestBuilder;

import main.DetailViewModel;

public class MockTestsDashboardFragment extends Fragment
        implements NumOfQuestionsDialogFragment.OnNumberSelectedListener {


    /**
     * Activity-scoped. It is fetched again after a store clear, because the instance held here
     * would otherwise be the cleared one.
     */
    public CreateMockTestViewModel viewModel;

    public DetailViewModel sharedViewModel;

    public FragmentMockTestsDashboardBinding binding;

    /**
     * True after the quick-random card and false after the random card; it is passed to
     * MockTestBuilder as the build mode.
     */
    public boolean isQuickRandom;

    /**
     * The no-argument Handler binds to the looper of the thread that runs onCreate, which is the
     * main thread.
     */
    public Handler handler;



    public MockTestsDashboardFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_mock_tests_dashboard, container, false);
        binding = FragmentMockTestsDashboardBinding.bind(view);

        // sharedViewModel is assigned in onCreate, which runs before onCreateView, so it is
        // non-null here.
        sharedViewModel.title.setValue("Mock Test");

        return view;
    }


    @Override
    public void onNumberSelected(int number) {

        // Each number selection registers another observer; all of them are tied to the view
        // lifecycle and are dropped when the view is destroyed.
        viewModel.progressVisibilityLiveData.observe(getViewLifecycleOwner(),
                new Observer<Integer>() {
            @Override
            public void onChanged(Integer visibility) {
                binding.progressBarLinearLayout.setVisibility(visibility);
            }
        });

        viewModel.progressVisibilityLiveData.setValue(View.VISIBLE);
        // Building runs off the main thread; isQuickRandom is read now, so it must be set before
        // the dialog reports a number.
        new Thread(new MockTestBuilder(this, number, isQuickRandom)).start();

    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Activity scope lets this instance be shared with other fragments of the activity, such
        // as SaveMockTestFragment, which fetches the same class from requireActivity().
        viewModel = new ViewModelProvider(requireActivity())
                .get(CreateMockTestViewModel.class);

        sharedViewModel = new ViewModelProvider(requireActivity()).get(DetailViewModel.class);

        handler = new Handler();

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        binding.cardViewCustomRandomMockTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity().getViewModelStore() != null) {
                    // clear() calls onCleared on each stored view model and removes them all, so
                    // the next ViewModelProvider.get creates new instances.
                    getActivity().getViewModelStore().clear();
                }

                Navigation.findNavController((MockTestsDashboardFragment.this).requireView())
                        .navigate(R.id.customRandomMockTestFragment);
                ((MainActivity) getActivity()).showAdIfDue();
            }
        });

        // This empty listener consumes taps on the progress overlay, so the cards under it cannot
        // be clicked while a test is being built.
        binding.progressBarLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


        binding.cardViewQuickRandomTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity().getViewModelStore() != null) {
                    getActivity().getViewModelStore().clear();
                }

                // The previous instance was just cleared, so a fresh one is fetched before the
                // dialog leads to onNumberSelected, which uses viewModel.
                viewModel = new ViewModelProvider(requireActivity())
                        .get(CreateMockTestViewModel.class);

                // This must be set before the dialog is shown, because onNumberSelected reads it
                // when the number arrives.
                isQuickRandom = true;
                DialogFragment newFragment = new NumOfQuestionsDialogFragment();
                newFragment.show(getChildFragmentManager(), "MockTestNoQsDialFrag");


            }
        });

        binding.cardViewRandomMockTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity().getViewModelStore() != null) {
                    getActivity().getViewModelStore().clear();
                }

                viewModel = new ViewModelProvider(requireActivity())
                        .get(CreateMockTestViewModel.class);

                isQuickRandom = false;
                DialogFragment newFragment = new NumOfQuestionsDialogFragment();
                newFragment.show(getChildFragmentManager(), "MockTestNoQsDialFrag");

            }
        });


        binding.cardViewCreateMockTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity().getViewModelStore() != null) {
                    getActivity().getViewModelStore().clear();
                }

                Navigation.findNavController((MockTestsDashboardFragment.this).requireView())
                        .navigate(R.id.createMockTestFragment);
                ((MainActivity) getActivity()).showAdIfDue();
            }
        });

        binding.cardViewTakeMockTests.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity().getViewModelStore() != null) {
                    getActivity().getViewModelStore().clear();
                }

                Navigation.findNavController((MockTestsDashboardFragment.this).requireView())
                        .navigate(R.id.mockTestsFragment);
                ((MainActivity) getActivity()).showAdIfDue();
            }
        });


        // This card leaves the ViewModelStore intact and differs from plain navigation only by the
        // is_request_for_mock_scores argument.
        binding.cardViewMockScores.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle args = new Bundle();
                args.putBoolean("is_request_for_mock_scores", true);
                Navigation.findNavController((MockTestsDashboardFragment.this).requireView())
                        .navigate(R.id.quizTopLevelDetailsFragment, args);
                ((MainActivity) getActivity()).showAdIfDue();
            }
        });


    }



}

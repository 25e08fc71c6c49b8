/*
 * Lists the saved mock tests or, when there are none, shows an empty view with a create button.
 * onCreate gets a MockTestsViewModel scoped to this fragment. onViewCreated makes sure the view
 * model holds the repository's LiveData of all mock tests, querying the DAO only when the
 * repository has none cached, and then observes it with the view lifecycle. Each emission switches
 * between the list and the empty state, and a non-empty list gets a new adapter.
 */
package com.garnero.plant_pathology_objective_mcqs.mock_tests;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.garnero.plant_pathology_objective_mcqs.R;

import app.mocktest.data.MockTestRepository;

import databinding.FragmentMockTestsBinding;

import entity.MockTest;

import java.util.List;

import mocktest.MockTestsViewModel;
import mocktest.MockTestsAdapter;

public class MockTestsFragment extends Fragment {

    public FragmentMockTestsBinding binding;

    /**
     * Scoped to this fragment through ViewModelProvider(this), not to the activity.
     */
    public MockTestsViewModel viewModel;

    /**
     * Holds the most recently emitted list and is replaced on every change.
     */
    public List<MockTest> mockTests;

    public MockTestsFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.fragment_mock_tests, container, false);
        binding = FragmentMockTestsBinding.bind(view);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        // load the mock test list lazily and cache it in the repository
        if (viewModel.allMockTests == null) {
            MockTestRepository repository = viewModel.mockTestRepository;
            // When the repository already holds the LiveData it is reused, and the view model and
            // the repository then share that single instance.
            if (repository.allMockTests == null) {
                repository.allMockTests = repository.dao.getAllMockTests();
            }
            viewModel.allMockTests = repository.allMockTests;
        }

        // Observing with the view lifecycle owner stops delivery when the view is destroyed; each
        // recreated view adds its own observer.
        viewModel.allMockTests.observe(getViewLifecycleOwner(), new Observer<List<MockTest>>() {
            @Override
            public void onChanged(List<MockTest> loadedMockTests) {

                mockTests = loadedMockTests;

                // A null list and an empty list both produce the empty state.
                if (mockTests == null || mockTests.size() == 0) {
                    binding.recyclerViewMockTests.setVisibility(View.GONE);
                    binding.emptyView.setVisibility(View.VISIBLE);
                    binding.btnCreateMockTest.setVisibility(View.VISIBLE);
                    binding.btnCreateMockTest.setOnClickListener(new CreateMockTestClickListener(MockTestsFragment.this));

                } else {
                    binding.recyclerViewMockTests.setVisibility(View.VISIBLE);
                    binding.emptyView.setVisibility(View.GONE);
                    binding.btnCreateMockTest.setVisibility(View.GONE);
                    // use a linear layout manager
                    binding.recyclerViewMockTests.setLayoutManager(new LinearLayoutManager(getContext()));
                    // specify an adapter
                    binding.recyclerViewMockTests.setAdapter(new MockTestsAdapter(mockTests, viewModel));
                }
            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewModel = new ViewModelProvider(this)
                .get(MockTestsViewModel.class);
    }


}

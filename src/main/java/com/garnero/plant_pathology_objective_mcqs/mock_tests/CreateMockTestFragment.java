/*
 * Lets the user pick question categories for a mock test, whether building a new one, editing a
 * saved one (chosen by the fragment arguments) or starting a quick random test. Selections, counts
 * and progress live in the activity-scoped CreateMockTestViewModel, so they are shared with the
 * other screens of the activity. onCreate decides whether that shared state must be thrown away
 * and fetched again before any view exists. onViewCreated wires the category list, the observers
 * and the buttons, and the options menu adds a search box that filters the list. navigateNext then
 * moves on to the save screen or the quiz settings.
 */
package com.garnero.plant_pathology_objective_mcqs.mock_tests;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.SearchView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnero.plant_pathology_objective_mcqs.R;
import databinding.FragmentCreateMockTestBinding;
import main.DetailViewModel;
import entity.MockTestQuestion;
import mocktest.MockTestCategoryAdapter;
import app.quiz.McqSet;
import util.NetworkUtil;

import java.util.List;

public class CreateMockTestFragment extends Fragment {

    public FragmentCreateMockTestBinding binding;

    public MockTestCategoryAdapter adapter;

    // view models
    public CreateMockTestViewModel mockTestViewModel;
    public DetailViewModel mainViewModel;

    public SearchView searchView;

    public Handler handler = new Handler();

    /**
     * Taken from the view model in onCreate; it decides whether the quick-test button is shown and
     * where navigateNext goes.
     */
    public boolean isQuickRandomTest;
    /**
     * Stays false unless the arguments carry the editing key.
     */
    public boolean isEditingMockTest;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);

        mockTestViewModel = new ViewModelProvider(requireActivity()).get(CreateMockTestViewModel.class);
        mainViewModel = new ViewModelProvider(requireActivity()).get(DetailViewModel.class);

        isQuickRandomTest = mockTestViewModel.isQuickRandomTest();

        if(getArguments() != null && getArguments().containsKey("is_editing_mock_test")) {
            isEditingMockTest = getArguments().getBoolean("is_editing_mock_test");

            int id = mockTestViewModel.getMockTestId();
            // Refreshes the shared state when no test is loaded yet (id 0) or a different test was
            // loaded. For example, stored 5 with argument 7 clears the store, while stored 7 with
            // argument 7 keeps the edits in progress.
            if(id == 0 || (id != 0 && id != getArguments().getInt("mock_test_id"))) {
                // Drop the stored view models so that a fresh one is created
                if(getActivity().getViewModelStore() != null) {
                    // Clearing the activity's store drops every activity-scoped view model,
                    // so both are fetched again below.
                    getActivity().getViewModelStore().clear();
                }

                mockTestViewModel = new ViewModelProvider(requireActivity()).get(CreateMockTestViewModel.class);
                mainViewModel = new ViewModelProvider(requireActivity()).get(DetailViewModel.class);
            }

            // title shown while editing an existing mock test
            mockTestViewModel.setEditingTitle(getArguments().getString("mock_test_title"));
            // Marking the state as submitted makes a later non-editing entry take the else branch
            // below and start from empty selections.
            mockTestViewModel.setSubmitted(true);
        } else {
            // A submitted view model holds a finished test, so it is discarded and the flag is
            // reset on the fresh instance.
            if(mockTestViewModel.isSubmitted()) {
                // Drop the stored view models so that a fresh one is created
                if(getActivity().getViewModelStore() != null) {
                    getActivity().getViewModelStore().clear();
                }

                mockTestViewModel = new ViewModelProvider(requireActivity()).get(CreateMockTestViewModel.class);
                mainViewModel = new ViewModelProvider(requireActivity()).get(DetailViewModel.class);
                mockTestViewModel.setSubmitted(false);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View root = inflater.inflate(R.layout.fragment_create_mock_test, container, false);

        // binding object instance with access to the views
        binding = FragmentCreateMockTestBinding.bind(root);

        if(isEditingMockTest) {
            // The editing title was stored on the view model in onCreate, so it is still there
            // when the view is recreated.
            mainViewModel.title.setValue("Edit: " + mockTestViewModel.getEditingTitle());
        } else {
            // When not editing, the title changes only if the caller passed one.
            if(getArguments() != null && getArguments().containsKey("mock_test_title")) {
                mainViewModel.title.setValue(getArguments().getString("mock_test_title"));
            }
        }

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Hides the keyboard and detaches the focus listener. That listener uses the activity and
        // the search view, so it must not fire after this view is gone.
        if(searchView != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if(imm != null) {
                imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
            }

            searchView.setOnQueryTextFocusChangeListener(null);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {


        // The adapter gets the full category list, and the search box narrows it through the
        // adapter's filter.
        List<McqSet> categoryList = McqSet.getAll();

        // layout manager
        binding.recyclerViewCreateMockTest.setLayoutManager(new LinearLayoutManager(getContext()));

        adapter = new MockTestCategoryAdapter(categoryList);
        binding.recyclerViewCreateMockTest.setAdapter(adapter);


        // show/hide progress indicator
        mockTestViewModel.getProgressVisibilityLiveData().observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer progressStatus) {
                // The emitted value is a View visibility constant and is applied as is.
                binding.progressBar.setVisibility(progressStatus);
            }
        });

        mockTestViewModel.getSelectionCountLiveData().observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer selections) {
                // A count of zero or less hides the action buttons and shows "0". A positive
                // count, such as 3, shows the buttons and the text "3".
                if(selections <= 0) {
                    binding.layoutButtons.setVisibility(View.GONE);
                    binding.tvMockSelectionStatus.setText("0");
                } else {
                    binding.layoutButtons.setVisibility(View.VISIBLE);
                    binding.tvMockSelectionStatus.setText(String.valueOf(selections));
                }
            }
        });

        // Each change of the per-category counts map goes to MockTestsObserver, which hands the
        // map to a task on a new thread.
        mockTestViewModel.getCountsLiveData().observe(getViewLifecycleOwner(), new MockTestsObserver(CreateMockTestFragment.this));

        // A null test title means the saved questions have not been loaded into the view model
        // yet. Setting the title right after subscribing stops a reload when the view is created
        // again, for example on returning from the next screen.
        if(isEditingMockTest && mockTestViewModel.getMockTestTitle() == null) {
            int mockTestId = getArguments().getInt("mock_test_id");
            mockTestViewModel.getMockTestQuestions(mockTestId).observe(getViewLifecycleOwner(), new Observer<List<MockTestQuestion>>() {
                @Override
                public void onChanged(List<MockTestQuestion> mockTestQuestions) {
                    // Each emission hands the loaded questions to the view model. The observer is
                    // bound to the view lifecycle, so it stops with the view.
                    mockTestViewModel.addMockQuestionsForEditing(mockTestQuestions);
                }
            });
            mockTestViewModel.setMockTestTitle(getArguments().getString("mock_test_title"));
            mockTestViewModel.setMockTestId(getArguments().getInt("mock_test_id"));
        }

        binding.btnStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

                builder.setTitle(("Selection Summary:").toUpperCase());
                builder.setIcon(R.mipmap.ic_launcher);

                final LayoutInflater inflater = getLayoutInflater();
                final View view = inflater.inflate(R.layout.alert_dialog_selection_summary, null);
                builder.setView(view);

                // set recyclerView to display numbers of selections per question category
                RecyclerView recyclerView = view.findViewById(R.id.recycler_view_selection_summary);
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                // The summaries are whatever the view model holds at the moment of the tap. The
                // dialog does not update while it is open.
                CategorySummaryAdapter adapter = new CategorySummaryAdapter(mockTestViewModel.getCategorySummaries());
                recyclerView.setAdapter(adapter);

                // The dialog can't be dismissed by back or an outside touch; only OK closes it.
                builder.setCancelable(false);
                DialogInterface.OnClickListener dci = new DialogInterface.OnClickListener()
                {
                    public void onClick(final DialogInterface dialog, final int which)
                    {
                        dialog.cancel();
                    }
                };

                builder.setPositiveButton("OK", dci);
                AlertDialog alert = builder.create();
                alert.show();
            }
        });


        // The quick-test button is shown only in quick random mode. It and Next both go through
        // navigateNext, so they lead to the same destination.
        if(isQuickRandomTest) {
            binding.btnQuickRandomTest.setVisibility(View.VISIBLE);
            binding.btnQuickRandomTest.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    navigateNext(CreateMockTestFragment.this);
                }
            });
        }

        binding.btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateNext(CreateMockTestFragment.this);
            }
        });

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // show search
        MenuItem menuItem = menu.findItem(R.id.menu_search);
        menuItem.setVisible(true);

        // The search view is kept expanded and asks for focus at once, so the focus listener below
        // can raise the keyboard.
        searchView = (SearchView) menuItem.getActionView();
        searchView.setIconifiedByDefault(false);
        searchView.setFocusable(true);
        searchView.setIconified(false);
        searchView.setFocusableInTouchMode(true);
        searchView.requestFocusFromTouch();
        searchView.setQueryHint("Search...");
        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);
        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On gaining focus the keyboard is shown. On losing it the query is emptied, which
                // sends an empty string through onQueryTextChange and so resets the adapter
                // filter, and then the keyboard is hidden.
                if(hasFocus) {
                    InputMethodManager imm = (InputMethodManager) getActivity()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.showSoftInput(searchView, 0);
                    }
                } else {
                    searchView.setQuery("", false);
                    searchView.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if(imm != null) {
                        imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
                    }
                }
            }
        });
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves the submit to the search view's default handling.
                return false;
            }
            @Override
            public boolean onQueryTextChange(String newText) {
                // The list is filtered again on every change of the text, including the empty text
                // when the query is cleared.
                adapter.getFilter().filter(newText);
                return false;
            }
        });
    }

    /**
     * When no network is available nothing happens, and the tap is ignored. In normal mode it
     * opens the save screen with no arguments. In quick random mode it opens the quiz settings
     * with a fixed category name and the quick-test flag.
     */
    public static void navigateNext(CreateMockTestFragment fragment) {
        if(NetworkUtil.isNetworkAvailable(fragment.getActivity())) {
            if (!fragment.isQuickRandomTest) {
                Navigation.findNavController(fragment.binding.getRoot()).navigate(R.id.saveMockTestFragment, null, null);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("category_name", "Quick Random Test");
                bundle.putBoolean("is_quick_random_test", fragment.isQuickRandomTest);
                Navigation.findNavController(fragment.binding.getRoot()).navigate(R.id.quizSettingsFragment, bundle, null);
            }
        }
    }
}

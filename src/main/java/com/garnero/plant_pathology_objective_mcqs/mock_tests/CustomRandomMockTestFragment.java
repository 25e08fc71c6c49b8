/*
 * Lists every McqSet as a selectable category so the user can build a custom random mock test from
 * 2 to 15 of them. The selectedCategories list and selectedStates map are passed to the
 * CategoryAdapter, and the generate button reads the list when tapped. A valid count opens a
 * NumOfQuestionsDialogFragment. This fragment implements that dialog's listener, and
 * onNumberSelected shows the progress layout through the activity-scoped view model and starts a
 * CategoryLoader on a new thread. The options-menu search view filters the adapter as the user
 * types and shows or hides the soft keyboard as focus changes.
 */
package com.garnero.plant_pathology_objective_mcqs.mock_tests;

import androidx.viewbinding.ViewBindings;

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
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SearchView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnero.plant_pathology_objective_mcqs.R;

import mocktest.CategoryAdapter;
import mocktest.CategoryLoader;
import app.quiz.McqSet;
import app.util.FragmentCustomRandomMockTestBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomRandomMockTestFragment extends Fragment implements NumOfQuestionsDialogFragment.OnNumberSelectedListener {

    public FragmentCustomRandomMockTestBinding binding;
    public CreateMockTestViewModel viewModel;
    public SearchView searchView;
    public CategoryAdapter adapter;
    /**
     * Passed by reference to the adapter and read by the generate button, so both act on the same
     * selection.
     */
    public List<McqSet> selectedCategories = new ArrayList<>();
    /**
     * Also passed to the adapter with the selection list; the fragment itself only creates it.
     */
    public Map<Integer, Boolean> selectedStates = new HashMap<>();
    public Handler handler = new Handler();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_custom_random_mock_test, container, false);
        // viewId always holds the id being looked up, so the fallback at the end can name whichever
        // view was missing.
        int viewId = R.id.buttonGenerateCustomRandomMockTest;
        // findChildViewById returns null when the id is absent from the inflated layout, which
        // sends control to the exception at the end.
        Button buttonGenerateCustomRandomMockTest = (Button) ViewBindings.findChildViewById(root, viewId);
        if (buttonGenerateCustomRandomMockTest != null) {
            viewId = R.id.progress_bar_linear_layout;
            LinearLayout progressBarLinearLayout = (LinearLayout) ViewBindings.findChildViewById(root, viewId);
            if (progressBarLinearLayout != null) {
                viewId = R.id.recyclerViewCustomRandomMockTest;
                RecyclerView recyclerViewCustomRandomMockTest = (RecyclerView) ViewBindings.findChildViewById(root, viewId);
                if (recyclerViewCustomRandomMockTest != null) {
                    // Built only once all three required views were found; the root is cast to
                    // FrameLayout, so the layout's top-level view must be one.
                    binding = new FragmentCustomRandomMockTestBinding((FrameLayout) root, buttonGenerateCustomRandomMockTest, progressBarLinearLayout, recyclerViewCustomRandomMockTest);
                    ((RecyclerView) binding.recyclerViewCustomRandomMockTest).setLayoutManager(new LinearLayoutManager(getContext()));
                    // Every McqSet is shown. The generate button and both selection holders go to
                    // the adapter, which receives the same objects this fragment later reads.
                    adapter = new CategoryAdapter(McqSet.getAll(), (Button) binding.buttonGenerateCustomRandomMockTest, selectedCategories, selectedStates);
                    ((RecyclerView) binding.recyclerViewCustomRandomMockTest).setAdapter(adapter);
                    ((Button) binding.buttonGenerateCustomRandomMockTest).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String message = "";
                            boolean showError = false;
                            // The count must lie in 2..15. For example, 0 or 1 selected gives the
                            // minimum message, 16 gives the maximum message, and 2 through 15 skip
                            // the alert and open the number dialog.
                            if (selectedCategories.size() <= 1) {
                                showError = true;
                                message = "Select minimum 2 categories at least!";
                            } else if (selectedCategories.size() > 15) {
                                showError = true;
                                message = "Maximum 15 categories can be selected!";
                            }
                            if (showError) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                                builder.setTitle(R.string.app_name);
                                builder.setIcon(R.mipmap.ic_launcher);
                                builder.setMessage(message);
                                // Not cancelable, so only the OK button closes the alert.
                                builder.setCancelable(false);
                                DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, final int i) {
                                        dialogInterface.cancel();
                                    }
                                };
                                builder.setPositiveButton("OK", okListener);
                                builder.create().show();
                            } else {
                                NumOfQuestionsDialogFragment dialog = new NumOfQuestionsDialogFragment();
                                // Shown in the child fragment manager so the dialog belongs to
                                // this fragment; the string is only the transaction tag.
                                dialog.show(getChildFragmentManager(), "CustomRandomMockTestFra");
                            }
                        }
                    });
                    return (FrameLayout) binding.root;
                }
            }
        }
        // Reached only when a lookup failed; viewId still holds the id that was missing, and
        // getResourceName turns it into its full resource name for the message.
        String missingId = root.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // searchView stays null when the options menu was never created for this fragment.
        if (searchView != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                // Closes the keyboard that may still be attached to the search field's window
                // before the view goes away.
                imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
            }
            // Detaches the focus callback, which reaches getActivity(), once the fragment's view
            // no longer exists.
            searchView.setOnQueryTextFocusChangeListener(null);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Bound to the view lifecycle, so updates stop when the view is destroyed and resume for a
        // new view. The value is cast to Integer and used directly as a View visibility constant.
        viewModel.progressVisibilityLiveData.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                int visibility = (Integer) o;
                ((LinearLayout) binding.progressBarLinearLayout).setVisibility(visibility);
            }
        });
    }

    @Override
    public void onNumberSelected(int numberSelected) {
        // setValue must be called on the main thread; the CategoryLoader started below runs on its
        // own thread.
        viewModel.progressVisibilityLiveData.setValue(View.VISIBLE); // show the loading layout
        // The loader gets this fragment and the chosen question count, so it can reach the
        // fragment's fields and view model.
        CategoryLoader runnable = new CategoryLoader(CustomRandomMockTestFragment.this, numberSelected);
        Thread thread = new Thread(runnable);
        thread.start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Clearing the store removes every view model held by the activity, so the get below
        // creates a fresh CreateMockTestViewModel each time this fragment is created. Other
        // screens' activity-scoped state is lost as well.
        if (getActivity().getViewModelStore() != null) {
            getActivity().getViewModelStore().clear();
        }
        // Activity-scoped, so other fragments under the same owner share this view model and its
        // progress state.
        viewModel = new ViewModelProvider(requireActivity()).get(CreateMockTestViewModel.class);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Relies on the host menu already holding menu_search, because a null result from findItem
        // is not checked.
        MenuItem item = menu.findItem(R.id.menu_search);
        item.setVisible(true);
        searchView = (SearchView) item.getActionView();
        searchView.setIconifiedByDefault(false);
        searchView.setFocusable(true);
        searchView.setIconified(false);
        searchView.setFocusableInTouchMode(true);
        searchView.requestFocusFromTouch();
        searchView.setQueryHint("Search...");
        // The keyboard shows a Done action instead of a search action.
        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);
        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.showSoftInput(searchView, 0);
                    }
                } else {
                    // Clearing the text also fires onQueryTextChange with an empty query, which
                    // resets the adapter filter to the full list. The false argument means nothing
                    // is submitted.
                    searchView.setQuery("", false);
                    searchView.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
                    }
                }
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false leaves the submit to the SearchView's default handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // Filter.filter works asynchronously and publishes its results back on the main
                // thread.
                adapter.filter.filter(query);
                return false;
            }
        });
    }
}

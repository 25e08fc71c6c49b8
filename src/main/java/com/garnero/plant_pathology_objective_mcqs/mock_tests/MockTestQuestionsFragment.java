/*
 * Loads one category's questions from an encrypted asset, lists them, and lets the user pick
 * questions for a mock test. onCreate reads the category id and file name from the arguments,
 * deserializes a list of SealedObjects and decrypts each into an McqQuestion. onCreateView then
 * hands that filled list to McqQuestionsAdapter with the activity-scoped CreateMockTestViewModel.
 * onViewCreated observes that view model: count maps go to CategoryCountsObserver, and the
 * selection count toggles the bottom buttons and status text. The status button opens a summary
 * dialog, the next button navigates onward, and the menu search view filters the adapter.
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import assets.AssetPaths;
import util.NetworkUtil;
import com.garnero.plant_pathology_objective_mcqs.R;
import com.garnero.plant_pathology_objective_mcqs.mcqs_quiz.McqQuestion;
import crypto.KeyProvider;
import databinding.MockTestQuestionsBinding;
import main.DetailViewModel;

import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.SealedObject;

public class MockTestQuestionsFragment extends Fragment {

    public MockTestQuestionsBinding binding;
    public McqQuestionsAdapter adapter;
    public CreateMockTestViewModel mockTestViewModel;
    /**
     * Created empty in onCreate and filled there, then shared with the adapter, so later changes
     * to this list are the adapter's data too.
     */
    public List<McqQuestion> questions;
    /**
     * Stays 0 when the arguments carry no category_id.
     */
    public int categoryId;
    public SearchView searchView;
    public DetailViewModel mainViewModel;

    public Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // Both view models are activity-scoped, so selections made here are visible to later screens
        // under the same owner.
        mockTestViewModel = new ViewModelProvider(requireActivity()).get(CreateMockTestViewModel.class);
        // Used only to publish the category name as the title; the question state lives in
        // mockTestViewModel.
        mainViewModel = new ViewModelProvider(requireActivity()).get(DetailViewModel.class);
        questions = new ArrayList<>();
        // Without arguments or without category_id, no asset is read and questions stays empty.
        if (getArguments() != null) {
            if (getArguments().containsKey("category_id")) {
                categoryId = getArguments().getInt("category_id");

                String fileName = getArguments().getString("category_file_name");
                // The file name comes from the arguments, so the caller must pass
                // category_file_name along with category_id.
                String path = AssetPaths.join("mcqs_2/", fileName);
                try {
                    InputStream is = getContext().getAssets().open(path);
                    ObjectInputStream ois = new ObjectInputStream(is);
                    // The asset must hold a serialized List of SealedObject; any other content
                    // fails the cast and ends in the catch block.
                    List<SealedObject> encryptedObjects = (List<SealedObject>) ois.readObject();
                    // The algorithm and the key from KeyProvider have to match those used to seal
                    // the objects, or getObject throws.
                    final Cipher cipher = Cipher.getInstance("DES");
                    cipher.init(Cipher.DECRYPT_MODE, KeyProvider.getKey());
                    // One cipher initialised for decryption is reused for every object; each
                    // getObject call runs a complete decryption.
                    for (SealedObject sealedObject : encryptedObjects) {
                        questions.add((McqQuestion) sealedObject.getObject(cipher));
                    }
                    ois.close();
                    is.close();
                } catch (final Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_mock_test_questions, container, false);
        // As in the other fragments, viewId tracks the id under lookup so the final exception
        // names the first one missing.
        int viewId = R.id.btnNext;
        Button btnNext = (Button) ViewBindings.findChildViewById(root, viewId);
        if (btnNext != null) {
            viewId = R.id.btnStatus;
            Button btnStatus = (Button) ViewBindings.findChildViewById(root, viewId);
            if (btnStatus != null) {
                viewId = R.id.frame_layout;
                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(root, viewId);
                if (frameLayout != null) {
                    viewId = R.id.layoutButtons;
                    LinearLayout layoutButtons = (LinearLayout) ViewBindings.findChildViewById(root, viewId);
                    if (layoutButtons != null) {
                        viewId = R.id.progressBar;
                        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(root, viewId);
                        if (progressBar != null) {
                            viewId = R.id.recycler_view_mock_test_questions;
                            RecyclerView recyclerViewMockTestQuestions = (RecyclerView) ViewBindings.findChildViewById(root, viewId);
                            if (recyclerViewMockTestQuestions != null) {
                                viewId = R.id.tvMockSelectionStatus;
                                TextView tvMockSelectionStatus = (TextView) ViewBindings.findChildViewById(root, viewId);
                                if (tvMockSelectionStatus != null) {
                                    // The root is cast to RelativeLayout, so the layout's
                                    // top-level view must be one.
                                    binding = new MockTestQuestionsBinding((RelativeLayout) root, btnNext, btnStatus, frameLayout, layoutButtons, progressBar, recyclerViewMockTestQuestions, tvMockSelectionStatus);
                                    if (getArguments() != null) {
                                        if (getArguments().containsKey("category_name")) {
                                            // Pushes the category name into the shared detail view
                                            // model for later screens.
                                            mainViewModel.title.setValue(getArguments().getString("category_name"));
                                        }
                                    }
                                    binding.recyclerViewMockTestQuestions.setLayoutManager(new LinearLayoutManager(getContext()));
                                    // The adapter holds the same list filled in onCreate, so the
                                    // questions must be loaded before the view is created.
                                    adapter = new McqQuestionsAdapter(this.questions, categoryId, mockTestViewModel);
                                    binding.recyclerViewMockTestQuestions.setAdapter(adapter);
                                    return this.binding.root;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup; getResourceName gives the full name of the missing
        // id.
        String missingId = root.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Same teardown as the custom test screen: the keyboard is hidden and the focus callback
        // removed when the menu was built.
        if (searchView != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
            }
            searchView.setOnQueryTextFocusChangeListener(null);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Each new count value starts a background thread through CategoryCountsObserver, which
        // keeps a reference to this fragment.
        mockTestViewModel.countsLiveData.observe(getViewLifecycleOwner(), new CategoryCountsObserver(this));
        mockTestViewModel.selectionCountLiveData.observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(final Integer integer) {
                // A count of zero or less hides the buttons and shows "0". A count of 3, for
                // example, shows the buttons with "3".
                if (integer <= 0) {
                    binding.layoutButtons.setVisibility(View.GONE);
                    binding.tvMockSelectionStatus.setText("0");
                } else {
                    binding.layoutButtons.setVisibility(View.VISIBLE);
                    binding.tvMockSelectionStatus.setText(String.valueOf(integer));
                }
            }
        });

        binding.btnStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                // toUpperCase on the literal turns the title into capitals, using the default
                // locale.
                builder.setTitle("Selection Summary:".toUpperCase());
                int icon = R.mipmap.ic_launcher;
                builder.setIcon(icon);
                final LayoutInflater factory = getLayoutInflater();
                // Inflated with a null parent because the dialog supplies the container when it is
                // shown.
                final View dialogView = factory.inflate(R.layout.alert_dialog_selection_summary, null);
                builder.setView(dialogView);
                RecyclerView rvSelectionSummary = dialogView.findViewById(R.id.recycler_view_selection_summary);
                rvSelectionSummary.setLayoutManager(new LinearLayoutManager(getContext()));
                // Reads categorySummaries once when the dialog opens; it does not refresh while the
                // dialog is showing.
                CategorySummaryAdapter adapter = new CategorySummaryAdapter(mockTestViewModel.categorySummaries);
                rvSelectionSummary.setAdapter(adapter);
                // Only the OK button dismisses the summary.
                builder.setCancelable(false);
                DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, final int i) {
                        dialogInterface.cancel();
                    }
                };
                builder.setPositiveButton("OK", okListener);
                builder.create().show();
            }
        });
        binding.btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a network the tap does nothing and no message is shown.
                if (!NetworkUtil.isNetworkAvailable(getActivity())) return;
                if (!mockTestViewModel.isQuickRandomTest()) {
                    // A custom test goes to the save screen with no arguments and takes what it
                    // needs from the shared view model.
                    Navigation.findNavController(binding.root).navigate(R.id.saveMockTestFragment, null, null);
                } else {
                    Bundle b = new Bundle();
                    b.putString("category_name", "Quick Random Test");
                    // This branch runs only when isQuickRandomTest() is true, so the flag passed
                    // is always true.
                    b.putBoolean("is_quick_random_test", mockTestViewModel.isQuickRandomTest());
                    Navigation.findNavController(binding.root).navigate(R.id.quizSettingsFragment, b, null);
                }
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Expects menu_search to be present already; findItem's result is used without a null
        // check.
        MenuItem item = menu.findItem(R.id.menu_search);
        item.setVisible(true);
        searchView = (SearchView) item.getActionView();
        searchView.setIconifiedByDefault(false);
        searchView.setFocusable(true);
        searchView.setIconified(false);
        searchView.setFocusableInTouchMode(true);
        searchView.requestFocusFromTouch();
        searchView.setQueryHint("Search...");
        // IME_ACTION_DONE gives the keyboard a Done key; submits fall through to the default
        // handling below.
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
                    // Losing focus empties the query, and the resulting text-change callback
                    // clears the adapter filter.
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
                // Returning false lets the SearchView apply its default submit handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // adapter is set in onCreateView, so typing works only once the view exists;
                // filtering runs asynchronously through the adapter's Filter.
                adapter.filter.filter(query);
                return false;
            }
        });
    }
}

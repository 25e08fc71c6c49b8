/*
 * The final step of creating or editing a mock test: it shows per-category summaries of the
 * current selection, takes a title and saves. The activity-scoped CreateMockTestViewModel carries
 * the selections, their count and the summaries, and in edit mode also the test id and the old
 * title. Save checks the network, the count and the title. In edit mode it queues title, count and
 * question updates on repository executors. In create mode it chooses an id by observing the test
 * count and, when tests exist, the last id, after which persistMockTest queues the test and its
 * questions. Both paths end in a dialog whose OK button opens the saved-tests list.
 */
package com.garnero.plant_pathology_objective_mcqs.mock_tests;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.mocktest.data.DeleteQuestionsTask;
import app.mocktest.data.InsertMockTestTask;
import app.mocktest.data.InsertQuestionsTask;
import app.mocktest.data.UpdateQuizTitleTask;
import app.mocktest.data.UpdateTitleTask;
import app.mocktest.data.UpdateTotalQuestionsTask;

import com.garnero.plant_pathology_objective_mcqs.MainActivity;
import com.garnero.plant_pathology_objective_mcqs.R;

import databinding.FragmentSaveMockTestBinding;

import entity.MockTest;
import entity.MockTestQuestion;

import util.NetworkUtil;

import java.time.LocalDateTime;

import java.util.ArrayList;
import java.util.List;

public class SaveMockTestFragment extends Fragment {

    /**
     * Activity-scoped and shared with the dashboard, which also fetches CreateMockTestViewModel
     * from the activity.
     */
    public CreateMockTestViewModel viewModel;

    public FragmentSaveMockTestBinding binding;

    public SaveMockTestFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.fragment_save_mock_test, container, false);
        binding = FragmentSaveMockTestBinding.bind(view);





        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        // The adapter gets the list that categorySummaries holds at this moment; assigning that
        // field later does not change the list already given to it.
        binding.recyclerViewSelectedMockQuestions.setLayoutManager(new LinearLayoutManager(getContext()));
        // specify an adapter
        binding.recyclerViewSelectedMockQuestions.setAdapter(
                new CategorySummaryAdapter(viewModel.categorySummaries));


        // A non-null editingTitle marks edit mode and holds the current title; null means a new
        // test is being created.
        if (viewModel.editingTitle != null) {
            binding.etTitle.setText(viewModel.editingTitle, TextView.BufferType.EDITABLE);
        }

        binding.btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The keyboard is hidden only when the title field has focus.
                if (binding.etTitle.hasFocus()) {
                    InputMethodManager imm = (InputMethodManager)
                            getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(binding.getRoot().getWindowToken(), 0);
                }

                // When NetworkUtil reports no network, the click ends here and nothing is saved.
                if (!NetworkUtil.isNetworkAvailable(getActivity()))
                    return;

                String errMsg = null;

                // Checks run in order and only the first failure is reported. Example: 12
                // questions with the title "  Rust " trims to "Rust", 4 characters, so the
                // minimum-length message is shown.
                if (viewModel.selectionCountLiveData.getValue() < 10) {
                    errMsg = "Select at least 10 questions!";
                } else if (binding.etTitle.getText().toString().trim().length() == 0) {
                    errMsg = "Title field cannot be empty!";
                } else if (binding.etTitle.getText().toString().trim().length() < 5) {
                    errMsg = "Title must be minimum 5 characters in length!";
                }
                if (errMsg != null) {
                    Toast toast = Toast.makeText(getContext(), errMsg, Toast.LENGTH_SHORT);
                    // The toast is centred at the bottom and lifted 250 pixels from the edge.
                    toast.setGravity(Gravity.BOTTOM|Gravity.CENTER, 0, 250);
                    toast.show();
                    return;
                }


                if (viewModel.editingTitle != null) {

                    String title = binding.etTitle.getText().toString().trim();

                    // Both the quiz and mock test titles are updated only when the trimmed
                    // title differs from the stored one.
                    if (!viewModel.editingTitle.equals(title)) { //means title has been changed

                        // The quiz repository and the mock test repository each get the new title
                        // on their own executor, keyed by the same mockTestId.
                        viewModel.quizRepository.executor.execute(
                                new UpdateQuizTitleTask(viewModel.quizRepository, title, viewModel.mockTestId));
                        viewModel.mockTestRepository.executor.execute(
                                new UpdateTitleTask(viewModel.mockTestRepository, title, viewModel.mockTestId));

                    }

                    //save mod questions:
                    viewModel.mockTestRepository.executor.execute(
                            new UpdateTotalQuestionsTask(viewModel.mockTestRepository,
                                    viewModel.selectionCountLiveData.getValue(), viewModel.mockTestId));
                    // Editing replaces the question set: all rows of this mockTestId are deleted,
                    // then the current selections are inserted. These two run as separate tasks on
                    // the question executor.
                    viewModel.questionRepository.executor.execute(
                            new DeleteQuestionsTask(viewModel.questionRepository, viewModel.mockTestId));

                    // Each row keeps only the selection's categoryId and questionId plus the test
                    // id; the map keys themselves are not stored.
                    List<MockTestQuestion> questions
                            = new ArrayList<>();

                    for (String s : viewModel.selections.keySet()) {
                        questions.add(new MockTestQuestion(
                                viewModel.selections.get(s).categoryId, viewModel.selections.get(s).questionId, viewModel.mockTestId));

                    }

                    viewModel.questionRepository.executor.execute(
                            new InsertQuestionsTask(viewModel.questionRepository, questions));

                    // The dialog appears as soon as the tasks are queued, without waiting for them
                    // to finish.
                    showMessageDialog("Mock test edited successfully!");

                } else {
                    // Create mode: the count LiveData is fetched once and cached, and
                    // insertObserver chooses the new id from its value.
                    if (viewModel.mockTestCountLiveData == null) {
                        viewModel.mockTestCountLiveData = viewModel.mockTestRepository.dao.getMockTestCount();
                    }
                    viewModel.mockTestCountLiveData.observe(getViewLifecycleOwner(), insertObserver);
                }

            }
        });

    }

    /**
     * Chooses the new test id. A count of 0 or less gives 1001; otherwise the last stored id is
     * observed and lastIdObserver continues from there.
     */
    public Observer<Integer> insertObserver = new Observer<Integer>() {
        @Override
        public void onChanged(Integer count) {
            if (count <= 0) {
                viewModel.mockTestId = 1001; // first mock test ID
                persistMockTest(SaveMockTestFragment.this);
            } else {
                if (viewModel.lastMockTestIdLiveData == null) {
                    viewModel.lastMockTestIdLiveData = viewModel.mockTestRepository.dao.getLastMockTestId();
                }
                viewModel.lastMockTestIdLiveData.observe(getViewLifecycleOwner(), lastIdObserver);

            }
            if (viewModel.mockTestCountLiveData == null) {
                viewModel.mockTestCountLiveData = viewModel.mockTestRepository.dao.getMockTestCount();
            }
            // The observer removes itself after its first value, so a count change caused by the
            // insert does not start another save.
            viewModel.mockTestCountLiveData.removeObserver(insertObserver);
        }
    };


    public Observer<Integer> lastIdObserver = new Observer<Integer>() {
        @Override
        public void onChanged(Integer lastId) {
            // The next id follows the highest stored one. Example: a last id of 1004 gives 1005.
            viewModel.mockTestId = lastId + 1;
            persistMockTest(SaveMockTestFragment.this);
            if (viewModel.lastMockTestIdLiveData == null) {
                viewModel.lastMockTestIdLiveData = viewModel.mockTestRepository.dao.getLastMockTestId();
            }
            // Removed after one use for the same reason as insertObserver, so a changed last id
            // does not insert a second test.
            viewModel.lastMockTestIdLiveData.removeObserver(lastIdObserver);
        }
    };

    /**
     * Static, and reads all of its state through the given fragment: the id and count from the
     * view model and the trimmed title from the field. LocalDateTime.now() gives the creation
     * time, and the questions come from the current selections.
     */
    public static void persistMockTest(SaveMockTestFragment fragment) {

        // A mockTestId of 0 means no id has been assigned yet, so nothing is written.
        if (fragment.viewModel.mockTestId == 0) return;

        MockTest mt = new MockTest(
                fragment.viewModel.mockTestId,
                fragment.binding.etTitle.getText().toString().trim(), fragment.viewModel.selectionCountLiveData.getValue(),
                LocalDateTime.now());

        // The test row is queued on the mock test repository's executor and the question rows on
        // the question repository's executor.
        fragment.viewModel.mockTestRepository.executor.execute(
                new InsertMockTestTask(fragment.viewModel.mockTestRepository, mt));



        //add selected questions to db
        List<MockTestQuestion> questions
                = new ArrayList<>();

        for (String s : fragment.viewModel.selections.keySet()) {
            questions.add(new MockTestQuestion(
                    fragment.viewModel.selections.get(s).categoryId, fragment.viewModel.selections.get(s).questionId, fragment.viewModel.mockTestId));

        }

        fragment.viewModel.questionRepository.executor.execute(
                new InsertQuestionsTask(fragment.viewModel.questionRepository, questions));

        // As in edit mode, the message is shown right after queueing and not when the writes
        // complete.
        fragment.showMessageDialog("Mock Test Created Successfully!");
    }



    /**
     * The dialog cannot be cancelled, so OK is the only way out. OK pops the back stack up to the
     * dashboard, leaving the dashboard in place, and then opens the saved-tests list, so Back from
     * the list returns to the dashboard.
     */
    public final void showMessageDialog(String message) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setTitle(R.string.app_name);
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                NavOptions navOptions = new NavOptions.Builder()
                        .setPopUpTo(R.id.mockTestsDashboardFragment, false).build();
                Navigation.findNavController(SaveMockTestFragment.this.binding.getRoot())
                        .navigate(R.id.mockTestsFragment, null, navOptions);
                ((MainActivity) getActivity()).showAdIfDue();
            }
        });

        AlertDialog alert = builder.create();
        alert.show();

        // The store is cleared as soon as the dialog shows, not when OK is tapped, so the screens
        // that follow get fresh activity-scoped view models.
        if (getActivity().getViewModelStore() != null) {
            getActivity().getViewModelStore().clear();
        }
    }




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This is the same activity-scoped instance that the dashboard and the selection screens
        // use, which is how the selections reach this screen.
        viewModel = new ViewModelProvider(requireActivity())
                .get(CreateMockTestViewModel.class);
    }

}

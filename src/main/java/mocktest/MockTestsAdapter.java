/*
 * Lists saved mock tests in a RecyclerView, showing position, title, question count and creation
 * time, and lets the user open, edit or delete each one. Every action first checks for a network
 * connection and silently does nothing without one. Opening and editing navigate with a bundle
 * built from the item's categoryId and title. Deleting asks for confirmation and then submits
 * three deletion tasks, one to each repository held by the view model. The context, stored each
 * time a holder is created, is used by every row listener and by the dialog.
 */
package mocktest;

import androidx.viewbinding.ViewBindings;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import util.NetworkUtil;

import androidx.navigation.NavOptions;

import com.garnero.plant_pathology_objective_mcqs.MainActivity;
import com.garnero.plant_pathology_objective_mcqs.R;

import databinding.MockTestItemBinding;

import app.mocktest.data.DeleteByCategoryTask;
import app.mocktest.data.DeleteMockTestTask;
import app.mocktest.data.DeleteQuestionsTask;
import app.mocktest.data.MockTestQuestionRepository;
import app.mocktest.data.MockTestRepository;
import app.mocktest.data.QuizRepository;

import entity.MockTest;

import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

import java.util.List;

public class MockTestsAdapter extends RecyclerView.Adapter {
    public List<MockTest> items;
    /**
     * Set in onCreateViewHolder from the parent. Listeners read it at click time, after their own
     * holder was created, so it is set by then.
     */
    public Context context;
    /**
     * Source of the three repositories that deletion uses.
     */
    public MockTestsViewModel viewModel;

    public MockTestsAdapter(List<MockTest> items, MockTestsViewModel viewModel) {
        this.items = items;
        this.viewModel = viewModel;
    }

    public class MockTestViewHolder extends RecyclerView.ViewHolder {
        public MockTestItemBinding binding;

        public MockTestViewHolder(MockTestItemBinding binding) {
            super(binding.rootView);
            this.binding = binding;

            // Captured so that the anonymous listeners can pass this holder to openQuiz.
            MockTestViewHolder holder = this;
            binding.title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openQuiz(holder);
                }
            });

            binding.mockTestCreationDateTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openQuiz(holder);
                }
            });

            // Opens the create screen in edit mode, passing the test's categoryId as its id.
            // Popping back to the mock tests list keeps that list below the editor.
            binding.edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Handle edit button click of an item in mock tests list

                    if (!NetworkUtil.isNetworkAvailable(context)) {
                        return;
                    }

                    Bundle bundle = new Bundle();
                    bundle.putBoolean("is_editing_mock_test", true);
                    bundle.putInt("mock_test_id", items.get(getAdapterPosition()).categoryId);
                    bundle.putString("mock_test_title", items.get(getAdapterPosition()).title);

                    Navigation.findNavController(binding.rootView).navigate(R.id.createMockTestFragment, bundle, new NavOptions.Builder().setPopUpTo(R.id.mockTestsFragment, false).build());
                }
            });

            binding.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Handle delete button click of an item in mock tests list

                    if (!NetworkUtil.isNetworkAvailable(context)) {
                        return;
                    }

                    // The id is read while the dialog is built, so Yes deletes the test that was
                    // tapped even if rows shift while the dialog is open.
                    int mockTestId = items.get(getAdapterPosition()).categoryId;
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle(R.string.app_name);
                    builder.setIcon(R.mipmap.ic_launcher);
                    String message = "Are you sure, you want to delete the mock test \"" + items.get(getAdapterPosition()).title + "\" and all of its related quiz scores/reports?";
                    builder.setMessage(message);
                    // With cancel disabled, the back button and touches outside do not close the
                    // dialog. Only Yes or No close it.
                    builder.setCancelable(false);

                    // All three tasks use the same id, so the test, its questions and its quiz
                    // records are keyed alike. The tasks are only submitted here, and the toast is
                    // shown straight away without waiting for them.
                    DialogInterface.OnClickListener yesListener = new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, int id) {

                            MockTestRepository mctr = viewModel.mockTestRepository;
                            mctr.executor.execute(new DeleteMockTestTask(mctr, mockTestId));

                            MockTestQuestionRepository mtqr = viewModel.questionRepository;
                            mtqr.executor.execute(new DeleteQuestionsTask(mtqr, mockTestId));

                            QuizRepository qr = viewModel.quizRepository;
                            qr.executor.execute(new DeleteByCategoryTask(qr, mockTestId));

                            Toast toast = Toast.makeText(context, "Mock test deleted successfully!", Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 250);
                            toast.show();
                        }
                    };
                    builder.setPositiveButton("Yes", yesListener);

                    DialogInterface.OnClickListener noListener = new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // Closes the dialog without deleting anything.
                            dialog.cancel();
                        }
                    };
                    builder.setNegativeButton("No", noListener);

                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                }
            });
        }

        /**
         * Returns the enclosing adapter, so openQuiz reads its current items and context.
         */
        private MockTestsAdapter adapter() {
            return MockTestsAdapter.this;
        }

        /**
         * Builds the quiz-settings arguments from the item at the holder's current position: a
         * flag, the id, the title and a file name made of "mock_test_" plus the categoryId. For
         * example, categoryId 7 gives "mock_test_7". After navigating, it asks MainActivity to
         * show an ad if one is due, so the context must be a MainActivity or the cast throws.
         */
        private void openQuiz(MockTestViewHolder holder) {
            if (!NetworkUtil.isNetworkAvailable(adapter().context)) {
                return;
            }

            Bundle bundle = new Bundle();
            bundle.putBoolean("is_quiz_for_mock_tests", true);
            bundle.putInt("mock_test_id", adapter().items.get(holder.getAdapterPosition()).categoryId);
            bundle.putString("mock_test_title", adapter().items.get(holder.getAdapterPosition()).title);

            String mockTestFileName = "mock_test_" + adapter().items.get(holder.getAdapterPosition()).categoryId;
            bundle.putString("mock_test_file_name", mockTestFileName);

            Navigation.findNavController(holder.binding.rootView).navigate(R.id.quizSettingsFragment, bundle, new NavOptions.Builder().setPopUpTo(R.id.mockTestsFragment, false).build());

            ((MainActivity) adapter().context).showAdIfDue();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stored for the listeners and dialogs. Every row uses the context of the latest parent.
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_mock_tests, parent, false);
        // missingId advances before each lookup, so the exception names the first child not found.
        // For example, it names R.id.edit if counter and delete exist but edit does not.
        int missingId = R.id.counter;
        TextView counter = (TextView) ViewBindings.findChildViewById(view, R.id.counter);
        if (counter != null) {
            missingId = R.id.delete;
            ImageView delete = (ImageView) ViewBindings.findChildViewById(view, R.id.delete);
            if (delete != null) {
                missingId = R.id.edit;
                ImageView edit = (ImageView) ViewBindings.findChildViewById(view, R.id.edit);
                if (edit != null) {
                    missingId = R.id.mockTestCreationDateTime;
                    TextView creationDateTime = (TextView) ViewBindings.findChildViewById(view, R.id.mockTestCreationDateTime);
                    if (creationDateTime != null) {
                        missingId = R.id.title;
                        TextView title = (TextView) ViewBindings.findChildViewById(view, R.id.title);
                        if (title != null) {
                            missingId = R.id.totalQuestions;
                            TextView totalQuestions = (TextView) ViewBindings.findChildViewById(view, R.id.totalQuestions);
                            if (totalQuestions != null) {
                                MockTestItemBinding binding = new MockTestItemBinding((CardView) view, counter, delete, edit, creationDateTime, title, totalQuestions);
                                return new MockTestViewHolder(binding);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MockTestViewHolder viewHolder = (MockTestViewHolder) holder;
        // The counter is one-based, so the first row shows 1.
        viewHolder.binding.counter.setText(String.valueOf(position + 1));
        viewHolder.binding.title.setText(items.get(position).title);
        viewHolder.binding.totalQuestions.setText(String.valueOf(items.get(position).totalQuestions));

        // Formats the time as RFC 1123 in the device's zone. If formatting throws, the raw value's
        // toString is shown. A null time leaves the text empty.
        viewHolder.binding.mockTestCreationDateTime.setText("");
        if (items.get(position).creationDateTime != null) {
            try {
                viewHolder.binding.mockTestCreationDateTime.setText(String.valueOf(DateTimeFormatter.RFC_1123_DATE_TIME.format(items.get(position).creationDateTime.atZone(ZoneId.systemDefault()))));
            } catch (Exception ex) {
                viewHolder.binding.mockTestCreationDateTime.setText(items.get(position).creationDateTime.toString());
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}

/*
 * Presents the MCQs hub: six cards leading to practice, solved questions, quizzes, favorites, a
 * favorites quiz and quiz scores. onCreate fetches the activity-scoped DetailViewModel,
 * onCreateView checks the six cards, builds the binding and sets the title, and onViewCreated
 * wires the listeners. Three cards open the same category screen and select its mode through
 * boolean flags in a bundle. The favorites quiz first totals the favorite counts kept in each
 * category's SharedPreferences and refuses to start below ten. Each listener that navigates then
 * asks MainActivity to show an ad if one is due.
 */
package com.garnero.plant_pathology_objective_mcqs.ui.home;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;
import androidx.viewbinding.ViewBindings;

import com.garnero.plant_pathology_objective_mcqs.MainActivity;
import com.garnero.plant_pathology_objective_mcqs.R;

import homebinding.FragmentMcqsBinding;

import app.quiz.McqSet;

import main.DetailViewModel;

import java.util.ArrayList;

public class McqsFragment extends Fragment {


    public DetailViewModel viewModel;
    public FragmentMcqsBinding binding;
    public static final int initialCount = 0;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        View view = inflater.inflate(R.layout.fragment_mcqs, container, false);

        // Look up the layout's child views; the id of the first missing one is reported
        int missingId = R.id.cardViewFavorite;
        // Each find runs only after the previous card was found, so the exception names the first
        // id that is missing from the layout.
        CardView cardViewFavorite = (CardView) ViewBindings.findChildViewById(view, R.id.cardViewFavorite);
        if (cardViewFavorite != null) {
            missingId = R.id.cardViewPractice;
            CardView cardViewPractice = (CardView) ViewBindings.findChildViewById(view, R.id.cardViewPractice);
            if (cardViewPractice != null) {
                missingId = R.id.cardViewQuiz;
                CardView cardViewQuiz = (CardView) ViewBindings.findChildViewById(view, R.id.cardViewQuiz);
                if (cardViewQuiz != null) {
                    missingId = R.id.cardViewQuizFavoriteMcqs;
                    CardView cardViewQuizFavoriteMcqs = (CardView) ViewBindings.findChildViewById(view, R.id.cardViewQuizFavoriteMcqs);
                    if (cardViewQuizFavoriteMcqs != null) {
                        missingId = R.id.cardViewQuizScores;
                        CardView cardViewQuizScores = (CardView) ViewBindings.findChildViewById(view, R.id.cardViewQuizScores);
                        if (cardViewQuizScores != null) {
                            missingId = R.id.cardViewSovled;
                            CardView cardViewSovled = (CardView) ViewBindings.findChildViewById(view, R.id.cardViewSovled);
                            if (cardViewSovled != null) {
                                binding = new FragmentMcqsBinding((NestedScrollView) view, cardViewFavorite, cardViewPractice,
                                        cardViewQuiz, cardViewQuizFavoriteMcqs, cardViewQuizScores, cardViewSovled);

                                // viewModel is set here only because onCreate runs before
                                // onCreateView in the fragment lifecycle.
                                viewModel.title.setValue("MCQs");

                                return binding.root;
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(requireActivity()).get(DetailViewModel.class);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {

        // One bundle is created per view and shared by every listener below that passes args, so a
        // flag put by one click is still in it for the later navigations that pass args.
        Bundle args = new Bundle();

        binding.cardViewQuizFavoriteMcqs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Sum the favorite MCQs stored in each category's preferences
                ArrayList<String> preferenceNames = new ArrayList<>();
                // The preference file names come from McqSet.getAll, one per category, so a new
                // category's count is included without changing this loop.
                for (McqSet category : McqSet.getAll()) {
                    preferenceNames.add(category.fileName);
                }
                int count = 0;
                for (String preferenceName : preferenceNames) {
                    // A missing key reads as 0 and only positive values are added; for example,
                    // stored counts of 4, 0 and 5 give a total of 9.
                    int categoryCount = getActivity().getSharedPreferences(preferenceName, Context.MODE_PRIVATE).getInt("total_mcqs_in_category", 0);
                    if (categoryCount > 0) {
                        count += categoryCount;
                    }
                }

                // Ten is the minimum: a total of 9 shows this dialog, while 10 or more opens quiz
                // settings.
                if (count < 10) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle(R.string.app_name);
                    builder.setIcon(R.mipmap.ic_launcher);
                    builder.setMessage("In order to start the Quiz for Favorite MCQs, you must have at least 10 questions set as favorite!");
                    // Because the dialog is not cancelable, it closes only through the OK button,
                    // which cancels it.
                    builder.setCancelable(false);

                    builder.setPositiveButton(
                            "OK",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {

                                    dialog.cancel();
                                }
                            });

                    AlertDialog alert11 = builder.create();
                    alert11.show();
                }
                else {
                    // Tells quiz settings to build the quiz from favorites; popUpTo mcqsFragment
                    // (not inclusive) trims the back stack down to this screen so that Back
                    // returns here.
                    args.putBoolean("is_quiz_for_favorite_mcqs", true);

                    Navigation.findNavController(v).navigate(R.id.quizSettingsFragment, args,
                            new NavOptions.Builder().setPopUpTo(R.id.mcqsFragment, false).build());

                    ((MainActivity)getActivity()).showAdIfDue();
                }
            }
        });

        binding.cardViewQuizScores.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Looks up the nav controller from the root view rather than the clicked card;
                // both sit in this fragment's view, so they resolve to the same controller.
                Navigation.findNavController(binding.root).navigate(R.id.quizTopLevelDetailsFragment, null, null);

                ((MainActivity)getActivity()).showAdIfDue();
            }
        });

        binding.cardViewPractice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Practice adds no flag of its own before passing the shared bundle to the
                // category screen.
                Navigation.findNavController(v).navigate(R.id.mcqCategoryFragment, args, null);

                ((MainActivity)getActivity()).showAdIfDue();
            }
        });

        binding.cardViewSovled.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Selects the category screen's solved-questions mode; the same destination also
                // serves the practice and quiz modes.
                args.putBoolean("is_solved_mcqs", true);
                Navigation.findNavController(v).navigate(R.id.mcqCategoryFragment, args, null);

                ((MainActivity)getActivity()).showAdIfDue();
            }
        });

        binding.cardViewFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Navigation.findNavController(v).navigate(R.id.favoriteMcqsFragment, null,
                        null);

                ((MainActivity)getActivity()).showAdIfDue();
            }
        });

        binding.cardViewQuiz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selects quiz mode on the category screen before navigating with the shared
                // bundle.
                args.putBoolean("is_quiz_mcqs", true);
                Navigation.findNavController(v).navigate(R.id.mcqCategoryFragment, args, null);
                ((MainActivity)getActivity()).showAdIfDue();
            }
        });
    }
}

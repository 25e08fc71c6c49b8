package com.garnero.plant_pathology_objective_mcqs.mcqs_quiz;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieDataSet;
import com.garnero.plant_pathology_objective_mcqs.MainActivity;
import com.garnero.plant_pathology_objective_mcqs.R;

import databinding.FragmentQuizSummaryBinding;

import app.mocktest.data.QuizAttempt;
import app.mocktest.data.InsertQuizTask;
import data.QuizAttemptViewModel;

import app.quiz2.QuestionCache;
import quiz.QuizViewModel;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

import k2.g_2;

import n2.f_2;

/**
 * Shows a pie chart of a finished quiz when the "is_quiz_summary" argument is true, otherwise a
 * practice summary built from the counts passed in the arguments.
 */
public class McqsSummaryFragment extends Fragment {
    public FragmentQuizSummaryBinding binding;
    public QuizViewModel viewModel;
    public boolean isQuizSummary;
    public PieChart pieChart;

    @Override
    public void F(Bundle savedInstanceState) {
        super.F(savedInstanceState);

        // isQuizSummary stays false unless this key is present, so missing arguments always lead
        // to the practice layout.
        if (getArguments() != null && getArguments().containsKey("is_quiz_summary")) {
            // The quiz view model is scoped to Z(), not this fragment, so isResultSaved outlives
            // recreation of the summary screen.
            viewModel = new ViewModelProvider(Z()).get(QuizViewModel.class);
            isQuizSummary = getArguments().getBoolean("is_quiz_summary");
            // Save the finished quiz attempt only once
            if (!viewModel.isResultSaved) {
                QuizAttemptViewModel modelViewModel = new ViewModelProvider(this).get(QuizAttemptViewModel.class);
                QuestionCache questionCache = viewModel.questionCache;
                // Score and percentage are rounded to at most two decimals with a US locale, so
                // the dot separator always parses back; 83.456 is stored as 83.46.
                QuizAttempt attempt = new QuizAttempt(
                        questionCache.categoryId, questionCache.categoryName, questionCache.quizDate,
                        questionCache.quizTime, questionCache.isTimed ? 1 : 0, questionCache.totalQuestions,
                        questionCache.timePerQuestion, questionCache.totalTime, questionCache.timeTaken,
                        questionCache.marksPerQuestion, questionCache.negativeMarks, questionCache.attemptedQuestions,
                        questionCache.unAttemptedQuestions, questionCache.skippedQuestions, questionCache.correctQuestions,
                        questionCache.wrongQuestions, Double.parseDouble(new DecimalFormat("##.##", new DecimalFormatSymbols(Locale.US)).format(viewModel.questionCache.score)),
                        Double.parseDouble(new DecimalFormat("##.##", new DecimalFormatSymbols(Locale.US)).format(viewModel.questionCache.percentage)),
                        viewModel.questionCache.grade);
                // The insert runs on the repository executor, so it finishes after this method
                // returns.
                modelViewModel.repository.executor.execute(new InsertQuizTask(modelViewModel.repository, attempt));
                // Set right after queuing, so a second F call with the same quiz view model does
                // not insert a duplicate attempt.
                viewModel.isResultSaved = true;
            }
        }
    }

    @Override
    public View H(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView;
        ArrayList<Integer> colorList;
        ArrayList<g_2> pieEntries;

        if (isQuizSummary) {
            binding = FragmentQuizSummaryBinding.inflate(inflater, container, false);
            rootView = binding.rootView;
            // Initialize PieChart
            pieChart = rootView.findViewById(R.id.mcqs_quiz_piechart);
            configurePieChart();

            colorList = new ArrayList<>();
            pieEntries = new ArrayList<>();

            // Only nonzero counts get a slice, and a colour is added in the same branch so colours
            // stay aligned with entries.
            if (viewModel.questionCache.correctQuestions > 0) {
                pieEntries.add(new g_2(viewModel.questionCache.correctQuestions, "Correct"));
                colorList.add(q2.a_2.a("#2ecc71"));
            }

            if (viewModel.questionCache.skippedQuestions > 0) {
                pieEntries.add(new g_2(viewModel.questionCache.skippedQuestions, "Skipped"));
                colorList.add(q2.a_2.a("#f1c40f"));
            }

            if (viewModel.questionCache.wrongQuestions > 0) {
                pieEntries.add(new g_2(viewModel.questionCache.wrongQuestions, "Wrong"));
                colorList.add(q2.a_2.a("#e74c3c"));
            }

            if (viewModel.questionCache.unAttemptedQuestions > 0) {
                pieEntries.add(new g_2(viewModel.questionCache.unAttemptedQuestions, "Un-Attempted"));
                colorList.add(q2.a_2.a("#3498db"));
            }

        }
        else {
            // The practice path inflates a different layout and does not set binding, so binding
            // stays null when isQuizSummary is false.
            rootView = inflater.inflate(R.layout.fragment_mcqs_summary, container, false);
            // The practice layout must contain its chart
            if (a3.k_2.c(rootView, R.id.mcqs_practice_piechart) == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.mcqs_practice_piechart)));
            }
            // Initialize PieChart
            pieChart = rootView.findViewById(R.id.mcqs_practice_piechart);
            configurePieChart();

            int correctAnswers = 0;
            int wrongAnswers = 0;
            int unAnsweredQuestions = 0;

            // Always true in this branch. The counts stay zero only if arguments are absent, and
            // then getArguments() throws.
            if (!isQuizSummary) {
                Bundle bundle = getArguments();
                int totalQuestions = bundle.getInt("total_questions");
                correctAnswers = bundle.getInt("correct_questions");
                wrongAnswers = bundle.getInt("wrong_questions");
                int attemptedQuestions = correctAnswers + wrongAnswers;
                // Unanswered is whatever is left of the total; 20 total with 12 correct and 5
                // wrong gives 3, shown as "Skipped".
                unAnsweredQuestions = totalQuestions - attemptedQuestions;
            }

            colorList = new ArrayList<>();
            pieEntries = new ArrayList<>();

            if (correctAnswers > 0) {
                pieEntries.add(new g_2(correctAnswers, "Correct"));
                colorList.add(q2.a_2.a("#2ecc71"));
            }

            if (unAnsweredQuestions > 0) {
                pieEntries.add(new g_2(unAnsweredQuestions, "Skipped"));
                colorList.add(q2.a_2.a("#f1c40f"));
            }

            if (wrongAnswers > 0) {
                pieEntries.add(new g_2(wrongAnswers, "Wrong"));
                colorList.add(q2.a_2.a("#e74c3c"));
            }

        }

        // When every count is zero, both lists are empty and the chart gets an empty data set.
        PieDataSet pieDataSet = new PieDataSet(pieEntries, isQuizSummary ? "Quiz Summary" : "MCQs Summary");
        // colorList has one colour per entry in the same order, as built in the branches above.
        pieDataSet.a = colorList;
        k2.c_2<f_2> pieData = new k2.f_2(pieDataSet);
        pieData.f(true);
        pieData.g(new l2.c_2(pieChart));
        pieData.i(12f);
        pieData.h(Color.BLACK);
        pieChart.setData(pieData);
        pieChart.invalidate();
        // Chart animation lasting 1400 ms.
        pieChart.a(1400, h2.b_2.a);

        if (isQuizSummary) {

            // Grade strings not listed here, including an empty grade, fall through to the failure
            // remarks and icon.
            switch (viewModel.questionCache.grade) {
                case "A":
                    binding.tvRemarks.setText("Excellent");
                    binding.imageViewTrophy.setImageResource(R.drawable.ic_gold_cup);
                    break;
                case "B":
                    binding.tvRemarks.setText("Good");
                    binding.imageViewTrophy.setImageResource(R.drawable.ic_silver_cup);
                    break;
                case "C":
                    binding.tvRemarks.setText("Average");
                    binding.imageViewTrophy.setImageResource(R.drawable.ic_bronze_cup);
                    break;
                case "A+":
                    binding.tvRemarks.setText("Remarkable");
                    binding.imageViewTrophy.setImageResource(R.drawable.ic_best);
                    break;
                default:
                    binding.tvRemarks.setText("Try Again!");
                    binding.tvRemarks.setTextColor(c0.a_2.a(i(), android.R.color.holo_red_light));
                    binding.imageViewTrophy.setImageResource(R.drawable.ic_failure);
                    break;
            }

            // A zero or negative score turns both score and percentage red.
            if (viewModel.questionCache.score <= 0) {
                binding.tvScore.setTextColor(c0.a_2.a(i(), android.R.color.holo_red_light));
                binding.tvPercentage.setTextColor(c0.a_2.a(i(), android.R.color.holo_red_light));
            }

            binding.tvScore.setText(String.valueOf(viewModel.questionCache.score));
            String formattedPercentage = String.format("%.2f", viewModel.questionCache.percentage);
            binding.tvPercentage.setText(formattedPercentage + "%");

            binding.buttonViewResults.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Navigates before showAdIfDue is called. The cast assumes the host activity
                    // is MainActivity.
                    Navigation.findNavController(binding.rootView).navigate(R.id.quizResultFragment, null, null);
                    ((MainActivity) i()).showAdIfDue();
                }
            });

            binding.buttonViewQuizDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("category_id", viewModel.questionCache.categoryId);
                    bundle.putBoolean("is_quiz_completed", true);
                    Navigation.findNavController(binding.rootView).navigate(R.id.quizDetailsFragment, bundle, null);
                    ((MainActivity) i()).showAdIfDue();
                }
            });

        }

        return rootView;
    }

    @Override
    public void I() {
        super.I();

    }

    /**
     * Needs pieChart set and, in quiz mode, viewModel set, so it is called only after findViewById
     * in H.
     */
    public final void configurePieChart() {
        String chartName = isQuizSummary ? viewModel.questionCache.categoryName : getArguments().getString("category_name");
        pieChart.setDrawHoleEnabled(true);
        pieChart.setUsePercentValues(true);
        pieChart.setEntryLabelTextSize(10f);
        pieChart.setEntryLabelColor(Color.BLACK);
        pieChart.setCenterText(chartName);
        pieChart.setCenterTextSize(12f);
        pieChart.getDescription().a = false;
        Legend l = pieChart.getLegend();

        // In portrait the legend is centered horizontally. In landscape it is stacked vertically
        // at the top right.
        if (i().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            l.g = Legend.LegendHorizontalAlignment.CENTER;
            l.i = Legend.LegendOrientation.HORIZONTAL;
        }
        else {
            l.h = Legend.LegendVerticalAlignment.TOP;
            l.g = Legend.LegendHorizontalAlignment.RIGHT;
            l.i = Legend.LegendOrientation.VERTICAL;
        }

        l.j = false;
        l.a = true;
    }
}

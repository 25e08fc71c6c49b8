/*
 * Shows a pie-chart summary of either a timed quiz or a practice chapter, chosen by the
 * "is_quiz_summary" argument. In quiz mode, onCreate takes the activity-scoped QuizViewModel,
 * queues the finished attempt from its QuestionCache for saving once, and onCreateView charts the
 * cache counts and maps the grade to a remark and trophy image. In practice mode, the counts come
 * from the fragment arguments instead. onCreate must run before onCreateView because it sets
 * viewModel and isQuizSummary, which both the chart setup and the quiz widgets read.
 */
package com.garnero.plant_pathology_objective_mcqs.mcqs_quiz;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.garnero.plant_pathology_objective_mcqs.MainActivity;
import com.garnero.plant_pathology_objective_mcqs.R;

import databinding.FragmentQuizSummaryBinding;

import app.mocktest.data.QuizAttempt;
import app.mocktest.data.InsertQuizTask;

import app.quiz2.QuestionCache;
import app.quiz2.QuizViewModel;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

import com.github.mikephil.charting.data.PieEntry;

import com.github.mikephil.charting.data.PieData;

public class McqsSummaryFragment extends Fragment {
    public FragmentQuizSummaryBinding binding;
    public QuizViewModel viewModel;
    /**
     * Stays false when the arguments lack "is_quiz_summary", so onCreateView then takes the
     * practice branch and viewModel is left null.
     */
    public boolean isQuizSummary;
    public PieChart pieChart;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without this key nothing here runs, so viewModel remains null; only quiz-mode code reads
        // it.
        if (getArguments() != null && getArguments().containsKey("is_quiz_summary")) {
            // The quiz view model is activity-scoped, so its isResultSaved flag outlives
            // recreation of the summary screen.
            viewModel = new ViewModelProvider(requireActivity()).get(QuizViewModel.class);
            isQuizSummary = getArguments().getBoolean("is_quiz_summary");
            // Save the finished quiz attempt only once
            if (!viewModel.isResultSaved) {
                // Scoped to this fragment rather than the activity; it is used only to reach the
                // repository and its executor for the insert.
                app.mocktest.data.QuizViewModel historyViewModel = new ViewModelProvider(this).get(app.mocktest.data.QuizViewModel.class);
                QuestionCache questionCache = viewModel.cache;
                // Score and percentage are cut to at most two decimals through DecimalFormat with
                // US symbols, so the text always uses a dot and Double.parseDouble can read it
                // back; for example 7.456 becomes "7.46" and then 7.46. isRandom is stored as 1 or
                // 0.
                QuizAttempt attempt = new QuizAttempt(
                        questionCache.categoryId, questionCache.title, questionCache.fileName,
                        questionCache.mode, questionCache.isRandom ? 1 : 0, questionCache.totalQuestions,
                        questionCache.durationMinutes, questionCache.negativeMarks, questionCache.difficulty,
                        questionCache.startTime, questionCache.endTime, questionCache.attemptedCount,
                        questionCache.remainingCount, questionCache.skippedCount, questionCache.correctCount,
                        questionCache.wrongCount, Double.parseDouble(new DecimalFormat("##.##", new DecimalFormatSymbols(Locale.US)).format(viewModel.cache.score)),
                        Double.parseDouble(new DecimalFormat("##.##", new DecimalFormatSymbols(Locale.US)).format(viewModel.cache.percentage)),
                        viewModel.cache.grade);
                // The insert is handed to the repository's executor instead of being done in
                // onCreate itself.
                historyViewModel.repository.executor.execute(new InsertQuizTask(historyViewModel.repository, attempt));
                // Set right after queuing, so a second onCreate with the same quiz view model does
                // not insert a duplicate attempt.
                viewModel.isResultSaved = true;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView;
        ArrayList<Integer> colorList;
        ArrayList<PieEntry> pieEntries;

        // Each branch fills pieEntries and colorList in step, so the color at each index belongs
        // to the entry at the same index.
        if (isQuizSummary) {
            binding = FragmentQuizSummaryBinding.inflate(inflater, container, false);
            rootView = binding.rootView;
            // Initialize PieChart
            pieChart = rootView.findViewById(R.id.mcqs_quiz_piechart);
            configurePieChart();

            colorList = new ArrayList<>();
            pieEntries = new ArrayList<>();

            // A count of zero adds no slice, so the chart shows no empty segments; if every count
            // is zero, the data set is empty.
            if (viewModel.cache.correctCount > 0) {
                pieEntries.add(new PieEntry(viewModel.cache.correctCount, "Correct"));
                colorList.add(ColorTemplate.rgb("#2ecc71"));
            }

            if (viewModel.cache.skippedCount > 0) {
                pieEntries.add(new PieEntry(viewModel.cache.skippedCount, "Skipped"));
                colorList.add(ColorTemplate.rgb("#f1c40f"));
            }

            if (viewModel.cache.wrongCount > 0) {
                pieEntries.add(new PieEntry(viewModel.cache.wrongCount, "Wrong"));
                colorList.add(ColorTemplate.rgb("#e74c3c"));
            }

            if (viewModel.cache.remainingCount > 0) {
                pieEntries.add(new PieEntry(viewModel.cache.remainingCount, "Un-Attempted"));
                colorList.add(ColorTemplate.rgb("#3498db"));
            }

        }
        else {
            // The practice layout is inflated without a binding, so binding stays null and the
            // quiz-only code after the chart is skipped.
            rootView = inflater.inflate(R.layout.fragment_mcqs_summary, container, false);
            // The practice layout must contain its chart
            if (ViewBindings.findChildViewById(rootView, R.id.mcqs_practice_piechart) == null) {
                // Fails fast, naming the missing view by its resource name, rather than letting
                // configurePieChart dereference a null chart.
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.mcqs_practice_piechart)));
            }
            // Initialize PieChart
            pieChart = rootView.findViewById(R.id.mcqs_practice_piechart);
            configurePieChart();

            int correctAnswers = 0;
            int wrongAnswers = 0;
            int unAnsweredQuestions = 0;

            // Always true inside this else branch; the counts come from the arguments, and a
            // missing key reads as 0.
            if (!isQuizSummary) {
                Bundle bundle = getArguments();
                int totalQuestions = bundle.getInt("total_questions");
                correctAnswers = bundle.getInt("correct_questions");
                wrongAnswers = bundle.getInt("wrong_questions");
                int attemptedQuestions = correctAnswers + wrongAnswers;
                // Questions not answered correctly or wrongly are counted as unanswered; for
                // example total 20, correct 12 and wrong 5 give 20 - 17 = 3, charted as "Skipped".
                unAnsweredQuestions = totalQuestions - attemptedQuestions;
            }

            colorList = new ArrayList<>();
            pieEntries = new ArrayList<>();

            if (correctAnswers > 0) {
                pieEntries.add(new PieEntry(correctAnswers, "Correct"));
                colorList.add(ColorTemplate.rgb("#2ecc71"));
            }

            if (unAnsweredQuestions > 0) {
                pieEntries.add(new PieEntry(unAnsweredQuestions, "Skipped"));
                colorList.add(ColorTemplate.rgb("#f1c40f"));
            }

            if (wrongAnswers > 0) {
                pieEntries.add(new PieEntry(wrongAnswers, "Wrong"));
                colorList.add(ColorTemplate.rgb("#e74c3c"));
            }

        }

        // Because configurePieChart turned on percent values, PercentFormatter labels slices as
        // shares of the total; counts 12, 3 and 5 show as 60%, 15% and 25%.
        PieDataSet pieDataSet = new PieDataSet(pieEntries, isQuizSummary ? "Quiz Summary" : "MCQs Summary");
        pieDataSet.setColors(colorList);
        PieData pieData = new PieData(pieDataSet);
        pieData.setDrawValues(true);
        pieData.setValueFormatter(new PercentFormatter(pieChart));
        pieData.setValueTextSize(12f);
        pieData.setValueTextColor(Color.BLACK);
        pieChart.setData(pieData);
        pieChart.invalidate();
        // Slices are drawn in over 1400 ms after the data is set and the chart is redrawn.
        pieChart.animateY(1400, Easing.EaseInOutQuad);

        if (isQuizSummary) {

            // Only "A+", "A", "B" and "C" get their own remark and image; any other grade falls to
            // the red "Try Again!" case.
            switch (viewModel.cache.grade) {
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
                    binding.tvRemarks.setTextColor(ContextCompat.getColor(getActivity(), android.R.color.holo_red_light));
                    binding.imageViewTrophy.setImageResource(R.drawable.ic_failure);
                    break;
            }

            // A score of zero or below turns both score and percentage red; positive scores keep
            // the layout's default color.
            if (viewModel.cache.score <= 0) {
                binding.tvScore.setTextColor(ContextCompat.getColor(getActivity(), android.R.color.holo_red_light));
                binding.tvPercentage.setTextColor(ContextCompat.getColor(getActivity(), android.R.color.holo_red_light));
            }

            binding.tvScore.setText(String.valueOf(viewModel.cache.score));
            // String.format here uses the default locale, so the shown decimal separator can
            // differ from the US-format value saved in onCreate; 83.333 displays as 83.33%.
            String formattedPercentage = String.format("%.2f", viewModel.cache.percentage);
            binding.tvPercentage.setText(formattedPercentage + "%");

            binding.buttonViewResults.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Navigates first and then lets MainActivity decide whether an ad is due.
                    Navigation.findNavController(binding.rootView).navigate(R.id.quizResultFragment, null, null);
                    ((MainActivity) getActivity()).showAdIfDue();
                }
            });

            binding.buttonViewQuizDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("category_id", viewModel.cache.categoryId);
                    // Hands the details screen the category of this quiz and marks it as
                    // completed.
                    bundle.putBoolean("is_quiz_completed", true);
                    Navigation.findNavController(binding.rootView).navigate(R.id.quizDetailsFragment, bundle, null);
                    ((MainActivity) getActivity()).showAdIfDue();
                }
            });

        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears view references because the fragment can outlive its view; the binding and chart
        // are rebuilt in the next onCreateView.
        binding = null;
        pieChart = null;
    }

    /**
     * Needs pieChart set and, in quiz mode, viewModel set, so it is called only after findViewById
     * in onCreateView.
     */
    public final void configurePieChart() {
        // The center text is the quiz title in quiz mode, otherwise the "category_name" argument,
        // which may be null if that key is absent.
        String chartName = isQuizSummary ? viewModel.cache.title : getArguments().getString("category_name");
        pieChart.setDrawHoleEnabled(true);
        pieChart.setUsePercentValues(true);
        pieChart.setEntryLabelTextSize(10f);
        pieChart.setEntryLabelColor(Color.BLACK);
        pieChart.setCenterText(chartName);
        pieChart.setCenterTextSize(12f);
        pieChart.getDescription().setEnabled(false);
        Legend l = pieChart.getLegend();

        // Portrait puts a horizontal legend centered under the chart; any other orientation stacks
        // it vertically at the top right.
        if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
            l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        }
        else {
            l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
            l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
            l.setOrientation(Legend.LegendOrientation.VERTICAL);
        }

        // The legend is kept outside the chart area so it does not overlap the slices.
        l.setDrawInside(false);
        l.setEnabled(true);
    }
}

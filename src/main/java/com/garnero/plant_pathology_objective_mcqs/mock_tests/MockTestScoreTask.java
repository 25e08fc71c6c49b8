package com.garnero.plant_pathology_objective_mcqs.mock_tests;

import app.quiz.McqSet;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Builds a per-category summary from answer counts keyed by McqSet id, off the main thread.
 */
public class MockTestScoreTask implements Runnable {

    public final MockTestsObserver holder;
    public final Map answerCounts;

    public MockTestScoreTask(MockTestsObserver holder, Map answerCounts) {
        this.holder = holder;
        this.answerCounts = answerCounts;
    }

    @Override
    public void run() {
        List<CreateMockTestViewModel.CategorySummary> summaries = new ArrayList<>();

        Iterator<Integer> it = answerCounts.keySet().iterator();
        Integer k;
        double score;

        while(it.hasNext()) {
            k = it.next();

            // Categories with a count of zero or less get no summary row.
            if ((Integer)answerCounts.get(k) > 0) {
                List<McqSet> mcqSets = McqSet.getAll();

                for (McqSet s : mcqSets) {
                    if (s.id == k) {
                        // The score is the category's share of the selected questions as a
                        // percentage. Example: 3 of 20 gives 15.0.
                        score = (double) (Integer)answerCounts.get(k) / (double) holder.fragment.mockTestViewModel.selectionCountLiveData.getValue() * 100;

                        summaries.add(new CreateMockTestViewModel.CategorySummary(s.name,
                                (Integer)answerCounts.get(k), score));
                    }
                }
            }
        }

        // The result is assigned on the main thread through the fragment's handler, so readers on
        // the main thread do not race this worker.
        holder.fragment.handler.post(new Runnable() {
            @Override
            public void run() {
                holder.fragment.mockTestViewModel.categorySummaries = summaries;
            }
        });

    }
}

/*
 * Turns a map of category id to selected-question count into a list of summaries, each with the
 * matching set's name, the count and that count's percentage of the whole selection. The list is
 * built locally in run() and handed over only through a Runnable posted to the handler of
 * observer.fragment, so the view model's categorySummaries field is assigned on that handler's
 * thread. Categories with a count of zero, and ids that match no McqSet, add no entry.
 */
package com.garnero.plant_pathology_objective_mcqs.mock_tests;

import app.quiz.McqSet;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Builds a per-category summary from question counts keyed by McqSet id, off the main thread.
 */
public class CategorySummariesTask implements Runnable {

    public final MockTestsObserver observer;
    /**
     * Raw map: keys are read as Integer and values are cast to Integer, so entries of any other
     * type fail with ClassCastException inside run().
     */
    public final Map countsByCategory;

    public CategorySummariesTask(MockTestsObserver observer, Map countsByCategory) {
        this.observer = observer;
        this.countsByCategory = countsByCategory;
    }

    @Override
    public void run() {
        List<CreateMockTestViewModel.CategorySummary> summaries = new ArrayList<>();

        Iterator<Integer> it = countsByCategory.keySet().iterator();
        Integer categoryId;
        double percent;

        while(it.hasNext()) {
            categoryId = it.next();

            if ((Integer)countsByCategory.get(categoryId) > 0) {
                // The full set list is fetched again for each category that has a positive count.
                List<McqSet> mcqSets = McqSet.getAll();

                for (McqSet s : mcqSets) {
                    // A category adds one summary for each McqSet whose id matches, and none when
                    // no set matches.
                    if (s.id == categoryId) {
                        // The percent is the category's share of the selected questions as a
                        // percentage. Example: 3 of 20 gives 15.0.
                        percent = (double) (Integer)countsByCategory.get(categoryId) / (double) observer.fragment.mockTestViewModel.selectionCountLiveData.getValue() * 100;

                        summaries.add(new CreateMockTestViewModel.CategorySummary(s.name,
                                (Integer)countsByCategory.get(categoryId), percent));
                    }
                }
            }
        }

        // The list becomes visible in the view model only once this posted Runnable runs, not when
        // run() returns.
        observer.fragment.handler.post(new Runnable() {
            @Override
            public void run() {
                observer.fragment.mockTestViewModel.categorySummaries = summaries;
            }
        });

    }
}

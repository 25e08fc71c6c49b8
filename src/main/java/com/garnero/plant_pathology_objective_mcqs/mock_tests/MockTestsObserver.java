/*
 * Observes the selection counts per category and, on every change, starts a new thread running
 * CategorySummariesTask on that map, off the thread that delivers the update.
 */
package com.garnero.plant_pathology_objective_mcqs.mock_tests;

import androidx.lifecycle.Observer;

import java.util.Map;

public class MockTestsObserver implements Observer<Map<Integer, Integer>> {

    public final CreateMockTestFragment fragment;

    @Override
    public void onChanged(Map<Integer, Integer> countsByCategory) {
        CategorySummariesTask scoreTask = new CategorySummariesTask(this, countsByCategory);
        new Thread(scoreTask).start();
    }

    public MockTestsObserver(CreateMockTestFragment fragment) {
        this.fragment = fragment;
    }
}

/*
 * Reacts to each change of the observed value by casting it to a Map and handing it, together with
 * this observer, to a CategoryCountsTask that runs on a newly started background thread.
 */
package com.garnero.plant_pathology_objective_mcqs.mock_tests;

import androidx.lifecycle.Observer;

import java.util.Map;

public class CategoryCountsObserver implements Observer {

    public final MockTestQuestionsFragment fragment;

    @Override
    public void onChanged(Object o) {
        Map mockTestCategoryQuestionsMap = (Map) o;
        Runnable runnable = new CategoryCountsTask(CategoryCountsObserver.this, mockTestCategoryQuestionsMap);
        Thread thread = new Thread(runnable);
        thread.start();
    }

    public CategoryCountsObserver(MockTestQuestionsFragment fragment) {
        this.fragment = fragment;
    }
}

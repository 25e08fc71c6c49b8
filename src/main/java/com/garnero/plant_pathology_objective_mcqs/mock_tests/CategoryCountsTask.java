/*
 * Builds, from a map of category id to selected-question count, one summary per category with a
 * positive count. Each summary gives the category name, the count and that count's share of the
 * total selection. The total is read from the view model's selectionCountLiveData through
 * observer.fragment each time a summary is made. The finished list is passed back through the
 * fragment's handler.
 */
package com.garnero.plant_pathology_objective_mcqs.mock_tests;

import app.quiz.McqSet;

import java.util.ArrayList;
import java.util.Map;

public class CategoryCountsTask
        implements Runnable
{
    public final Map counts;

    public final CategoryCountsObserver observer;

    public CategoryCountsTask(CategoryCountsObserver observer,
                              Map counts)
    {
        this.observer = observer;

        this.counts = counts;
    }

    @Override
    public void run()
    {
        ArrayList<CreateMockTestViewModel.CategorySummary>
                list = new ArrayList<>();

        for (Object key : counts.keySet())
        {
            if ((int) counts.get(key) > 0)
            {
                // Each positive key scans every McqSet for the one whose id matches, and a key
                // with no matching set adds nothing.
                for (McqSet mcqSet : McqSet.getAll())
                {
                    if (mcqSet.id == (int) key)
                    {
                        // Casting the divisor to double stops the division from truncating: 15
                        // selected out of 60 gives 15 / 60.0 * 100 = 25.0, where int division
                        // would give 0.
                        double percentage = (
                                (int) counts.get(key) / (double) observer.fragment
                                        .mockTestViewModel
                                        .selectionCountLiveData
                                        .getValue()
                                        .intValue()
                        ) * 100;

                        list.add(
                                new CreateMockTestViewModel
                                        .CategorySummary(
                                        mcqSet.name,
                                        (int) counts.get(key),
                                        percentage
                                )
                        );
                    }
                }
            }
        }

        // The list is built on the thread running this task, and only its assignment to the view
        // model is posted through the fragment's handler.
        observer.fragment.handler.post(
                new Runnable()
                {
                    @Override
                    public void run()
                    {
                        observer.fragment.mockTestViewModel.categorySummaries = list;
                    }
                }
        );
    }
}

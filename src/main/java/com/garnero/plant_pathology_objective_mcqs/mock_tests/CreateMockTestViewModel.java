/*
 * Holds the state of a mock test being built: the chosen questions keyed as
 * "categoryId_questionId", a count per category, the total count and the category summaries.
 * select records a question once, raises its category count, then posts the new totals to the
 * LiveData fields through handler. addMockQuestionsForEditing replays saved questions through
 * select. The constructor seeds a zero count for every McqSet category, which select depends on,
 * and saved questions are read once through questionRepository and then cached.
 */
package com.garnero.plant_pathology_objective_mcqs.mock_tests;

import android.app.Application;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import entity.MockTestQuestion;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.quiz.McqSet;

import app.mocktest.data.MockTestQuestionRepository;
import app.mocktest.data.MockTestRepository;
import app.mocktest.data.QuizRepository;

public class CreateMockTestViewModel
        extends AndroidViewModel
{
    public MockTestQuestionRepository

            questionRepository;

    public MockTestRepository
            mockTestRepository;

    public QuizRepository
            quizRepository;

    /**
     * Filled on the first getMockTestQuestions call and reused after that.
     */
    public LiveData<List<MockTestQuestion>>
            questionsLiveData;

    public LiveData<Integer> mockTestCountLiveData;

    public LiveData<Integer> lastMockTestIdLiveData;

    public int mockTestId;

    public String mockTestTitle;

    public boolean quickRandomTest;

    public boolean submitted;

    public String editingTitle;

    /**
     * Created with no Looper argument, so posted work runs on the Looper of the thread that built
     * the view model.
     */
    public Handler handler;

    public MutableLiveData<Integer> progressVisibilityLiveData;

    // Keyed by "categoryId_questionId"
    public Map<String, Selection>

            selections;

    /**
     * Has no value until the first select runs its posted update, so readers get null before that.
     */
    public MutableLiveData<Integer> selectionCountLiveData;

    public Map<Integer, Integer> countsByCategory;

    /**
     * Wraps the same map object as countsByCategory, so each setValue hands observers that one
     * mutated map.
     */
    public MutableLiveData<Map<Integer, Integer>> countsLiveData;

    /**
     * Starts empty and is replaced as a whole by CategoryCountsTask through the fragment's
     * handler.
     */
    public List<CategorySummary> categorySummaries;

    public CreateMockTestViewModel(@NonNull Application application)
    {
        super(application);

        progressVisibilityLiveData = new MutableLiveData<>();

        // The progress indicator starts hidden.
        progressVisibilityLiveData.setValue(
                View.GONE
        );

        questionRepository = new MockTestQuestionRepository(application);

        mockTestRepository = new MockTestRepository(application);

        quizRepository = new QuizRepository(application);

        selections = new HashMap<>();

        selectionCountLiveData = new MutableLiveData<>();

        countsByCategory = new HashMap<>();

        categorySummaries = new ArrayList<>();

        for (McqSet category : McqSet.getAll())
        {
            // Every category must start with an entry, because select adds one to get(categoryId);
            // an id with no entry would unbox null and throw NullPointerException.
            countsByCategory.put(category.id, 0);
        }

        countsLiveData = new MutableLiveData<>(countsByCategory);

        handler = new Handler();
    }

    /**
     * The value stored in selections; it holds the same two ids that are joined in the map key.
     */
    public static class Selection
    {
        public int categoryId;

        public int questionId;

        public Selection(int categoryId, int questionId)
        {
            this.categoryId = categoryId;

            this.questionId = questionId;
        }
    }

    public static class CategorySummary
    {
        public String name;

        public int count;

        public double percent;

        public CategorySummary(String name, int count, double percent)
        {
            this.name = name;

            this.count = count;

            this.percent = percent;
        }
    }

    public void select(int categoryId, int questionId)
    {
        // A repeated pair such as (3, 17) finds key "3_17" and returns, so a question's count
        // never rises twice.
        if (selections.containsKey(categoryId + "_" + questionId))
        {
            return;
        }
        selections.put(
                categoryId + "_" + questionId,
                new Selection(categoryId, questionId)
        );

        countsByCategory.put(
                categoryId,
                countsByCategory.get(categoryId) + 1
        );

        // LiveData.setValue must run on the main thread, so the refresh is posted. Both values are
        // read only when the post runs, so several quick selects may each publish the latest
        // totals.
        handler.post(
                new Runnable()
                {
                    @Override
                    public void run()
                    {
                        selectionCountLiveData.setValue(selections.size());

                        countsLiveData.setValue(countsByCategory);
                    }
                }
        );
    }

    public boolean hasSelectionsForCategory(int categoryId)
    {
        boolean res = false;
        if (selections.size() > 0)
        {
            for (String key : selections.keySet())
            {
                // The category is the text before the first underscore: key "12_5" gives "12",
                // which matches 12 but not 1 because whole strings are compared. The loop carries
                // on after a hit, and an empty map gives false.
                String keyCategoryId =
                        key.substring(
                                0,
                                key.indexOf('_')
                        );

                if (keyCategoryId.equals(String.valueOf(categoryId)))
                {
                    res = true;
                }
            }
        }
        return res;
    }

    public boolean isQuickRandomTest()
    {
        return quickRandomTest;
    }

    public int getMockTestId()
    {
        return mockTestId;
    }

    public void setMockTestId(int mockTestId)
    {
        this.mockTestId = mockTestId;
    }

    public String getEditingTitle()
    {
        return editingTitle;
    }

    public void setEditingTitle(String editingTitle)
    {
        this.editingTitle = editingTitle;
    }

    public boolean isSubmitted()
    {
        return submitted;
    }

    public void setSubmitted(boolean submitted)
    {
        this.submitted = submitted;
    }

    public String getMockTestTitle()
    {
        return mockTestTitle;
    }

    public void setMockTestTitle(String mockTestTitle)
    {
        this.mockTestTitle = mockTestTitle;
    }

    public LiveData<Integer> getProgressVisibilityLiveData()
    {
        return progressVisibilityLiveData;
    }

    public LiveData<Integer> getSelectionCountLiveData()
    {
        return selectionCountLiveData;
    }

    public LiveData<Map<Integer, Integer>> getCountsLiveData()
    {
        return countsLiveData;
    }

    public List<CategorySummary> getCategorySummaries()
    {
        return categorySummaries;
    }

    /**
     * Only the first call queries the dao; later calls return the cached LiveData even when given
     * a different mockTestId.
     */
    public LiveData<List<MockTestQuestion>> getMockTestQuestions(int mockTestId)
    {
        if (questionsLiveData == null)
        {
            questionsLiveData = questionRepository.dao.getQuestionsByMockTestId(mockTestId);
        }
        return questionsLiveData;
    }

    /**
     * Each saved question goes through select, so duplicates in the list are skipped and the
     * counts and LiveData update as they do for a user's picks.
     */
    public void addMockQuestionsForEditing(List<MockTestQuestion> questions)
    {
        for (MockTestQuestion question : questions)
        {
            select(question.categoryId, question.questionId);
        }
    }
}

/*
 * Mock test table operations: writes keyed by category id, plus the count, the full list and the
 * last id, each read returned as LiveData.
 */
package app.mocktest.data;

import androidx.lifecycle.LiveData;

import entity.MockTest;

import java.util.List;

public interface MockTestDao {
    void insert(MockTest mockTest);

    void deleteByCategoryId(int categoryId);

    void updateTitle(String title, int categoryId);

    void updateTotalQuestions(int totalQuestions, int categoryId);

    LiveData<Integer> getMockTestCount();

    LiveData<List<MockTest>> getAllMockTests();

    LiveData<Integer> getLastMockTestId();
}

/*
 * Links questions to mock tests: bulk insert, delete by mock test id, and an observable per-test
 * question list.
 */
package app.mocktest.data;

import androidx.lifecycle.LiveData;

import entity.MockTestQuestion;

import java.util.List;

public interface MockTestQuestionDao {
    void insertAll(List<MockTestQuestion> questions);

    void deleteByMockTestId(int mockTestId);

    LiveData<List<MockTestQuestion>> getQuestionsByMockTestId(int mockTestId);
}

package entity;

import java.time.LocalDateTime;

/**
 * Row of mock_test. categoryId (mock_test_category_id) is the mock test's public id; id is the row
 * key, set by the DAO after construction.
 */
public class MockTest {
    public int id;
    /**
     * Mock questions, updates and deletes refer to a test by this value, such as 1001, not by id.
     */
    public int categoryId;
    public String title;
    public int totalQuestions;
    public LocalDateTime creationDateTime;

    public MockTest(int categoryId, String title, int totalQuestions, LocalDateTime creationDateTime) {
        this.categoryId = categoryId;
        this.title = title;
        this.totalQuestions = totalQuestions;
        this.creationDateTime = creationDateTime;
    }
}

package entity;

/**
 * Row of mock_test_questions: one question (categoryId, questionId) chosen for mock test mockTestId.
 */
public class MockTestQuestion {
    public int id;
    public int categoryId;
    public int questionId;
    /**
     * Holds the mock test's categoryId, for example 1001, not its row id.
     */
    public int mockTestId;

    public MockTestQuestion(int categoryId, int questionId, int mockTestId) {
        this.categoryId = categoryId;
        this.questionId = questionId;
        this.mockTestId = mockTestId;
    }
}

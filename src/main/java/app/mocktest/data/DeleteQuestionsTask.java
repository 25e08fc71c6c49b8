/*
 * Runnable that removes every question row linked to one mock test id through the question DAO, on
 * the thread that calls run.
 */
package app.mocktest.data;

public class DeleteQuestionsTask implements Runnable {
    public final MockTestQuestionRepository repository;
    public final int mockTestId;

    public DeleteQuestionsTask(MockTestQuestionRepository repository, int mockTestId) {
        this.repository = repository;
        this.mockTestId = mockTestId;
    }

    @Override
    public void run() {
        repository.dao.deleteByMockTestId(mockTestId);
    }
}

/*
 * Runnable that passes a question total and a category id to the mock test DAO's
 * updateTotalQuestions, total first and id second as that method expects, on the calling thread.
 */
package app.mocktest.data;

public class UpdateTotalQuestionsTask implements Runnable {
    public final MockTestRepository repository;
    public final int totalQuestions;
    public final int categoryId;

    public UpdateTotalQuestionsTask(MockTestRepository repository, int totalQuestions, int categoryId) {
        this.repository = repository;
        this.totalQuestions = totalQuestions;
        this.categoryId = categoryId;
    }

    @Override
    public void run() {
        repository.dao.updateTotalQuestions(totalQuestions, categoryId);
    }
}

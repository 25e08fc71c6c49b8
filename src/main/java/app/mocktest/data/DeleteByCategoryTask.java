/*
 * Runnable that deletes every saved quiz attempt of one category through the repository's DAO, so
 * the write can run off the main thread.
 */
package app.mocktest.data;

public class DeleteByCategoryTask implements Runnable {
    public final QuizRepository repository;
    public final int categoryId;

    public DeleteByCategoryTask(QuizRepository repository, int categoryId) {
        this.repository = repository;
        this.categoryId = categoryId;
    }

    @Override
    public void run() {
        repository.dao.deleteByCategoryId(categoryId);
    }
}

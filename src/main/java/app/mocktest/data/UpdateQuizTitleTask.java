/*
 * Runnable that sets the given title, possibly null, on every quiz attempt of one category; run it
 * on a worker thread, as the DAO asserts.
 */
package app.mocktest.data;

public class UpdateQuizTitleTask implements Runnable {
    public final QuizRepository repository;
    public final String title;
    public final int categoryId;

    public UpdateQuizTitleTask(QuizRepository repository, String title, int categoryId) {
        this.repository = repository;
        this.title = title;
        this.categoryId = categoryId;
    }

    @Override
    public void run() {
        repository.dao.updateTitle(title, categoryId);
    }
}

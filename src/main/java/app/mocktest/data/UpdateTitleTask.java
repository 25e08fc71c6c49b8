/*
 * Runnable that passes its title and categoryId to the mock test DAO's updateTitle, running on
 * whichever thread calls run.
 */
package app.mocktest.data;

public class UpdateTitleTask implements Runnable {
    public final MockTestRepository repository;
    public final String title;
    public final int categoryId;

    public UpdateTitleTask(MockTestRepository repository, String title, int categoryId) {
        this.repository = repository;
        this.title = title;
        this.categoryId = categoryId;
    }

    @Override
    public void run() {
        repository.dao.updateTitle(title, categoryId);
    }
}

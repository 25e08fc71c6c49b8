/*
 * Runnable that deletes mock test rows by passing its mockTestId as the key of deleteByCategoryId,
 * on whichever thread calls run.
 */
package app.mocktest.data;

public class DeleteMockTestTask implements Runnable {
    public final MockTestRepository repository;
    public final int mockTestId;

    public DeleteMockTestTask(MockTestRepository repository, int mockTestId) {
        this.repository = repository;
        this.mockTestId = mockTestId;
    }

    @Override
    public void run() {
        repository.dao.deleteByCategoryId(mockTestId);
    }
}

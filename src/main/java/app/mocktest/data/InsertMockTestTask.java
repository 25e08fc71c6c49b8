/*
 * Runnable that inserts the one MockTest it holds through the repository's DAO when run, on the
 * calling thread.
 */
package app.mocktest.data;

import entity.MockTest;

public class InsertMockTestTask implements Runnable {
    public final MockTestRepository repository;
    public final MockTest mockTest;

    public InsertMockTestTask(MockTestRepository repository, MockTest mockTest) {
        this.repository = repository;
        this.mockTest = mockTest;
    }

    @Override
    public void run() {
        repository.dao.insert(mockTest);
    }
}

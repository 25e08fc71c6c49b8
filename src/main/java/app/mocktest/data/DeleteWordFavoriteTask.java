/*
 * Runnable that removes the favorite rows matching one word id and category id pair; run it on a
 * worker thread, since the DAO rejects main-thread writes.
 */
package app.mocktest.data;

public class DeleteWordFavoriteTask implements Runnable {
    public final WordFavoriteRepository repository;
    public final int wordId;
    public final int categoryId;


    public DeleteWordFavoriteTask(WordFavoriteRepository repository, int wordId, int categoryId) {
        this.repository = repository;
        this.wordId = wordId;
        this.categoryId = categoryId;
    }

    @Override
    public void run() {
        repository.dao.delete(wordId, categoryId);
    }
}

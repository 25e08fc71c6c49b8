/*
 * Runnable that stores one GlossaryEntry as a favorite through the repository's DAO; the DAO
 * throws if this runs on the main thread.
 */
package app.mocktest.data;

import entity.GlossaryEntry;

public class InsertWordFavoriteTask implements Runnable{
    public final WordFavoriteRepository repository;
    public final GlossaryEntry favorite;

    public InsertWordFavoriteTask(WordFavoriteRepository repository, GlossaryEntry favorite) {
        this.repository = repository;
        this.favorite = favorite;
    }

    @Override
    public void run() {
        repository.dao.insert(favorite);
    }
}

/*
 * Contract for favorite-word storage: add or remove a word per category, and observe all favorites
 * as LiveData in three sort orders.
 */
package app.mocktest.data;

import androidx.lifecycle.LiveData;

import java.util.List;

import entity.GlossaryEntry;

public interface WordFavoriteDao {

    LiveData<List<GlossaryEntry>> getAll();

    void insert(GlossaryEntry wordFavorite);

    void delete(int wordId, int categoryId);

    LiveData<List<GlossaryEntry>> getAllOrderedByCategoryAsc();

    LiveData<List<GlossaryEntry>> getAllOrderedByCategoryDesc();
}

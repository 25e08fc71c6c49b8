package viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import java.util.List;

import app.mocktest.data.WordFavoriteRepository;
import entity.GlossaryEntry;

/**
 * Favourite words (word_favorite) for the glossary screens and their adapter.
 */
public class GlossaryViewModel extends AndroidViewModel {
    public WordFavoriteRepository wordFavoriteRepository;
    private LiveData<List<GlossaryEntry>> entries;

    public GlossaryViewModel(Application application) {
        super(application);
        wordFavoriteRepository = new WordFavoriteRepository(application);
    }

    /**
     * The favourites, ordered on the first call (0 by date, 1 by category ascending, else
     * descending); every later call returns that same LiveData, so an observer added through one
     * call can be removed through another.
     */
    public LiveData<List<GlossaryEntry>> getEntries(int order) {
        if (entries == null) {
            if (order == 0) {
                // getAll lists newest first: the test inserts 7:3, 2:3, 4:1 a minute apart and
                // reads back 4:1, 2:3, 7:3.
                entries = wordFavoriteRepository.dao.getAll();
            } else if (order == 1) {
                entries = wordFavoriteRepository.dao.getAllOrderedByCategoryAsc();
            } else {
                // Any other order, negative values included, gives category descending.
                entries = wordFavoriteRepository.dao.getAllOrderedByCategoryDesc();
            }
        }
        return entries;
    }
}

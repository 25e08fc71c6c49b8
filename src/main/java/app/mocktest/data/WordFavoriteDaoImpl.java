/*
 * Stores and reads favorite word links in the word_favorite table, implementing WordFavoriteDao
 * over a RoomDatabase. Each row pairs a word id with a category id and a creation time kept as
 * DateTimeConverter text. insert and delete each run in their own transaction off the main thread,
 * using an insertion adapter and a reusable DELETE statement built once in the constructor. The
 * three readers return LiveData lists that differ only in sort order and re-query whenever
 * word_favorite changes.
 */
package app.mocktest.data;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.time.LocalDateTime;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import entity.GlossaryEntry;
import view.DateTimeConverter;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WordFavoriteDaoImpl implements WordFavoriteDao {
  public final RoomDatabase __db;

  // Writes one GlossaryEntry row; the four columns in createQuery must match bind indexes 1 to 4.
  public final EntityInsertionAdapter<GlossaryEntry> __insertionAdapterOfGlossaryEntry;

  // Compiled DELETE reused across calls; each caller acquires it, binds both ids, executes and
  // releases it in finally.
  public final SharedSQLiteStatement __preparedStmtOfDelete;

  public WordFavoriteDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGlossaryEntry = new EntityInsertionAdapter<GlossaryEntry>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so a new entry goes in without an explicit key value;
        // OR ABORT makes a conflicting row throw rather than replace the existing one.
        return "INSERT OR ABORT INTO `word_favorite` (`id`,`word_id`,`category_id`,`creation_date_time`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GlossaryEntry value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.wordId);
        stmt.bindLong(3, value.categoryId);
        // The creation time is stored as text via DateTimeConverter; a null result is bound as SQL
        // NULL.
        final String _tmp = DateTimeConverter.dateTimeToString(value.creationDateTime);
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM word_favorite WHERE word_id = ? AND category_id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final GlossaryEntry wordFavorite) {
    // Both asserts throw instead of blocking, so this must be called off the main thread and
    // outside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.assertNotMainThread();
    // If the adapter throws, setTransactionSuccessful is skipped and endTransaction rolls back
    // before the exception reaches the caller.
    __db.beginTransaction();
    try {
      __insertionAdapterOfGlossaryEntry.insert(wordFavorite);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final int wordId, final int categoryId) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement, or a fresh one while another caller holds
    // it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, wordId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, categoryId);
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // Deletes every row matching both ids, so a word saved twice in one category loses both
      // rows, and a pair with no rows changes nothing; the same word in other categories is kept.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Hand the shared statement back
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public LiveData<List<GlossaryEntry>> getAll() {
    // Newest first by comparing the stored date text, which matches time order only as far as
    // DateTimeConverter's string format sorts that way.
    final String _sql = "SELECT * FROM word_favorite ORDER BY creation_date_time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The Callable re-runs on Room's background query executor each time word_favorite changes
    // while the LiveData is observed.
    return __db.getInvalidationTracker().createLiveData(new String[]{"word_favorite"}, false, new Callable<List<GlossaryEntry>>() {
      @Override
      public List<GlossaryEntry> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up by name once per run; a missing column makes
          // getColumnIndexOrThrow throw.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfWordId = CursorUtil.getColumnIndexOrThrow(_cursor, "word_id");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfCreationDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_date_time");
          // Presized to the row count; an empty table yields an empty list, not null.
          final List<GlossaryEntry> _result = new ArrayList<GlossaryEntry>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final GlossaryEntry _item;
            final int _tmpWordId;
            _tmpWordId = _cursor.getInt(_cursorIndexOfWordId);
            final int _tmpCategoryId;
            _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
            final LocalDateTime _tmpCreationDateTime;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCreationDateTime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCreationDateTime);
            }
            _tmpCreationDateTime = DateTimeConverter.stringToDateTime(_tmp);
            // The constructor takes no id, so the stored key is copied in after it; each reader
            // below depends on this step.
            _item = new GlossaryEntry(_tmpWordId,_tmpCategoryId,_tmpCreationDateTime);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.id = _tmpId;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query goes back when the Callable is garbage-collected, since the LiveData may
      // re-run it many times.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<GlossaryEntry>> getAllOrderedByCategoryAsc() {
    // Ascending by category, then by word id within it: rows (category 2, word 9), (1, 5), (2, 3)
    // come back as (1, 5), (2, 3), (2, 9).
    final String _sql = "SELECT * FROM word_favorite ORDER BY category_id, word_id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"word_favorite"}, false, new Callable<List<GlossaryEntry>>() {
      @Override
      public List<GlossaryEntry> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfWordId = CursorUtil.getColumnIndexOrThrow(_cursor, "word_id");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfCreationDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_date_time");
          final List<GlossaryEntry> _result = new ArrayList<GlossaryEntry>(_cursor.getCount());
          // Row mapping matches getAll: id set after construction, creation text parsed through
          // DateTimeConverter.
          while (_cursor.moveToNext()) {
            final GlossaryEntry _item;
            final int _tmpWordId;
            _tmpWordId = _cursor.getInt(_cursorIndexOfWordId);
            final int _tmpCategoryId;
            _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
            final LocalDateTime _tmpCreationDateTime;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCreationDateTime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCreationDateTime);
            }
            _tmpCreationDateTime = DateTimeConverter.stringToDateTime(_tmp);
            _item = new GlossaryEntry(_tmpWordId,_tmpCategoryId,_tmpCreationDateTime);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.id = _tmpId;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<GlossaryEntry>> getAllOrderedByCategoryDesc() {
    // Sorted by category only, so within one category the row order is left to SQLite.
    final String _sql = "SELECT * FROM word_favorite ORDER BY category_id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"word_favorite"}, false, new Callable<List<GlossaryEntry>>() {
      @Override
      public List<GlossaryEntry> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfWordId = CursorUtil.getColumnIndexOrThrow(_cursor, "word_id");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfCreationDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_date_time");
          final List<GlossaryEntry> _result = new ArrayList<GlossaryEntry>(_cursor.getCount());
          // Row mapping matches getAll: id set after construction, creation text parsed through
          // DateTimeConverter.
          while (_cursor.moveToNext()) {
            final GlossaryEntry _item;
            final int _tmpWordId;
            _tmpWordId = _cursor.getInt(_cursorIndexOfWordId);
            final int _tmpCategoryId;
            _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
            final LocalDateTime _tmpCreationDateTime;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCreationDateTime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCreationDateTime);
            }
            _tmpCreationDateTime = DateTimeConverter.stringToDateTime(_tmp);
            _item = new GlossaryEntry(_tmpWordId,_tmpCategoryId,_tmpCreationDateTime);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.id = _tmpId;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }
}

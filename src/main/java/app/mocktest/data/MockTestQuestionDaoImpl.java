/*
 * Room-style DAO for the mock_test_questions table on one RoomDatabase. Inserts and deletes each
 * run in their own transaction and refuse the main thread, while the read returns LiveData that
 * the invalidation tracker refreshes when the table changes. The insertion adapter and the delete
 * statement are built once in the constructor and shared by every call.
 */
package app.mocktest.data;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import entity.MockTestQuestion;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MockTestQuestionDaoImpl implements MockTestQuestionDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<MockTestQuestion> __insertionAdapterOfMockTestQuestion;

  public final SharedSQLiteStatement __preparedStmtOfDeleteByMockTestId;

  public MockTestQuestionDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMockTestQuestion = new EntityInsertionAdapter<MockTestQuestion>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a conflict throw, which in insertAll skips setTransactionSuccessful so
        // the whole call rolls back; nullif stores an id of 0 as NULL so the database can pick the
        // key.
        return "INSERT OR ABORT INTO `mock_test_questions` (`id`,`category_id`,`question_id`,`mock_test_id`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, MockTestQuestion value) {
        // Positions 1 to 4 follow the column list above, e.g. id 0, category 3, question 17, mock
        // test 2 becomes NULL, 3, 17, 2.
        statement.bindLong(1, value.id);
        statement.bindLong(2, value.categoryId);
        statement.bindLong(3, value.questionId);
        statement.bindLong(4, value.mockTestId);
      }
    };
    this.__preparedStmtOfDeleteByMockTestId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM mock_test_questions WHERE mock_test_id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<MockTestQuestion> questions) {
    // Both checks throw before any transaction opens, so a call from the main thread writes
    // nothing.
    __db.assertNotSuspendingTransaction();
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // One shared statement, re-bound and executed for each row
      __insertionAdapterOfMockTestQuestion.insert(questions);
      // Reached only if every row inserted; an empty list commits an empty transaction.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByMockTestId(final int mockTestId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByMockTestId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, mockTestId);
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // The removed-row count is discarded; an id with no questions succeeds and removes nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Hand the shared statement back for reuse
      __preparedStmtOfDeleteByMockTestId.release(_stmt);
    }
  }

  @Override
  public LiveData<List<MockTestQuestion>> getQuestionsByMockTestId(final int mockTestId) {
    final String _sql = "SELECT * FROM mock_test_questions WHERE mock_test_id = ?";
    // Pooled query with one bind argument, bound once and reused on every refresh, so it is
    // released only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, mockTestId);
    // The callable reruns whenever mock_test_questions is invalidated, e.g. after insertAll or
    // deleteByMockTestId; false means no wrapping transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"mock_test_questions"}, false, new Callable<List<MockTestQuestion>>() {
      @Override
      public List<MockTestQuestion> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name and a missing one throws, so SELECT * column order does not
          // matter.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "question_id");
          final int _cursorIndexOfMockTestId = CursorUtil.getColumnIndexOrThrow(_cursor, "mock_test_id");
          final List<MockTestQuestion> _result = new ArrayList<MockTestQuestion>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MockTestQuestion _item;
            final int _tmpCategoryId;
            _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
            final int _tmpQuestionId;
            _tmpQuestionId = _cursor.getInt(_cursorIndexOfQuestionId);
            final int _tmpMockTestId;
            _tmpMockTestId = _cursor.getInt(_cursorIndexOfMockTestId);
            // The constructor takes no id, so the key is assigned to the field afterwards.
            _item = new MockTestQuestion(_tmpCategoryId,_tmpQuestionId,_tmpMockTestId);
            _item.id = _cursor.getInt(_cursorIndexOfId);
            _result.add(_item);
          }
          // No matching rows gives an empty list, never null.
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

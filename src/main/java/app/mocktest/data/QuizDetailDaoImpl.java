/*
 * Reads and writes quiz attempt rows in the quiz_details table through a RoomDatabase,
 * implementing QuizDao. Each write (insert, deleteByCategoryId, updateTitle) runs in its own
 * transaction and must be called off the main thread, reusing an insertion adapter or prepared
 * statement built once in the constructor. Each read returns LiveData that the database's
 * invalidation tracker re-queries whenever quiz_details changes, mapping cursor rows either to
 * QuizAttempt objects or to one QuizSummary per category. Date-time fields pass through
 * DateTimeConverter as text in both directions, so the write and read paths must agree on its
 * string format.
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

import view.DateTimeConverter;

@SuppressWarnings({"unchecked", "deprecation"})
public final class QuizDetailDaoImpl implements QuizDao {
  // Database every statement here runs against; its transactions and invalidation tracker are
  // shared by all methods of this class.
  public final RoomDatabase __db;

  // Writes one full QuizAttempt row; the column order in createQuery and the bind indexes 1 to 20
  // must stay in step, or values land in the wrong columns.
  public final EntityInsertionAdapter<QuizAttempt> __insertionAdapterOfQuizAttempt;

  // Compiled DELETE reused across calls; each caller acquires it, binds, executes and releases it
  // in finally.
  public final SharedSQLiteStatement __preparedStmtOfDeleteByCategoryId;

  // Compiled UPDATE reused across calls, following the same acquire, bind, execute, release cycle
  // as the delete statement.
  public final SharedSQLiteStatement __preparedStmtOfUpdateTitle;

  public QuizDetailDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfQuizAttempt = new EntityInsertionAdapter<QuizAttempt>(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 is wrapped in nullif, so a quizId of 0 is written as NULL and the row goes
        // in without an explicit key value, while any other id is stored as given. OR ABORT makes
        // a constraint conflict throw instead of replacing or skipping the row.
        return "INSERT OR ABORT INTO `quiz_details` (`quiz_id`,`category_id`,`title`,`category_file_name`,`quiz_type`,`is_random_mcqs`,`number_of_questions`,`quiz_time`,`negative_marks`,`difficulty`,`quiz_start_date_time`,`quiz_finish_date_time`,`attempted_questions`,`unattempted_questions`,`skipped_questions`,`questions_answered_right`,`questions_answered_wrong`,`score`,`percentage`,`grade`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QuizAttempt value) {
        stmt.bindLong(1, value.quizId);
        stmt.bindLong(2, value.categoryId);
        // Nullable text fields are bound as SQL NULL explicitly; the same pattern covers
        // categoryFileName, quizType, difficulty and grade.
        if (value.title == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.title);
        }
        if (value.categoryFileName == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.categoryFileName);
        }
        if (value.quizType == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.quizType);
        }
        // Primitive fields are bound directly, so these columns are never NULL after an insert;
        // isRandomMcqs goes in as a whole number.
        stmt.bindLong(6, value.isRandomMcqs);
        stmt.bindLong(7, value.numberOfQuestions);
        stmt.bindLong(8, value.quizTime);
        stmt.bindDouble(9, value.negativeMarks);
        if (value.difficulty == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.difficulty);
        }
        // Dates are stored as text via DateTimeConverter, and a null string from the converter is bound
        // as SQL NULL rather than as a literal.
        final String _tmp = DateTimeConverter.dateTimeToString(value.quizStartDateTime);
        if (_tmp == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp);
        }
        final String _tmp_1 = DateTimeConverter.dateTimeToString(value.quizFinishDateTime);
        if (_tmp_1 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_1);
        }
        // The question counts and the score, percentage pair are stored as given; nothing here
        // checks that attempted, unattempted and skipped add up to numberOfQuestions.
        stmt.bindLong(13, value.attemptedQuestions);
        stmt.bindLong(14, value.unattemptedQuestions);
        stmt.bindLong(15, value.skippedQuestions);
        stmt.bindLong(16, value.questionsAnsweredRight);
        stmt.bindLong(17, value.questionsAnsweredWrong);
        stmt.bindDouble(18, value.score);
        stmt.bindDouble(19, value.percentage);
        if (value.grade == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.grade);
        }
      }
    };
    this.__preparedStmtOfDeleteByCategoryId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM quiz_details WHERE category_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateTitle = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE quiz_details SET title = ? WHERE category_id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final QuizAttempt quiz) {
    // Both asserts throw instead of blocking: one rejects a call made inside a suspending
    // transaction, the other rejects the main thread, so callers must run this on a worker thread,
    // as the Runnable tasks allow.
    __db.assertNotSuspendingTransaction();
    __db.assertNotMainThread();
    // If the adapter throws, for example when OR ABORT hits a constraint, setTransactionSuccessful
    // is skipped, endTransaction rolls back, and the exception still reaches the caller.
    __db.beginTransaction();
    try {
      __insertionAdapterOfQuizAttempt.insert(quiz);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByCategoryId(final int categoryId) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement, or a fresh one while another caller holds
    // it; binding happens before the transaction opens.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByCategoryId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, categoryId);
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // Removes every attempt of the category; the affected-row count is discarded, so a category
      // with no attempts is a silent no-op.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Hand the shared statement back
      __preparedStmtOfDeleteByCategoryId.release(_stmt);
    }
  }

  @Override
  public void updateTitle(final String title, final int categoryId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTitle.acquire();
    int _argIndex = 1;
    // A null title is written as SQL NULL, clearing the title on every matching row rather than
    // skipping the update.
    if (title == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, title);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, categoryId);
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // Renames every attempt row of the category at once, not one attempt.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Hand the shared statement back
      __preparedStmtOfUpdateTitle.release(_stmt);
    }
  }

  @Override
  public LiveData<List<QuizAttempt>> getAttemptsByCategory(final int categoryId) {
    // Highest score first; equal scores fall back to the newest start time. The tie-break compares
    // the stored date text, so it follows chronological order only as far as DateTimeConverter's
    // string format sorts that way.
    final String _sql = "SELECT * FROM quiz_details WHERE category_id = ? ORDER BY score DESC, quiz_start_date_time DESC";
    // Pooled query with one argument slot; it is bound once here and reused for every re-query
    // until finalize returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, categoryId);
    // The Callable re-runs on Room's background query executor each time quiz_details changes
    // while the LiveData is observed; false means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"quiz_details"}, false, new Callable<List<QuizAttempt>>() {
      @Override
      public List<QuizAttempt> call() throws Exception {
        // The cursor is closed in finally, even when a column lookup throws partway through.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up by name once per run, so SELECT * column order does not matter;
          // getColumnIndexOrThrow throws if the table lacks one of these columns.
          final int _cursorIndexOfQuizId = CursorUtil.getColumnIndexOrThrow(_cursor, "quiz_id");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfCategoryFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "category_file_name");
          final int _cursorIndexOfQuizType = CursorUtil.getColumnIndexOrThrow(_cursor, "quiz_type");
          final int _cursorIndexOfIsRandomMcqs = CursorUtil.getColumnIndexOrThrow(_cursor, "is_random_mcqs");
          final int _cursorIndexOfNumberOfQuestions = CursorUtil.getColumnIndexOrThrow(_cursor, "number_of_questions");
          final int _cursorIndexOfQuizTime = CursorUtil.getColumnIndexOrThrow(_cursor, "quiz_time");
          final int _cursorIndexOfNegativeMarks = CursorUtil.getColumnIndexOrThrow(_cursor, "negative_marks");
          final int _cursorIndexOfDifficulty = CursorUtil.getColumnIndexOrThrow(_cursor, "difficulty");
          final int _cursorIndexOfQuizStartDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "quiz_start_date_time");
          final int _cursorIndexOfQuizFinishDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "quiz_finish_date_time");
          final int _cursorIndexOfAttemptedQuestions = CursorUtil.getColumnIndexOrThrow(_cursor, "attempted_questions");
          final int _cursorIndexOfUnattemptedQuestions = CursorUtil.getColumnIndexOrThrow(_cursor, "unattempted_questions");
          final int _cursorIndexOfSkippedQuestions = CursorUtil.getColumnIndexOrThrow(_cursor, "skipped_questions");
          final int _cursorIndexOfQuestionsAnsweredRight = CursorUtil.getColumnIndexOrThrow(_cursor, "questions_answered_right");
          final int _cursorIndexOfQuestionsAnsweredWrong = CursorUtil.getColumnIndexOrThrow(_cursor, "questions_answered_wrong");
          final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
          final int _cursorIndexOfPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "percentage");
          final int _cursorIndexOfGrade = CursorUtil.getColumnIndexOrThrow(_cursor, "grade");
          // Presized to the row count; a category with no attempts yields an empty list, not null.
          final List<QuizAttempt> _result = new ArrayList<QuizAttempt>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final QuizAttempt _item;
            final int _tmpCategoryId;
            // Numeric columns are read without a null check, so a NULL stored there would come
            // back as 0.
            _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpCategoryFileName;
            if (_cursor.isNull(_cursorIndexOfCategoryFileName)) {
              _tmpCategoryFileName = null;
            } else {
              _tmpCategoryFileName = _cursor.getString(_cursorIndexOfCategoryFileName);
            }
            final String _tmpQuizType;
            if (_cursor.isNull(_cursorIndexOfQuizType)) {
              _tmpQuizType = null;
            } else {
              _tmpQuizType = _cursor.getString(_cursorIndexOfQuizType);
            }
            final int _tmpIsRandomMcqs;
            _tmpIsRandomMcqs = _cursor.getInt(_cursorIndexOfIsRandomMcqs);
            final int _tmpNumberOfQuestions;
            _tmpNumberOfQuestions = _cursor.getInt(_cursorIndexOfNumberOfQuestions);
            final int _tmpQuizTime;
            _tmpQuizTime = _cursor.getInt(_cursorIndexOfQuizTime);
            final double _tmpNegativeMarks;
            _tmpNegativeMarks = _cursor.getDouble(_cursorIndexOfNegativeMarks);
            final String _tmpDifficulty;
            if (_cursor.isNull(_cursorIndexOfDifficulty)) {
              _tmpDifficulty = null;
            } else {
              _tmpDifficulty = _cursor.getString(_cursorIndexOfDifficulty);
            }
            final LocalDateTime _tmpQuizStartDateTime;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfQuizStartDateTime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfQuizStartDateTime);
            }
            // Stored text is parsed back to LocalDateTime here, mirroring dateTimeToString in
            // insert.
            _tmpQuizStartDateTime = DateTimeConverter.stringToDateTime(_tmp);
            final LocalDateTime _tmpQuizFinishDateTime;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfQuizFinishDateTime)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfQuizFinishDateTime);
            }
            _tmpQuizFinishDateTime = DateTimeConverter.stringToDateTime(_tmp_1);
            final int _tmpAttemptedQuestions;
            _tmpAttemptedQuestions = _cursor.getInt(_cursorIndexOfAttemptedQuestions);
            final int _tmpUnattemptedQuestions;
            _tmpUnattemptedQuestions = _cursor.getInt(_cursorIndexOfUnattemptedQuestions);
            final int _tmpSkippedQuestions;
            _tmpSkippedQuestions = _cursor.getInt(_cursorIndexOfSkippedQuestions);
            final int _tmpQuestionsAnsweredRight;
            _tmpQuestionsAnsweredRight = _cursor.getInt(_cursorIndexOfQuestionsAnsweredRight);
            final int _tmpQuestionsAnsweredWrong;
            _tmpQuestionsAnsweredWrong = _cursor.getInt(_cursorIndexOfQuestionsAnsweredWrong);
            final double _tmpScore;
            _tmpScore = _cursor.getDouble(_cursorIndexOfScore);
            final double _tmpPercentage;
            _tmpPercentage = _cursor.getDouble(_cursorIndexOfPercentage);
            final String _tmpGrade;
            if (_cursor.isNull(_cursorIndexOfGrade)) {
              _tmpGrade = null;
            } else {
              _tmpGrade = _cursor.getString(_cursorIndexOfGrade);
            }
            // The constructor takes every column except quiz_id, so the key is assigned right
            // after; skipping that step would lose the stored id.
            _item = new QuizAttempt(_tmpCategoryId,_tmpTitle,_tmpCategoryFileName,_tmpQuizType,_tmpIsRandomMcqs,_tmpNumberOfQuestions,_tmpQuizTime,_tmpNegativeMarks,_tmpDifficulty,_tmpQuizStartDateTime,_tmpQuizFinishDateTime,_tmpAttemptedQuestions,_tmpUnattemptedQuestions,_tmpSkippedQuestions,_tmpQuestionsAnsweredRight,_tmpQuestionsAnsweredWrong,_tmpScore,_tmpPercentage,_tmpGrade);
            final int _tmpQuizId;
            _tmpQuizId = _cursor.getInt(_cursorIndexOfQuizId);
            _item.quizId = _tmpQuizId;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query goes back when the Callable is garbage-collected, since the LiveData may
      // run it any number of times before then.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<QuizSummary>> getQuizSummaries() {
    // Inner query t1 renames category_id to id1; the WHERE keeps only 'default' and 'favorite'
    // attempts, and GROUP BY leaves one row per category. With a single MAX, SQLite takes the bare
    // columns (title, score, start time) from the row holding the top percentage, or from one of
    // them on a tie. The four COUNT subqueries ignore the type filter. Example: category 3 has
    // default attempts at 60% graded B and 90% graded A+, plus a mock graded A; its row shows 90
    // with the 90% attempt's title and score, best 1, goldCups 1, silverCups 1, bronzeCups 0.
    final String _sql = "SELECT t1.id1 cat_id,t1.title title,t1.quiz_type quiz_type,t1.score score,MAX(t1.percentage) percentage, t1.number_of_questions number_of_questions, t1.quiz_start_date_time quiz_start_date_time,(SELECT COUNT(*) from quiz_details where quiz_details.grade = 'A+' AND quiz_details.category_id = t1.id1) best,(SELECT COUNT(*) from quiz_details where quiz_details.grade = 'A' AND quiz_details.category_id = t1.id1) gold_cups,(SELECT COUNT(*) from quiz_details where quiz_details.grade = 'B' AND quiz_details.category_id = t1.id1) silver_cups,(SELECT COUNT(*) from quiz_details where quiz_details.grade = 'C' AND quiz_details.category_id = t1.id1) bronze_cups\t\t\n" +
        "FROM (SELECT quiz_details.category_id id1, quiz_details.title, quiz_details.quiz_type, quiz_details.score, quiz_details.percentage, quiz_details.number_of_questions, quiz_details.quiz_start_date_time FROM quiz_details) as t1 \n" +
        "WHERE t1.quiz_type = 'default' OR t1.quiz_type = 'favorite'\n" +
        "GROUP by cat_id\n" +
        "ORDER by percentage DESC;";
    // No bind arguments; the same pooled query serves every re-run of the Callable below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"quiz_details"}, false, new Callable<List<QuizSummary>>() {
      @Override
      public List<QuizSummary> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Categories with no 'default' or 'favorite' attempts produce no row, so an empty table
          // gives an empty list.
          final List<QuizSummary> _result = new ArrayList<QuizSummary>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final QuizSummary _item;
            _item = new QuizSummary();
            final int _tmpCategoryId;
            // Columns are read by position 0 to 10 in SELECT order; position 2, quiz_type, is
            // selected but not copied, so reordering the SELECT list would shift every field read
            // here.
            _tmpCategoryId = _cursor.getInt(0);
            _item.categoryId = _tmpCategoryId;
            final String _tmpTitle;
            if (_cursor.isNull(1)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(1);
            }
            _item.title = _tmpTitle;
            final double _tmpScore;
            _tmpScore = _cursor.getDouble(3);
            _item.score = _tmpScore;
            final double _tmpPercentage;
            _tmpPercentage = _cursor.getDouble(4);
            _item.percentage = _tmpPercentage;
            final int _tmpNumberOfQuestions;
            _tmpNumberOfQuestions = _cursor.getInt(5);
            _item.numberOfQuestions = _tmpNumberOfQuestions;
            final LocalDateTime _tmpStartDateTime;
            final String _tmp;
            if (_cursor.isNull(6)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(6);
            }
            _tmpStartDateTime = DateTimeConverter.stringToDateTime(_tmp);
            _item.startDateTime = _tmpStartDateTime;
            final int _tmpBest;
            _tmpBest = _cursor.getInt(7);
            _item.best = _tmpBest;
            final int _tmpGoldCups;
            _tmpGoldCups = _cursor.getInt(8);
            _item.goldCups = _tmpGoldCups;
            final int _tmpSilverCups;
            _tmpSilverCups = _cursor.getInt(9);
            _item.silverCups = _tmpSilverCups;
            final int _tmpBronzeCups;
            _tmpBronzeCups = _cursor.getInt(10);
            _item.bronzeCups = _tmpBronzeCups;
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
  public LiveData<List<QuizSummary>> getMockSummaries() {
    // Same summary shape as getQuizSummaries but limited to the 'mock' and 'quick' types; the grade
    // counts still include every quiz type for the category.
    final String _sql = "SELECT t1.id1 cat_id,t1.title title,t1.quiz_type quiz_type,t1.score score,MAX(t1.percentage) percentage, t1.number_of_questions number_of_questions, t1.quiz_start_date_time quiz_start_date_time,(SELECT COUNT(*) from quiz_details where quiz_details.grade = 'A+' AND quiz_details.category_id = t1.id1) best,(SELECT COUNT(*) from quiz_details where quiz_details.grade = 'A' AND quiz_details.category_id = t1.id1) gold_cups,(SELECT COUNT(*) from quiz_details where quiz_details.grade = 'B' AND quiz_details.category_id = t1.id1) silver_cups,(SELECT COUNT(*) from quiz_details where quiz_details.grade = 'C' AND quiz_details.category_id = t1.id1) bronze_cups\t\t\n" +
        "FROM (SELECT quiz_details.category_id id1, quiz_details.title, quiz_details.quiz_type, quiz_details.score, quiz_details.percentage, quiz_details.number_of_questions, quiz_details.quiz_start_date_time FROM quiz_details) as t1 \n" +
        "WHERE t1.quiz_type = 'mock' OR t1.quiz_type = 'quick'\n" +
        "GROUP by cat_id\n" +
        "ORDER by percentage DESC;";
    // A category whose attempts are all 'default' or 'favorite' has no row here, though its grades
    // are still counted in the other summary.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"quiz_details"}, false, new Callable<List<QuizSummary>>() {
      @Override
      public List<QuizSummary> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Mapping below is the same positional read as in getQuizSummaries, positions 0 to 10
          // with quiz_type at 2 skipped.
          final List<QuizSummary> _result = new ArrayList<QuizSummary>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final QuizSummary _item;
            _item = new QuizSummary();
            final int _tmpCategoryId;
            _tmpCategoryId = _cursor.getInt(0);
            _item.categoryId = _tmpCategoryId;
            final String _tmpTitle;
            if (_cursor.isNull(1)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(1);
            }
            _item.title = _tmpTitle;
            final double _tmpScore;
            _tmpScore = _cursor.getDouble(3);
            _item.score = _tmpScore;
            final double _tmpPercentage;
            _tmpPercentage = _cursor.getDouble(4);
            _item.percentage = _tmpPercentage;
            final int _tmpNumberOfQuestions;
            _tmpNumberOfQuestions = _cursor.getInt(5);
            _item.numberOfQuestions = _tmpNumberOfQuestions;
            final LocalDateTime _tmpStartDateTime;
            final String _tmp;
            if (_cursor.isNull(6)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(6);
            }
            _tmpStartDateTime = DateTimeConverter.stringToDateTime(_tmp);
            _item.startDateTime = _tmpStartDateTime;
            final int _tmpBest;
            _tmpBest = _cursor.getInt(7);
            _item.best = _tmpBest;
            final int _tmpGoldCups;
            _tmpGoldCups = _cursor.getInt(8);
            _item.goldCups = _tmpGoldCups;
            final int _tmpSilverCups;
            _tmpSilverCups = _cursor.getInt(9);
            _item.silverCups = _tmpSilverCups;
            final int _tmpBronzeCups;
            _tmpBronzeCups = _cursor.getInt(10);
            _item.bronzeCups = _tmpBronzeCups;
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

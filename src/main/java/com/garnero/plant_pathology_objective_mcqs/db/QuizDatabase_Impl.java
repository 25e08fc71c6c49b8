/*
 * Implements the Room plumbing behind QuizDatabase: it creates, drops, validates and clears the
 * tables quiz_details, mock_test, mock_test_questions and word_favorite, and lazily builds one
 * object for each DAO type. Room calls createOpenHelper during setup. The RoomOpenHelper delegate
 * built there runs createAllTables on a new file and the registered migrations on an older one,
 * then onValidateSchema compares each table's real columns with the expected ones. onOpen stores
 * the live connection and starts the invalidation tracker, which watches the four table names
 * given in createInvalidationTracker. The DAO getters lock on this database object for their
 * one-time construction.
 */
package com.garnero.plant_pathology_objective_mcqs.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.mocktest.data.MockTestDao;
import app.mocktest.data.MockTestDaoImpl;
import app.mocktest.data.MockTestQuestionDao;
import app.mocktest.data.MockTestQuestionDaoImpl;
import app.mocktest.data.QuizDao;
import app.mocktest.data.QuizDetailDaoImpl;
import app.mocktest.data.WordFavoriteDao;
import app.mocktest.data.WordFavoriteDaoImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class QuizDatabase_Impl extends QuizDatabase {
  // Each DAO field is volatile so that the unlocked first check in its getter sees an object fully
  // built by another thread; null means not yet created.
  public volatile QuizDao quizDetailsDao;

  public volatile MockTestDao mockTestDao;

  public volatile MockTestQuestionDao mockTestQuestionDao;

  public volatile WordFavoriteDao wordFavoriteDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The delegate's 2 is the schema version that is stamped on a new file and compared with a
    // file's stored version to decide whether migrations run. The two hash strings passed after
    // the delegate are the identity hash, also written into room_master_table below, and the
    // legacy hash that Room checks when it opens an existing file.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Each statement uses IF NOT EXISTS, so running creation against a file that already has
        // one of these tables keeps that table instead of failing.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `quiz_details` (`quiz_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `category_id` INTEGER NOT NULL, `title` TEXT, `category_file_name` TEXT, `quiz_type` TEXT, `is_random_mcqs` INTEGER NOT NULL, `number_of_questions` INTEGER NOT NULL, `quiz_time` INTEGER NOT NULL, `negative_marks` REAL NOT NULL, `difficulty` TEXT, `quiz_start_date_time` TEXT, `quiz_finish_date_time` TEXT, `attempted_questions` INTEGER NOT NULL, `unattempted_questions` INTEGER NOT NULL, `skipped_questions` INTEGER NOT NULL, `questions_answered_right` INTEGER NOT NULL, `questions_answered_wrong` INTEGER NOT NULL, `score` REAL NOT NULL, `percentage` REAL NOT NULL, `grade` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `mock_test` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mock_test_category_id` INTEGER NOT NULL, `mock_test_title` TEXT, `total_questions` INTEGER NOT NULL, `creation_date_time` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `mock_test_questions` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `category_id` INTEGER NOT NULL, `question_id` INTEGER NOT NULL, `mock_test_id` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `word_favorite` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `word_id` INTEGER NOT NULL, `category_id` INTEGER NOT NULL, `creation_date_time` TEXT)");
        // room_master_table keeps a single row with id 42. Room compares its identity_hash with
        // the hash given to RoomOpenHelper, and a mismatch on open makes Room refuse the file.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9565497ea5827bd2b357aaf26a9a5ff1')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Room calls this when it resets the schema instead of migrating. It drops all four tables
        // and then tells each registered callback about the destructive migration.
        _db.execSQL("DROP TABLE IF EXISTS `quiz_details`");
        _db.execSQL("DROP TABLE IF EXISTS `mock_test`");
        _db.execSQL("DROP TABLE IF EXISTS `mock_test_questions`");
        _db.execSQL("DROP TABLE IF EXISTS `word_favorite`");
        // mCallbacks may be null when no RoomDatabase.Callback was added to the builder, so each
        // loop over it is guarded.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Fires only for a newly created file, after createAllTables, so callbacks can seed the
        // empty tables.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored before anything else so that DAO queries and the invalidation
        // tracker use this open handle. The tracker is set up before user callbacks run, so
        // queries those callbacks issue already get change notifications.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Clears FTS sync triggers before migrations alter tables, so that old triggers cannot
        // break the schema changes.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Checks the tables one at a time: it builds the expected column map, reads the real table
      // with TableInfo.read, and returns a failed result naming the first table that differs.
      // Success comes only after all four match. The Column arguments are the name, SQL type,
      // not-null flag, primary-key position, default value and origin.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Sized for the twenty columns added below. For example, quiz_id is INTEGER, not null, at
        // primary-key position 1, and title is TEXT, nullable, at position 0. A migrated table
        // whose title column were NOT NULL would therefore fail the equals check.
        final HashMap<String, TableInfo.Column> _columnsQuizDetails = new HashMap<String, TableInfo.Column>(20);
        _columnsQuizDetails.put("quiz_id", new TableInfo.Column("quiz_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuizDetails.put("category_id", new TableInfo.Column("category_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuizDetails.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuizDetails.put("category_file_name", new TableInfo.Column("category_file_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuizDetails.put("quiz_type", new TableInfo.Column("quiz_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuizDetails.put("is_random_mcqs", new TableInfo.Column("is_random_mcqs", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuizDetails.put("number_of_questions", new TableInfo.Column("number_of_questions", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuizDetails.put("quiz_time", new TableInfo.Column("quiz_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuizDetails.put("negative_marks", new TableInfo.Column("negative_marks", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuizDetails.put("difficulty", new TableInfo.Column("difficulty", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuizDetails.put("quiz_start_date_time", new TableInfo.Column("quiz_start_date_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuizDetails.put("quiz_finish_date_time", new TableInfo.Column("quiz_finish_date_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuizDetails.put("attempted_questions", new TableInfo.Column("attempted_questions", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuizDetails.put("unattempted_questions", new TableInfo.Column("unattempted_questions", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuizDetails.put("skipped_questions", new TableInfo.Column("skipped_questions", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuizDetails.put("questions_answered_right", new TableInfo.Column("questions_answered_right", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuizDetails.put("questions_answered_wrong", new TableInfo.Column("questions_answered_wrong", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuizDetails.put("score", new TableInfo.Column("score", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuizDetails.put("percentage", new TableInfo.Column("percentage", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuizDetails.put("grade", new TableInfo.Column("grade", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The expected foreign-key and index sets are empty, so an existing table that carries an
        // index or foreign key would not equal the expected info.
        final HashSet<TableInfo.ForeignKey> _foreignKeysQuizDetails = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQuizDetails = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoQuizDetails = new TableInfo("quiz_details", _columnsQuizDetails, _foreignKeysQuizDetails, _indicesQuizDetails);
        final TableInfo _existingQuizDetails = TableInfo.read(_db, "quiz_details");
        // The message includes both the expected and found descriptions so the mismatched column
        // is visible. Room turns a false result into an exception when it opens the file.
        if (!_infoQuizDetails.equals(_existingQuizDetails)) {
          return new RoomOpenHelper.ValidationResult(false, "quiz_details(com.garnero.plant_pathology_objective_mcqs.db.QuizDetails).\n"
                  + " Expected:\n" + _infoQuizDetails + "\n"
                  + " Found:\n" + _existingQuizDetails);
        }
        // mock_test has five columns, and only id is at primary-key position 1.
        final HashMap<String, TableInfo.Column> _columnsMockTest = new HashMap<String, TableInfo.Column>(5);
        _columnsMockTest.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMockTest.put("mock_test_category_id", new TableInfo.Column("mock_test_category_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMockTest.put("mock_test_title", new TableInfo.Column("mock_test_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMockTest.put("total_questions", new TableInfo.Column("total_questions", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMockTest.put("creation_date_time", new TableInfo.Column("creation_date_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMockTest = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMockTest = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMockTest = new TableInfo("mock_test", _columnsMockTest, _foreignKeysMockTest, _indicesMockTest);
        final TableInfo _existingMockTest = TableInfo.read(_db, "mock_test");
        if (!_infoMockTest.equals(_existingMockTest)) {
          return new RoomOpenHelper.ValidationResult(false, "mock_test(com.garnero.plant_pathology_objective_mcqs.db.entity.MockTestEntity).\n"
                  + " Expected:\n" + _infoMockTest + "\n"
                  + " Found:\n" + _existingMockTest);
        }
        // mock_test_questions holds its ids as plain not-null integers, and neither key set
        // declares a foreign key to mock_test.
        final HashMap<String, TableInfo.Column> _columnsMockTestQuestions = new HashMap<String, TableInfo.Column>(4);
        _columnsMockTestQuestions.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMockTestQuestions.put("category_id", new TableInfo.Column("category_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMockTestQuestions.put("question_id", new TableInfo.Column("question_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMockTestQuestions.put("mock_test_id", new TableInfo.Column("mock_test_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMockTestQuestions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMockTestQuestions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMockTestQuestions = new TableInfo("mock_test_questions", _columnsMockTestQuestions, _foreignKeysMockTestQuestions, _indicesMockTestQuestions);
        final TableInfo _existingMockTestQuestions = TableInfo.read(_db, "mock_test_questions");
        if (!_infoMockTestQuestions.equals(_existingMockTestQuestions)) {
          return new RoomOpenHelper.ValidationResult(false, "mock_test_questions(com.garnero.plant_pathology_objective_mcqs.db.entity.MockTestQuestionsEntity).\n"
                  + " Expected:\n" + _infoMockTestQuestions + "\n"
                  + " Found:\n" + _existingMockTestQuestions);
        }
        // The expected word_favorite shape must also match a table created by migration1To2,
        // because validation runs after migrations.
        final HashMap<String, TableInfo.Column> _columnsWordFavorite = new HashMap<String, TableInfo.Column>(4);
        _columnsWordFavorite.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWordFavorite.put("word_id", new TableInfo.Column("word_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWordFavorite.put("category_id", new TableInfo.Column("category_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWordFavorite.put("creation_date_time", new TableInfo.Column("creation_date_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWordFavorite = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWordFavorite = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWordFavorite = new TableInfo("word_favorite", _columnsWordFavorite, _foreignKeysWordFavorite, _indicesWordFavorite);
        final TableInfo _existingWordFavorite = TableInfo.read(_db, "word_favorite");
        if (!_infoWordFavorite.equals(_existingWordFavorite)) {
          return new RoomOpenHelper.ValidationResult(false, "word_favorite(com.garnero.plant_pathology_objective_mcqs.db.entity.WordFavoriteEntity).\n"
                  + " Expected:\n" + _infoWordFavorite + "\n"
                  + " Found:\n" + _existingWordFavorite);
        }
        // Reached only when every table matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "9565497ea5827bd2b357aaf26a9a5ff1", "af186da7a8464c2b6fea0d787265a069");
    // noBackupDirectory(false) keeps the file in the normal databases directory. The helper
    // factory carried by the configuration then decides which SQLite implementation opens it.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
            .name(config.name)
            .callback(_openCallback)
            .noBackupDirectory(false)
            .build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables or views here, so both maps are empty. The four names passed
    // are the tables whose writes the tracker reports to observers.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "quiz_details","mock_test","mock_test_questions","word_favorite");
  }

  @Override
  public void clearAllTables() {
    // Rejects calls on the main thread, because deleting every row and vacuuming can block for a
    // long time.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All four DELETEs share one transaction, so a failure part way rolls every table back to
      // its previous rows.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `quiz_details`");
      _db.execSQL("DELETE FROM `mock_test`");
      _db.execSQL("DELETE FROM `mock_test_questions`");
      _db.execSQL("DELETE FROM `word_favorite`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint moves pending pages into the main file
      // so VACUUM can shrink it. VACUUM cannot run inside a transaction, so it is skipped when the
      // caller still has an outer transaction open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Every DAO maps to an empty list, meaning none of them declares a type converter that Room
    // must supply.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(QuizDao.class, Collections.emptyList());
    _typeConvertersMap.put(MockTestDao.class, Collections.emptyList());
    _typeConvertersMap.put(MockTestQuestionDao.class, Collections.emptyList());
    _typeConvertersMap.put(WordFavoriteDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty because the @Database annotation lists no auto-migrations.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No generated migrations are added, so upgrades rely on the manual migrations passed to the
    // builder, which for getInstance is migration1To2 alone.
    final List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
    return _autoMigrations;
  }

  @Override
  public QuizDao quizDetailsDao() {
    // Double-checked locking: once the DAO exists, the fast path skips the lock. The second null
    // check inside synchronized(this) stops two threads that both saw null from creating two DAO
    // objects.
    if (quizDetailsDao != null) {
      return quizDetailsDao;
    } else {
      synchronized(this) {
        if(quizDetailsDao == null) {
          quizDetailsDao = new QuizDetailDaoImpl(this);
        }
        return quizDetailsDao;
      }
    }
  }

  // Locks on the same monitor as the other getters, so only one DAO is constructed at a time
  // across all four.
  @Override
  public MockTestDao mockTestDao() {
    // Same lazy pattern.
    if (mockTestDao != null) {
      return mockTestDao;
    } else {
      synchronized(this) {
        if(mockTestDao == null) {
          mockTestDao = new MockTestDaoImpl(this);
        }
        return mockTestDao;
      }
    }
  }

  @Override
  public MockTestQuestionDao mockTestQuestionDao() {
    // Builds MockTestQuestionDaoImpl on this database at most once and returns it on every later
    // call.
    if (mockTestQuestionDao != null) {
      return mockTestQuestionDao;
    } else {
      synchronized(this) {
        if(mockTestQuestionDao == null) {
          mockTestQuestionDao = new MockTestQuestionDaoImpl(this);
        }
        return mockTestQuestionDao;
      }
    }
  }

  @Override
  public WordFavoriteDao wordFavoriteDao() {
    // Builds WordFavoriteDaoImpl at most once. Because the field is volatile, callers that skip
    // the lock still see a fully constructed object.
    if (wordFavoriteDao != null) {
      return wordFavoriteDao;
    } else {
      synchronized(this) {
        if(wordFavoriteDao == null) {
          wordFavoriteDao = new WordFavoriteDaoImpl(this);
        }
        return wordFavoriteDao;
      }
    }
  }
}

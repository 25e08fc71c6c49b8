/*
 * Declares the Room database holding quiz attempts, mock tests, their questions and favorited
 * words, and hands out one shared instance through getInstance. The first call builds the database
 * from the application context with the version 1 to 2 migration attached, and later calls return
 * that same object. The DAO accessors are abstract; the QuizDatabase_Impl subclass implements
 * them.
 */
package com.garnero.plant_pathology_objective_mcqs.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import entity.GlossaryEntry;
import entity.MockTest;
import entity.MockTestQuestion;

import app.mocktest.data.MockTestDao;
import app.mocktest.data.QuizAttempt;
import app.mocktest.data.QuizDao;
import app.mocktest.data.MockTestQuestionDao;
import app.mocktest.data.WordFavoriteDao;

@Database(entities = {QuizAttempt.class, MockTest.class, MockTestQuestion.class, GlossaryEntry.class},
        version = 2,
        autoMigrations = {
})
public abstract class QuizDatabase extends RoomDatabase {

    // getInstance fills this on its first call and returns it on every later call.
    public static QuizDatabase instance= null;
    public static final String DATABASE_NAME = "data";
    // Synchronized on the class so that two threads racing on the first call build only one
    // database. The application context keeps a short-lived context such as an Activity from being
    // held by the static instance.
    public static synchronized QuizDatabase getInstance(Context context) {
        if (instance == null) {
            instance = Room.databaseBuilder(context.getApplicationContext(),
                            QuizDatabase.class, DATABASE_NAME)
                    .addMigrations(migration1To2)
                    .build();
        }
        return instance;
}

    // Upgrades a version 1 file by adding the word_favorite table. Room runs it when a file's
    // stored version is 1 and the declared version is 2.
    public static final Migration migration1To2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Create the new table with columns and primary key
            database.execSQL("CREATE TABLE `word_favorite` (`id` INTEGER NOT NULL, `word_id` INTEGER NOT NULL, `category_id` INTEGER NOT NULL, `creation_date_time` TEXT, PRIMARY KEY(`id`))");
        }
    };

    public abstract QuizDao quizDetailsDao();
    public abstract MockTestQuestionDao mockTestQuestionDao();
    public abstract MockTestDao mockTestDao();

    public abstract WordFavoriteDao wordFavoriteDao();
}

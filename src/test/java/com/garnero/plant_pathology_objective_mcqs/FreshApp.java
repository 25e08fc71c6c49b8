package com.garnero.plant_pathology_objective_mcqs;

import androidx.lifecycle.ViewModelProvider;

import com.garnero.plant_pathology_objective_mcqs.db.QuizDatabase;

import org.robolectric.util.ReflectionHelpers;

/**
 * Each test has its own Application, but lifecycle's AndroidViewModelFactory keeps the first one
 * in a static, and with it that test's database file; tests drop both before (and after) they run.
 * The old database is left open: closing it could wait on a disk-io thread of the previous test.
 */
public final class FreshApp {
    public static void reset() {
        QuizDatabase.instance = null;
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory.class, "sInstance", null);
    }
}

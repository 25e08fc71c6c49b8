package com.garnero.plant_pathology_objective_mcqs;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;

import com.garnero.plant_pathology_objective_mcqs.db.QuizDatabase;

import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

/**
 * Each test has its own Application, but lifecycle's AndroidViewModelFactory keeps the first one
 * in a static, and with it that test's database file; tests drop both before (and after) they run.
 * The old database is left open: closing it could wait on a disk-io thread of the previous test.
 */
public final class FreshApp {
    public static void reset() {
        // With the cached database cleared, the next getInstance opens a database for the current
        // test's Application.
        QuizDatabase.instance = null;
        // This is the static that holds the first test's Application; clearing it makes the
        // factory take the current one.
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory.class, "sInstance", null);
    }

    /** Idles the main looper until the condition holds, while worker threads finish; fails after 20 s. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            // Each round runs whatever worker threads have posted since the last round. The 10 ms
            // sleep gives those threads time to post more.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The deadline is checked only after the condition, so a condition that holds at the
            // last moment still passes.
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            Thread.sleep(10);
        }
    }
}

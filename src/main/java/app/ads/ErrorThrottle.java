package app.ads;

import android.os.SystemClock;

/**
 * Keeps the first reported exception and throws it once 100 ms have passed since it was recorded.
 */
public final class ErrorThrottle<T extends Exception> {
    public long deadline;
    public T tomb;

    public final void throwIfDue(T t) {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // While one exception is held, later ones are dropped and the deadline is not extended.
        if (this.tomb == null) {
            this.tomb = t;
            this.deadline = elapsedRealtime + 100;
        }
        // Example: a first call at 5,000 ms sets the deadline to 5,100. Calls before then return,
        // and the first call at or after 5,100 throws.
        if (elapsedRealtime >= this.deadline) {
            T t2 = this.tomb;
            // Cleared before throwing so the next exception starts a new window.
            this.tomb = null;
            throw sneakyThrow(t2);
        }
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}

/*
 * Immutable pair of an int and a long, both set once.
 */
package app.ads;

public final class IntLongPair {
    public final int code;
    public final long timestampMs;

    public IntLongPair(int i, long j) {
        this.code = i;
        this.timestampMs = j;
    }
}

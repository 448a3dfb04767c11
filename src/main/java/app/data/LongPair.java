/*
 * Holds two final long values, start and end, set once at construction.
 */
package app.data;

public final class LongPair {

    public final long start;
    public final long end;

    public LongPair(long start, long end) {
        this.start = start;
        this.end = end;
    }

}

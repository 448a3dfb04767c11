/*
 * Wraps a single LongPair range in a final field that is set once.
 */
package app.data;

public final class RangeHolder {

    public final LongPair range;

    public RangeHolder(LongPair range) {
        this.range = range;
    }

}

/*
 * Pairs a long timestamp with a DataValue; both are final fields.
 */
package app.data;

public final class TimedValue {

    public final long timestamp;
    public final DataValue value;

    public TimedValue(long timestamp, DataValue value) {
        this.timestamp = timestamp;
        this.value = value;
    }

}

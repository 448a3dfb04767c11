package evdenor;

/**
 * Tells whether event collection is on; BatchRequestManager syncs batches only while it is.
 */
public final class EventIdCollector {
    public static final EventIdCollector instance = new EventIdCollector();

    public boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }
}

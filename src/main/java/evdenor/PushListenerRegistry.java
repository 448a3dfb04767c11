package evdenor;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The listeners that receive event-action pushes (EventTracker registers itself once).
 */
public final class PushListenerRegistry {
    public static final PushListenerRegistry instance = new PushListenerRegistry();
    /**
     * Copy-on-write, so iteration sees a snapshot unaffected by concurrent add or remove.
     */
    public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList<>();
}

/*
 * Holds a mutable tag and a copy-on-write list of listeners.
 */
package evdenor;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ListenerRegistry {
    public String tag;
    public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList<>();
}

package evdenor;

import java.util.List;

/**
 * One batch of stored events as BatchRequestManager sends it: type holds the batch id, flags the
 * retry count, offset the send time, and the ids of the first and last event bound the batch.
 */
public final class EventBatch {
    public int type;
    public String startEventId;
    public String endEventId;
    public int flags;
    public int offset;
    public List events;

    /**
     * Takes the events and bounds the batch by the first and last event's id (its label).
     */
    public final void setEvents(List events) {
        this.events = events;
        if (events != null && !events.isEmpty()) {
            startEventId = ((EngagementInfo) events.get(0)).label;
            endEventId = ((EngagementInfo) events.get(events.size() - 1)).label;
        }
    }
}

package evdenor;

import android.content.ContentValues;
import android.content.Context;

import app.analytics.AppHelper;
import log.Logger2;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The SDK's event manager: it keeps the listeners told of engagements, the stored event batches
 * (PushDatabase tables "events" and "batches") and, in storage, the last batch id.
 */
public final class ComponentRegistry {
    public static final ComponentRegistry instance = new ComponentRegistry();
    public Context context;
    public AppHelper storage;
    public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList<>();

    /** Adds listener once. */
    public final void register(EngagementListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public final void addListener(EngagementListener listener) {
        register(listener);
    }

    public final void addEventListener(EngagementListener listener) {
        register(listener);
    }

    /**
     * Deletes the batch's events, then the batch row; true when the batch row was deleted.
     */
    public final boolean deleteBatch(EventBatch batch) {
        if (batch == null) {
            return false;
        }
        PushDatabase database = PushDatabase.getInstance(context);
        List events = batch.events;
        if (events != null && !events.isEmpty()) {
            String[] ids = new String[events.size()];
            for (int i = 0; i < ids.length; i++) {
                ids[i] = ((EngagementInfo) events.get(i)).label;
            }
            database.deleteByIds(ids, "events", "eventID");
        }
        return database.deleteBatch(batch.type);
    }

    /** The stored events between the batch's first and last event id. */
    public final List getEventsForBatch(EventBatch batch) {
        return toEvents(PushDatabase.getInstance(context).getEventsInRange(
                new String[]{batch.startEventId, batch.endEventId}));
    }

    /**
     * Rows of the "events" table as events: eventID in label, eventName in engagementId, the
     * extra attributes in requestId, sessionID in deepLink and the timestamp in webLink.
     */
    public static List toEvents(ArrayList rows) {
        ArrayList events = new ArrayList();
        if (rows == null) {
            return events;
        }
        for (Object row : rows) {
            ContentValues values = (ContentValues) row;
            EngagementInfo event = new EngagementInfo();
            event.label = values.getAsString("eventID");
            event.engagementId = values.getAsString("eventName");
            Object extra = values.get("extra");
            event.requestId = extra instanceof byte[]
                    ? new String((byte[]) extra, StandardCharsets.UTF_8) : (String) extra;
            event.deepLink = values.getAsString("sessionID");
            event.webLink = values.getAsString("timestamp");
            events.add(event);
        }
        Logger2.v(2, "PIOEM tE events: " + events.size());
        return events;
    }
}

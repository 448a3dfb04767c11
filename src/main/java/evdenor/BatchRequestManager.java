/*
 * Groups stored engagement events into batches, posts each batch as JSON and deletes the batch
 * once a response comes back. syncBatches checks the database for events. It then either reloads
 * the first stored batch with its event range or builds a new batch from the events table, and
 * finally sends it through the inherited sendRequest. Two flags are shared across calls:
 * requestInProgress keeps one batch in flight, and retryScheduled keeps at most one delayed
 * RetryRunnable queued. currentBatch is set by syncBatches and read by deliverResponse, which
 * clears both flags and deletes that batch. onEngagement queues a retry for geofence and beacon
 * events.
 */
package evdenor;

import app.http.FilterClickListener;
import log.Logger2;
import app.tasks.RetryRunnable;
import util.AccessSettings;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteException;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BatchRequestManager extends RequestSender implements EngagementListener {
    public static BatchRequestManager instance;
    /**
     * The batch being sent; deliverResponse deletes whatever this holds when the response arrives.
     */
    public EventBatch currentBatch;
    /**
     * Set when syncBatches starts building a batch, and cleared by deliverResponse or by any early
     * exit; while it is set, a new sync call only queues a retry.
     */
    public boolean requestInProgress;
    /**
     * Guards both places that post a RetryRunnable, so at most one is pending until a flag reset.
     */
    public boolean retryScheduled;

    /**
     * This and deleteCompletedBatch both remove the batch through ComponentRegistry; they differ
     * only in the log text, which here includes the batch type.
     */
    public static void deleteFailedBatch(EventBatch eventBatch) {
        if (ComponentRegistry.instance.deleteBatch(eventBatch)) {
            Logger2.v(2, "PIOBatReqM cBSF Batch successfully deleted: " + eventBatch.type);
        } else {
            Logger2.v(2, "PIOBatReqM cBSF Unable to delete batch: " + eventBatch.type);
        }
    }

    public static void deleteCompletedBatch(EventBatch eventBatch) {
        if (ComponentRegistry.instance.deleteBatch(eventBatch)) {
            Logger2.v(2, "PIOBatReqM cBSS Batch successfully deleted");
        } else {
            Logger2.v(2, "PIOBatReqM cBSS Unable to delete batch");
        }
    }

    @Override
    public final void init(Context context) {
        super.init(context);
        PushManager.INSTANCE.init(context);
        InboxMessageManager.INSTANCE.init(context);
        ComponentRegistry.instance.addListener(this);
    }

    @Override
    public final void onRequestStart() {
    }

    @Override
    public final void deliverResponse(FilterClickListener ticketItemBuilder) {
        // Clearing both flags first lets the next syncBatches call start a new request.
        this.requestInProgress = false;
        this.retryScheduled = false;
        Logger2.v(3, "PIOBatReqM oARR" + ((String) ticketItemBuilder.data));
        int i = ticketItemBuilder.position;
        // Only status 200 or 202 counts as success; any other, such as 500, takes the failed path.
        // Both paths delete the batch.
        if (i != 202 && i != 200) {
            deleteFailedBatch(this.currentBatch);
        } else {
            deleteCompletedBatch(this.currentBatch);
        }
    }

    @Override
    public final void onEngagement(EngagementInfo engagementInfo) {
        Logger2.v(2, "PIOBatReqM oET " + engagementInfo);
        Logger2.v(2, "PIOBatReqM oET " + engagementInfo.engagementId);
        // Only the four geofence and beacon IDs, compared without case, lead to a retry, and only
        // when none is already pending; other engagements are just logged.
        if (!TextUtils.isEmpty(engagementInfo.engagementId) && (engagementInfo.engagementId.equalsIgnoreCase("$GEOFENCE_ENTRY") || engagementInfo.engagementId.equalsIgnoreCase("$GEOFENCE_EXIT") || engagementInfo.engagementId.equalsIgnoreCase("$BEACON_ENTRY") || engagementInfo.engagementId.equalsIgnoreCase("$BEACON_EXIT")) && !this.retryScheduled) {
            this.retryScheduled = true;
            // Posted on the main looper with a 1 ms delay, so it runs after the current
            // main-thread work.
            new Handler(Looper.getMainLooper()).postDelayed(new RetryRunnable(this, 18), 1L);
        }
    }

    /**
     * Runs one sync pass; each exit path leaves the flags so a later call can start again.
     */
    public final void syncBatches() {
        Logger2.v(2, "PIOBatReqM sB");
        // When EventIdCollector is disabled, only requestInProgress is cleared and nothing is
        // sent.
        if (EventIdCollector.instance.isEnabled()) {
            EventBatch eventBatch;
            ComponentRegistry registry = ComponentRegistry.instance;
            boolean eventsAvailable;
            try {
                // A database error counts as no events, which ends the pass below.
                eventsAvailable = PushDatabase.getInstance(registry.context).hasEvents();
            } catch (SQLiteException e) {
                Logger2.v(3, "PIOEM iEAFS error: " + e.getMessage());
                eventsAvailable = false;
            }
            if (eventsAvailable) {
                Logger2.v(2, "PIOBatReqM sB Events available for sync");
                if (!this.requestInProgress) {
                    Logger2.v(3, "PIOBatReqM sB Request now in progress");
                    this.requestInProgress = true;
                    ComponentRegistry batchRegistry = ComponentRegistry.instance;
                    eventBatch = new EventBatch();
                    List storedBatches;
                    try {
                        // A read error gives null here, so the code builds a new batch from the
                        // events table instead.
                        storedBatches = PushDatabase.getInstance(batchRegistry.context).readTable(1, "batches");
                    } catch (SQLiteException | IllegalStateException e) {
                        Logger2.v(3, "PIOEM gCB error: " + e.getMessage());
                        storedBatches = null;
                    }
                    if (storedBatches != null && !storedBatches.isEmpty()) {
                        // A batch is still stored: reload it with its events and save it back
                        String[] eventRange = new String[2];
                        ContentValues values = (ContentValues) storedBatches.get(0);
                        eventBatch.type = values.getAsInteger("batchID");
                        String startEventId = values.getAsString("startEventID");
                        eventBatch.startEventId = startEventId;
                        String endEventId = values.getAsString("endEventID");
                        eventBatch.endEventId = endEventId;
                        eventRange[0] = startEventId;
                        eventRange[1] = endEventId;
                        // Column and field names differ: type holds batchID, flags holds
                        // retryCount and offset holds sendTimestamp; the flags > 2 check below
                        // depends on this mapping.
                        eventBatch.flags = values.getAsInteger("retryCount");
                        eventBatch.offset = values.getAsInteger("sendTimestamp");
                        ArrayList batchEvents;
                        try {
                            // Loads the events between the stored start and end IDs; on error,
                            // null is passed to toEvents.
                            batchEvents = PushDatabase.getInstance(batchRegistry.context).getEventsInRange(eventRange);
                        } catch (SQLiteException e) {
                            Logger2.v(3, "PIOEM gCB error: " + e.getMessage());
                            batchEvents = null;
                        }
                        eventBatch.setEvents(ComponentRegistry.toEvents(batchEvents));
                        // Writes the row back with the values just read.
                        ContentValues batchValues = new ContentValues();
                        batchValues.put("batchID", Integer.valueOf(eventBatch.type));
                        batchValues.put("startEventID", eventBatch.startEventId);
                        batchValues.put("endEventID", eventBatch.endEventId);
                        batchValues.put("retryCount", Integer.valueOf(eventBatch.flags));
                        batchValues.put("sendTimestamp", Integer.valueOf(eventBatch.offset));
                        try {
                            PushDatabase.getInstance(batchRegistry.context).insertValues("batches", batchValues);
                        } catch (SQLiteException e) {
                            Logger2.v(3, "PIOEM sB error: " + e.getMessage());
                        }
                    } else {
                        ArrayList newEvents;
                        try {
                            // No stored batch, so fresh events are read to start a new one.
                            newEvents = PushDatabase.getInstance(batchRegistry.context).readTable(10, "events");
                        } catch (SQLiteException e) {
                            Logger2.v(3, "PIOEM cB error: " + e.getMessage());
                            newEvents = null;
                        }
                        if (newEvents != null && !newEvents.isEmpty()) {
                            // Batch IDs count up from the last stored one, starting at 101
                            int lastBatchId = batchRegistry.storage.getInt("PIOBatchIDStorageKey");
                            int batchId;
                            // Example: a stored 105 gives 106; a stored 0 or negative value gives
                            // 101.
                            if (lastBatchId > 0) {
                                batchId = lastBatchId + 1;
                            } else {
                                batchId = 101;
                            }
                            // The new ID is saved before sending, so the next batch gets the
                            // following number even if this one fails.
                            batchRegistry.storage.putInt(batchId, "PIOBatchIDStorageKey");
                            eventBatch = new EventBatch();
                            eventBatch.type = batchId;
                            eventBatch.setEvents(ComponentRegistry.toEvents(newEvents));
                        } else {
                            // Nothing to send: both flags are cleared and the null batch skips the
                            // rest.
                            this.requestInProgress = false;
                            this.retryScheduled = false;
                            eventBatch = null;
                        }
                    }
                    if (eventBatch != null) {
                        // A retryCount above 2, such as 3, drops the batch without sending it.
                        if (eventBatch.flags > 2) {
                            this.requestInProgress = false;
                            this.retryScheduled = false;
                            deleteFailedBatch(eventBatch);
                        } else {
                            Logger2.v(2, "PIOBatReqM sB Sync Batch");
                            this.currentBatch = eventBatch;
                            // The int cast keeps only the low 32 bits of the millisecond time.
                            eventBatch.offset = (int) (System.currentTimeMillis());
                            EventBatch eventBatch2 = this.currentBatch;
                            if (eventBatch2 != null) {
                                List list = eventBatch2.events;
                                // An empty or null event list is refilled from the registry for
                                // this batch.
                                if (list == null || list.isEmpty()) {
                                    EventBatch eventBatch3 = this.currentBatch;
                                    eventBatch3.setEvents(ComponentRegistry.instance.getEventsForBatch(eventBatch3));
                                }
                                // Execution still continues to the URL step after this deletion.
                                if (this.currentBatch.events == null || this.currentBatch.events.isEmpty()) {
                                    Logger2.v(2, "PIOBatReqM syB No events to fetch so deleting from local storage");
                                    deleteCompletedBatch(this.currentBatch);
                                }
                                String urlForRequest = EvdeNorConfig.INSTANCE.getUrlForRequest(5);
                                Logger2.v(3, "PIOBatReqM syB Request Url: " + urlForRequest);
                                // With no URL the pass ends: the flags are cleared and the batch
                                // is deleted.
                                if (urlForRequest == null) {
                                    this.requestInProgress = false;
                                    this.retryScheduled = false;
                                    deleteCompletedBatch(this.currentBatch);
                                } else {
                                    Logger2.v(2, "PIOBatReqM gBSRP");
                                    List list2 = this.currentBatch.events;
                                    Logger2.v(2, "PIOBatReqM gBSRP events: " + list2);
                                    // Stays null if the event list is null or building the JSON
                                    // throws, and the payload is then sent as null.
                                    String str = null;
                                    if (list2 != null) {
                                        try {
                                            JSONObject jSONObject = new JSONObject();
                                            JSONObject jSONObject2 = new JSONObject();
                                            jSONObject2.put("sent_at", AccessSettings.formatCurrentDate("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ"));
                                            jSONObject2.put("client_id", PushManager.INSTANCE.getDeviceId());
                                            JSONArray jSONArray = new JSONArray();
                                            Iterator it = list2.iterator();
                                            while (it.hasNext()) {
                                                EngagementInfo engagementInfo = (EngagementInfo) it.next();
                                                JSONObject jSONObject3 = new JSONObject();
                                                // Each event maps engagementId to "type", label to
                                                // "id", webLink to "timestamp" and deepLink to
                                                // "session_id", and adds the current user ID.
                                                jSONObject3.put("type", engagementInfo.engagementId);
                                                jSONObject3.put("id", engagementInfo.label);
                                                jSONObject3.put("user_id", InboxMessageManager.INSTANCE.getUserId());
                                                jSONObject3.put("timestamp", engagementInfo.webLink);
                                                jSONObject3.put("session_id", engagementInfo.deepLink);
                                                String str2 = engagementInfo.requestId;
                                                Logger2.v(2, "PIOBatReqM cJFE extra: " + str2);
                                                // Attributes are added only when requestId is
                                                // non-empty. A string that does not parse as a JSON
                                                // object is logged and left out of this event only.
                                                if (!TextUtils.isEmpty(str2)) {
                                                    try {
                                                        jSONObject3.put("attributes", new JSONObject(AccessSettings.toJsonString(str2)));
                                                    } catch (JSONException e) {
                                                        Logger2.v(3, "PIOBatReqM cJFE attributes error: " + e.getMessage());
                                                    }
                                                }
                                                jSONArray.put(jSONObject3);
                                            }
                                            // The body has the shape {"global": {sent_at,
                                            // client_id}, "events": [...]}.
                                            jSONObject.put("global", jSONObject2);
                                            jSONObject.put("events", jSONArray);
                                            Logger2.v(2, "PIOBatReqM cJFE " + jSONObject.toString());
                                            str = jSONObject.toString();
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    // The request is described by these map keys;
                                    // requestInProgress stays true until deliverResponse runs.
                                    HashMap hashMap = new HashMap();
                                    hashMap.put("httpRequestUrl", urlForRequest);
                                    hashMap.put("payload", str);
                                    hashMap.put("httpRequestContentType", "application/json");
                                    hashMap.put("httpRequestHeaderAccept", "application/json");
                                    hashMap.put("httpRequestType", "POST");
                                    sendRequest(hashMap);
                                }
                            }
                        }
                    }
                } else {
                    // A request is already running, so a retry is queued, unless one is already
                    // pending.
                    if (!this.retryScheduled) {
                        this.retryScheduled = true;
                        new Handler(Looper.getMainLooper()).postDelayed(new RetryRunnable(this, 18), 1L);
                    }
                }
            } else {
                // No events: both flags are cleared so a later call can start.
                this.requestInProgress = false;
                this.retryScheduled = false;
            }
        } else {
            // Only requestInProgress is cleared here; retryScheduled keeps its value.
            this.requestInProgress = false;
        }
    }
}

package evdenor;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.analytics.AppHelper;
import events.EventAction;
import log.Logger2;
import stored.StoredEvent;
import util.AccessSettings;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;

/**
 * Keeps the in-app events that pushes announce: each is stored under its event type as the
 * "_startts", "_endts" and "_actionuri" entries, until it expires. eventFilters restricts the
 * action URIs taken; with none, every URI is taken.
 */
public final class EventTracker {
    public static EventTracker instance;
    public AppHelper persistence;
    public final ArrayList eventFilters = new ArrayList();

    public static synchronized EventTracker getInstance(Context context) {
        if (instance == null) {
            EventTracker tracker = new EventTracker();
            tracker.persistence = new AppHelper(context, 8);
            instance = tracker;
        }
        return instance;
    }

    private SharedPreferences preferences() {
        return (SharedPreferences) persistence.primary;
    }

    /** The event stored under name; null when its start stamp is missing. */
    public final StoredEvent getEventData(String name) {
        SharedPreferences prefs = preferences();
        String startTs = prefs.getString(name + "_startts", null);
        if (TextUtils.isEmpty(startTs)) {
            return null;
        }
        StoredEvent event = new StoredEvent();
        event.startTs = startTs;
        event.expiryTs = prefs.getString(name + "_endts", null);
        event.actionUri = prefs.getString(name + "_actionuri", null);
        return event;
    }

    public final void removeEventData(String name) {
        Logger2.v(2, "PIOLEP rED " + name);
        preferences().edit().remove(name + "_startts").remove(name + "_endts").remove(name + "_actionuri").commit();
    }

    /** The action, or null when it has no event type or has already expired. */
    public final EventAction prepareEvent(EventAction action) {
        if (TextUtils.isEmpty(action.eventType)) {
            return null;
        }
        try {
            Date expiry = AccessSettings.parseDate(action.expiryTime);
            if (expiry.getTime() <= System.currentTimeMillis()) {
                Logger2.v(2, "PIOLEP pE event expired: " + action);
                return null;
            }
        } catch (ParseException e) {
            Logger2.v(2, "PIOLEP pE " + e.getMessage());
            return null;
        }
        return action;
    }

    /** Stores the action under its event type, replacing an earlier one. */
    public final void trackEvent(EventAction action) {
        Logger2.v(2, "PIOLEP tE " + action);
        String name = action.eventType;
        preferences().edit().putString(name + "_startts", action.startTime)
                .putString(name + "_endts", action.expiryTime)
                .putString(name + "_actionuri", action.actionUri).commit();
    }
}

package evdenor;

import app.analytics.AppHelper;

/**
 * Holds the SDK store the notification settings (icons, color, sound) are read from;
 * PushIntentTask sets a fresh wrapper before each notification it builds.
 */
public enum NotificationPrefs {
    INSTANCE;

    public AppHelper preferences;
}

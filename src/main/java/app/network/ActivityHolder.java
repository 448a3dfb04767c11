package app.network;

/** The chat window the socket serves: its preferences (app.config.ConfigPrefs). */
public final class ActivityHolder {
    public Object prefs;
}

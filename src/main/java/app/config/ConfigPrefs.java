package app.config;

/** The chat window's state: active while its socket is connected or connecting. */
public final class ConfigPrefs {
    public boolean active;
}

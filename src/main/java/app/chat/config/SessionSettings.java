package app.chat.config;

/** The session's reply timeout: whether it is on, and after how many seconds. */
public final class SessionSettings {
    public boolean timeoutEnabled;
    public int timeoutSeconds;
}

package app.chat.support;

/** What the chat socket reports to: secondary is the ChatController of the session. */
public final class AppUtilities {
    public Object secondary;
}

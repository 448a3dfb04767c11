// Stand-in for the Oracle Digital Assistant client SDK: not the vendor's code.
package session;

/**
 * The open chat session and its user; current() is null while no session is open.
 */
public class ChatSessions {

    static ChatSessions current;

    public User user;

    public static ChatSessions current() {
        return current;
    }

    /** Opens the session of the given user (the conversation screen does, as it starts). */
    public static void open(String userId) {
        ChatSessions session = new ChatSessions();
        session.user = new User();
        session.user.userId = userId;
        current = session;
    }

    /** The user the session belongs to. */
    public static class User {
        public String userId;
    }
}

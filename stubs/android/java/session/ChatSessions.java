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

    /** The user the session belongs to. */
    public static class User {
        public String userId;
    }
}

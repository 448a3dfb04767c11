package config;

import android.util.Log;

import model.ChatEntry;
import settings.ChatSettings;

/**
 * The chat's shared state: the current instance (the signed-in user's chat configuration and the
 * host's callback), set when the chat starts and dropped at sign-in so that the next start sets it
 * up for the new user.
 */
public final class ChatConfigHolder {

    public static ChatConfigHolder instance;

    /** The user the chat runs for (config.userId). */
    public UserConfig config;
    /** The host's callback for requests the chat makes (chatcallbacks.RequestCallback). */
    public Object callback;
    /** Set while the socket has dropped and not come back. */
    public boolean disconnected;

    /** The user id the conversation is stored under. */
    public static final class UserConfig {
        public String userId;
    }

    public ChatConfigHolder(String userId, Object callback) {
        this.config = new UserConfig();
        this.config.userId = userId;
        this.callback = callback;
    }

    public static ChatConfigHolder getInstance() {
        return instance;
    }

    public static ChatConfigHolder current() {
        return instance;
    }

    public static boolean isReady() {
        return instance != null;
    }

    public static ChatSettings getSettings() {
        return ChatSettings.getInstance();
    }

    /** Logs a call that needs the chat before it was started. */
    public static void logNotReady(String methodName) {
        Log.e("ChatConfigHolder", methodName + " was called before the chat was started");
    }

    /** Drops the current instance: the next chat start sets it up for the signed-in user. */
    public static void refresh() {
        instance = null;
    }

    /** The socket gave up reconnecting. */
    public static void onDisconnected() {
        if (instance != null) {
            instance.disconnected = true;
        }
    }

    /**
     * An edited form message replaced the entry's payload; the entry is held by reference in the
     * conversation list, so the list shows the new payload.
     */
    public static void updateMessage(ChatEntry entry) {
        if (instance == null) {
            logNotReady("updateMessage");
        }
    }
}

package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import app.chat.ui.ChatController;

/**
 * The chat's preferences: whether a live agent runs the session and the agent's avatar, initials
 * and colours. They are the preferences ChatController reads the agent's details from.
 */
public final class DigestFactory {
    public static SharedPreferences preferences;

    public static void getInstance(Context context) {
        if (preferences == null) {
            preferences = context.getApplicationContext().getSharedPreferences("chat_preferences", Context.MODE_PRIVATE);
        }
        if (ChatController.preferences == null) {
            ChatController.preferences = preferences;
        }
    }

    public static void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}

package evdenor;

import android.content.SharedPreferences;

/**
 * Holds an editor of the settings store. EngagementManager reads its analytics opt-in flag from
 * the push SDK's own store (its prefs), not from here.
 */
public enum CasinoPrefs {
    INSTANCE;

    public Settings settings = new Settings();

    /** The editor of the settings preferences; null until set. */
    public static final class Settings {
        public SharedPreferences.Editor editor;
    }
}

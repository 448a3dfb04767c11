package evdenor;

import android.content.SharedPreferences;

/**
 * Holds the settings store whose editor EngagementManager writes the analytics opt-in flag to.
 */
public enum CasinoPrefs {
    INSTANCE;

    public Settings settings = new Settings();

    /** The editor of the settings preferences; null until set. */
    public static final class Settings {
        public SharedPreferences.Editor editor;
    }
}

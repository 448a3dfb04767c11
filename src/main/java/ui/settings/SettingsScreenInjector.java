package ui.settings;

/**
 * Marks the fragment component that serves the settings screen.
 */
public interface SettingsScreenInjector {
}

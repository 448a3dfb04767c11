package ui.settings;

/**
 * Marks the fragment component that serves the settings bottom sheets.
 */
public interface SettingsSheetInjector {
}

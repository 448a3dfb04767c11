package ui.settings;

/**
 * Marks the fragment component that serves the settings dialogs.
 */
public interface SettingsDialogInjector {
}

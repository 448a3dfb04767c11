package ui.casino;

/**
 * Marks the fragment component that serves the casino dialogs.
 */
public interface CasinoDialogInjector {
}

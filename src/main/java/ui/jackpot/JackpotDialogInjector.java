package ui.jackpot;

/**
 * Marks the fragment component that serves the jackpot dialogs.
 */
public interface JackpotDialogInjector {
}

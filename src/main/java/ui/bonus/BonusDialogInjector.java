package ui.bonus;

/**
 * Marks the fragment component that serves the bonus dialogs.
 */
public interface BonusDialogInjector {
}

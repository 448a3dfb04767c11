package ui.bonus;

/**
 * Marks the fragment component that serves the bonus bottom sheets.
 */
public interface BonusSheetInjector {
}

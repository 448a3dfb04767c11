package ui.sport;

/**
 * Marks the fragment component that serves the sport bottom sheets.
 */
public interface SportSheetInjector {
}

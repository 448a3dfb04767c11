package ui.casino;

/**
 * Marks the fragment component that serves the casino bottom sheets.
 */
public interface CasinoSheetInjector {
}

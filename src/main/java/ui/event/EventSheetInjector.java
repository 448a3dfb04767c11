package ui.event;

/**
 * Marks the fragment component that serves the event bottom sheets.
 */
public interface EventSheetInjector {
}

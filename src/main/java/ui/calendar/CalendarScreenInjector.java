package ui.calendar;

/**
 * Marks the fragment component that serves the calendar screen.
 */
public interface CalendarScreenInjector {
}

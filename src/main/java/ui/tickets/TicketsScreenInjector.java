package ui.tickets;

/**
 * Marks the fragment component that serves the tickets screen.
 */
public interface TicketsScreenInjector {
}

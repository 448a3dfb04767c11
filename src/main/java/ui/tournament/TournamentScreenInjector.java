package ui.tournament;

/**
 * Marks the fragment component that serves the tournament screen.
 */
public interface TournamentScreenInjector {
}

package app.odds

/**
 * An action raised from the event detail's market lists (group headers, selections, the market
 * search and the player market chooser) and handled by the event detail screen.
 */
sealed class BetBuilderEvent

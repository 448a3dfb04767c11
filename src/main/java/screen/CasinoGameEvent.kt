package screen

import app.casino.model.GameEvent

/**
 * Launches the game described by [event] (REAL or FUN); CasinoEventHandler passes it to
 * launchGame.
 */
data class CasinoGameEvent(val event: GameEvent) : ScreenEvent()

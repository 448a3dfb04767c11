package screen

import app.casino.model.GameEvent

/**
 * Opens the promotion game described by [event]; unlike [CasinoGameEvent] it goes to openGame and
 * leaves funMode alone.
 */
data class PromoGameEvent(val event: GameEvent) : ScreenEvent()

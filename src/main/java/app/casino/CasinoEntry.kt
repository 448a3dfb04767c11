package app.casino

/** A casino game entry to launch, as the lobby sends it (ActionHandler kind 10 takes one). */
typealias CasinoEntry = app.casino.model.GameEvent

package casino.placeholder

import be.evvaria.meridianbet.core.room.model.CasinoGameModel

/** The tiles a section shows while its games load: games with the placeholder id. */
object PlaceholderGames {
    val items: List<Any> = List(4) { CasinoGameModel(-999999999, null, it, false, false, false) }
}

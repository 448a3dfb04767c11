package app.viewmodel

/**
 * The game (market) the list headers show for each sport, as the player picked it in the
 * choose-game dialog, and the header whose game is being changed.
 */
object HeaderGames {

    /** The chosen game id per sport id. */
    val gameBySport = HashMap<Long, Long>()

    /** The kind of header (sport type) being changed per sport id. */
    val headerTypeBySport = HashMap<Long, Int>()
}

/** Stores [gameId] as the game the headers of sport [sportId] show. */
fun LiveSportsViewModel.selectGame(sportId: Long, gameId: Long) {
    HeaderGames.gameBySport[sportId] = gameId
}

/** The header of kind [sportType] of sport [sportId] is about to get another game. */
fun LiveSportsViewModel.changeHeaderGame(sportType: Int, sportId: Long) {
    HeaderGames.headerTypeBySport[sportId] = sportType
}

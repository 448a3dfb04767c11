package remote

/** The virtual games' server calls (results of the racing and number games, plays on the slip). */
typealias OddsSource = app.network2.VirtualGamesRemoteCalls

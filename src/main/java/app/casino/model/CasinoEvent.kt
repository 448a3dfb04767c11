package app.casino.model

/**
 * A casino game as the lobby's lists hand it on when it is clicked: the launch actions read its
 * [gameId], [providerId], [name] and [alternativeLaunchType] into a [GameEvent], the favourite
 * toggle its ids; [key] identifies the game to the click handlers, and the search lists tag the
 * click's [source] ("SEARCH", "SEARCH_CONTENT") before passing it on.
 */
class CasinoEvent(
    @JvmField val key: String,
    @JvmField val gameId: Int,
    @JvmField val providerId: Int,
    @JvmField val name: String?,
    @JvmField val alternativeLaunchType: String?,
    @JvmField var source: String? = null,
) : actions.ActionResult

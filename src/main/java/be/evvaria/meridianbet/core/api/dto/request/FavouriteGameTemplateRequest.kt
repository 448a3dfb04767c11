package be.evvaria.meridianbet.core.api.dto.request

/**
 * Adds a game template (a market of the events) to, or removes it from, the user's favourites.
 */
data class FavouriteGameTemplateRequest(
    val gameTemplateId: Long
)

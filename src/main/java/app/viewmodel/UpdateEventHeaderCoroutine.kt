/*
 * Forwards one event's header state to the sports use case as an update: its id, its position, and
 * whether it is a favourite, live or an outright.
 */
package app.viewmodel

import be.evvaria.meridianbet.core.usecase.model.UpdateEventHeaderValue

class UpdateEventHeaderCoroutine(
    private val owner: LiveSportsViewModel,
    private val eventId: Long,
    private val position: Int,
    private val isFavorite: Boolean,
    private val isLive: Boolean,
    private val isOutright: Boolean,
) {
    suspend operator fun invoke() {
        // The call's return value is not posted to any live data, so callers see only the effect
        // of the update itself.
        owner.sportsUseCase.updateEventHeader(
            UpdateEventHeaderValue(
                eventId = eventId,
                position = position,
                isFavorite = isFavorite,
                isLive = isLive,
                isOutright = isOutright
            )
        )
    }
}

/*
 * Sends the event id and the new visibility to the events repository, wrapped in one
 * ChangeEventVisibilityValue, from a coroutine.
 */
package app.viewmodel

import be.evvaria.meridianbet.core.usecase.model.ChangeEventVisibilityValue

class ChangeEventVisibilityCall(
    val viewModel: LiveSportsViewModel,
    val eventId: Long,
    val visibility: Int
) {
    suspend operator fun invoke() {
        viewModel.eventsRepository.changeEventVisibility(
            ChangeEventVisibilityValue(eventId, visibility)
        )
    }
}

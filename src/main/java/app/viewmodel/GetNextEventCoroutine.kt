/*
 * Asks the next-event service for the next event, building the request from the GalveBexUI id and
 * the query, and returns the raw result.
 */
package app.viewmodel

import be.evvaria.meridianbet.core.modelui.GalveBexUI
import be.evvaria.meridianbet.core.usecase.model.GetNextEventValue
import be.evvaria.meridianbet.core.wrapper.SuccessState

class GetNextEventCoroutine(
    private val repository: SportsListViewModel,
    private val galveBex: GalveBexUI,
    private val query: String,
) {
    suspend operator fun invoke(): Any? = repository.nextEventService.fetchNextEvent(
        GetNextEventValue(galveBex.id, query)
    )
}

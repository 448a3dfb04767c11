/*
 * Requests standard regions for an id, an optional id list and a flag from the events repository,
 * and posts the result into the view model's events data.
 */
package app.viewmodel

import be.evvaria.meridianbet.core.usecase.model.GetStandardRegionsValue
import java.util.ArrayList

internal class FetchStandardRegionsTask(
    private val viewModel: EventsViewModel,
    private val id: Long, private val
    ids: ArrayList<ULong>?, private val flag: Boolean
) {
    suspend fun run() {
        val eventsRepository = viewModel.eventsRepository
        val result = eventsRepository.getStandardRegions(GetStandardRegionsValue(id, ids, flag))
        result.postResult(viewModel.eventsData)
    }
}

/*
 * Fetches regions for one sport, restricted to the given ids and live flag, and posts the result
 * to the owner's favourites data.
 */
package app.viewmodel

import be.evvaria.meridianbet.core.usecase.model.GetStandardRegionsValue

class RegionsUpdateCoroutine(
    private val owner: EventsViewModel,
    private val sportId: Long,
    private val regionIds: ArrayList<Long>,
    private val isLive: Boolean,
) {
    suspend operator fun invoke() {
        val result = owner.sportsRepository.fetchRegions(
            GetStandardRegionsValue(
                sportId = sportId,
                ids = regionIds,
                isLive = isLive,
            )
        )
        // Same request as RegionsFetchCoroutine; only this target live data separates the
        // favourites path from the sports path.
        postResult(result, owner.favouritesData)
    }
}

/*
 * Fetches regions for one sport, restricted to the given ids and live flag, and posts the result
 * to the owner's sports data.
 */
package app.viewmodel

import be.evvaria.meridianbet.core.usecase.model.GetStandardRegionsValue

class RegionsFetchCoroutine(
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
        // The same request is made in RegionsUpdateCoroutine, and only the target live data
        // differs between the two classes.
        postResult(result, owner.sportsData)
    }
}

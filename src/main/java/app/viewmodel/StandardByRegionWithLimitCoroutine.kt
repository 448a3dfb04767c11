/*
 * Fetches a region's standard events capped at limit, always with showAll false and market
 * descriptor "ALL". It posts the result into loadState, then clears sportsLoading rather than
 * eventsLoading.
 */
package app.viewmodel

import be.evvaria.meridianbet.core.api.dto.request.GetStandardByRegionRequest

class StandardByRegionWithLimitCoroutine (private val owner: EventsViewModel, private val regionId: Long, private val sportId: Long, private val isLive: Boolean, private val limit: Long) {

    suspend operator fun invoke() {

        owner.favouritesRepository
            .fetchStandardByRegion(GetStandardByRegionRequest(regionId, sportId, isLive, showAll = false, marketDescriptor = "ALL", eventLimit = limit))
            .postResult(owner.loadState)
            .also { owner.sportsLoading = false }
    }
}

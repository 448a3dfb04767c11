/*
 * Fetches a region's standard events for a sport with the view model's current showAll and
 * selectedFilter. It posts the result into loadState, and only afterwards clears eventsLoading.
 */
package app.viewmodel

import be.evvaria.meridianbet.core.api.dto.request.GetStandardByRegionRequest

class StandardByRegionCoroutine (private val owner: EventsViewModel, private val regionId: Long, private val sportId: Long, private val isLive: Boolean) {

    suspend operator fun invoke() {

        owner.favouritesRepository
            .fetchStandardByRegion(GetStandardByRegionRequest(regionId, sportId, isLive, showAll = owner.showAll, marketDescriptor = owner.selectedFilter))
            .postResult(owner.loadState)
            .also { owner.eventsLoading = false }
    }
}

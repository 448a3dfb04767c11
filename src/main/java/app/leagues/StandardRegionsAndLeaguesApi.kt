package app.leagues

import app.network2.ConfigurationRemoteSource
import be.evvaria.meridianbet.core.room.model.SportModel
import be.evvaria.meridianbet.core.usecase.model.GetStandardRegionsAndLeaguesValue
import be.evvaria.meridianbet.core.wrapper.ErrorResult
import be.evvaria.meridianbet.core.wrapper.Result
import be.evvaria.meridianbet.core.wrapper.SuccessState

/**
 * Fetches the regions and leagues of a sport from the server's sports list.
 */
class StandardRegionsAndLeaguesApi(private val remote: ConfigurationRemoteSource) {

    /**
     * The regions of the sport [GetStandardRegionsAndLeaguesValue.regionId] in their order, each
     * through the value's mapper; with withStandardEvents only leagues that have events are kept.
     * A failed fetch gives its error.
     */
    suspend fun fetchSuspendable(value: GetStandardRegionsAndLeaguesValue): Result<List<Any?>> {
        val result = remote.getSports()
        if (result is ErrorResult) return ErrorResult(result.error)
        @Suppress("UNCHECKED_CAST")
        val sports = (result as SuccessState<List<SportModel>?>).data.orEmpty()
        val sport = sports.firstOrNull { it.id == value.regionId } ?: return SuccessState(emptyList())
        val regions = sport.regions.sortedBy { it.orderNumber }
        if (value.withStandardEvents) {
            regions.forEach { region -> region.leagues = region.leagues.filter { it.eventCount > 0 } }
        }
        return SuccessState(regions.map { value.mapper(it) })
    }
}

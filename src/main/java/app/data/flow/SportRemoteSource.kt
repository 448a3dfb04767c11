/*
 * Fetches the offer API's sports list on each call and keeps the sports active in one offer, live
 * or standard, each carrying that offer's outright-only flag.
 */
package app.data.flow

import app.network2.MeridianService
import app.network2.MeridianSportDTO
import be.evvaria.meridianbet.core.api.dto.response.ActiveSportResponseItem
import be.evvaria.meridianbet.core.wrapper.ErrorResult
import be.evvaria.meridianbet.core.wrapper.Result
import be.evvaria.meridianbet.core.wrapper.SuccessState

/** [SportRemoteCalls] over the sports list of the offer API, which flags each sport's offers. */
class SportRemoteSource(private val service: MeridianService) : SportRemoteCalls {

    override suspend fun getLiveSports(): Result<List<ActiveSportResponseItem>> =
        activeSports { if (it.liveActive) ActiveSportResponseItem(it.id, it.name, it.onlyOutrightLive) else null }

    override suspend fun getStandardSports(): Result<List<ActiveSportResponseItem>> =
        activeSports { if (it.standardActive) ActiveSportResponseItem(it.id, it.name, it.onlyOutrightStandard) else null }

    /**
     * An ErrorResult passes through unchanged; null data gives an empty success, and sports that
     * map returns null for are dropped, so three sports with two live ones give two items in the
     * API's order.
     */
    private suspend fun activeSports(map: (MeridianSportDTO) -> ActiveSportResponseItem?): Result<List<ActiveSportResponseItem>> =
        when (val result = service.getSportsList()) {
            is ErrorResult -> result
            is SuccessState -> SuccessState(result.data.orEmpty().mapNotNull(map))
        }
}

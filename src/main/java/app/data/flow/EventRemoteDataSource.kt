package app.data.flow

import be.evvaria.meridianbet.core.api.dto.request.GetSportRequest
import be.evvaria.meridianbet.core.api.dto.request.GetStandardByLeagueRequest
import be.evvaria.meridianbet.core.api.dto.request.GetStandardByRegionRequest
import be.evvaria.meridianbet.core.room.model.EventModel
import be.evvaria.meridianbet.core.wrapper.Result

/**
 * The remote side of the standard event lists: one page of events of a sport, of a region or of a
 * league, as the page the request names asks. A failed call is an ErrorResult; a success holds the
 * page's events, ready to be stored.
 */
interface EventRemoteDataSource {

    suspend fun fetchSport(request: GetSportRequest): Result<List<EventModel>?>

    suspend fun fetchStandardByRegion(request: GetStandardByRegionRequest): Result<List<EventModel>?>

    suspend fun fetchStandardByLeague(request: GetStandardByLeagueRequest): Result<List<EventModel>?>
}

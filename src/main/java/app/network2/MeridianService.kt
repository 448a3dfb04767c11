/*
 * Wraps the suspend calls of the event API in Result values. Each getter calls one meridianApi
 * endpoint and hands the Retrofit response, together with the Retrofit instance, to
 * ApiResponseWrapper. It returns whatever toApiResult gives, and any Exception thrown along the
 * way becomes ErrorResult(ExceptionError(e)). The EventRemoteDataSource overrides, fetchEvent and
 * getLiveEventsBySport sit above the raw getters and turn DTOs into EventModel rows through
 * toEventModel, pageEvents and toEventDetails. The class keeps no state beyond its two constructor
 * values, so its methods need no particular call order.
 */
package app.network2

import app.auth.MeridianApi
import app.error.ExceptionError
import api.response.ApiResponseWrapper
import be.evvaria.meridianbet.core.api.dto.request.GetEventByIdRequest
import be.evvaria.meridianbet.core.api.dto.request.GetLiveDeltaRequest
import be.evvaria.meridianbet.core.api.dto.request.GetLiveFavoriteDeltaRequest
import be.evvaria.meridianbet.core.api.dto.request.GetSportRequest
import be.evvaria.meridianbet.core.api.dto.request.GetStandardByLeagueDeltaRequest
import be.evvaria.meridianbet.core.api.dto.request.GetStandardByLeagueRequest
import be.evvaria.meridianbet.core.api.dto.request.GetStandardByRegionDeltaRequest
import be.evvaria.meridianbet.core.api.dto.request.GetStandardByRegionRequest
import be.evvaria.meridianbet.core.api.dto.request.GetStandardDeltaRequest
import be.evvaria.meridianbet.core.api.dto.request.GetStandardOutrightByLeagueRequest
import be.evvaria.meridianbet.core.api.dto.request.GetStandardOutrightBySportRequest
import be.evvaria.meridianbet.core.api.dto.request.SearchEventsRequest
import be.evvaria.meridianbet.core.usecase.model.GetLiveEventsBySportValue
import be.evvaria.meridianbet.core.wrapper.ErrorResult
import be.evvaria.meridianbet.core.wrapper.Result
import be.evvaria.meridianbet.core.wrapper.SuccessState
import be.evvaria.meridianbet.core.room.model.EventModel
import app.data.flow.EventRemoteDataSource
import retrofit2.Retrofit

/**
 * Both constructor values are only read. The retrofit instance is never called here directly; it
 * is only passed into each ApiResponseWrapper built below.
 */
class MeridianService(
    private val meridianApi: MeridianApi,
    private val retrofit: Retrofit,
) : EventRemoteDataSource {

    // The standard lists' pages, as the event loaders store them.
    override suspend fun fetchSport(request: GetSportRequest) = getSportEvents(request).pageEvents()

    /**
     * Follows the same path as fetchSport, but for one region. A failed call stays an ErrorResult,
     * and a success becomes the page's events, or null when the page or its content is null.
     */
    override suspend fun fetchStandardByRegion(request: GetStandardByRegionRequest) =
        getStandardByRegion(request).pageEvents()

    /**
     * Maps the league page through pageEvents. A null content list gives SuccessState(null), not
     * an empty list, so callers must handle both.
     */
    override suspend fun fetchStandardByLeague(request: GetStandardByLeagueRequest) =
        getStandardByLeague(request).pageEvents()

    /**
     * Only the request's milliseconds value is sent. getLiveSportDelta takes the same request type
     * but also sends its sportId.
     */
    suspend fun getLiveDelta(request: GetLiveDeltaRequest): Result<List<MeridianLiveEventDTO>> {
        return try {
            meridianApi.getLiveDelta(request.milliseconds).run { ApiResponseWrapper(this, retrofit).toApiResult() }
        } catch (e: Exception) {
            // Every getter ends in this same catch. Failures of the call or of the wrapping reach
            // callers only as ErrorResult, never as a thrown exception.
            ErrorResult(ExceptionError(e))
        }
    }


    /**
     * Takes no arguments, and the summary DTO is returned as the wrapper gives it, with no
     * mapping.
     */
    suspend fun getLiveSummary(): Result<MeridianLiveSummaryDTO> {
        return try {
            meridianApi.getLiveSummary().run { ApiResponseWrapper(this, retrofit).toApiResult() }
        } catch (e: Exception) {
            ErrorResult(ExceptionError(e))
        }
    }


    /**
     * The data type is nullable, so a successful call may carry no event. fetchEvent turns that
     * case into ErrorResult(null).
     */
    suspend fun getEventById(request: GetEventByIdRequest): Result<MeridianEventDTO?> {
        return try {
            meridianApi.getEventById(request.eventId).run { ApiResponseWrapper(this, retrofit).toApiResult() }
        } catch (e: Exception) {
            ErrorResult(ExceptionError(e))
        }
    }

    /**
     * The event [request] names with its games, for its details screen. A missing event is an
     * error like a failed call.
     */
    suspend fun fetchEvent(request: GetEventByIdRequest): Result<EventDetailsResponse> =
        when (val result = getEventById(request)) {
            is ErrorResult -> result
            is SuccessState -> result.data?.let { SuccessState(it.toEventDetails()) } ?: ErrorResult(null)
        }


    /**
     * The eventIds list is sent as given, with no check for emptiness, and the resulting DTOs are
     * returned unmapped.
     */
    suspend fun getEventsDelta(
        eventIds: ArrayList<Long>,
        milliseconds: Long,
    ): Result<List<MeridianEventDTO>> {
        return try {
            meridianApi.getEventsDelta(eventIds, milliseconds)
                .run { ApiResponseWrapper(this, retrofit).toApiResult() }
        } catch (e: Exception) {
            ErrorResult(ExceptionError(e))
        }
    }


    suspend fun getTopLiveEvents(): Result<List<MeridianLiveEventDTO>> {
        return try {
            meridianApi.getTopLiveEvents().run { ApiResponseWrapper(this, retrofit).toApiResult() }
        } catch (e: Exception) {
            ErrorResult(ExceptionError(e))
        }
    }


    suspend fun getSportsList(): Result<List<MeridianSportDTO>> {
        return try {
            meridianApi.getSportsList().run { ApiResponseWrapper(this, retrofit).toApiResult() }
        } catch (e: Exception) {
            ErrorResult(ExceptionError(e))
        }
    }


    /**
     * Unlike the other getters, this one maps the live DTOs to EventModel rows itself, so callers
     * receive models rather than DTOs.
     */
    suspend fun getLiveEventsBySport(value: GetLiveEventsBySportValue): Result<List<EventModel>> {
        return try {
            // The events of every page, in the body's order, as the live page stores them.
            val result: Result<Map<String, PageInfoWithOffset<MeridianLiveEventDTO?>?>> = meridianApi.getLiveEventsBySport(value.sportId)
                .run { ApiResponseWrapper(this, retrofit).toApiResult() }
            // Result has only the ErrorResult and SuccessState cases, so the cast in the else
            // branch holds.
            if (result is SuccessState) {
                // A null map, null pages, null content lists and null entries are all dropped. For
                // example, pages {a: [e1, null], b: null} give [e1.toEventModel()].
                SuccessState(result.data.orEmpty().values.flatMap { page -> page?.content.orEmpty().filterNotNull().map { it.toEventModel() } })
            } else result as ErrorResult
        } catch (e: Exception) {
            ErrorResult(ExceptionError(e))
        }
    }


    /**
     * Sends the sport id first and then milliseconds, both read from the same request type that
     * getLiveDelta uses.
     */
    suspend fun getLiveSportDelta(request: GetLiveDeltaRequest): Result<List<MeridianLiveEventDTO>> {
        return try {
            meridianApi.getLiveSportDelta(request.sportId, request.milliseconds)
                .run { ApiResponseWrapper(this, retrofit).toApiResult() }
        } catch (e: Exception) {
            ErrorResult(ExceptionError(e))
        }
    }


    /**
     * The favourite event ids go before milliseconds, and the list is passed unchanged.
     */
    suspend fun getLiveFavoriteDelta(request: GetLiveFavoriteDeltaRequest): Result<List<MeridianLiveEventDTO>> {
        return try {
            meridianApi.getLiveFavoriteDelta(request.eventIds, request.milliseconds)
                .run { ApiResponseWrapper(this, retrofit).toApiResult() }
        } catch (e: Exception) {
            ErrorResult(ExceptionError(e))
        }
    }


    suspend fun getSportEvents(request: GetSportRequest): Result<PageInfo<MeridianEventDTO>> {
        return try {
            // The isTime flag picks the filter string: true sends "TIME" and false sends "LEAGUE".
            // The page and hourFilter values are passed unchanged.
            meridianApi.getSportEvents(
                request.sportId,
                request.page,
                if (request.isTime) "TIME" else "LEAGUE",
                request.hourFilter
            ).run { ApiResponseWrapper(this, retrofit).toApiResult() }
        } catch (e: Exception) {
            ErrorResult(ExceptionError(e))
        }
    }


    /**
     * Arguments go sport, region, league, then page. The other league and outright calls below
     * order their ids differently, so match each call to its own API method.
     */
    suspend fun getStandardByLeague(request: GetStandardByLeagueRequest): Result<PageInfo<MeridianEventDTO>> {
        return try {
            meridianApi.getStandardByLeague(
                request.sportId,
                request.regionId,
                request.leagueId,
                request.page
            ).run { ApiResponseWrapper(this, retrofit).toApiResult() }
        } catch (e: Exception) {
            ErrorResult(ExceptionError(e))
        }
    }


    /**
     * The league id comes before the sport id here, unlike getStandardByLeague, which leads with
     * the sport id. Keep this order when editing the call.
     */
    suspend fun getStandardByLeagueDelta(request: GetStandardByLeagueDeltaRequest): Result<List<MeridianEventDTO>> {
        return try {
            meridianApi.getStandardByLeagueDelta(
                request.leagueId,
                request.sportId,
                request.milliseconds,
                request.eventIds
            )
                .run { ApiResponseWrapper(this, retrofit).toApiResult() }
        } catch (e: Exception) {
            ErrorResult(ExceptionError(e))
        }
    }


    suspend fun getStandardByRegion(request: GetStandardByRegionRequest): Result<PageInfo<MeridianEventDTO>> {
        // Makes the same TIME/LEAGUE choice as getSportEvents, but outside the try, so a throw
        // here would not be turned into an ErrorResult.
        val filterType = if (request.isTime) "TIME" else "LEAGUE"

        return try {
            meridianApi.getStandardByRegion(
                request.sportId,
                request.regionId,
                request.page,
                filterType,
                request.hourFilter,
            )
                .run { ApiResponseWrapper(this, retrofit).toApiResult() }
        } catch (e: Exception) {
            ErrorResult(ExceptionError(e))
        }
    }


    /**
     * The region id precedes the sport id, followed by milliseconds and the event ids, mirroring
     * the league delta call.
     */
    suspend fun getStandardByRegionDelta(request: GetStandardByRegionDeltaRequest): Result<List<MeridianEventDTO>> {
        return try {
            meridianApi.getStandardByRegionDelta(
                request.regionId,
                request.sportId,
                request.milliseconds,
                request.eventIds
            )
                .run { ApiResponseWrapper(this, retrofit).toApiResult() }
        } catch (e: Exception) {
            ErrorResult(ExceptionError(e))
        }
    }


    /**
     * This sport-wide delta sends no region or league id, only the sport id, milliseconds and the
     * event ids.
     */
    suspend fun getStandardDelta(request: GetStandardDeltaRequest): Result<List<MeridianEventDTO>> {
        return try {
            meridianApi.getStandardDelta(request.sportId, request.milliseconds, request.eventIds)
                .run { ApiResponseWrapper(this, retrofit).toApiResult() }
        } catch (e: Exception) {
            ErrorResult(ExceptionError(e))
        }
    }


    /**
     * Arguments go sport, league, region, which differs from the sport, region, league order of
     * getStandardByLeague.
     */
    suspend fun getStandardOutrightByLeague(request: GetStandardOutrightByLeagueRequest): Result<List<MeridianEventDTO>> {
        return try {
            meridianApi.getStandardOutrightByLeague(
                request.sportId,
                request.leagueId,
                request.regionId
            ).run { ApiResponseWrapper(this, retrofit).toApiResult() }
        } catch (e: Exception) {
            ErrorResult(ExceptionError(e))
        }
    }


    /**
     * Only the sport id is sent, and the outright list comes back as raw DTOs.
     */
    suspend fun getStandardOutrightBySport(request: GetStandardOutrightBySportRequest): Result<List<MeridianEventDTO>> {
        return try {
            meridianApi.getStandardOutrightBySport(request.sportId)
                .run { ApiResponseWrapper(this, retrofit).toApiResult() }
        } catch (e: Exception) {
            ErrorResult(ExceptionError(e))
        }
    }


    /**
     * Takes no arguments and returns the menu DTOs unmapped.
     */
    suspend fun getMenu(): Result<List<MeridianMenuEventDTO>> {
        return try {
            meridianApi.getMenu().run { ApiResponseWrapper(this, retrofit).toApiResult() }
        } catch (e: Exception) {
            ErrorResult(ExceptionError(e))
        }
    }


    /**
     * Takes no arguments and returns the top-sport DTOs unmapped.
     */
    suspend fun getTopSports(): Result<List<MeridianTopSportDTO>> {
        return try {
            meridianApi.getTopSports().run { ApiResponseWrapper(this, retrofit).toApiResult() }
        } catch (e: Exception) {
            ErrorResult(ExceptionError(e))
        }
    }


    /**
     * Only the sport id and the term are sent, with no page number. The page type is nullable, so
     * callers must handle SuccessState(null).
     */
    suspend fun searchEvents(request: SearchEventsRequest): Result<PageInfo<MeridianEventDTO>?> {
        return try {
            meridianApi.searchEvents(request.sportId, request.term)
                .run { ApiResponseWrapper(this, retrofit).toApiResult() }
        } catch (e: Exception) {
            ErrorResult(ExceptionError(e))
        }
    }
}

/**
 * The event as the details screen stores it: type 2 for a live event and 1 for a standard
 * one, with no user-side state yet (order, favourite, positions, selected index).
 */
internal fun MeridianEventDTO.toEventDetails(): EventDetailsResponse =
    EventDetailsResponse(toEventModel(), games.orEmpty(), gameGroups.orEmpty(), null)

/**
 * Copies the DTO's ids and flags, and uses an empty string for a null state, home or away. The
 * remaining fields get fixed starting values. groups and betRadar are assigned after construction,
 * so groups holds the DTO's games, or an empty list when games is null.
 */
internal fun MeridianEventDTO.toEventModel(): EventModel = EventModel(
    id, sportId, regionId, leagueId, state.orEmpty(), isLive, isTopStandard, 0,
    if (isLive) 2 else 1, -1, 0, false, false, matchTrackerAvailable, 0, null,
    emptyList(), emptyList(), 0, home.orEmpty(), away.orEmpty()
).also { it.groups = games.orEmpty(); it.betRadar = betRadar }

/** The events of a fetched page; a failed call stays an error. */
internal fun Result<PageInfo<MeridianEventDTO>>.pageEvents(): Result<List<EventModel>?> =
    if (this is SuccessState) SuccessState(data?.content?.map { it.toEventModel() }) else this as ErrorResult

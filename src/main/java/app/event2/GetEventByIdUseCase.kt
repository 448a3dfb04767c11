/*
 * Fetches one event from the remote source, stores its bet boosters, game groups and games, and
 * merges it with the locally cached copy of the event before saving it. An error result returns
 * its cause without touching local data. Selection, market, ordering, visible-selection count,
 * positions, groups and selected group are carried over from the cached event, while favourite
 * status and match tracker availability are recomputed. Prefetching and game saving run in
 * GlobalScope and are not awaited.
 */
package app.event2

import app.account.AccountInteractor
import app.data.flow.EventRepository
import app.casino.repository.GameGroupRepository
import app.savegames.SaveGameWithSelectionsUseCase
import app.sport.registration.RegistrationSportUseCases
import be.evvaria.meridianbet.core.api.dto.request.GetEventByIdRequest
import be.evvaria.meridianbet.core.usecase.model.SaveGameValue
import be.evvaria.meridianbet.core.usecase.model.SaveGamesGroupValue
import cache.CacheRepository
import com.google.android.gms.internal.measurement.k1_2
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import tracker.MatchTrackerStore
import be.evvaria.meridianbet.core.wrapper.ErrorResult
import be.evvaria.meridianbet.core.wrapper.Result
import be.evvaria.meridianbet.core.wrapper.SuccessState

class GetEventByIdUseCase(
    private val eventRepository: EventRepository,
    private val cacheRepository: CacheRepository,
    private val saveGameRepository: SaveGameWithSelectionsUseCase,
    private val gamesSaver: AccountInteractor,
    private val gameGroupRepository: GameGroupRepository,
    private val braraTroRepository: RegistrationSportUseCases
) : k1_2() {
    suspend fun getEventById(request : GetEventByIdRequest) : Result<Unit>{
        // Launched without being awaited, so the prefetch can still be running when this method
        // returns or fails.
        GlobalScope.launch {
            cacheRepository.prefetch()
        }
        // Only on a first fetch is deleteGameGroup called for the event id, and this happens
        // before the remote call.
        if(request.firstTimeFetch){
            braraTroRepository.deleteGameGroup(request.eventId)
        }

        //Get Event From API - Events
        val result = eventRepository.remote.fetchEvent(request)
        // An error is rewrapped with the same cause, while null response data skips all saving and
        // still yields a success.
        if (result is ErrorResult) {
            return ErrorResult(result.cause)
        }
        val eventModelResponse = (result as SuccessState).data
        if (eventModelResponse != null) {
            eventRepository.local.saveBetBoosters(eventModelResponse.betBoosterList ?: emptyList())
            //Delete/Save Game Groups
            gameGroupRepository.gameGroupLocalDataSource.local.deleteAll()
            // All stored game groups are deleted, not only this event's, before the response's
            // groups are saved.
            gameGroupRepository.gameGroupLocalDataSource.saveGameGroups(eventModelResponse.gameGroups)
            gamesSaver.saveGamesGroup(SaveGamesGroupValue(eventModelResponse.games, eventModelResponse.eventModel))
            //Save Games
            GlobalScope.launch {
                saveGameRepository.saveGames(SaveGameValue(eventModelResponse.games, eventModelResponse.eventModel))
            }

            //Save Event Values
            val favoriteIds = eventRepository.getFavoriteEventIds()
            val cachedEvent = eventRepository.local.loadEvent(request.eventId)

            cachedEvent?.let {
                eventModelResponse.eventModel.selectIndex(it.selectedIndex)
            }

            // Missing cached values fall back as follows: single market is null, sport filter
            // order is 0, standard order is -1, and visible selections keep the received value.
            eventModelResponse.eventModel.singleMarket = cachedEvent?.singleMarket
            eventModelResponse.eventModel.isFavorite = favoriteIds.contains(request.eventId)
            eventModelResponse.eventModel.orderBySportFilter = cachedEvent?.orderBySportFilter ?: 0
            eventModelResponse.eventModel.orderStandard = cachedEvent?.orderStandard ?: -1
            eventModelResponse.eventModel.matchTrackerAvailable = MatchTrackerStore.matchTrackerAvailableCASUAL[request.eventId]
                ?: 0
            eventModelResponse.eventModel.numberOfVisibleSelections =
                cachedEvent?.numberOfVisibleSelections ?: eventModelResponse.eventModel.numberOfVisibleSelections

            // Cached positions, groups and selected group replace the response's values only when
            // the response has none.
            if (eventModelResponse.eventModel.positions.isEmpty() && !cachedEvent?.positions.isNullOrEmpty()){
                eventModelResponse.eventModel.positions = cachedEvent?.positions ?: emptyList()
            }
            if (eventModelResponse.eventModel.groups.isEmpty()){
                eventModelResponse.eventModel.groups = cachedEvent?.groups ?: emptyList()
            }
            if(eventModelResponse.eventModel.selectedGroup == null){
                eventModelResponse.eventModel.selectedGroup = cachedEvent?.selectedGroup
            }
            eventRepository.saveEvents(listOf(eventModelResponse.eventModel))
        }
        // The success holds null when the response or its games list is null or empty, and Unit
        // otherwise; for example, three games give Unit.
        return   SuccessState(if(eventModelResponse?.games.isNullOrEmpty()) null else Unit)
    }
}

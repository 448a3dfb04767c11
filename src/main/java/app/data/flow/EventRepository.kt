package app.data.flow

import android.util.Log
import java.util.concurrent.Callable
import androidx.room.CoroutinesRoom
import app.actions.EventDao
import app.chat.support.AppGateway
import app.network2.MeridianService
import be.evvaria.meridianbet.core.wrapper.SuccessState
import be.evvaria.meridianbet.core.room.model.EventModel
import app.viewmodel.toUIModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Wraps EventDao so that a database failure never escapes a read or write, except in clearAll.
 * Each failure is logged under the tag "DATABASE_ERROR" and then swallowed.
 */
class EventRepository(
    val eventDao: EventDao,
    private val source: AppGateway?,
    /** The events' REST source. */
    val remote: MeridianService
) {

    /** Where the pages of the standard event lists come from. */
    val remoteSource: EventRemoteDataSource get() = remote
    /** Another name callers give [eventDao]. */
    val fixturesDao: EventDao get() = eventDao

    /** Other names callers give this repository. */
    val dataSource: EventRepository get() = this
    val repository: EventRepository get() = this

    val stateFlow = MutableStateFlow(
        SuccessState(null, 2, false)
    )

    suspend fun updateEventState(eventId: Long, state: Int) {
        try {
            eventDao.updateEventState(eventId, state)
        } catch (e: Exception) {
            Log.e("DATABASE_ERROR", "$e")
        }
    }

    /**
     * Unlike every other method here, this one catches nothing, so a database failure reaches the
     * caller. The events table is cleared before the general clearAll call.
     */
    suspend fun clearAll() {
        eventDao.clearEvents()
        eventDao.clearAll()
    }

    /**
     * Returns null both when no event has this id and when the query throws, so callers cannot
     * tell the two apart.
     */
    /** This repository as the local store of events. */
    val local: EventRepository get() = this

    /** Stores an event's bet boosters, in one transaction. A failure is only logged. */
    suspend fun saveBetBoosters(boosters: List<Any?>) {
        try {
            CoroutinesRoom.execute(eventDao.database, true, Callable { eventDao.boostInsertAdapter.insert(boosters) })
        } catch (e: Exception) {
            Log.e("DATABASE_ERROR", "$e")
        }
    }

    /** The same as [getEventById]. */
    suspend fun loadEvent(eventId: Long): EventModel? = getEventById(eventId)

    suspend fun getEventById(eventId: Long): EventModel? {
        return try {
            eventDao.getEventById(eventId)
        } catch (e: Exception) {
            Log.e("DATABASE_ERROR", "$e")
            null
        }
    }

    /**
     * Each list query here returns an empty list when it throws, which looks the same as finding
     * no rows.
     */
    suspend fun getEventsByIds(ids: List<Long>): List<EventModel> {
        return try {
            eventDao.getEventsByIds(ids)
        } catch (e: Exception) {
            Log.e("DATABASE_ERROR", "$e")
            listOf()
        }
    }

    suspend fun getSortedEvents(): List<EventModel> {
        return try {
            eventDao.getSortedEvents()
        } catch (e: Exception) {
            Log.e("DATABASE_ERROR", "$e")
            listOf()
        }
    }

    suspend fun getLiveEvents(): List<EventModel> {
        return try {
            eventDao.getLiveEvents()
        } catch (e: Exception) {
            Log.e("DATABASE_ERROR", "$e")
            listOf()
        }
    }

    suspend fun getLiveEventsBySport(sportId: Long): List<EventModel> {
        return try {
            eventDao.getLiveEventsBySport(sportId)
        } catch (e: Exception) {
            Log.e("DATABASE_ERROR", "$e")
            listOf()
        }
    }

    suspend fun getPrematchEventsBySport(sportId: Long): List<EventModel> {
        return try {
            eventDao.getPrematchEventsBySport(sportId)
        } catch (e: Exception) {
            Log.e("DATABASE_ERROR", "$e")
            listOf()
        }
    }

    suspend fun getActiveEventsByLeague(sportId: Long, leagueId: Long): List<EventModel> {
        return try {
            eventDao.getActiveEventsByLeague(sportId, leagueId)
        } catch (e: Exception) {
            Log.e("DATABASE_ERROR", "$e")
            listOf()
        }
    }

    suspend fun getEventIdsBySport(sportId: Long): List<Long> {
        return try {
            eventDao.getEventIdsBySport(sportId)
        } catch (e: Exception) {
            Log.e("DATABASE_ERROR", "$e")
            listOf()
        }
    }

    suspend fun getTopLiveEvents(sportId: Long): List<EventModel> {
        return try {
            eventDao.getTopLiveEvents(sportId)
        } catch (e: Exception) {
            Log.e("DATABASE_ERROR", "$e")
            listOf()
        }
    }

    suspend fun getTopStandardEvents(): List<EventModel> {
        return try {
            eventDao.getTopStandardEvents()
        } catch (e: Exception) {
            Log.e("DATABASE_ERROR", "$e")
            listOf()
        }
    }

    /**
     * A failed write is only logged. The caller sees a normal return and gets no signal that
     * nothing was stored.
     */
    suspend fun saveEvents(events: List<EventModel>) {
        try {
            eventDao.saveEvents(events)
        } catch (e: Exception) {
            Log.e("DATABASE_ERROR", "$e")
        }
    }

    /** Stores the selections (the odds) of [events]' games, in place of the stored ones. */
    suspend fun saveSelections(events: List<EventModel>) {
        SelectionRepository(eventDao.database.selectionDao()).saveSelections(events.flatMap { event -> event.groups.flatMap { it.selections } })
    }

    /** The local side of the event lists, under the name the loaders give it: this repository. */
    val localSource: EventRepository
        get() = this

    /**
     * Stores a loaded page. On a reset ([sportIdToRemove] is the sport) the sport's standard events
     * are replaced by [events]; otherwise (-1) [events] are added to the stored ones.
     */
    suspend fun replaceEvents(events: List<EventModel>, sportIdToRemove: Long) {
        if (sportIdToRemove != -1L) saveEventsForSport(events, sportIdToRemove) else saveEvents(events)
    }

    /** Removes the placeholder rows the lists show while a page loads. A failure is only logged. */
    suspend fun clearLoading() {
        try {
            eventDao.clearLoading()
        } catch (e: Exception) {
            Log.e("DATABASE_ERROR", "$e")
        }
    }

    suspend fun replaceAllEvents(events: List<EventModel>) {
        try {
            eventDao.replaceAllEvents(events)
        } catch (e: Exception) {
            Log.e("DATABASE_ERROR", "$e")
        }
    }

    suspend fun saveEventsForSport(events: List<EventModel>, sportId: Long) {
        try {
            eventDao.saveEventsForSport(events, sportId)
        } catch (e: Exception) {
            Log.e("DATABASE_ERROR", "$e")
        }
    }

    suspend fun removeEventsForSport(events: List<EventModel>, sportId: Long) {
        try {
            eventDao.removeEventsForSport(events, sportId)
        } catch (e: Exception) {
            Log.e("DATABASE_ERROR", "$e")
        }
    }

    /** The id of the event whose game groups were rewritten; null while a rewrite starts. */
    val groupsUpdated = MutableSharedFlow<Long?>(extraBufferCapacity = 1)

    fun notifyGroupsUpdated(eventId: Long?) {
        groupsUpdated.tryEmit(eventId)
    }

    /** The ids of the stored events the user marked as favorite. */
    suspend fun getFavoriteEventIds(): List<Long> = getSortedEvents().filter { it.isFavorite }.map { it.id }

    /** The active standard sports (a loading state first), again on each change of the sport table. */
    fun getStandardSports(): Flow<Any?> =
        StandardSportFlow(SportRepository(eventDao.database.localBetStore(), eventDao, SportRemoteSource(remote)))()
}

/**
 * The top standard events as the highlights list them (topStandardEventsFlow): in the standard
 * lists' order, as rows.
 */
fun sortStandardEvents(events: List<EventModel>): SuccessState<List<be.evvaria.meridianbet.core.modelui.EventRowUI>> =
    SuccessState(events.sortedBy { it.orderStandard }.map { it.toUIModel() })

package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import kotlinx.coroutines.flow.map
import be.evvaria.meridianbet.core.api.dto.request.GetEventByIdRequest
import be.evvaria.meridianbet.core.api.dto.request.GetStandardOutrightBySportRequest
import be.evvaria.meridianbet.core.wrapper.SuccessState
import kotlinx.coroutines.Dispatchers

/*
 * The fetches ApiRepository's triggers re-run. Each is a LiveData that runs its call while it is
 * observed and posts the call's Result. The event fetches read the event (or sport) id the
 * trigger last received; without one they post nothing.
 */

/** Refreshes the session; posts the refresh's Result. */
fun ApiRepository.fetchSessionKey(): LiveData<Any> = liveData(Dispatchers.IO) {
    emit(syncClient.refreshSession())
}

/** The stored live events first, then the server's top live events. */
fun ApiRepository.fetchLiveMatches(): LiveData<Any> = liveData(Dispatchers.IO) {
    emit(SuccessState(liveEventsSource.getLiveEvents(), true))
    emit(liveUpdater.getTopLiveEvents())
}

/** The outright events of the sport liveF received. */
fun ApiRepository.fetchOutrights(): LiveData<Any> = liveData(Dispatchers.IO) {
    val sportId = liveF.value as? Long ?: return@liveData
    emit(liveUpdater.getStandardOutrightBySport(GetStandardOutrightBySportRequest(sportId)))
}

/**
 * The latest rounds of the number game (its drawn balls): the server's are stored, and the stored
 * ones are listed (LuckySixResultsLoader), newest first; a failed fetch is posted as it is.
 */
fun ApiRepository.fetchVirtualMatches(): LiveData<Any> = liveData(Dispatchers.IO) {
    val fetched = oddsSource.getLuckySixResults()
    val results = (fetched as? SuccessState<*>)?.data as? List<*> ?: return@liveData emit(fetched)
    kenoRepository.saveLuckySixResults(results)
    emitSource(kenoRepository.luckySixResults().map { if (it is List<*>) SuccessState(it) else it }.asLiveData() as LiveData<Any>)
}

/** The latest results of the racing games. */
fun ApiRepository.fetchRaceEventDetails(): LiveData<Any> = liveData(Dispatchers.IO) {
    emit(oddsSource.getGalveBexResults())
}

/** The event liveJ received, with its games. */
fun ApiRepository.fetchEventDetails(): LiveData<Any> = liveData(Dispatchers.IO) {
    val eventId = liveJ.value as? Long ?: return@liveData
    emit(liveUpdater.fetchEvent(GetEventByIdRequest(eventId)))
}

/** The live summary (counts of live events) from the server. */
fun ApiRepository.fetchEventStats(): LiveData<Any> = liveData(Dispatchers.IO) {
    emit(liveUpdater.getLiveSummary())
}

/** The stored pre-match events of the sport liveL received. */
fun ApiRepository.fetchEventMatches(): LiveData<Any> = liveData(Dispatchers.IO) {
    val sportId = liveL.value as? Long ?: return@liveData
    emit(SuccessState(eventCache.getPrematchEventsBySport(sportId)))
}

/** The ids of the next racing events of the game type liveD received, soonest first. */
fun ApiRepository.fetchRaceEvents(): LiveData<Any> = liveData(Dispatchers.IO) {
    val type = liveD.value as? String ?: return@liveData
    emit(SuccessState(racingStore.getUpcomingEventIds(type, 10, System.currentTimeMillis())))
}

/** The current (active) ticket of the slip. */
fun ApiRepository.activeTicket(): LiveData<Any> = liveData(Dispatchers.IO) {
    emit(SuccessState(ticketSource.getCurrentTicket()))
}

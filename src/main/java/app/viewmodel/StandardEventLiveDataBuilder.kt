package app.viewmodel

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.asLiveData
import be.evvaria.meridianbet.core.usecase.model.GetStandardEventByRegionValue
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.actions.EventDao
import app.data.flow.EventQueryBlock
import be.evvaria.meridianbet.core.modelui.EventGameUI
import be.evvaria.meridianbet.core.modelui.EventRowUI
import be.evvaria.meridianbet.core.modelui.SelectionUI
import util.AmountFormatter
import be.evvaria.meridianbet.core.room.model.EventModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

suspend fun LiveDataScope<Any>.standardEventLiveDataBuilder(
    viewModel: LiveSportsViewModel,
    value: GetStandardEventByRegionValue
) {
    with(viewModel.settingsRepository) {
        // Both flags are set on value before the flow is built, so the region query carries them.
        value.setAddHeader(false)
        value.setAddBottomPadding(true)
        val source1 = eventRepository.eventDao
        // Region events are read on IO, and the UI-model mapping runs after flowOn on the
        // collector's dispatcher.
        eventByRegionFlow(source1, value).flowOn(Dispatchers.IO).map { domainList ->
            domainList.map { it.toUIModel() }
        }.asLiveData<Any>().apply {
            emitSource(this)
        }
    }
}

/** The list-layout flags of the region's event list, under the setter names the builder uses. */
fun GetStandardEventByRegionValue.setAddHeader(value: Boolean) {
    addHeader = value
}

fun GetStandardEventByRegionValue.setAddBottomPadding(value: Boolean) {
    addBottomPadding = value
}

/**
 * The active standard events of [value]'s sport and region, as the region list orders them; read
 * again on each change of the event table.
 */
fun eventByRegionFlow(eventDao: EventDao, value: GetStandardEventByRegionValue): Flow<List<EventModel>> {
    val query = RoomSQLiteQuery.acquire(
        "SELECT * FROM event where type = 1 AND sportId = ? AND regionId = ? AND state = 'ACTIVE' ORDER BY orderBySportFilter",
        2
    )
    query.bindLong(1, value.sportId)
    query.bindLong(2, value.regionId)
    return CoroutinesRoom.createFlow(eventDao.database, false, arrayOf("event"), EventQueryBlock(eventDao, query, 9))
}

/**
 * The list row of a stored event with its teams and the odds of its selected game; what the stored
 * event does not carry (names of league and region, time, results) stays empty.
 */
fun EventModel.toUIModel(): EventRowUI = EventRowUI(
    uuid = id.toString(),
    id = id,
    leagueId = leagueId,
    headerName = "",
    homeTeam = homeTeam,
    awayTeam = awayTeam,
    time_2 = "",
    periodDuration = "",
    redLabelKey = "",
    searchQueryHighlight = null,
    regionIconName = null,
    antepost = false,
    isActive = state == "ACTIVE",
    state = state,
    hasStream = false,
    showSelectionNames = false,
    selectedGroup = selectedGroup?.let { game ->
        EventGameUI(
            game.gameName, game.selections.isNotEmpty(), game.hasOverUnderHandicap, null, game.overUnderHandicapValue,
            game.selections.map {
                SelectionUI(it.id, it.name, AmountFormatter.format(it.price), it.oddsChange, it.inTicket, it.state == "ACTIVE",
                    it.state == "ACTIVE", false, it.price < 1.0, null, it.state)
            }
        )
    },
    singleMarket = null,
    redCards = emptyList(),
    servingIndex = null,
    eventResults = emptyList()
)

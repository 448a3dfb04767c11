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
import be.evvaria.meridianbet.core.modelui.GameHeaderUI
import be.evvaria.meridianbet.core.modelui.MatchDetailsUI
import be.evvaria.meridianbet.core.modelui.SelectionGroupUI
import be.evvaria.meridianbet.core.modelui.SelectionUI
import be.evvaria.meridianbet.core.room.model.EventModel
import be.evvaria.meridianbet.core.room.model.GameModel
import be.evvaria.meridianbet.core.room.model.SelectionModel
import java.util.Locale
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
 * The list row of a stored event with its teams and the odds of its first market; what the stored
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
    selectedGroup = selectedGroup?.toEventGameUI(),
    singleMarket = null,
    redCards = emptyList(),
    servingIndex = null,
    eventResults = emptyList()
)

/**
 * The odds button of a stored selection, picked while it is on the ticket (TicketSelections); only an
 * active one can be picked; [customBet] for the bet builder's.
 */
fun SelectionModel.toUIModel(customBet: Boolean = false): SelectionUI = SelectionUI(
    id, name, String.format(Locale.ROOT, "%.2f", price), oddsChange, app.ticket.TicketSelections.isSelected(id), state == "ACTIVE", state == "ACTIVE",
    customBet, price < 1, null, state
)

/** The odds a list row shows of a stored game: its own selections, without the made-up ones. */
fun GameModel.toEventGameUI(): EventGameUI = EventGameUI(
    gameName, selections.isNotEmpty(), hasOverUnderHandicap, null, overUnderHandicapValue,
    selections.filter { !it.isFake }.map { it.toUIModel() }
)

/** The rows of stored games: each game's header, then its selections in one line ([customBet]: the bet builder's). */
fun List<*>.toMarketRows(customBet: Boolean = false): List<MatchDetailsUI> = filterIsInstance<GameModel>().sortedBy { it.orderNumber }.flatMap { game ->
    val tag = game.gameSelectionSearchTag ?: game.gameName
    listOf(
        GameHeaderUI("game-" + game.gameId, game.gameName, tag, game.gameId.toString(), game.eventId.toString(), game.templateId.toString(), false),
        SelectionGroupUI(
            "selections-" + game.gameId, game.gameName, tag, game.gameId.toString(), game.eventId.toString(), game.gameName,
            1, false, 0, "", 0.0, game.selections.filter { !it.isFake }.map { it.toUIModel(customBet) }
        )
    )
}

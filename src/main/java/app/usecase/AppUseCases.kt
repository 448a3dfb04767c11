package app.usecase

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.account.AccountInteractor
import app.casino.repository.AccountRepository
import app.casino.repository.BettingActions
import app.casino.repository.BraraTroRepository
import app.casino.repository.MenuRepository
import app.casino.repository.SelectionActions
import app.di.AnalyticsContainer
import app.data.flow.NavigationItemQuery
import app.platform.GameLauncherHtml
import be.evvaria.meridianbet.core.room.model.LeagueModel
import be.evvaria.meridianbet.core.room.model.RegionModel
import com.google.android.gms.internal.measurement.f1_2
import java.util.concurrent.Callable
import app.data.flow.EventRepository
import app.network2.MeridianEventDTO
import app.network2.toEventDetails
import be.evvaria.meridianbet.core.api.dto.request.GetStandardOutrightBySportRequest
import be.evvaria.meridianbet.core.usecase.model.GetStandardOutrightBySportValue
import be.evvaria.meridianbet.core.usecase.model.SaveGameValue
import be.evvaria.meridianbet.core.wrapper.ErrorResult
import be.evvaria.meridianbet.core.room.model.TicketModel
import be.evvaria.meridianbet.core.wrapper.ErrorState
import be.evvaria.meridianbet.core.usecase.model.RemoveBraraTroFromTicketValue
import state.BetBoostState
import be.evvaria.meridianbet.core.wrapper.Result
import be.evvaria.meridianbet.core.wrapper.SuccessState
import games.GameInteractor

/**
 * What the app does for the signed-in user as a whole.
 */
class AppUseCases {

    // The signed-in account's repository; set by the constructors that take one.
    lateinit var accountRepository: AccountRepository

    // Which constructor built this instance (0 account, 1 analytics, 2 bet info, 3 betting); the
    // other arguments that constructor took are kept in first, second and third.
    val kind: Int
    val first: Any?
    val second: Any?
    val third: Any?

    constructor(accountRepository: AccountRepository) {
        this.accountRepository = accountRepository
        kind = 0
        first = null
        second = null
        third = null
    }

    constructor(analyticsContainer: AnalyticsContainer, applicationHelper: GameLauncherHtml, accountRepository: AccountRepository) {
        this.accountRepository = accountRepository
        kind = 1
        first = analyticsContainer
        second = applicationHelper
        third = null
    }

    constructor(braraTroRepository: BraraTroRepository, accountInteractor: AccountInteractor, entityHelper: AppUseCases) {
        kind = 2
        first = braraTroRepository
        second = accountInteractor
        third = entityHelper
    }

    constructor(bettingActions: BettingActions, menuRepository: MenuRepository, selectionActions: SelectionActions) {
        kind = 3
        first = bettingActions
        second = menuRepository
        third = selectionActions
    }

    /**
     * Fetches the standard outrights of the value's sport and stores their events and games, as
     * the event interactor does for a league's outrights (kind 2: its interactor holds the event
     * repository and the game interactor), then answers them as stored, each with its first game's
     * odds, in the server's order. A failed fetch stores nothing.
     */
    suspend fun getStandardOutrightsBySport(value: GetStandardOutrightBySportValue): Result<*> {
        val interactor = second as AccountInteractor
        val eventRepository = interactor.first as EventRepository
        val result = eventRepository.remote.getStandardOutrightBySport(GetStandardOutrightBySportRequest(value.sportId))
        if (result is ErrorResult) return ErrorResult(result.error)
        val outrights = (result as SuccessState<List<MeridianEventDTO>>).data.orEmpty().map { it.toEventDetails() }
        eventRepository.saveEvents(outrights.map { it.eventModel })
        for (outright in outrights) {
            (interactor.second as GameInteractor).saveGame(SaveGameValue(outright.games, outright.eventModel))
        }
        val ids = outrights.map { it.eventModel.id }
        return SuccessState(eventRepository.eventDao.getEventsByIds(ids).sortedBy { ids.indexOf(it.id) })
    }

    /**
     * The user's session has ended on the server (its token can no longer be refreshed): the stored
     * account is deleted and the signed-in account's currency, automatic cash out flag, face
     * recognition time and id are cleared.
     */
    suspend fun handleLoggedOutUser() {
        val myAccountDao = accountRepository.myAccountDao
        CoroutinesRoom.execute(myAccountDao.database, true, Callable {
            val statement = myAccountDao.deleteStatement.acquire()
            try {
                statement.executeUpdateDelete()
            } finally {
                myAccountDao.deleteStatement.release(statement)
            }
        })
        f1_2.e = ""
        f1_2.f = false
        f1_2.g = null
        f1_2.h = null
    }

    /**
     * Resets the signed-in account's session values (currency, automatic cash out flag, face
     * recognition time and id) once the user's data is cleared.
     */
    fun clear() = resetSession()

    companion object {
        // The reset itself; the ticket's session store (UseCaseHandler.clear) does the same.
        fun resetSession() {
            f1_2.e = ""
            f1_2.f = false
            f1_2.g = null
            f1_2.h = null
        }
    }

    /**
     * After the sports offer is stored again (needs the betting constructor): the menu's navigation
     * items that point to a region of the fresh offer take that region's icon and are stored again.
     * The leagues carry nothing the menu items keep.
     */
    suspend fun fetchCasinoGames(regions: List<RegionModel>, leagues: List<LeagueModel>) {
        val navigationDao = (second as MenuRepository).local.navigationDao
        val items = CoroutinesRoom.execute(
            navigationDao.database, false, CancellationSignal(),
            NavigationItemQuery(navigationDao, RoomSQLiteQuery.acquire("SELECT * FROM navigation_item", 0), 3)
        )
        val icons = regions.associate { it.id to it.iconName }
        items.forEach { item -> icons[item.regionId.toLong()]?.let { item.regionIconName = it } }
        (second as MenuRepository).saveNavigationItems(items)
    }

    /**
     * Takes the bet boost group of [value] off the player's ticket (kind 2: the boosts'
     * repository); its market's group is forgotten, and the server's slip without it is answered.
     * A failed call changes nothing.
     */
    suspend fun removeBraraTroFromTicket(value: RemoveBraraTroFromTicketValue): Result<TicketModel?> {
        val result = (first as BraraTroRepository).remote.removeBraraTroFromTicket(value.braraTroGroupId)
        if (result is ErrorState) {
            return ErrorState(result.error)
        }
        BetBoostState.groups.remove(value.braraTroId)
        BetBoostState.updated = true
        return SuccessState((result as SuccessState<*>).data as TicketModel?)
    }
}

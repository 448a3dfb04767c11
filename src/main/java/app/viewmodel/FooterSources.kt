package app.viewmodel

import account.AccountComponent
import androidx.lifecycle.LiveDataScope
import androidx.room.CoroutinesRoom
import app.actions.DaoCallable
import app.actions.DatabaseDaoHolder
import app.actions.EventDao
import androidx.room.RoomSQLiteQuery
import be.evvaria.meridianbet.core.modelui.HomeCasinoGameUI
import be.evvaria.meridianbet.core.room.model.HomeCasinoGameModel
import be.evvaria.meridianbet.core.modelui.EventRowUI
import interactor.ConfigHolder
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow
import be.evvaria.meridianbet.core.wrapper.LoadingResource
import be.evvaria.meridianbet.core.wrapper.SuccessState

/*
 * The footer view model's live data sources that DispatchingLiveDataFunction starts for each new
 * trigger value (FooterSwitchMapper index 1..5): each one emits its loader's live data as the
 * source of the scope.
 */

/** Index 1, the featured matches: the top events. */
@Suppress("UNCHECKED_CAST")
suspend fun LiveDataScope<Any?>.footerSourceOneCoroutine(viewModel: FooterViewModel, trigger: Unit) {
    ObserveConfigLiveDataBlock(viewModel, trigger).invoke(this as LiveDataScope<Any>)
}

/** Index 2, the casino widget. */
@Suppress("UNCHECKED_CAST")
suspend fun LiveDataScope<Any?>.footerSourceTwoCoroutine(viewModel: FooterViewModel, trigger: Unit) {
    CasinoSectionsLiveDataBuilder(viewModel, trigger).build(this)
}

/** Index 3, the live events. */
suspend fun LiveDataScope<Any?>.footerSourceThreeCoroutine(viewModel: FooterViewModel, trigger: Unit) {
    FlowLiveDataEmitCoroutine(viewModel, trigger).invoke(this)
}

/** Index 4, the casino games. */
@Suppress("UNCHECKED_CAST")
suspend fun LiveDataScope<Any?>.footerSourceFourCoroutine(viewModel: FooterViewModel, trigger: Unit) {
    (this as LiveDataScope<Any>).flowLiveDataEmitJob(viewModel, trigger)
}

/** Index 5, the highlights. */
suspend fun LiveDataScope<Any?>.footerSourceFiveCoroutine(viewModel: FooterViewModel, trigger: Unit) {
    FlowLiveDataBuilder(viewModel, trigger).invoke(this)
}

/** Index 6 and any other, the favourites: the ids of the favourite events, read on each trigger. */
suspend fun LiveDataScope<Any?>.footerSourceDefaultCoroutine(viewModel: FooterViewModel, trigger: Unit) {
    emit(LoadingResource(SuccessState(viewModel.favouriteEvents.eventRepository.getFavoriteEventIds())))
}

/** The names the footer's sources read the view model's repositories under. */
val FooterViewModel.accountRepository: AccountComponent get() = myGamesRepository
val FooterViewModel.promoRepository: ConfigHolder get() = casinoRepository
val FooterViewModel.configRepository: ConfigHolder get() = summaryRepository

/** The rows of the top standard events, again on each change of the event table. */
fun EventDao.getTopEvents(): Flow<List<EventRowUI>> =
    CoroutinesRoom.createFlow(database, false, arrayOf("event"), Callable { topStandardEvents.map { it.toUIModel() } })

/** The home page's casino games, again on each change of their table. */
@Suppress("UNCHECKED_CAST")
fun homeCasinoGamesCollector(gamesDao: DatabaseDaoHolder): Flow<List<HomeCasinoGameModel>> =
    CoroutinesRoom.createFlow(
        gamesDao.database, false, arrayOf("home_casino_games"),
        DaoCallable(2, gamesDao, RoomSQLiteQuery.acquire("SELECT * from home_casino_games", 0)) as Callable<List<HomeCasinoGameModel>>
    )

/** The home page's row of a casino game: its first image is the one shown. */
fun HomeCasinoGameModel.toUIModel(): HomeCasinoGameUI =
    HomeCasinoGameUI(gameId, casinoProviderId, sectionId, pageId, name, images.firstOrNull().orEmpty())

package interactor

import app.account.AccountInteractor
import app.data.flow.CategoryListFlow
import app.data.flow.EventRepository
import app.data.flow.HomeCasinoRepository
import be.evvaria.meridianbet.core.wrapper.SuccessState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import be.evvaria.meridianbet.core.modelui.OpenPromo
import be.evvaria.meridianbet.core.modelui.PromoModelUI
import be.evvaria.meridianbet.core.wrapper.Result

/**
 * The store the footer view model reads its sports, casino and highlights sections from: the
 * stored events and the home page's casino categories and games, which [homeCasinoSync] (the home
 * casino sync) fetches from the server and stores.
 */
class ConfigHolder(
    val eventRepository: EventRepository,
    val gamesRepository: HomeCasinoRepository,
    val homeCasinoSync: AccountInteractor
) {

    fun getSortedEventRepository(): ConfigHolder = this

    /**
     * The casino widget's block: the casino home is fetched and stored (its categories and games),
     * then the stored categories are emitted, again on each change.
     */
    fun getEvents(): suspend FlowCollector<Any?>.() -> Unit = {
        homeCasinoSync.execute()
        CategoryListFlow(gamesRepository).invoke(this)
    }

    /** The highlights: the stored top events, again on each change of the event table. */
    fun observe(): Flow<Any?> = app.data.flow.topStandardEventsFlow(eventRepository)

    /** The page a promotion banner opens: its link. */
    suspend fun promoResult(promo: PromoModelUI): Result<OpenPromo> = SuccessState(OpenPromo.OpenDefault(promo.link))
}

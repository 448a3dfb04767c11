package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.viewmodel.Transformations
import androidx.lifecycle.ViewModel
import events.EventCache
import events.EventLocalSource
import events.EventStore
import external.TicketSource
import app.account.AccountInteractor
import remote.ApiClient
import remote.EventRemoteSource
import remote.LiveUpdater
import remote.OddsSource
import remote.SyncClient
import app.usecase.BetUseCases
import app.usecase.UseCaseHandler
import app.data.flow.VirtualGamesRepository
import be.evvaria.meridianbet.core.modelui.KenoBallUI
import registration.validation.RegistrationRowValidator

/**
 * Holds trigger LiveData. Each switchMap re-runs its fetch when its source receives a value, and
 * only while it is observed.
 */
class ApiRepository(
    val accountInteractor: AccountInteractor,
    val eventCache: EventCache,
    val liveEventsSource: EventLocalSource,
    val remoteSource: EventRemoteSource,
    val liveStore: EventStore,
    val preMatchStore: EventStore,
    val outrightStore: EventStore,
    val virtualStore: EventStore,
    val racingStore: EventStore,
    val syncApi: ApiClient,
    val useCaseHandler: UseCaseHandler,
    val syncClient: SyncClient,
    val sessionInteractor: AccountInteractor,
    val eventCache2: EventCache,
    val remoteSource2: EventRemoteSource,
    val cache3: EventCache,
    val liveUpdater: LiveUpdater,
    val cache4: EventCache,
    val store6: EventStore,
    val accountInteractor3: AccountInteractor,
    val oddsSource: OddsSource,
    val betUseCases: BetUseCases,
    val validator: RegistrationRowValidator,
    val oddsSource2: OddsSource,
    val ticketSource: TicketSource,
    val store7: EventStore,
    val liveSource: EventLocalSource,
    val liveSource2: EventLocalSource
) : ViewModel() {

    val liveA = MutableLiveData<Any>()
    val liveB = MutableLiveData<Any>()
    val liveC = MutableLiveData<Any>()
    val liveD = MutableLiveData<Any>()
    private val liveE = MutableLiveData<Any>()
    val liveF = MutableLiveData<Any>()
    private val liveG = MutableLiveData<Any>()
    val liveH = MutableLiveData<Any>()
    val liveI = MutableLiveData<Any>()
    val liveJ = MutableLiveData<Any>()
    val liveK = MutableLiveData<Any>()
    val liveL = MutableLiveData<Any>()
    val liveM = MutableLiveData<Any>()
    val liveN = MutableLiveData<Any>()
    val liveO = MutableLiveData<Any>()

    /**
     * The posted value is ignored; any post to liveH re-runs fetchSessionKey.
     */
    val sessionKeyTrigger: LiveData<Any> = Transformations.switchMap(liveH) { fetchSessionKey() }

    /**
     * liveE and liveG are private, so only this class can start the live-match and virtual-match
     * fetches.
     */
    private val liveMatchesTrigger: LiveData<Any> = Transformations.switchMap(liveE){ fetchLiveMatches() }

    val outrightTrigger: LiveData<Any> = Transformations.switchMap(liveF) { fetchOutrights() }

    private val virtualMatchTrigger: LiveData<Any> = Transformations.switchMap(liveG) {fetchVirtualMatches() }

    /**
     * liveP must stay above betsTrigger. switchMap reads it during construction, and a later
     * declaration would still be null there.
     */
    val liveP = MutableLiveData<Any>()

    val detailsFactoryTrigger: LiveData<Any> = Transformations.switchMap(liveI) { fetchRaceEventDetails() }

    val detailsTrigger: LiveData<Any> = Transformations.switchMap(liveJ) { fetchEventDetails() }

    val statsTrigger: LiveData<Any> = Transformations.switchMap(liveK) { fetchEventStats() }

    val matchesTrigger: LiveData<Any> = Transformations.switchMap(liveL) { fetchEventMatches() }

    val racesTrigger: LiveData<Any> = Transformations.switchMap(liveD) { fetchRaceEvents() }

    val betsTrigger: LiveData<Any> = Transformations.switchMap(liveP) {activeTicket() }

    /** The number picker's balls, as KenoBallsLoader and AddKenoBallCoroutine post them (kenoBallsLive is its other name). */
    val kenoBallsData = MutableLiveData<Any>()
    val kenoBallsLive: MutableLiveData<Any> get() = kenoBallsData
    val ballsLiveData: MutableLiveData<Any> get() = kenoBallsData

    /** The answers of the number games' ticket adds (Keno, Lucky Six), and of the racing forecast screen's. */
    val kenoResult = MutableLiveData<Any>()
    val luckySixResult = MutableLiveData<Any>()
    val racingResult = MutableLiveData<Any>()

    /** The next Lucky Six round's id, once its rounds are fetched (firstVirtualEventId). */
    val firstVirtualEventId = MutableLiveData<Any>()

    /** The virtual games repository: the number game's balls and rounds, under the names the number game's blocks give it. */
    val kenoRepository: VirtualGamesRepository get() = useCaseHandler.repository as VirtualGamesRepository
    val gamesRepository: VirtualGamesRepository get() = kenoRepository
    val eventRepository: VirtualGamesRepository get() = kenoRepository
    val kenoUseCase: ApiRepository get() = this

    /** The Keno add's path to the picked balls (kenoSource.drawResult.draw.balls), oldest first. */
    val kenoSource: ApiRepository get() = this
    val drawResult: ApiRepository get() = this
    val draw: ApiRepository get() = this
    val balls: List<KenoBallUI> get() = kenoRepository.luckySixList

    /** The Keno other games' path to the stored games (eventLocalSource.gameRepository.kenoLocalSource). */
    val eventLocalSource: ApiRepository get() = this

    /** The Keno reset's path to the ball store (ticketHolder.ticketRepository.gameSyncWriter). */
    val ticketHolder: VirtualGamesRepository get() = kenoRepository
    val gameRepository: app.casino.repository.GameRepository get() = useCaseHandler.service as app.casino.repository.GameRepository

    /** The ticket adds go through the use case handler's virtual games variant. */
    val ticketRepository: UseCaseHandler get() = useCaseHandler
}

/** The server's time now (ms). */
fun currentTime(): Long = time.ServerTime.now()

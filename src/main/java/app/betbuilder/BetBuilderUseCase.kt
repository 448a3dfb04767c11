package app.betbuilder

import app.account.AccountInteractor
import app.casino.repository.GameRepository
import be.evvaria.meridianbet.core.api.dto.request.betbuilder.BetBuilderRequest
import be.evvaria.meridianbet.core.modelui.BetBuilderUI
import be.evvaria.meridianbet.core.room.model.TicketModel
import be.evvaria.meridianbet.core.usecase.model.RemoveFromCurrentBetBuilderValue
import be.evvaria.meridianbet.core.wrapper.SuccessState

/**
 * The open bet builder's picks, kept in [betBuilderRepository]'s store (toggleBetBuilderSelection
 * puts one in, [load] takes one out); after each change [refreshUseCase] prices them at the
 * server. [addToTicket] puts them on the ticket as one custom bet.
 */
class BetBuilderUseCase(
    val betBuilderRepository: GameRepository,
    val refreshUseCase: RefreshBetBuilderUseCase,
) {

    /** Takes the selection [value] names out of the bet builder. */
    suspend fun load(value: RemoveFromCurrentBetBuilderValue) {
        val store = betBuilderRepository.localStore
        store.requests.removeAll { (it as BetBuilderRequest).id == value.id }
        BetBuilderIds.ids.remove(value.id)
        store.notifyChanged()
        refreshUseCase.refresh()
    }

    /**
     * Puts the picks on the ticket as one custom bet: the server's ticket is saved through
     * [ticketCache] as the current one and the bet builder starts empty; the server's refusal is
     * the bet builder's state.
     */
    suspend fun addToTicket(ticketCache: AccountInteractor) {
        val store = betBuilderRepository.localStore
        val result = betBuilderRepository.remoteDataSource.addToTicket(store.requests.filterIsInstance<BetBuilderRequest>())
        if (result !is SuccessState<*>) return store.stateFlow.emit(result)
        (result.data as TicketModel?)?.let { ticketCache.saveTicket(it) }
        clear()
    }

    /** Empties the bet builder. */
    suspend fun clear() {
        BetBuilderIds.ids.clear()
        betBuilderRepository.localStore.requests.clear()
        refreshUseCase.refresh()
    }
}

/** Prices the bet builder's picks at the server: its state is their combined price, or the server's answer. */
class RefreshBetBuilderUseCase(val betBuilderRepository: GameRepository) {

    suspend fun refresh() {
        val store = betBuilderRepository.localStore
        val requests = store.requests.filterIsInstance<BetBuilderRequest>()
        if (requests.isEmpty()) return store.publishBetBuilder(BetBuilderUI())
        val result = betBuilderRepository.remoteDataSource.price(requests)
        if (result is SuccessState<*>) store.publishBetBuilder(BetBuilderUI((result.data as BetBuilderUI?)?.totalPrice ?: 0.0))
        else store.stateFlow.emit(result)
    }
}

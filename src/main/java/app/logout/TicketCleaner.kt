/*
 * Wipes a user's locally stored data. clearUserData empties the account, payment method,
 * notification, limit configuration and casino stores, runs clearScannedTickets, then clears the
 * active payment id. clearScannedTickets deletes tickets with their selections and resets the
 * in-memory pick and boost state, and LogoutHandler's full-logout branch calls clearUserData.
 */
package app.logout

import balance.BalanceRepository
import com.google.android.gms.internal.measurement.k1_2
import app.chat.support.AppGateway
import app.casino.repository.AccountRepository
import app.casino.repository.CasinoRepository
import app.casino.repository.ConfigurationRepository
import app.casino.repository.NotificationRepository as NotificationsRepository
import app.casino.repository.PaymentMethodRepository
import app.data.flow.TicketRepository
import be.evvaria.meridianbet.core.wrapper.SuccessState
import app.usecase.AppUseCases
import app.ticket.TicketSelections
import state.BetBoostState

class TicketCleaner(
    private val accountRepository: AccountRepository,
    private val paymentMethodRepository: PaymentMethodRepository,
    private val ticketRepository: TicketRepository,
    private val notificationsRepository: NotificationsRepository,
    private val configurationRepository: ConfigurationRepository,
    private val appUseCases: AppUseCases,
    private val balanceRepository: BalanceRepository,
    private val appGateway: AppGateway,
    private val casinoRepository: CasinoRepository,
) : k1_2() {
    /**
     * Deletes the tickets that are neither scanned nor temporary and keeps the rest. Example:
     * tickets 1 (scanned), 2 (plain) and 3 (temporary) give ids [2].
     */
    suspend fun clearScannedTickets() {
        val tickets = ticketRepository.loadTickets()
        val ids = tickets.filter {
            !it.isScanned && !it.isTemporary
        }.map {
            it.id
        }
        // The slip's picks and boosts leave with it, so no odds or boost shows picked; the event
        // lists read them again (home's boost row on the slip's change).
        TicketSelections.ids.clear()
        BetBoostState.groups.clear()
        ticketRepository.ticketDao.database.invalidationTracker.notifyObserversByTableNames("event")
        ticketRepository.ticketDao.deleteTickets(ids)
        ticketRepository.ticketDao.deleteTicketSelections(ids)
        // The use-case state is cleared and the balance refreshed only after the ticket rows are
        // gone.
        appUseCases.clear()
        balanceRepository.refresh()
    }

    /**
     * Returns the same SuccessState as LogoutHandler's local branch. An exception from any clear
     * stops the remaining steps, so later stores stay untouched.
     */
    suspend fun clearUserData(): SuccessState<Unit> {
        accountRepository.myAccountDao.clear()
        paymentMethodRepository.paymentMethodDao.clear()
        notificationsRepository.notificationDao.clear()
        configurationRepository.limitConfigDao.clear()
        casinoRepository.localRepository.clearAll()
        clearScannedTickets()
        appGateway.setActivePaymentId("")
        return SuccessState(Unit, 2, false)
    }
}

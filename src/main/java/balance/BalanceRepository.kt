package balance

import androidx.room.CoroutinesRoom
import app.actions.DaoCallable
import app.casino.repository.WalletRepository
import app.util.Clock
import be.evvaria.meridianbet.core.room.model.OracleTicketAnalyticsModel
import be.evvaria.meridianbet.core.usecase.model.LogNewTicketValue
import com.google.android.gms.internal.measurement.k1_2
import java.util.concurrent.Callable

/**
 * Keeps the wallet's ticket analytics: each new ticket is logged into the ticket analytics cache,
 * and [refresh] empties that cache once the user's tickets are gone. [variant] tells the merged
 * roles apart (0 for RequestData, 1 for the logout pipeline).
 */
class BalanceRepository(
    private val walletRepository: WalletRepository,
    private val variant: Int
) : k1_2() {

    /**
     * Logs a newly created ticket with the current time; the time also keys the row, so every
     * logged ticket keeps its own row. Returns the row id.
     */
    suspend fun logNewTicket(value: LogNewTicketValue): Any? {
        val dao = walletRepository.userSource
        val now = Clock.now()
        return CoroutinesRoom.execute(
            dao.database,
            true,
            DaoCallable(19, dao, OracleTicketAnalyticsModel(now, value.ticketId, now))
        )
    }

    /**
     * Clears the ticket analytics cache in one transaction.
     */
    suspend fun refresh() {
        val dao = walletRepository.userSource
        CoroutinesRoom.execute(dao.database, true, Callable {
            val statement = dao.deleteStatement.acquire()
            try {
                dao.database.beginTransaction()
                try {
                    statement.executeUpdateDelete()
                    dao.database.setTransactionSuccessful()
                } finally {
                    dao.database.endTransaction()
                }
            } finally {
                dao.deleteStatement.release(statement)
            }
        })
    }
}

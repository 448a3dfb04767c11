/*
 * Reads the stored balance through Room's observable query flow and maps each balance to a
 * Boolean, so collectors only ever get true or false, never the amount.
 */
package payment

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import app.data.flow.PaymentMethodRepository
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map

/**
 * Flow block: whether the stored account's balance is below the smallest deposit of the payment
 * method [paymentId], emitted again each time my_account changes.
 */
class PaymentMethodBlock(
    private val paymentMethodLocalDataSource: PaymentMethodRepository,
    private val paymentId: String
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        val database = paymentMethodLocalDataSource.paymentMethodDao.database
        // LIMIT 1 reads only the first row, and the query takes no bind arguments.
        val statement = RoomSQLiteQuery.acquire("SELECT balance_standardBalanceAmount FROM my_account LIMIT 1", 0)
        val balance = CoroutinesRoom.createFlow(database, false, arrayOf("my_account"), Callable {
            val cursor = query(database, statement, false, null)
            try {
                // An empty table or a null balance gives null, which the map below turns into
                // false.
                if (cursor.moveToFirst() && !cursor.isNull(0)) cursor.getDouble(0) else null
            } finally {
                cursor.close()
            }
        })
        collector.emitAll(balance.map<Double?, Any?> { amount ->
            val min = paymentMethodLocalDataSource.details[paymentId]?.depositAmountRange?.min
            amount != null && min != null && amount < min
        })
    }
}

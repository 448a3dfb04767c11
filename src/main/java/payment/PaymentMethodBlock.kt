package payment

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.actions.PaymentMethodQueryCallable
import app.data.flow.PaymentMethodRepository
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map

/**
 * Flow block: whether the payment method [paymentId] is stored, emitted again each time
 * payment_methods changes.
 */
class PaymentMethodBlock(
    private val paymentMethodLocalDataSource: PaymentMethodRepository,
    private val paymentId: String
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        val dao = paymentMethodLocalDataSource.paymentMethodDao
        // limit 1 caps the result at one row even if several share the id.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM payment_methods where id = ? limit 1", 1)
        query.bindString(1, paymentId)
        val row = CoroutinesRoom.createFlow(
            dao.database,
            false,
            arrayOf("payment_methods"),
            PaymentMethodQueryCallable(dao, query, 3)
        )
        collector.emitAll(row.map<Any?, Any?> { it != null })
    }
}

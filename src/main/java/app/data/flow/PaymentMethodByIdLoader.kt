/*
 * Streams one payment method, looked up by id, as request states. It emits Loading, then a value
 * mapped by FlowEmitter each time Room re-reads the query after payment_methods changes.
 * PaymentMethodFlowCollector relays each result.
 */
package app.data.flow

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.actions.PaymentMethodQueryCallable
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

internal class PaymentMethodByIdLoader(
	private val repository: PaymentMethodRepository,
	private val paymentId: String,
) {
	
	suspend operator fun invoke(collector: FlowCollector<RequestState<PaymentMethod?>>) {
		collector.emit(RequestState.Loading)
		
		val paymentMethodDao = repository.paymentMethodDao
		// limit 1 keeps the result to at most one row, and the id is bound at index 1, the only
		// placeholder.
		val _statement = RoomSQLiteQuery.acquire("SELECT * FROM payment_methods where id = ? limit 1", 1)
		_statement.bindString(1, paymentId)
		val _tableNames = arrayOf("payment_methods")
		
		val flow = CoroutinesRoom.createFlow(
			paymentMethodDao.database,
			false,
			_tableNames,
			PaymentMethodQueryCallable(paymentMethodDao, _statement, 3)
		)
		
		collector.emitAll(
			flow = flow<PaymentMethod?> { PaymentMethodFlowCollector(flow = flow)(this) }
				.map(FlowEmitter(collector = collector, i = 17))
		)
	}
}

/*
 * Exposes the payment methods' remote client and local store, and looks up one stored payment
 * method by its id through Room.
 */
package app.casino.repository

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.actions.PaymentMethodQueryCallable
import app.data.flow.PaymentMethodRepository as PaymentMethodReaderWriter
import app.network2.PaymentApiClient

class PaymentMethodRepository internal constructor(val paymentMethodLocalDataSource: PaymentMethodReaderWriter, private val paymentMethodRemoteDataSource: PaymentApiClient) {

    /** The remote source of the payment methods and payments. */
    val remote: PaymentApiClient get() = paymentMethodRemoteDataSource
    /**
     * Both of these names return the same client as remote.
     */
    val client: PaymentApiClient get() = paymentMethodRemoteDataSource
    val remoteDataSource: PaymentApiClient get() = paymentMethodRemoteDataSource

    /** The stored payment methods (their DAO and dispatcher). */
    val paymentDataSource: PaymentMethodReaderWriter get() = paymentMethodLocalDataSource

    /** The DAO of the stored payment methods. */
    val paymentMethodDao get() = paymentMethodLocalDataSource.paymentMethodDao

    /**
     * Binds the string id at position 1 and reads at most one row off the caller's thread through
     * CoroutinesRoom; the result comes back untyped, so callers cast it.
     */
    suspend fun getPaymentMethod(paymentID: String): Any? {
        val paymentMethodDao = paymentMethodLocalDataSource.paymentMethodDao
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM payment_methods WHERE id = ? limit 1", 1)
        statement.bindString(1, paymentID)
        val signal = CancellationSignal()
        return CoroutinesRoom.execute(paymentMethodDao.database, false, signal, PaymentMethodQueryCallable(paymentMethodDao, statement, 2))
    }

}

package app.data.flow

import android.util.Log
import androidx.room.withTransaction
import app.actions.LambdaDispatcher
import app.actions.PaymentMethodDao
import app.flow.FlowBlock
import be.evvaria.meridianbet.core.usecase.model.GetPaymentsMethodValue
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow

class PaymentMethodRepository(
    val paymentMethodDao: PaymentMethodDao,
    val dispatcher: CoroutineDispatcher
) {
    /** The details of the stored methods, by id, as the server last gave them (one map for every instance, as the rows' table). */
    val details get() = storedDetails

    suspend fun replacePaymentMethods(list: List<PaymentMethod>) {
        try {
            paymentMethodDao.database.withTransaction { LambdaDispatcher(5, paymentMethodDao, list).invoke(null) }
        } catch (e: Exception) {
            Log.e("DATABASE_ERROR", e.toString())
        }
    }

    /** The stored deposit methods in positionIndex order, re-emitted on every change (a loading state first). */
    fun observeDepositPaymentMethods(value: GetPaymentsMethodValue): Flow<Any?> = FlowBlock { DepositPaymentMethodsLoader(this@PaymentMethodRepository, value)(this) }

    /** The stored withdrawal methods in positionIndex order, re-emitted on every change (a loading state first). */
    fun observeWithdrawalPaymentMethods(value: GetPaymentsMethodValue): Flow<Any?> =
        withdrawalPaymentMethodsFlow(this, value)

    private companion object {
        val storedDetails = java.util.concurrent.ConcurrentHashMap<String, be.evvaria.meridianbet.core.modelui.PaymentMethodUI>()
    }
}

package app.data.flow

import android.util.Log
import androidx.room.withTransaction
import app.actions.LambdaDispatcher
import app.actions.PaymentMethodDao
import kotlinx.coroutines.CoroutineDispatcher

class PaymentMethodRepository(
    val paymentMethodDao: PaymentMethodDao,
    val dispatcher: CoroutineDispatcher
) {
    suspend fun replacePaymentMethods(list: List<PaymentMethod>) {
        try {
            paymentMethodDao.database.withTransaction { LambdaDispatcher(5, paymentMethodDao, list).invoke(null) }
        } catch (e: Exception) {
            Log.e("DATABASE_ERROR", e.toString())
        }
    }
}

package be.evvaria.meridianbet.core.room.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Whether the payment with this id succeeded (payment_count).
 */
@Entity(tableName = "payment_count")
data class PaymentCountModel(
    @PrimaryKey
    val id: String,
    val isSuccess: Boolean
)

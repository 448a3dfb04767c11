package be.evvaria.meridianbet.core.room.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A deposit kept for the analytics report (oracle_deposit_analytics_cache); the amount is kept as
 * text.
 */
@Entity(tableName = "oracle_deposit_analytics_cache")
data class OracleDepositAnalyticsModel(
    @PrimaryKey
    val depositId: String,
    val timestamp: Long,
    val amount: String,
    val provider: String
)

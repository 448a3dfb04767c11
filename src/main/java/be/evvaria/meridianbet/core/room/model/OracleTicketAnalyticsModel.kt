package be.evvaria.meridianbet.core.room.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A played ticket kept for the analytics report (oracle_ticket_analytics_cache).
 */
@Entity(tableName = "oracle_ticket_analytics_cache")
data class OracleTicketAnalyticsModel(
    @PrimaryKey
    val id: Long,
    val ticketId: String,
    val timestamp: Long
)

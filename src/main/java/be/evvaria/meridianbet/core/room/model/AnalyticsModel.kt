package be.evvaria.meridianbet.core.room.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A cached analytics contact (analytics_cache). An id of 0 lets the database assign a new one.
 */
@Entity(tableName = "analytics_cache")
data class AnalyticsModel(
    @PrimaryKey(autoGenerate = true)
    val id: Long,
    val username: String,
    val timestamp: Long
)

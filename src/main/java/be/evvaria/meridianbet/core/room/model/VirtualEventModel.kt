package be.evvaria.meridianbet.core.room.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A virtual game round (virtual_event) of one subtype, with its draw and start time.
 */
@Entity(tableName = "virtual_event")
data class VirtualEventModel(
    @PrimaryKey
    val id: Long,
    val code: String,
    val drawId: String,
    val state: String,
    val subtype: String,
    val startTime: Long
)

package be.evvaria.meridianbet.core.room.model

import androidx.room.Entity

/**
 * A game group tab of one event (event_game_group_header) with the templates it shows.
 */
@Entity(tableName = "event_game_group_header", primaryKeys = ["eventId", "groupName"])
data class EventGameGroupHeaderModel(
    val eventId: Long,
    val groupName: String,
    val templatesIds: List<Long>,
    val isNew: Boolean,
    val displayOrder: Int
)

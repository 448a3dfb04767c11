package be.evvaria.meridianbet.core.room.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A group of game templates of a sport (game_group), shown as a tab on the event page.
 */
@Entity(tableName = "game_group")
data class GameGroupModel(
    @PrimaryKey
    val id: String,
    val key: String,
    val sportId: Long,
    val groupName: String,
    val templateIds: List<Long>,
    val displayOrder: Int
)

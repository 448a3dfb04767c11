package be.evvaria.meridianbet.core.room.model

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

/**
 * A game (market) of an event or outright (game), ordered by orderNumber. The selections arrive
 * with the game from the server and are stored in their own table; a game with an over/under or
 * handicap line gets an extra selection for it.
 */
@Entity(tableName = "game")
data class GameModel(
    @PrimaryKey
    val gameId: Long,
    val eventId: Long,
    val templateId: Long,
    val gameName: String,
    val gameSelectionSearchTag: String?,
    val outrightId: String?,
    var orderNumber: Int,
    val hasOverUnderHandicap: Boolean,
    val overUnderHandicapValue: Double?
) {
    @Ignore
    var selections: List<SelectionModel> = emptyList()
}

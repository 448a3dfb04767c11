package be.evvaria.meridianbet.core.room.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One selection (outcome) of a game (selection), keyed by a text id. The optional line values and
 * bet radar ids stay null when absent.
 */
@Entity(tableName = "selection")
data class SelectionModel(
    @PrimaryKey
    val id: String,
    val name: String,
    val price: Double,
    val inTicket: Boolean,
    val displayOrder: Int,
    val gameId: Long,
    val eventId: Long,
    val isFake: Boolean,
    val oddsChange: Int,
    val state: String,
    val eventState: String,
    val gameName: String?,
    val gameTemplateId: Long?,
    val ou: Double?,
    val handicap: Double?,
    val selectionId: Long?,
    val betRadarMarketId: Long?,
    val betRadarSpecifier: String?,
    val betRadarOutcomeId: String?
)

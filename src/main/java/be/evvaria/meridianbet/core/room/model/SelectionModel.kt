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
) {

    /**
     * A selection the app makes itself, such as the handicap-value row of an over/under game:
     * type 10 000 marks it as made up (isFake); [isAddedToCoupon] is its in-ticket flag, [sortOrder]
     * its display order and [result] its state. [isParimutuel] selections are never made up.
     */
    constructor(
        id: String,
        name: String,
        price: Double,
        isParimutuel: Boolean,
        type: Int,
        gameId: Long,
        eventId: Long,
        isAddedToCoupon: Boolean,
        sortOrder: Int,
        result: String
    ) : this(
        id, name, price, isAddedToCoupon, sortOrder, gameId, eventId, !isParimutuel && type == 10_000, 0,
        result, result, null, null, null, null, null, null, null, null
    )
}

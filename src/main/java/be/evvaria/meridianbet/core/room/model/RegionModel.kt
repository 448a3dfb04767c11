package be.evvaria.meridianbet.core.room.model

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

/**
 * A region of a sport (region). The leagues arrive with the region from the server and are stored
 * in their own table.
 */
@Entity(tableName = "region")
data class RegionModel(
    @PrimaryKey
    val id: Long,
    val name: String,
    val sportId: Long,
    val iconName: String,
    val orderNumber: Int,
    val outrightOrder: Int,
    val isOutright: Boolean
) {
    @Ignore
    var leagues: List<LeagueModel> = emptyList()
}

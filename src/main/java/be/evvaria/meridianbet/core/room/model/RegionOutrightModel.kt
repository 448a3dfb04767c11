package be.evvaria.meridianbet.core.room.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A region that has outright events (region_outright). Rows are read into an empty instance
 * through its setters.
 */
@Entity(tableName = "region_outright")
data class RegionOutrightModel(
    @PrimaryKey
    var regionId: Long = 0,
    var sportId: Long = 0,
    var regionName: String = "",
    var orderNumber: Int = 0
)

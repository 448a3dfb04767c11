package be.evvaria.meridianbet.core.room.model

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

/**
 * A sport (sport) with its place and flags in the live and standard offer. A negative order index
 * keeps the sport out of that offer. The regions arrive with the sport from the server and are
 * stored in their own table.
 */
@Entity(tableName = "sport")
data class SportModel(
    @PrimaryKey
    val id: Long,
    val name: String,
    val eventCount: Int,
    var liveOrderIndex: Int,
    val standardOrderIndex: Int,
    var showStandardSport: Boolean,
    @Ignore
    val regions: List<RegionModel>,
    var standardActive: Boolean,
    var liveActive: Boolean,
    var onlyOutrightLive: Boolean,
    var onlyOutrightStandard: Boolean,
    val totalEventCount: Int
)

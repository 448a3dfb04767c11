package be.evvaria.meridianbet.core.room.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The drawn numbers of one Lucky Six round (lucky_six_results).
 */
@Entity(tableName = "lucky_six_results")
data class LuckySixResultModel(
    @PrimaryKey
    val eventId: String,
    val drawId: String,
    val numbers: List<String>,
    val bigBonus: Int,
    val smallBonus: Int,
    val startTime: Long
)

package be.evvaria.meridianbet.core.room.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A static promotion page link for one locale (promo_static).
 */
@Entity(tableName = "promo_static")
data class PromoStaticRoom(
    @PrimaryKey
    val primaryKey: String,
    val id: Int,
    val name: String,
    val url: String,
    val locale: String
)

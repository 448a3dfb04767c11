package be.evvaria.meridianbet.core.room.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A casino banner in one language (banners), shown by order; eventGroup and eventLink say where a
 * tap leads.
 */
@Entity(tableName = "banners")
data class CasinoBannerModel(
    @PrimaryKey
    val id: Int,
    val language: String,
    val image: String?,
    @ColumnInfo(name = "order")
    val order: Int,
    val eventGroup: String?,
    val eventLink: String?
)

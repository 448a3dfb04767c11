package be.evvaria.meridianbet.core.room.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A promotion header of one source (src) and locale (promo_header), shown until endDate; casino
 * headers also carry the event group they belong to.
 */
@Entity(tableName = "promo_header")
data class PromoHeaderRoom(
    @PrimaryKey
    val primaryKey: String,
    val id: Int,
    val locale: String,
    val src: Int,
    val eventGroup: String?,
    val endDate: Long
) {
    companion object {
        /** The source (src) of the casino's promotion headers, which also carry their event group. */
        const val SOURCE_CASINO_PROMO = 1
    }
}

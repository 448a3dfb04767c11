package app.util

import androidx.room.util.appendPlaceholders as appendRoomPlaceholders

/**
 * Helpers for building Room queries by hand.
 */
object QueryBuilderUtil {
    /** Appends [count] comma-separated "?" placeholders to [builder]. */
    fun appendPlaceholders(count: Int, builder: StringBuilder) {
        appendRoomPlaceholders(builder, count)
    }
}

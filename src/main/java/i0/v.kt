package i0

import androidx.compose.ui.graphics.Color

/** The casino sheet's background colour, dark grey, packed as Compose packs colours. */
object v {
    @JvmField
    val h: Long = Color(0xFF1E2126).value.toLong()
}

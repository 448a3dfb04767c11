package time

import app.util.Clock

/**
 * The server's time, as the device clock corrected by the offset the last server response gave.
 */
object ServerTime {
    @JvmField
    var offset: Long = 0L

    @JvmStatic
    fun now(): Long = Clock.now() + offset
}

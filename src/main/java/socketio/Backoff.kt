package socketio

/**
 * Delays of successive reconnection attempts: min doubled per attempt, up to max, each varied
 * randomly by up to half.
 */
class Backoff(private val min: Long, private val max: Long) {

    @JvmField
    var attempts: Int = 0

    fun duration(): Long {
        val base = (min.toDouble() * Math.pow(2.0, attempts.toDouble())).coerceAtMost(max.toDouble())
        attempts++
        val deviation = Math.random() * 0.5 * base
        val delay = if (Math.random() < 0.5) base - deviation else base + deviation
        return delay.toLong().coerceIn(min, max)
    }
}

package access

import kotlinx.coroutines.Job

/**
 * The access limit in force for the session: its mode ("UNLIMITED_ACCESS" or a limited one),
 * whether it is active, the time left in ms and the job counting it down.
 */
object AccessLimitState {
    @JvmField
    var timerJob: Job? = null

    @JvmField
    var isActive: Boolean = false

    @JvmField
    var accessMode: String = "UNLIMITED_ACCESS"

    @JvmField
    var remainingTime: Long = 0L
}

package session

import be.evvaria.meridianbet.core.modelui.FastRegisterCheckUI

/**
 * Process-wide state of the user's session: the fast-registration checks the configuration switched
 * on.
 */
object SessionState {

    /**
     * The fast-registration checks in effect; empty until the configuration enables some.
     */
    @JvmField
    val fastRegisterChecks: MutableList<FastRegisterCheckUI> = ArrayList()

    /**
     * The access duration of the session ("UNLIMITED_ACCESS" or a limited one); null until set.
     */
    @JvmField
    var sessionDuration: String? = null

    /** When the current session duration took effect, in ms; 0 while access is unlimited. */
    @JvmField
    var startedAt: Long = 0L

    /** Whether the session timer is running. */
    @JvmField
    var timerActive: Boolean = false
}

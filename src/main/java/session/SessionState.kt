package session

import be.evvaria.meridianbet.core.modelui.FastRegisterCheckUI
import state.FastRegisterState

/**
 * Process-wide state of the user's session: the fast-registration checks the configuration switched
 * on.
 */
object SessionState {

    /**
     * The fast-registration checks in effect; empty until the configuration enables some. They
     * are [FastRegisterState.checks].
     */
    val fastRegisterChecks: MutableSet<FastRegisterCheckUI>
        get() = FastRegisterState.checks

    /**
     * The text last typed into the expanded bets panel; cleared when the panel closes.
     */
    @JvmField
    var lastInput: String = ""
}

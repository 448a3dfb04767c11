package config

import be.evvaria.meridianbet.core.modelui.FastRegisterCheckUI
import state.FastRegisterState

/**
 * The fast-registration checks in effect, under the name the account form reads them by; they are
 * [FastRegisterState.checks].
 */
object FastRegisterConfig {
    val enabledChecks: MutableSet<FastRegisterCheckUI>
        get() = FastRegisterState.checks
}

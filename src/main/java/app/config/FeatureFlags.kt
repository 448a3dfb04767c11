package app.config

import be.evvaria.meridianbet.core.modelui.FastRegisterCheckUI
import state.FastRegisterState

/**
 * The fast-registration checks in effect, under the name the sign-in reads them by; they are
 * [FastRegisterState.checks].
 */
object FeatureFlags {
    val enabledFlows: MutableSet<FastRegisterCheckUI>
        get() = FastRegisterState.checks
}

package be.evvaria.meridianbet.core.modelui

/**
 * A fast-registration feature the configuration can switch on: the blinking verification button
 * and registration through check-in.
 */
sealed class FastRegisterCheckUI {
    object BlinkingFastRegisterUI : FastRegisterCheckUI()

    object CheckInRegisterUI : FastRegisterCheckUI()
}

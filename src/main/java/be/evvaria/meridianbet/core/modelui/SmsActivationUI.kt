package be.evvaria.meridianbet.core.modelui

/**
 * The answer to an SMS activation request; [message] is shown when present.
 */
data class SmsActivationUI(
    val message: String?
)

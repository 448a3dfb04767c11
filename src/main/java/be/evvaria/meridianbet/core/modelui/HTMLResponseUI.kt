package be.evvaria.meridianbet.core.modelui

/**
 * A payment answer that carries the method's instructions as HTML.
 */
data class HTMLResponseUI(
    val paymentMethodInstruction: String?
)

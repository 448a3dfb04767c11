package be.evvaria.meridianbet.core.modelui

/**
 * The amounts a payment method allows, and the quick amounts offered as buttons in [steps].
 */
data class AmountRangeUI(
    val min: Double,
    val max: Double,
    val steps: List<Double>
)

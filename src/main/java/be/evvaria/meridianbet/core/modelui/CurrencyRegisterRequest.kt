package be.evvaria.meridianbet.core.modelui

/**
 * The currency chosen on the registration form, as the registration request sends it.
 */
data class CurrencyRegisterRequest(
    val alphabeticCode: String,
    val numericCode: Int
)

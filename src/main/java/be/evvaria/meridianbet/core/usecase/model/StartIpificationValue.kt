package be.evvaria.meridianbet.core.usecase.model

/**
 * Phone number whose operator coverage and authorization the IPification flow checks.
 */
data class StartIpificationValue(
    val phoneNumber: String
)

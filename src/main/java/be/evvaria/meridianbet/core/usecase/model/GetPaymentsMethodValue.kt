package be.evvaria.meridianbet.core.usecase.model

/**
 * Items the loaded payment methods are matched against.
 */
data class GetPaymentsMethodValue(
    val listOfId: List<*>
)

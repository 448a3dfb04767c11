package be.evvaria.meridianbet.core.usecase.model

/**
 * Check-in verification flow to start for an account. The listener, set before the flow starts,
 * receives the flow's results.
 */
data class StartCheckInFlowModel(
    val flowName: String,
    val accountId: Int
) {
    var listener: ((Any?) -> Unit)? = null
}

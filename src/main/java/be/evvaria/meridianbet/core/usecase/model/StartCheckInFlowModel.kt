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

    companion object {
        /** What a check-in event hands on to the flow: the application id it got, or null when it failed or was cancelled. */
        @JvmStatic
        fun from(event: app.checkin.CheckInEvent): String? = (event as? app.checkin.CheckInGetIdEventSuccess)?.appId
    }
}

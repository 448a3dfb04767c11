package be.evvaria.meridianbet.core.usecase.model

/**
 * A socket message: the event (channel) name and its raw JSON payload.
 */
data class HandleSocketReponseValue(
    val event: String,
    val data: String
)

package be.evvaria.meridianbet.core.usecase.model

/**
 * Virtual game subtype (such as "LUCKY6") whose first event id is looked up.
 */
data class GetFirstVirtualEventIdValue(
    val subtype: String
)

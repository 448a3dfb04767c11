package be.evvaria.meridianbet.core.usecase.model

/**
 * Account fields that changed, by field name; an empty map means nothing to save.
 */
data class UpdateMyAccountValue(
    val updatedValues: Map<String, Any?>
)

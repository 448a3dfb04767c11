package be.evvaria.meridianbet.core.usecase.model

/**
 * Account fields that changed, by field name; an empty map means nothing to save.
 */
data class UpdateMyAccountValue(
    val updatedValues: Map<String, Any?>
) {
    /** The changed fields as the account form collects them; none when null. */
    constructor(fields: HashMap<String, String>?) : this(fields ?: emptyMap<String, Any?>())
}

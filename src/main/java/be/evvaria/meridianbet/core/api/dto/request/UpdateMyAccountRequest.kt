package be.evvaria.meridianbet.core.api.dto.request

/**
 * The account fields to change, by field key.
 */
class UpdateMyAccountRequest : HashMap<String, Any?>()

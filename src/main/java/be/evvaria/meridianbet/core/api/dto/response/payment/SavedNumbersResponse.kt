package be.evvaria.meridianbet.core.api.dto.response.payment

/**
 * The phone numbers saved for a payment provider.
 */
class SavedNumbersResponse(val numbers: List<String>? = null)

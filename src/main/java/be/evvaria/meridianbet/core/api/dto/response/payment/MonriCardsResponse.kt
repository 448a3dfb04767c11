package be.evvaria.meridianbet.core.api.dto.response.payment

/**
 * The cards saved with Monri.
 */
class MonriCardsResponse

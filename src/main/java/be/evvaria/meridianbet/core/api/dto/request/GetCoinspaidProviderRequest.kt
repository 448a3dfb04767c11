package be.evvaria.meridianbet.core.api.dto.request

/**
 * Asks for the Coinspaid provider details of a payment.
 */
class GetCoinspaidProviderRequest

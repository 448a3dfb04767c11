package be.evvaria.meridianbet.core.api.dto.response

/**
 * The Coinspaid provider details of a payment.
 */
class GetCoinspaidProviderDetailsResponse

package app.network2

/**
 * The Coinspaid provider details of a payment.
 */
class CoinspaidProviderResponse

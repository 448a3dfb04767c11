package app.network2

/**
 * An amount in a currency, of a payment method's settings.
 */
class CurrencyAmountResponse

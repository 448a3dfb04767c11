package be.evvaria.meridianbet.core.usecase.model

/**
 * AllSecure card data passed along with a payment. Callers only hand it on, so it declares no
 * fields of its own.
 */
class AllSecureValue

package be.evvaria.meridianbet.core.modelui

/**
 * How the odds of a ticket row moved since it was added.
 */
enum class PriceChangeStatus {
    NO_CHANGES,
    PRICE_DOWN,
    PRICE_UP
}

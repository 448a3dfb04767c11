package be.evvaria.meridianbet.core.modelui

/**
 * Whether a ticket row can be a banker of a system ticket, and whether it is one.
 */
enum class BankerStatus {
    NO_BANKER,
    BANKER_SELECTED,
    BANKER_UNSELECTED
}

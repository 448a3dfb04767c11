package be.evvaria.meridianbet.core.modelui

/**
 * The progress of a casino promotion the player takes part in. Rows are told apart by [uuid];
 * [eq] compares their whole content.
 */
sealed class CasinoPromotionProgressUI {
    abstract val uuid: String

    fun eq(other: CasinoPromotionProgressUI): Boolean = this == other
}

package constants

/**
 * States of a casino promotion of the player.
 */
object CasinoPromotionConstants {
    /** States in which the promotion is over and the lobby reloads. */
    @JvmField
    val completedStates: Set<String> = setOf("COMPLETED", "FINISHED", "EXPIRED", "CANCELLED")
}

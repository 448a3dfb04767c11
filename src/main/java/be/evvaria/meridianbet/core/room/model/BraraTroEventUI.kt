package be.evvaria.meridianbet.core.room.model

/**
 * A boosted event of the home boost list; boosterType is "BET_BOOST" or "SINGLE_BOOST".
 */
data class BraraTroEventUI(
    override val braraTroId: String,
    val boosterType: String?
) : BraraTroUI()

package jalvedor.inputs

/**
 * A stake was entered directly; it becomes the total stake.
 */
data class StakeChanged(val stake: Double) : InputEvent()

package jalvedor.inputs

/**
 * The stakes of the selected system rows add up to [amount].
 */
data class TotalStakeChanged(val amount: Double) : InputEvent()

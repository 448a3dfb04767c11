package jalvedor.inputs

/**
 * The combination list was rebuilt: the per-combination and the total stake are cleared.
 */
object ClearDistribution : InputEvent()

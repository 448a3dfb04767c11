package jalvedor.inputs

/**
 * The combination at [index] was chosen.
 */
data class CaseIndexChanged(val index: Int) : InputEvent()

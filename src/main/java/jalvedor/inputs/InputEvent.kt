package jalvedor.inputs

/**
 * An event raised by the bet slip's stake inputs for the keyboard.
 */
sealed class InputEvent

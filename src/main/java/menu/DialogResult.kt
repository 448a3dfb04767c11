package menu

/**
 * What the user picked in a selection dialog (null when nothing).
 */
class DialogResult(@JvmField val selected: Any?)

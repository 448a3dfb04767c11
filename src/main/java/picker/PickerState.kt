package picker

/** A picker's state: [defaultIndex] to fall back to, and [lockedValue] when the choice is fixed. */
class PickerState(val defaultIndex: Int, val lockedValue: String?)

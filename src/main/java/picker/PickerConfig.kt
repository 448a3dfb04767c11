package picker

/**
 * What a picker shows: [selectedIndex] (-1 or null = none), [fallbackIndex] used when nothing is
 * selected, and [lockedValue] when the choice is fixed.
 */
class PickerConfig(
    var selectedIndex: Int? = null,
    var fallbackIndex: Int? = null,
    var lockedValue: String? = null,
)

package picker

/** An event a picker reports to its [callback.PickerCallback]. */
interface PickerEvent

package callback

import picker.PickerEvent
import picker.PickerState

/** Told of each picker [event] together with the picker's [state]. */
fun interface PickerCallback {
    fun invoke(state: PickerState, event: PickerEvent)
}

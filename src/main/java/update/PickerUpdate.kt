package update

import picker.PickerConfig

/** The picker changed to [config]. */
class PickerUpdate(val config: PickerConfig)

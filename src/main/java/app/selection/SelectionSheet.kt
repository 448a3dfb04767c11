package app.selection

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A bottom sheet to pick from; its close button calls [close].
 */
class SelectionSheet : BottomSheetDialogFragment() {

    /** Closes the sheet. */
    fun close() {
        dismiss()
    }
}

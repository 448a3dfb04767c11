package app.event.detail

/**
 * A bottom sheet of the event detail screen.
 */
typealias BottomDialog = com.google.android.material.bottomsheet.BottomSheetDialogFragment

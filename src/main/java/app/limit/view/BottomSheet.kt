package app.limit.view

/**
 * A bottom sheet of the limit screens.
 */
typealias BottomSheet = com.google.android.material.bottomsheet.BottomSheetDialogFragment

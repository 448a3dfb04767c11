package activity

import kotlinx.coroutines.delay

/** Waits half a second, then dismisses [dialog]. */
suspend fun dismissAfterDelay(dialog: BaseDialogFragment) {
    // Suspends without blocking. If cancelled during the wait, the dialog is never dismissed.
    delay(500L)
    dialog.dismiss()
}

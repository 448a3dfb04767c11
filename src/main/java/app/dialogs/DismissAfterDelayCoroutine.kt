/*
 * Suspends for delayMillis, 5000 by default, then dismisses the dialog.
 */
package app.dialogs

import kotlinx.coroutines.delay

internal suspend fun DismissAfterDelayCoroutine(
    dialog: NetBalanceDialog,
    delayMillis: Long = 5000L
) {
    delay(delayMillis)
    dialog.dismiss()
}

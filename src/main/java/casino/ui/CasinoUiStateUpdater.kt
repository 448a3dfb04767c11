/*
 * Runs one fixed UI action chosen by actionId: 0 clears the favorite flag, 1 sets it, and any
 * other id hides the keyboard.
 */
package casino.ui

import be.evvaria.meridianbet.casino.CasinoActivity

internal class CasinoUiStateUpdater(
    private val activity: CasinoActivity,
    private val actionId: Int,
) : () -> Unit {
    override fun invoke() {
        when (actionId) {
            0 -> activity.navigationViewModel.isFavorite.value = false
            1 -> activity.navigationViewModel.isFavorite.value = true
            else -> activity.hideKeyboard()
        }
    }
}

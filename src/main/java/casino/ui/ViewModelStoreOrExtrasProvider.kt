/*
 * Returns the activity's view-model store for id 0 and its default creation extras for any other
 * id.
 */
package casino.ui

import be.evvaria.meridianbet.casino.CasinoGameActivity

class ViewModelStoreOrExtrasProvider(private val activity: CasinoGameActivity, private val id: Int) : () -> Any {
    override fun invoke(): Any = when (id) {
        0 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}

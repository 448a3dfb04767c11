/*
 * Returns either the activity's ViewModelStore or its default CreationExtras, chosen by sourceId.
 * The return type is Any, so callers must cast the value to what their id selects.
 */
package casino.ui

import be.evvaria.meridianbet.casino.CasinoActivity

// Even ids supply the view model store, odd ids the default creation extras.
internal class CasinoStoreOrExtrasProvider(
    private val activity: CasinoActivity,
    private val sourceId: Int,
) : () -> Any {
    override fun invoke(): Any {
        // Only the even ids from 0 to 14 return the store. Every other value returns the creation
        // extras, including 16 and -2.
        return when (sourceId) {
            0 -> activity.viewModelStore
            1 -> activity.defaultViewModelCreationExtras
            2 -> activity.viewModelStore
            3 -> activity.defaultViewModelCreationExtras
            4 -> activity.viewModelStore
            5 -> activity.defaultViewModelCreationExtras
            6 -> activity.viewModelStore
            7 -> activity.defaultViewModelCreationExtras
            8 -> activity.viewModelStore
            9 -> activity.defaultViewModelCreationExtras
            10 -> activity.viewModelStore
            11 -> activity.defaultViewModelCreationExtras
            12 -> activity.viewModelStore
            13 -> activity.defaultViewModelCreationExtras
            14 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}

package app.home

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Supplies [HomeFragment] as the view model store owner.
 */
class OwnerProvider(private val owner: HomeFragment) {

    val viewModelStoreOwnerProvider
        get() = object : () -> ViewModelStoreOwner {
            // Always returns the fragment, so the view models live in the fragment's
            // ViewModelStore.
            override fun invoke(): ViewModelStoreOwner {
                return owner
            }
        }
}

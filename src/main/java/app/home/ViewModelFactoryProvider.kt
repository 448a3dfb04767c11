package app.home

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Supplies the view model factory of the store owner, falling back to the fragment's one.
 */
class ViewModelFactoryProvider(
    private val owner: HomeFragment,
    private val storeOwner: Lazy<ViewModelStoreOwner>
) {

    val defaultViewModelProviderFactoryFactory
        get() = object : () -> ViewModelProvider.Factory {
            override fun invoke(): ViewModelProvider.Factory {
                val value = storeOwner.value
                // Prefers the store owner's own default factory when it has one, otherwise uses
                // the fragment's. storeOwner is resolved on the first invoke.
                return (value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: owner.defaultViewModelProviderFactory
            }
        }
}

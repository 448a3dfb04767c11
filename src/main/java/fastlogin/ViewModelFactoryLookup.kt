/*
 * Produces the ViewModelProvider.Factory that ViewModelLazy asks for when it first creates
 * FastLoginFragment's activity-scoped AppSessionViewModel.
 */
package fastlogin

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

// Uses the owner's default factory, falling back to the fragment's own.
class ViewModelFactoryLookup(val target: FastLoginFragment, val holderLookup: Lazy<ViewModelStoreOwner>) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading the lazy here is what triggers requireActivity(), so this runs only once the
        // fragment is attached.
        val value = holderLookup.value
        val factory = value as? HasDefaultViewModelProviderFactory
        return factory?.defaultViewModelProviderFactory ?: target.defaultViewModelProviderFactory
    }
}

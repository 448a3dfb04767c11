/*
 * Supplies a ViewModelProvider.Factory on demand: it forces ownerLazy and uses that owner's
 * default factory if it has one, otherwise the fragment's own default factory.
 */
package app.casino.ui

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

class OwnerViewModelFactoryProvider(val owner: ChangeEmailFragment, val ownerLazy: Lazy<ViewModelStoreOwner>) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val ownerLazyValue = ownerLazy.value
        return (ownerLazyValue as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: owner.defaultViewModelProviderFactory
    }
}

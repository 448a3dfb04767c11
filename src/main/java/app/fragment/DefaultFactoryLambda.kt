/*
 * Supplies the factory for VerificationDialog's lazy view model: the store owner's default factory
 * when it offers one, otherwise the dialog's own default factory.
 */
package app.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class DefaultFactoryLambda(val dialog: VerificationDialog, val storeSupplier: Lazy<Any?>) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        // Reading the lazy value resolves the owner; a value that is not a ViewModelStoreOwner
        // throws here.
        val value = storeSupplier.value as ViewModelStoreOwner
        val factory = value as? HasDefaultViewModelProviderFactory
        if (factory != null) {
            val defaultFactory = factory.defaultViewModelProviderFactory
            if (defaultFactory != null) {
                return defaultFactory
            }
        }
        return dialog.defaultViewModelProviderFactory
    }
}

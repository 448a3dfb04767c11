/*
 * Supplies the view-model factory for ResetPasswordDialog: the lazily produced owner's default
 * factory when that owner provides one, otherwise the dialog's own default factory.
 */
package app.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class AccountDefaultFactory(val dialog: ResetPasswordDialog, val ownerLazy: Lazy<*>) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading the lazy value produces the owner the first time.
        val owner = (ownerLazy.value as ViewModelStoreOwner) as? HasDefaultViewModelProviderFactory
        if (owner != null) {
            val defaultFactory = owner.defaultViewModelProviderFactory
            return if (defaultFactory != null) defaultFactory else dialog.defaultViewModelProviderFactory
        }
        return dialog.defaultViewModelProviderFactory
    }
}

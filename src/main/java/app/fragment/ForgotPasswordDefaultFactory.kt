/*
 * Picks the ViewModelProvider factory for this dialog's AppSessionViewModel. The lazily resolved
 * owner must be a ViewModelStoreOwner. Its default factory is used when it offers one; otherwise
 * the dialog's own default factory is used.
 */
package app.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ForgotPasswordDefaultFactory(
    val dialog: ForgotPasswordDialog,
    val ownerLazy: Lazy<*>,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = (ownerLazy.value as ViewModelStoreOwner) as? HasDefaultViewModelProviderFactory
        return if (owner != null) {
            owner.defaultViewModelProviderFactory
                ?: dialog.defaultViewModelProviderFactory
        } else {
            dialog.defaultViewModelProviderFactory
        }
    }
}

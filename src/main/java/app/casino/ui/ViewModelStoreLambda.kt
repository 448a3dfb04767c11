package app.casino.ui

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Store and extras producers handed to ViewModelLazy by the dialogs; [owner] resolves the store
 * owner on first use. Even kinds give the owner's ViewModelStore, odd kinds its default
 * CreationExtras (Empty when the owner has none).
 */
@Suppress("UNCHECKED_CAST")
class ViewModelStoreLambda<T>(val owner: Lazy<*>, val kind: Int) : () -> T {
    override fun invoke(): T {
        val storeOwner = owner.value as ViewModelStoreOwner
        return (if (kind % 2 == 0) {
            storeOwner.viewModelStore
        } else {
            (storeOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
        }) as T
    }
}

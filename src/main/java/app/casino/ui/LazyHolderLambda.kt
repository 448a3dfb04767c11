package app.casino.ui

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Owner producers of the dialogs' view models. Kind 28 returns [source] itself; every other kind
 * runs the producer in [source] and returns its result as the ViewModelStoreOwner.
 */
class LazyHolderLambda(val source: Any, val kind: Int) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = when (kind) {
        28 -> source as ViewModelStoreOwner
        else -> (source as () -> Any?).invoke() as ViewModelStoreOwner
    }
}

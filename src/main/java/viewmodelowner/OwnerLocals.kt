package viewmodelowner

import androidx.compose.runtime.Composer
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import runtime.callComposableFor

/** Composition locals read with a hand-passed composer. */
object OwnerLocals {
    /** LocalViewModelStoreOwner.current: the nearest ViewModelStoreOwner, or null when there is none. */
    fun current(composer: Composer): ViewModelStoreOwner? =
        callComposableFor(composer) { LocalViewModelStoreOwner.current }
}

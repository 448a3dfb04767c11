package hiltfactory

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import runtime.callComposableFor

/** Hilt's view model factory for screens that pass the composer by hand. */
object HiltFactories {
    /**
     * For a navigation back stack entry, the Hilt factory of that entry; for any other owner null,
     * so the owner's own (Hilt) default factory is used.
     */
    fun create(owner: ViewModelStoreOwner, composer: Composer): ViewModelProvider.Factory? {
        if (owner !is NavBackStackEntry) return null
        val context = callComposableFor<Context>(composer) { LocalContext.current }
        return HiltViewModelFactory(context, owner)
    }
}

package casino

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import be.evvaria.meridianbet.core.modelui.CasinoProviderUI
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import be.evvaria.meridianbet.core.wrapper.StateWrapper

/**
 * The casino's game providers as the providers flow last gave them, for the screens that filter
 * games by provider.
 */
class CasinoProvidersViewModel : ViewModel() {

    val casinoProviders = mutableStateOf<List<CasinoProviderUI>>(emptyList())

    /** The providers picked to filter a page's sections by: a SuccessState of CasinoProviderUI. */
    val providers = MutableStateFlow<StateWrapper?>(null)
}

/**
 * Puts the providers [providers] into [viewModel]'s state; launched in the view model's scope.
 * [continuation] is unused.
 */
class CasinoProvidersUpdate(
    private val viewModel: CasinoProvidersViewModel,
    private val providers: SnapshotStateList<Any?>,
    private val continuation: Any?
) : suspend (CoroutineScope) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.casinoProviders.value = providers as List<CasinoProviderUI>
    }
}

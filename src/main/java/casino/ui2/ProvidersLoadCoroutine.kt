/*
 * Fetches provider-filtered games for the page already recorded under key 88888888 without moving
 * it. It therefore reloads the current window, whereas ProvidersLoadAction requests the next one.
 */
package casino.ui2

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.layout.SectionLayoutSizes
import app.layout.SectionPaging
import app.viewmodel.CasinoViewModel
import app.viewmodel.FetchCasinoGamesByProviders
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Reads the provider id list and triggers a casino-filtered-games fetch.
 */
class ProvidersLoadCoroutine(
    private val viewModel: CasinoViewModel,
    private val pageId: Int,
    private val providerIdsState: MutableState<List<Int>>,
) {

    /**
     * load returns once the fetch is launched. Because the fetch runs in viewModelScope,
     * cancelling the calling effect does not cancel it, and the provider list is read only once,
     * at call time.
     */
    suspend fun load() {
        val providerIds = providerIdsState.value
        val offsetMultiplier = SectionPaging.getPage(88888888)
        val offset = SectionLayoutSizes.getSizeForLayoutType("DEFAULT_FIXED") * offsetMultiplier
        val limit = SectionLayoutSizes.getSizeForLayoutType("DEFAULT_FIXED")

        viewModel.viewModelScope.launch(Dispatchers.Default, block = FetchCasinoGamesByProviders(viewModel, pageId, offset, limit, providerIds))
    }
}

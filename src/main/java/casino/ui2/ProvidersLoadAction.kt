/*
 * Requests the next batch of provider-filtered casino games. It moves paging for key 88888888,
 * derives the offset and limit from the DEFAULT_FIXED layout size, and launches
 * FetchCasinoGamesByProviders on Dispatchers.Default.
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

class ProvidersLoadAction(
    private val viewModel: CasinoViewModel,
    private val pageId: Int,
    private val providerIdsState: MutableState<List<Int>>
) : () -> Unit {

    override fun invoke() {
        // nextPage runs before getPage, so the offset uses the page value after the move. For
        // example, page 3 with size 10 gives offset 30 and limit 10.
        SectionPaging.nextPage(88888888)

        val providerIds = providerIdsState.value
        val offsetMultiplier = SectionPaging.getPage(88888888)
        val offset = SectionLayoutSizes.getSizeForLayoutType("DEFAULT_FIXED") * offsetMultiplier
        val limit = SectionLayoutSizes.getSizeForLayoutType("DEFAULT_FIXED")
        viewModel.viewModelScope.launch(Dispatchers.Default, block = FetchCasinoGamesByProviders(viewModel, pageId, offset, limit, providerIds))
    }
}

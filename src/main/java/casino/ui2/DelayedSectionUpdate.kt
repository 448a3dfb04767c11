package casino.ui2

import app.layout.SectionLayoutSizes
import app.layout.SectionPaging
import casino.sections.SectionData
import app.viewmodel.CasinoViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class DelayedSectionUpdate(
    private val viewModel: CasinoViewModel,
    private val position: Int,
    private val section: SectionData,
    private val limit: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Cancellation during this 250 ms wait skips the dispatch entirely.
        delay(250L)
        val sectionId = section.id
        // The stored page is counted from zero: page 2 gives 3 pages, and with a layout size of 6
        // the size is 18.
        val pages = SectionPaging.getPage(sectionId) + 1
        val size = SectionLayoutSizes.getSizeForLayoutType(section.layoutType) * pages
        viewModel.dispatchAction(position, sectionId, limit, size)
    }
}

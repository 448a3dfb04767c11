/*
 * A suspend block that waits 250 ms, then asks the casino view model to reload one section, sized
 * to the pages recorded in SectionPaging.
 */
package casino.ui2

import app.layout.SectionLayoutSizes
import app.layout.SectionPaging
import casino.sections.SectionData
import app.viewmodel.CasinoViewModel
import app.casino.section.SectionInfo
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * The secondary constructor casts SectionInfo to SectionData, so any other SectionInfo throws
 * ClassCastException.
 */
internal class DelayedSectionUpdate(
    private val viewModel: CasinoViewModel,
    private val position: Int,
    private val section: SectionData,
    private val limit: Int,
) : suspend (CoroutineScope) -> Unit {
    /** The form the casino's refresh job launches it in; the continuation is the launch's own. */
    constructor(position: Int, limit: Int, section: SectionInfo, completion: Continuation<*>?, viewModel: CasinoViewModel) :
        this(viewModel, position, section as SectionData, limit)

    override suspend fun invoke(scope: CoroutineScope) {
        delay(250L)
        val sectionId = section.id
        val pages = SectionPaging.getPage(sectionId) + 1
        // For example, a stored page of 2 gives 3 pages, and with a layout size of 6 that requests
        // 18 items.
        val size = SectionLayoutSizes.getSizeForLayoutType(section.layoutType) * pages
        viewModel.dispatchAction(position, sectionId, limit, size)
    }
}

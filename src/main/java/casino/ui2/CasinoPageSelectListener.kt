/*
 * Handles a click on an item in a section: it resets the section's stored paging state, launches a
 * fetch of the section's games on the IO dispatcher, then dispatches an action carrying a page
 * size one column larger.
 */
package casino.ui2

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.layout.SectionLayoutSizes
import paging.SectionMapUtils
import section.SectionItemUI
import section.SectionUI
import app.viewmodel.CasinoViewModel

class CasinoPageSelectListener(
    val section: SectionUI,
    val viewModel: CasinoViewModel,
    val row: Int,
    val column: Int,
) : Function1<SectionItemUI, Unit> {
    override fun invoke(it: SectionItemUI) {
        SectionMapUtils.clearSection(sectionId = section.id)

        // Initial load
        val initialPage = SectionMapUtils.getColumns(section.id)
        // The total is the layout's size times the column count: size 6 and 2 columns give 12,
        // while limit stays 6.
        val initialPageSize = SectionLayoutSizes.getSizeForLayoutType(section.type) * initialPage
        val limit = SectionLayoutSizes.getSizeForLayoutType(section.type)

        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.fetchSectionGames(section.id, section.index, initialPageSize, limit)
        }

        // Next page
        val nextPage = SectionMapUtils.getColumns(section.id) + 1
        // With the same numbers this gives 18.
        val nextPageSize = SectionLayoutSizes.getSizeForLayoutType(section.type) * nextPage

        viewModel.dispatchAction(
            row = row,
            sectionId = section.id,
            column = column,
            newPageSize = nextPageSize
        )
    }
}

package search

import be.evvaria.meridianbet.R
import be.evvaria.meridianbet.core.modelui.SearchBetItemSelectionUI
import common.MarketClickEvent
import registry.SelectionRegistry

/**
 * The search results' market rows: a tapped selection goes to [event]; a row's background and text
 * colour show whether its selection [index] is on the ticket, as the event rows' odds do.
 */
class SearchResultsAdapter(val event: (MarketClickEvent) -> Unit) {

    private fun picked(index: Int, selections: List<SearchBetItemSelectionUI>?) =
        selections != null && index < selections.size && SelectionRegistry.isRegistered(selections[index].selectionId)

    fun setItemBackground(index: Int, selections: List<SearchBetItemSelectionUI>?): Int =
        if (picked(index, selections)) R.drawable.bg_search_selection_selected else R.color.transparent

    fun getSelectionTextColor(index: Int, selections: List<SearchBetItemSelectionUI>?): Int =
        if (picked(index, selections)) R.color.black else R.color.my_custom_white_color
}

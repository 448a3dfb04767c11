/*
 * Handles clicks for two unrelated kinds of row, chosen by kind: kind 0 serves a virtual racing
 * header and every other value serves a search result selection. All constructor fields are
 * loosely typed and cast inside onClick, so each slot must hold the type that branch expects, or a
 * ClassCastException is thrown. The header branch toggles the header's subtype in
 * GalveBexAdapter.selectedSubtypes, updates the expand icon and redraws the list. The other branch
 * sends a MarketClickEvent for the market's first selection, flips the inTicket flag and restyles
 * the row.
 */
package galvebex

import databinding.CasinoPromotionBinding
import databinding.SelectionRowBinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import be.evvaria.meridianbet.common.R
import be.evvaria.meridianbet.common.util.TextUtil
import be.evvaria.meridianbet.core.api.dto.response.search.Selection
import be.evvaria.meridianbet.core.modelui.SearchBetItemMarketUI
import be.evvaria.meridianbet.core.modelui.GalveBexHeader

import common.MarketClickEvent
import registry.SelectionRegistry
import resources.TextProvider
import search.SearchResultsAdapter

// kind 0 toggles a virtual racing header, any other kind handles a search selection click
class SearchSelectionClickListener(
    val holder: Any,
    val item: Any,
    val selection: Any?,
    val onCLickEvent: Any,
    val adapter: Any,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val binding = holder as CasinoPromotionBinding
                (binding.title as TextView).text = (item as TextProvider)
                    .invoke(R.string.dog_racing) as CharSequence
                val racingAdapter = selection as GalveBexAdapter
                val header = onCLickEvent as GalveBexHeader
                // Toggle example: with an empty list and subtype VIRTUAL_DOGS, the first click
                // adds the subtype and the second click removes it again.
                if (racingAdapter.selectedSubtypes.contains(
                        header.subtype,
                    ).not()
                ) {
                    racingAdapter.selectedSubtypes.add(header.subtype)
                } else {
                    racingAdapter.selectedSubtypes.remove(header.subtype)
                }
                // The icon is chosen from the list after the toggle: ui_minimize when the subtype
                // is now selected, and the sidebar arrow otherwise.
                val headerHolder = adapter as GalveBexHeaderViewHolder
                val headerBinding = headerHolder.binding
                (headerBinding.expand as ImageView).setImageDrawable(
                    (headerBinding.rootLayout as ConstraintLayout).context.getDrawable(
                        if (headerHolder.adapter.selectedSubtypes.contains(header.subtype)) R.drawable.ui_minimize
                        else R.drawable.ic_arrow_sidebar_open
                    )
                )
                // Rebinds every row without diffing, so every holder redraws against the updated
                // selectedSubtypes.
                racingAdapter.notifyDataSetChanged()
            }

            else -> {
                val marketItem = item as SearchBetItemMarketUI
                val selections = marketItem.selections
                val searchAdapter = holder as SearchResultsAdapter
                (if (selections != null && selections.isNotEmpty() && selections.size > 0) selections[0].selectionId else null)?.let {
                    // Reached only when the market has a first selection; a null or empty list
                    // skips the event, the inTicket flip and all restyling.
                    MarketClickEvent(
                        selectionId = it,
                    ).let { marketClick ->
                        searchAdapter.event.invoke(marketClick)
                        (selection as Selection?)?.let {
                            // The Selection passed in may be null, and then only this flip is
                            // skipped, because the event has already been sent.
                            it.inTicket =
                                it.inTicket.not()
                        }
                        (onCLickEvent as SelectionRowBinding).run {
                            // The background and both text colors come from searchAdapter, and
                            // each is computed from index 0 of the market's selections.
                            container.setBackgroundResource(
                                searchAdapter.setItemBackground(
                                    0,
                                    marketItem.selections,
                                ),
                            )
                            eventNameTextView.setTextColor(
                                eventNameTextView.context.getColor(
                                    searchAdapter.getSelectionTextColor(
                                        0,
                                        marketItem.selections,
                                    ),
                                ),
                            )

                            (adapter as TextView).apply {
                                this.setTextColor(
                                    context.getColor(
                                        searchAdapter.getSelectionTextColor(
                                            0,
                                            marketItem.selections,
                                        ),
                                    ),
                                )
                                val nameSelections = marketItem.selections
                                val selectionName =
                                    if (nameSelections != null && nameSelections.isNotEmpty() && nameSelections.size > 0)
                                        nameSelections[0].name
                                    else
                                        ""
                                // The first selection's name is highlighted against
                                // searchQueryHighlight, together with a flag that tells whether
                                // that selection id is registered in SelectionRegistry.
                                text = TextUtil.highlightQuery(
                                    selectionName,
                                    marketItem.searchQueryHighlight,
                                    SelectionRegistry.isRegistered(
                                        marketItem.selections?.get(0)?.selectionId ?: ""
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

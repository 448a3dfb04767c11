/*
 * Binds one EventRowUI into a reused event row: team icons and names, header, live label, the
 * selected betting group with four selection slots, score results, red cards and a serving marker.
 * bind does all of this, passing each slot to bindSelection and each score line to bindResults.
 * bindSelection attaches a SelectionClickListener, which calls back into selectionBackground and
 * selectionTextColor after a tap. Those two helpers read the shared TicketSelections state, so
 * slot colours follow whatever that state holds when they run.
 */
package app.events.ui

import app.databinding.EventRowBinding
import app.databinding.SelectionRowBinding
import android.widget.TextView
import validation.FieldValidationError
import app.ticket.TicketSelections
import app.ui.click.WidgetClickListener
import app.ui.event.AddRemoveSelection
import app.ui.dialogs.LeagueIconLoader
import app.ui.dialogs.ViewUtils
import util.AmountFormatter
import util.ResourceHelper
import be.evvaria.meridianbet.common.R
import be.evvaria.meridianbet.common.util.TextUtil
import be.evvaria.meridianbet.core.modelui.EventRowUI
import be.evvaria.meridianbet.core.modelui.EventUI
import be.evvaria.meridianbet.core.modelui.SelectionUI
import java.util.Locale

/**
 * event is the callback that SelectionClickListener invokes with an AddRemoveSelection when a
 * selection slot of this row is tapped.
 */
class EventRowViewHolder(
    val binding: EventRowBinding,
    val event: (AddRemoveSelection) -> Unit
) : BaseEventViewHolder(binding.root) {
    
    override fun bind(ui: EventUI, index: Int) {
        // Only EventRowUI rows are bound; any other EventUI returns at once and leaves every view
        // as the previous bind set it.
        if (ui !is EventRowUI) return
        
        val views = this.binding
        val context = views.root.context
        
        views.root.setOnClickListener(WidgetClickListener(10, ui, this))
        
        // Team names are lowercased with Locale.ROOT as icon keys, so the lookup does not depend
        // on the device locale.
        val successH = LeagueIconLoader.hasTeamIcon(ui.leagueId, ui.homeTeam.lowercase(Locale.ROOT))
        val awayIcon = views.awayTeamIcon
        val homeIcon = views.homeTeamIcon
        
        // Both team icons are shown only when the league has an icon for both teams; if either
        // lookup fails, both are hidden.
        if (successH) {
            if (LeagueIconLoader.hasTeamIcon(ui.leagueId, ui.awayTeam.lowercase(Locale.ROOT))) {
                ViewUtils.setVisible(homeIcon, true)
                ViewUtils.setVisible(awayIcon, true)
                LeagueIconLoader.loadIcon(homeIcon, ui.homeTeam.lowercase(Locale.ROOT))
                LeagueIconLoader.loadIcon(awayIcon, ui.awayTeam.lowercase(Locale.ROOT))
            } else {
                ViewUtils.setVisible(homeIcon, false)
                ViewUtils.setVisible(awayIcon, false)
            }
        } else {
            ViewUtils.setVisible(homeIcon, false)
            ViewUtils.setVisible(awayIcon, false)
        }
        
        views.headerName.text = ui.headerName
        
        val redLabel = views.redLabel
        ViewUtils.setVisible(redLabel, ui.showRedLabel())
        // The text is set even while the label is hidden: the period duration, a space, then the
        // translation of the key returned by redLabel().
        redLabel.text = "${ui.periodDuration} ${ResourceHelper.translate(ui.redLabel())}"
        
        views.homeTeamName.text = TextUtil.highlightQuery(ui.homeTeam, ui.searchQueryHighlight)
        views.awayTeamName.text = TextUtil.highlightQuery(ui.awayTeam, ui.searchQueryHighlight)
        
        views.eventTime.text = ui.time_2
        
        val txtGroupLabel = views.groupName
        // Shown only for non-antepost events whose selected group has a non-empty name; with no
        // group the text falls back to an empty string.
        ViewUtils.setVisible(txtGroupLabel, !ui.antepost && !ui.selectedGroup?.name.isNullOrEmpty())
        txtGroupLabel.text = ui.selectedGroup?.name ?: ""
        
        // A null group counts as false, so rows without a group take the plain path.
        val isOU = ui.selectedGroup?.isOverUnderOrHandicap == true
        
        val selection1 = views.selection1
        bindSelection(selection1, selection1.nameText, 0, ui)
        val selection2 = views.selection2
        bindSelection(selection2, selection2.nameText, 1, ui)
        val selection3 = views.selection3
        // In over/under or handicap groups the third slot binds index 1 rather than 2, so with two
        // selections slots 2 and 3 both show selections[1].
        bindSelection(selection3, selection3.nameText, if (isOU) 1 else 2, ui)
        val selection4 = views.selection4
        bindSelection(selection4, selection4.nameText, 3, ui)
        
        val overUnderLabel = views.overUnderLabel
        val handicapValue = views.handicapValue
        if (isOU) {
            // The second slot's price view and the handicap value share one condition: the group
            // must be over/under or handicap and available.
            val mSelectionName = selection2.priceText
            ViewUtils.setVisible(overUnderLabel, ui.showSelectionName())
            overUnderLabel.text = ResourceHelper.translate(ui.selectedGroup?.overUnderResource ?: "OU")
            ViewUtils.setVisible(mSelectionName, ui.selectedGroup?.isOverUnderOrHandicap == true && ui.selectedGroup?.isAvailable == true)
            ViewUtils.setVisible(handicapValue, ui.selectedGroup?.isOverUnderOrHandicap == true && ui.selectedGroup?.isAvailable == true)
            // The value is formatted and wrapped in angle brackets; a missing group or value
            // formats 0.0, and applyValueStyle styles by the same number.
            handicapValue.text = "<${AmountFormatter.format(ui.selectedGroup?.overUnderHandicapValue ?: 0.0)}>"
            ViewUtils.applyValueStyle(handicapValue, ui.selectedGroup?.overUnderHandicapValue ?: 0.0)
            // Clears any listener that an earlier bind may have left on this reused view.
            handicapValue.setOnClickListener(null)
        } else {
            ViewUtils.setVisible(overUnderLabel, false)
            ViewUtils.setVisible(handicapValue, false)
        }
        
        views.halfTimeLabel.text = ResourceHelper.getString(R.string.event_ht, context)
        views.fullTimeLabel.text = ResourceHelper.getString(R.string.event_r, context)
        
        // With two or more results, half-time uses results[0] and full-time results[1]; with
        // exactly one, only the full-time line is bound, from results[0].
        if (ui.results().size > 1) {
            bindResults(views.halfTimeLabel, views.halfTimeHomeScore, views.halfTimeAwayScore, 0, ui.results())
        }
        if (ui.results().isNotEmpty()) {
            bindResults(views.fullTimeLabel, views.fullTimeHomeScore, views.fullTimeAwayScore, if (ui.results().size > 1) 1 else 0, ui.results())
        }
        
        ViewUtils.setVisible(views.statusIndicator, false)
        ViewUtils.setVisible(views.resultsContainer, ui.results().isNotEmpty())
        ViewUtils.setVisible(views.streamIcon, ui.hasAnyStream())
        // The blocked marker tracks the event's own state string, not that of its selections.
        ViewUtils.setVisible(views.blockedIndicator, ui.state == "BLOCKED")
        ViewUtils.setVisible(views.inactiveOverlay, !ui.activeEvent())
        ViewUtils.setVisible(views.unavailableOverlay, !ui.selectionsAvailable())
        
        val mHeaderRegionIconView = views.regionIcon
        LeagueIconLoader.loadIcon(mHeaderRegionIconView, ui.regionIconName, ui.leagueId)
        // An inactive event dims the region icon to half opacity as well as showing the inactive
        // overlay.
        mHeaderRegionIconView.alpha = if (ui.activeEvent()) 1f else 0.5f
        
        val homeRedCards = views.homeRedCards
        // redCards holds home then away counts; a shorter list hides the missing side, and a zero
        // count hides it too.
        ViewUtils.setVisible(homeRedCards, ui.redCards.isNotEmpty() && ui.redCards[0] > 0)
        val awayRedCards = views.awayRedCards
        ViewUtils.setVisible(awayRedCards, ui.redCards.size > 1 && ui.redCards[1] > 0)
        
        if (ui.redCards.isNotEmpty() && ui.redCards[0] > 0) {
            // One card leaves the text empty, two or more show the count, e.g. 3 gives "3". The
            // text is rewritten only for positive counts, since the view is hidden otherwise.
            homeRedCards.text = if (ui.redCards[0] == 1) "" else ui.redCards[0].toString()
        }
        if (ui.redCards.size > 1 && ui.redCards[1] > 0) {
            awayRedCards.text = if (ui.redCards[1] == 1) "" else ui.redCards[1].toString()
        }
        
        var servingHome = 0
        var servingAway = 0
        
        // servingIndex 0 marks home green and away transparent, 1 does the reverse, and any other
        // value makes both transparent.
        val si = ui.servingIndex
        if (si != null) {
            servingHome = if (si.toInt() == 0) R.drawable.circle_green else R.drawable.circle_transparent
            servingAway = if (si.toInt() == 1) R.drawable.circle_green else R.drawable.circle_transparent
        }
        
        // A resource id of 0 means no drawable, so a null servingIndex removes both markers.
        views.homeTeamName.setCompoundDrawablesWithIntrinsicBounds(servingHome, 0, 0, 0)
        views.awayTeamName.setCompoundDrawablesWithIntrinsicBounds(servingAway, 0, 0, 0)
    }
    
    /**
     * Transparent for a null or empty list or an index past its end; otherwise the selected
     * background only when TicketSelections reports that selection's id as selected.
     */
    fun selectionBackground(index: Int, selections: List<SelectionUI>?) = if (selections.isNullOrEmpty() || index >= selections.size) R.color.transparent else if (TicketSelections.isSelected(selections[index].id)) R.drawable.bg_search_selection_selected else R.color.transparent
    
    /**
     * Same bounds rules as selectionBackground: black when the selection is in TicketSelections,
     * white when it is not or when the slot is out of range.
     */
    fun selectionTextColor(index: Int, selections: List<SelectionUI>?) = if (selections.isNullOrEmpty() || index >= selections.size) R.color.my_custom_white_color else if (TicketSelections.isSelected(selections[index].id)) R.color.black else R.color.my_custom_white_color
    
    fun bindSelection(binding: SelectionRowBinding, selectionNameView: TextView, index: Int, row: EventRowUI) {
        // A slot is shown only when the group has a selection at index, the group is available and
        // the row is active.
        val hasSelection = (row.selectedGroup?.selections?.size ?: 0) > index && row.selectedGroup?.isAvailable == true && row.isActive
        // Checks the index first so get(index) is never reached past the end of the list.
        val isBlocked = index < (row.selectedGroup?.selections?.size ?: 0) && row.selectedGroup?.selections?.get(index)?.state == "BLOCKED"
        
        ViewUtils.setVisible(selectionNameView, row.showSelectionName() && hasSelection)
        ViewUtils.setVisible(binding.container, hasSelection)
        
        val selection = row.selectedGroup?.selections?.takeIf { it.isNotEmpty() && index < it.size }?.get(index)
        
        val views = binding
        views.container.setBackgroundResource(selectionBackground(index, row.selectedGroup?.selections))
        // The listener captures this row and the selection at bind time and uses mode 0, which
        // makes it treat this holder as an EventRowViewHolder.
        views.container.setOnClickListener(SelectionClickListener(this, index, row, selection, binding, selectionNameView, 0))
        
        // Clickability is updated only for indexes inside the list; out-of-range slots are already
        // hidden by the container visibility above.
        if (index < (row.selectedGroup?.selections?.size ?: 0)) {
            views.container.isClickable = !isBlocked
        }
        
        // A blocked selection takes the non-active colour whatever its ticket state; otherwise the
        // colour comes from selectionTextColor.
        views.priceText.setTextColor(views.priceText.context.getColor(if (index < (row.selectedGroup?.selections?.size ?: 0) && isBlocked) {
            R.color.non_active_selection_color
        } else {
            selectionTextColor(index, row.selectedGroup?.selections)
        }))
        selectionNameView.setTextColor(selectionNameView.context.getColor(if (index < (row.selectedGroup?.selections?.size ?: 0) && isBlocked) {
            R.color.non_active_selection_color
        } else {
            selectionTextColor(index, row.selectedGroup?.selections)
        }))
        
        // Empty text for a missing slot keeps a reused view from showing another row's name or
        // price.
        selectionNameView.text = row.selectedGroup?.selections?.takeIf { it.isNotEmpty() && index < it.size }?.get(index)?.name ?: ""
        views.priceText.text = row.selectedGroup?.selections?.takeIf { it.isNotEmpty() && index < it.size }?.get(index)?.price ?: ""
    }
    
    companion object {
        /**
         * For results[index] it writes the translated message as the header and the first two
         * values as the two scores. An index past the end leaves all three views unchanged.
         */
        fun bindResults(resultHeader: TextView, result1: TextView, result2: TextView, index: Int, results: List<FieldValidationError>) {
            if (results.size > index && results.isNotEmpty()) {
                resultHeader.text = ResourceHelper.translate(results[index].message)
                // A missing value shows "0": values ["2"] gives "2" and "0", and an empty list
                // gives "0" and "0".
                result1.text = if (results[index].values.isNotEmpty()) results[index].values[0] else "0"
                result2.text = if (results[index].values.size > 1) results[index].values[1] else "0"
            }
        }
    }
}

/*
 * ListAdapter that renders TicketGameNameModelUI items as rows of game name, separator and
 * selection name. onCreateViewHolder wraps the three child TextViews in a GenericViewBinding
 * inside a TicketGameNameViewHolder, and onBindViewHolder casts back to that holder, so the two
 * must agree on its type. Texts are truncated to fixed lengths, and colours follow the item
 * status.
 */
package app.tickets

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.viewbinding.ViewBindings

import app.ui.dialogs.truncate
import app.ui.event.ModelDiffCallback
import be.evvaria.meridianbet.common.R
import be.evvaria.meridianbet.core.modelui.TicketGameNameModelUI
import databinding.GenericViewBinding
import inflation.inflateLayout
import ticketstatus.TicketStatuses

open class TicketGameNameAdapter(diffUtilItemCallback:DiffUtil.ItemCallback<TicketGameNameModelUI>) : ListAdapter<TicketGameNameModelUI, TicketGameNameHolderBase>(diffUtilItemCallback) {

    companion object {
        val diffCallback = ModelDiffCallback<TicketGameNameModelUI>(11)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TicketGameNameHolderBase {
        val view = parent.inflateLayout(2131558896, parent, false)
        val layout = view as ConstraintLayout
        // missingId is advanced before each lookup, so the exception names the first child that
        // was not found.
        var missingId = 2131363902
        val gameNameView = ViewBindings.findChildViewById<TextView>(view, 2131363902)
        if (gameNameView != null) {
            missingId = 2131363907
            val separatorView = ViewBindings.findChildViewById<TextView>(view, 2131363907)
            if (separatorView != null) {
                missingId = 2131364115
                val selectionView = ViewBindings.findChildViewById<TextView>(view, 2131364115)
                if (selectionView != null) {
                    val binding = GenericViewBinding(layout, gameNameView, separatorView, selectionView, 11)
                    return TicketGameNameViewHolder(binding)
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: TicketGameNameHolderBase, position: Int) {
        val ui = getItem(position)
        // Any holder not built by onCreateViewHolder would throw ClassCastException here.
        val binding = (holder as TicketGameNameViewHolder).binding
        val gameNameView = binding.firstView as TextView
        gameNameView.text = truncate(35, ui.gameName)
        val selectionName = ui.selectionName
        val selectionView = binding.thirdView as TextView
        val separatorView = binding.secondView as TextView
        if (!selectionName.isNullOrEmpty()) {
            separatorView.text = "| "
            // For example, a 40-character game name gives the selection a truncate length of 13,
            // and a 20-character one gives 30.
            val currentSelectionName = ui.selectionName
            // Shorter selection name when the game name already uses most of the space
            selectionView.text = if (currentSelectionName != null) truncate(if (ui.gameName.length > 35) 13 else 30, currentSelectionName) else null
        } else {
            // Cleared explicitly so that a recycled holder does not keep the previous row's
            // separator and selection.
            separatorView.text = ""
            selectionView.text = ""
        }
        val root: View = binding.rootView as ConstraintLayout
        // A null status is looked up as the empty string.
        gameNameView.setTextColor(root.context.getColor(TicketGameNameViewHolder.getStatusColorRes(ui.status ?: "")))
        separatorView.setTextColor(root.context.getColor(TicketGameNameViewHolder.getStatusColorRes(ui.status ?: "")))
        val status = ui.status ?: ""
        // Sets are checked in the order neutral, lost, won, so a status found in several sets
        // takes the first match; unknown statuses get the default value colour.
        selectionView.setTextColor(
            root.context.getColor(
                when {
                    TicketStatuses.neutralStatuses.contains(status) -> R.color.ticket_game_value_color
                    TicketStatuses.lostStatuses.contains(status) -> R.color.ticket_selection_text_red
                    TicketStatuses.wonStatuses.contains(status) -> R.color.ticket_selection_text_green
                    else -> R.color.ticket_game_value_color
                }
            )
        )
    }
}
